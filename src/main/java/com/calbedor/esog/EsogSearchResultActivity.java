/*
 * Shows search results for the keyword in the launching intent, with a search bar as the list's
 * header. isReady reads that keyword and, when it differs from the last one, builds the encoded
 * query URL and a per-keyword cache path and hands both to dataService. loadData runs a
 * ChartLoader over that service and path on a new thread, and onDataLoaded copies the returned
 * list into items and binds or refreshes the adapter. Voice input restarts this activity with the
 * recognized text as its keyword, and a row click both opens the play list and broadcasts the same
 * position and data path.
 */
package com.calbedor.esog;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.esog.adapter.EsogSearchResultSimpleAdapter;
import com.calbedor.esog.dao.EsogCommonDataService;
import com.calbedor.esog.dao.SearchDataLoader;
import com.calbedor.esog.dao.SearchResultHandler;
import com.calbedor.esog.view.EsogBaseListActivity;
import com.calbedor.tools.HttpUtility;
import com.calbedor.tools.StringDigest;
import com.calbedor.tools.UrlFormatter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.ChartLoader;

public class EsogSearchResultActivity extends EsogBaseListActivity {

	/**
	 * The {0} slot receives the URL-encoded keyword in isReady; the query always asks for the
	 * first page with at most 50 results.
	 */
	private static String searchUrl = "http://tingapi.ting.baidu.com/v1/restserver/ting?method=baidu.ting.search.common&format=xml&query={0}&page_no=1&page_size=50";
	private TextView titleView = null;
	AutoCompleteTextView searchInput;
	/**
	 * Last keyword set up; isReady compares the intent's keyword against it so the same keyword is
	 * not configured twice.
	 */
	String keyword = "";

