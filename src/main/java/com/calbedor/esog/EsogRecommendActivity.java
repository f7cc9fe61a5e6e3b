/*
 * Shows a two-tab chart screen (new songs and top chart) under a search header, and on creation
 * starts an update check and a first-run prompt for the download path. isReady picks the URL and
 * cache file for chartIndex, and returns false when that chart is already loaded. loadData runs a
 * ChartLoader thread that reports to uiHandler, and onDataLoaded stores the result in that chart's
 * slot of chartLists and then builds or refreshes the adapter. Tapping a song broadcasts it to the
 * play service and opens the play list screen with the same cache path.
 */
package com.calbedor.esog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.esog.adapter.BaseSongListAdapter;
import com.calbedor.esog.dao.EsogCommonDataService;
import com.calbedor.esog.dao.RankSongHandler;
import com.calbedor.esog.view.EsogBaseListActivity;
import com.calbedor.tools.UrlConfig;
import com.calbedor.tools.android.CheckUpdateThread;
import com.calbedor.tools.android.ScreenHelper;
import com.calbedor.tools.android.SharePreferenceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.ChartLoader;
import unnamed.Constants;
import unnamed.RankViewBinder;

/**
 * 推荐页面
 * 
 * 显示新歌榜和排行榜两个列表
 * 
 */
public class EsogRecommendActivity extends EsogBaseListActivity {
	// 缓存推荐数据列表
	private List chartLists;
	private CheckUpdateThread updateThread;
	/**
	 * Indexed by chartIndex; index 0 feeds the new-songs tab and 1 the chart tab.
	 */
	private static String[] chartUrls = new String[] {
			"http://tingapi.ting.baidu.com/v1/restserver/ting?method=baidu.ting.plaza.getNewSongs&format=xml&limit=50",
			"http://tingapi.ting.baidu.com/v1/restserver/ting?method=baidu.ting.billboard.billList&format=xml&type=2&offset=0&size=50" };
	int chartIndex = 0;
	/**
	 * A value of -1 means no chart has been loaded yet; isReady compares it with chartIndex to
	 * skip reloading the chart already shown.
	 */
	private int loadedChartIndex = -1;
	/**
	 * When set, the next onDataLoaded builds a fresh adapter instead of refreshing the old one.
	 */
	boolean needsNewAdapter = false;
	
	Button newSongsButton, topChartButton;
	
	AutoCompleteTextView searchInput = null;
	private View.OnClickListener buttonClickListener = new RecommendTabListener(
			this);

	/**
	 * 下次加载数据时重新创建Adapter
	 */
	void requestNewAdapter() {
		needsNewAdapter = true;
	}

	/**
	 * 重新加载列表数据
	 */
	void reloadData() {
		reload(true);
	}