	// 启动语音识别
	static void startVoiceSearch(EsogSearchResultActivity activity) {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "开始语音");
		// The same request code is tested in onActivityResult to pick out the recognizer's reply.
		activity.startActivityForResult(intent, 16977);
	}

	static void reloadList(EsogSearchResultActivity activity) {
		activity.reload(true);
	}

	@Override
	protected final void initList() {
		ImageButton backButton = (ImageButton) this
				.findViewById(R.id.button_back);

		backButton.setOnClickListener(new SearchBackListener(this));
		ImageButton refreshButton = (ImageButton) this
				.findViewById(R.id.button_refresh);

		refreshButton.setBackgroundResource(R.drawable.refresh_button);
		refreshButton.setVisibility(View.VISIBLE);
		refreshButton.setOnClickListener(new SearchRefreshClickListener(this));
		titleView = (TextView) this.findViewById(R.id.textview_title);
		titleView.setText("搜索结果");

		LinearLayout searchBarLayout = (LinearLayout) this.getLayoutInflater()
				.inflate(R.layout.panel_searchbar, null);

		searchInput = (AutoCompleteTextView) searchBarLayout
				.findViewById(R.id.autocomplete_input);

		PackageManager pm = getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(
				RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);

		ImageButton voiceButton = (ImageButton) searchBarLayout
				.findViewById(R.id.button_voice);

		// The voice button is wired only when some installed activity answers the
		// speech-recognition intent; otherwise it is removed from the layout.
		if (activities.size() != 0) {
			voiceButton.setOnClickListener(new VoiceSearchClickListener(this));
		} else {
			voiceButton.setVisibility(View.GONE);
		}

		ImageButton searchButton = (ImageButton) searchBarLayout
				.findViewById(R.id.button_search);

		searchButton.setOnClickListener(new SearchButtonListener(this));
		// Because the search bar is a header, every list position is one more than its index in
		// items; onItemClick subtracts it.
		listView.addHeaderView(searchBarLayout);
	}

	@Override
	protected final void onItemClick(int position) {
		// Position 0 is the header, so it and any position past the data return early; for example
		// position 3 selects items index 2.
		int index = position - 1;

		if (index < 0 || index > (items.size() - 1))
			return;
		Map<String, Object> map = (Map<String, Object>) items.get(index);
		Intent intent = new Intent(this, EsogPlayListActivity.class);

		intent.putExtra("datatype", 1);
		intent.putExtra("position", index);
		intent.putExtra("datapath", dataPath);
		startActivity(intent);
		// The broadcast carries the same data type, index and data path as the activity intent
		// above.
		intent = new Intent("com.calbedor.esog.action_addto_service_play");
		intent.putExtra("datatype", 1);
		intent.putExtra("position", index);
		intent.putExtra("datapath", dataPath);
		sendBroadcast(intent);
		// Builds the info text from title and author joined by a space, using whichever exists;
		// any failure here is ignored.
		try {
			String info = "";

			if (map.containsKey("title")) {
				info = map.get("title").toString();
			}
			if (map.containsKey("author")) {
				if (info.length() > 0) {
					info = info + " " + map.get("author").toString();
				} else {
					info = map.get("author").toString();
				}
			}
			showSongInfo(info);
		} catch (Exception e) {

		}
	}

	@Override
	protected final void onDataLoaded(Object obj) {
		if (listView == null || obj == null)
			return;
		List<Map<String, Object>> list = null;

		try {
			// Results sit in the "subdata" list of the second element; a wrong shape or short list
			// leaves list null.
			Map<String, Object> map = ((List<Map<String, Object>>) obj).get(1);

			list = (List<Map<String, Object>>) map.get("subdata");
		} catch (Exception e) {

		}
		if (list == null) {
			// On an unusable response currentUrl is cleared and the shown items stay as they were.
			currentUrl = null;
			return;
		}
		// An existing items list is refilled in place, so an adapter already bound to it only
		// needs notifyDataSetChanged.
		if (items == null) {
			items = list;
		} else {
			items.clear();
			items.addAll(list);
		}
		if (items.size() > 0) {
			// The title reports either the quoted keyword or that nothing was found, based on the
			// refilled items.
			titleView.setText("\"" + keyword + "\"" + "搜索结果");
		} else {
			titleView.setText("搜索不到您要查找的歌曲");
		}
		forEachTitle(list);
		if (adapter == null) {
			adapter = new EsogSearchResultSimpleAdapter(this, items,
					new String[] { "author", "title", "num" }, new int[] {
					R.id.item_author, R.id.item_title, R.id.item_num });
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		((EsogSearchResultSimpleAdapter) adapter).setTitle(keyword);
	}

	@Override
	protected final boolean onItemLongClick(int position) {
		return false;
	}

	@Override
	protected final void loadData() {
		if (listLoader != null)
			listLoader.stop();
		// Any earlier loader is stopped before a new one runs on its own thread with the current
		// dataPath.
		listLoader = new ChartLoader(uiHandler, dataService, dataPath);
		(new Thread(listLoader)).start();
	}

	@Override
	protected final boolean isReady() {
		boolean ready = true;

		String newKeyword = this.getIntent().getStringExtra("keyword");

		// A missing keyword or the one already set up returns false without touching the URL or
		// data service.
		if (newKeyword == null || newKeyword.equals(keyword)) {
			return false;
		} else {
			keyword = newKeyword;
		}

		try {
			String encodedKeyword = HttpUtility.getUrlEncodeString(keyword);

			currentUrl = UrlFormatter.format(searchUrl, new Object[] { encodedKeyword });
			// The cache name ends in a digest of the keyword, so each keyword gets its own cache
			// path.
			dataPath = AppConfig.cacheDir + "EsogSearchResultActivity"
					+ StringDigest.digest(keyword);
			dataService.setDataLoader(new SearchDataLoader(currentUrl));
			dataService.setCacheName(dataPath);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			ready = false;
		}
		return ready;
	}

	void goBack() {
		finish();
	}

	void performSearch() {
		reloadList(this);
	}

	/**
	 * 语音识别结果回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 16977
				&& resultCode == RESULT_OK) {
			ArrayList<String> thingsYouSaid = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			// Only the first recognition candidate is used, and only when it is non-empty.
			if (thingsYouSaid.size() > 0) {
				String result = thingsYouSaid.get(0);

				if (result.length() > 0) {
					Intent intent = new Intent(this,
							EsogSearchResultActivity.class);
					intent.putExtra("keyword", result);
					startActivity(intent);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 覆盖基类OnCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.layoutId = R.layout.activity_searchresult;
		super.onCreate(savedInstanceState);
		SearchResultHandler handler = new SearchResultHandler();

		// The data service is created after the base onCreate; isReady later gives it its loader
		// and cache name.
		dataService = new EsogCommonDataService(handler);
	}

	@Override
	protected void onDestroy() {
		this.releaseView(findViewById(R.id.activity_searchresult));
		super.onDestroy();
	}
}