	/**
	 * 启动语音识别
	 */
	void startVoiceRecognition() {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "开始语音");
		// The same request code is checked in onActivityResult.
		startActivityForResult(intent, 16977);
	}

	@Override
	protected final void onItemClick(int index) {
		
		// Subtracts 1 because the search layout added as a header takes list position 0; tapping
		// position 1 selects items index 0, and the header itself falls out of range.
		index = index - 1;
		if (index < 0 || index > items.size() - 1) {
			return;
		}
		
		// 添加点击往播放服务中添加列表任务
		Intent intent = new Intent("com.calbedor.esog.action_addto_service_play");
		// Type 1 makes the play list screen read dataPath as a cached list file rather than a
		// folder.
		intent.putExtra("datatype", 1);
		intent.putExtra("position", index);
		intent.putExtra("datapath", dataPath);
		
		// 将播放任务发送给EsogAudioPlayService处理
		sendBroadcast(intent);
				
		// 跳转到播放页面
		Intent next = new Intent(this, EsogPlayListActivity.class);
		next.putExtra("datatype", 1);
		next.putExtra("position", index);
		next.putExtra("datapath", dataPath);
		startActivity(next);
		
		// Records "title author" in history; a missing key ends in the caught exception and skips
		// the record.
		try {						
			Map selMap = (Map) items.get(index);
			String saveSongTitle = selMap.get("title").toString() + " "+ selMap.get("author").toString();
			recordHistory(saveSongTitle);					
		} catch (NullPointerException e) {
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	protected final void onDataLoaded(Object dataList) {
		// 如果推荐列表视图或正在加载出错时，结束此方法
		if (listView == null || dataList == null) {
			return;
		}

		List list = (List) dataList;
		// An empty result clears currentUrl and leaves the current items as they are.
		if (list == null || list.size() == 0) {
			currentUrl = null;
		} else {
			// 在数据加载完成时，将数据缓存
			loadedChartIndex = chartIndex;
			items = (List) chartLists.get(chartIndex);
			if (items == null) {
				items = list;
				// On a chart's first load, removing and re-adding at the same index swaps the null
				// slot for the list.
				chartLists.remove(chartIndex);
				chartLists.add(chartIndex, items);
			} else {
				items.clear();
				items.addAll(list);
			}

			forEachTitle(list);
			
			// 若Adapter为空或需要重建，则新建Adapter
			if (adapter == null || needsNewAdapter) {
				needsNewAdapter = false;

				adapter = new BaseSongListAdapter(this, items,
						new String[] { "author", "title", "num", "rank_change" },
						new int[] { R.id.item_author, R.id.item_title,
								R.id.item_num, R.id.top_label_icon });

				adapter.setViewBinder(new RankViewBinder());
				listView.setAdapter(adapter);
			} else {
				// 刷新adapter
				adapter.notifyDataSetChanged();
			}

			
		}
	}

	@Override
	protected final boolean onItemLongClick(int index) {
		return false;
	}
	@Override
	protected final void refreshMenuIcons() {
		super.refreshMenuIcons();
		((ImageView) bottomMenu.menuItems.get(0))
				.setBackgroundResource(R.drawable.bottom_recommend_press_icon);
	}

	@Override
	protected final void loadData() {
		// Stops the previous loader so only one thread posts results to uiHandler.
		if (listLoader != null) {
			listLoader.stop();
		}
		listLoader = new ChartLoader(uiHandler, dataService, dataPath);
		new Thread(listLoader).start();
	}

	@Override
	protected final boolean isReady() {
		// For chartIndex 1 the cache path is cacheDir + "EsogRecommendActivityF1"; the loader and
		// the cache name are set on dataService before loading.
		if (loadedChartIndex == chartIndex) {
			return false;
		} else {
			currentUrl = chartUrls[chartIndex];

			dataPath = AppConfig.cacheDir + "EsogRecommendActivityF"
					+ chartIndex;
			dataService
					.setDataLoader(new com.calbedor.esog.dao.SearchDataLoader(
							currentUrl));
			dataService.setCacheName(dataPath);
			return true;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent returnIntent) {
		// The first recognized phrase, if non-empty, opens the search results page with it as the
		// keyword.
		if (requestCode == 16977 && resultCode == RESULT_OK) {
			ArrayList<String> thingsYouSaid = returnIntent
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			if (thingsYouSaid.size() > 0) {
				String keyword = thingsYouSaid.get(0);
				if (keyword.length() > 0) {
					// 直接在搜索结果页面搜索
					Intent intent = new Intent(this,
							EsogSearchResultActivity.class);
					intent.putExtra("keyword", keyword);
					startActivity(intent);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, returnIntent);

	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		layoutId = R.layout.recommend_activity;
		super.onCreate(savedInstanceState);		
		// 排行榜数据缓冲区，初始化2榜
		chartLists = new ArrayList(2);
		chartLists.add(null);
		chartLists.add(null);
		// 提供数据设置以及解析方法
		dataService = new EsogCommonDataService(new RankSongHandler());
		
		// 根据不同的网络模式选择更新链接地址
		int simState = ScreenHelper.getSimState(this);
		String updateurl = UrlConfig.UPDATE_URL;
		// The network type is checked only when simState is not 1: a mobile connection reports its
		// access point name, any other connection counts as "wifi", and no connection gives null.
		if (simState != 1) {
			// 获取当前接入点名称，WIFI时为"wifi"
			ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			String apn;
			if (connectivity == null) {
				apn = null;
			} else {
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				if (info == null) {
					apn = null;
				} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
					apn = info.getExtraInfo();
				} else {
					apn = "wifi";
				}
			}
			// 3为联通网络，2为移动网络，1为其他
			int operatorType;
			// Lower-cased substring match; for example, "3GNET" gives 3, "cmnet" gives 2, and
			// anything else gives 1. Only type 1 keeps the default UPDATE_URL.
			if (apn != null) {
				String lowerApn = apn.toLowerCase();
				if (lowerApn.contains("3gnet") || lowerApn.contains("3gwap")
						|| lowerApn.contains("uninet") || lowerApn.contains("uniwap")) {
					operatorType = 3;
				} else if (lowerApn.contains("cmwap") || lowerApn.contains("cmnet")) {
					operatorType = 2;
				} else {
					operatorType = 1;
				}
			} else {
				operatorType = 1;
			}
			if (operatorType != 1) {
				updateurl = UrlConfig.MOBILE_UPDATE_URL;
			}
		}
		updateThread = new CheckUpdateThread(this, updateurl, UrlConfig.VERSION_FILE, Constants.APP_NAME);
		updateThread.setCheckUpdateListener(new ToolsCallback(this));

		updateThread.start();
				
		boolean pathPromptShown = SharePreferenceHelper.getSharepreferenceBoolean(this,
				AppConfig.settingsFileName,
				AppConfig.downloadPathKey, false);
		
		if (!pathPromptShown) {
			// The flag is written before the dialog is shown, so the prompt appears only once
			// whichever button is pressed.
			SharePreferenceHelper.setSharepreferenceBoolean(this,
					AppConfig.settingsFileName,
					AppConfig.downloadPathKey, true);

			// 首次运行时提示用户设置下载路径
			AlertDialog dialog = new AlertDialog.Builder(this).setTitle("下载路径设置提醒").setMessage(
					"您还未设置下载路径?").setPositiveButton("好,现在设置", new SettingsDialogListener(this))// 设置确定按钮
					.setNegativeButton("取消", new RecommendDismissListener(
					this))
					// 设置取消按钮
					.create();
			dialog.show();// 显示对话框
		}
	}

	@Override
	protected void onDestroy() {
		releaseViews(findViewById(R.id.recommend_root_layout));
		super.onDestroy();
	}

	@Override
	protected final void initList() {
		
		ImageButton backButton = (ImageButton)findViewById(R.id.top_activity_finish_icon);
		backButton.setVisibility(View.GONE);
		
		ImageButton batchSaveButton = (ImageButton) findViewById(R.id.top_activity_settings_icon);
		batchSaveButton.setBackgroundResource(R.drawable.bottom_setting_select_icon);
		batchSaveButton.setVisibility(View.VISIBLE);
		batchSaveButton.setOnClickListener(new RecommendBatchDownloadListener(this));
		
		TextView tvTitle = (TextView) findViewById(R.id.top_activity_label);
		tvTitle.setText("推荐");

		// 底部菜单点亮
		((ImageView) bottomMenu.menuItems.get(0))
				.setBackgroundResource(R.drawable.bottom_recommend_press_icon);

		
		//分类button
		newSongsButton = (Button)findViewById(R.id.button_new_songs);
		newSongsButton.setOnClickListener(buttonClickListener);
		topChartButton = (Button)findViewById(R.id.button_top_chart);
		topChartButton.setOnClickListener(buttonClickListener);
		
		LayoutInflater inflater = getLayoutInflater();

		LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.top_search_layout, null);

		// This header is why onItemClick subtracts one from the tapped position.
		listView.addHeaderView(linearLayout);
		
		searchInput = (AutoCompleteTextView) linearLayout.findViewById(R.id.search_key_word_text_view);

		// 检查是否支持语音识别
		PackageManager pm = getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(
				RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);

		// 语音识别按钮
		ImageButton speechButton = (ImageButton) linearLayout.findViewById(R.id.search_mode_button);
		// The voice button is kept only when some activity can handle the speech-recognition
		// intent.
		if (activities.size() != 0) {
			speechButton.setOnClickListener(new RecommendVoiceListener(this));
		} else { // 没有语音识别，隐藏按钮
			speechButton.setVisibility(View.GONE);
		}

		ImageButton searchButton = (ImageButton) linearLayout.findViewById(R.id.search_button);
		searchButton.setOnClickListener(new RecommendSearchClickListener(this));
	}

}
