/*
 * Shows two lists in one ListView, switched by two buttons, plays a chosen row as a network audio
 * stream and queues downloads through a bound download service. onCreate starts an update check,
 * binds the service, builds the views and a progress dialog, may offer a home-screen shortcut, and
 * starts a startup thread. Data for either list comes from a cache file or from an analysis
 * thread, and both paths post to dataHandler. onPause writes non-empty lists back to their cache
 * files and releases the player. Nested listeners share the mediaPlayer, playTask and
 * recommandAdapter fields, and replace or release them.
 */
package com.calbedor.esog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.calbedor.esog.Adapter.ERecommandAdpter;
import com.calbedor.esog.Adapter.SubjectAdapter;
import com.calbedor.esog.Adapter.ThematicAdapter;
import com.calbedor.esog.entity.AnalysisEntity;
import com.calbedor.esog.service.DownloadService;
import com.calbedor.esog.service.IDownLoadService;
import com.calbedor.esog.ui.BottomViewPart;
import com.calbedor.esog.ui.CustomWebView;
import com.calbedor.esog.ui.DialogPushTip;
import com.calbedor.esog.ui.MenuCommand;
import com.calbedor.esog.util.ActivityHelper;
import com.calbedor.esog.util.AppHelper;
import com.calbedor.esog.util.CheckforQuestion;
import com.calbedor.esog.util.ExitApplication;
import com.calbedor.esog.util.FileUtil;
import com.calbedor.esog.util.LogUtil;
import com.calbedor.esog.util.MyAnalysisDataThread;
import com.calbedor.esog.util.NetworkChecker;
import com.calbedor.esog.util.PlayTask;
import com.calbedor.esog.util.ScreenUtil;
import com.calbedor.esog.util.SharepreferenceUtil;
import com.calbedor.tools.android.CheckUpdateThread;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityTracker;
import unnamed.AppConfig;
import unnamed.CacheStore;
import unnamed.CateHelper;

public class ESearchRecommand extends Activity implements View.OnClickListener {
	ERecommandAdpter recommandAdapter;
	ThematicAdapter thematicAdapter;
	ListView resultList;
	ViewFlipper viewFlipper;
	MediaPlayer mediaPlayer;
	MyAnalysisDataThread analysisThread;
	String pendingText;
	Dialog questionDialog;
	SubjectAdapter subjectAdapter;
	List items;
	ProgressDialog progressDialog;
	NotificationManager notificationManager;
	/**
	 * Saved to the "_data.bin" cache in onPause, but only when non-empty; onResume starts a fetch
	 * only while it is empty.
	 */
	ArrayList recommendList = new ArrayList();
	/**
	 * Saved to the "_thematicData.bin" cache in onPause; while it is empty, onClick loads it from
	 * cache or from a new analysis thread.
	 */
	ArrayList thematicList = new ArrayList();
	private CheckUpdateThread updateThread;
	private CateHelper cateHelper = new CateHelper();
	DownloadService downloadService = null;
	boolean firstRun = true;
	/**
	 * onNewIntent cancels the notification with this id on every new intent.
	 */
	int notificationId = 5001;
	PlayTask playTask = null;

	// 下载服务的连接实例
	private ServiceConnection serviceConnection = new DownloadServiceConnection(this);

	/**
	 * Binds through the application context, and onDestroy unbinds through the same context, as
	 * Android requires for a matching unbind. A failed bind is not logged, and downloadService
	 * then stays null.
	 */
	private void bindService() {
		Intent downloadService = new Intent(this, IDownLoadService.class);
		boolean bindresult = getApplicationContext().bindService(
				downloadService, serviceConnection, Context.BIND_AUTO_CREATE);
		if (bindresult)
			LogUtil.info("tag", "bind service successful!");
	}

	private AppHelper pushTipManager;

	final void checkQue() {
		// The listener gets this activity so it can call back into it once the check reports.
		CheckforQuestion checkforQuestion = new CheckforQuestion(this);
		checkforQuestion.setVoteIDListener(new VoteIdListener(this));
		checkforQuestion.start();
		LogUtil.debug("lyl", "checkQue");
	}

	private void createDialog() {
		// Must run before any progressDialog.show() call in onClick or onResume, or those calls
		// hit a null field; onCreate calls it before either can run.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("正在获取网络音乐数据...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
	}

	/**
	 * 创建快捷方式
	 */
	final void createShortCut() {
		// add short cut
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		// The shortcut is sent as a launcher broadcast; with "duplicate" set to true, a second
		// request can add a second icon.
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
		shortcut.putExtra("duplicate", true);
		// The shortcut opens the ESearchSplash activity of this package, not this activity.
		ComponentName comp = new ComponentName(this.getPackageName(), this.getPackageName() + "." + "ESearchSplash");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_MAIN).setComponent(comp));
		Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(this, R.drawable.icon);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
		this.sendBroadcast(shortcut);
	}

	private Button recommendButton;
	private Button thematicButton;

	// 初始化控件
	private void initBottomview() {
		BottomViewPart bottom = new BottomViewPart(this);
		LinearLayout bottomlayout = (LinearLayout) findViewById(R.id.esearch_bottom);
		// Clearing first means a repeated call replaces the bottom bar instead of adding a second
		// one.
		bottomlayout.removeAllViews();
		bottomlayout.addView(bottom.getContentView());
	}

	private void initShortCut() {
		// The dialog is shown only when the stored value is 0; any other value skips it. onResume
		// shows the progress spinner only when the same value is 1.
		int shortcut = SharepreferenceUtil.getInt(this, "settings", "shortcut"); //判断是否固定快捷键
		if (shortcut == 0) {
			AlertDialog shortcutDialog = new AlertDialog.Builder(this).setTitle("创建快捷方式么").setMessage("把我放在桌面上，更容易找到我").setPositiveButton(
					"确定", new ShortcutConfirmListener(this)).setNegativeButton("取消", new ShortcutCancelListener(this))
					.create();
			// The key listener gets the dialog itself so it can act on that dialog.
			shortcutDialog.setOnKeyListener(new ShortcutDialogKeyListener(this, shortcutDialog));

			shortcutDialog.show();
		}

	}

	private void initthematicdata() {

		// The 9 given here is the same number onClick uses as the message code when it posts
		// cached themed data, so both sources reach dataHandler under one code.
		analysisThread = new MyAnalysisDataThread(this, this.dataHandler, 9);
		analysisThread.start();
	}

	private void initview() {
		viewFlipper = (ViewFlipper) this.findViewById(R.id.esearch_viewflipper);

		viewFlipper.setFocusable(true);
		resultList = (ListView) findViewById(R.id.result_list);
		recommendButton = (Button) findViewById(R.id.recommend_button);
		thematicButton = (Button) findViewById(R.id.thematic_button);
		recommendButton.setOnClickListener(this);
		thematicButton.setOnClickListener(this);
	}

	/**
	 * Both handlers are built at field initialisation, before onCreate, and each holds this
	 * activity.
	 */
	private Handler mainHandler = new MainHandler(this);
	private Handler dataHandler = new DataHandler(this);

	/**
	 * 打开网址
	 * 
	 * @param url
	 */
	final void openUrl(String url) {
		// The url passes through AppConfig.resolveUrl before it is parsed. startActivity throws
		// ActivityNotFoundException when no app can view the Uri.
		Uri uri = Uri.parse(AppConfig.resolveUrl(url));
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(it);
	}

	/**
	 * 播放网络地址的音乐
	 * 
	 * @param url
	 */
	final void playFromNextWork(String url) {
		try {
			// The old player is released, also while it prepares or is paused, after a stop when
			// it plays. Failures here are ignored, so a new player is still created.
			try {
				if (mediaPlayer != null)
				{
					if (mediaPlayer.isPlaying())
						mediaPlayer.stop();
					mediaPlayer.release();
				}
			}
			catch (Exception e) {
			}
			// Each call builds a fresh player. prepareAsync returns at once, so the UI thread does
			// not wait while the stream buffers; what happens once it is prepared is left to the
			// prepared listener.
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(url);
			mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
			/*
			 * 播放结束
			 */
			mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
			/*
			 * 报错
			 */
			mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));
			mediaPlayer.prepareAsync();
		} catch (IllegalArgumentException e) {
			System.out.println("IllegalArgumentException---" + e.getMessage());
			e.printStackTrace();
		} catch (IllegalStateException e) {
			System.out.println("IllegalStateException---" + e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("IOException---" + e.getMessage());
			e.printStackTrace();
		}
	}

	// 记录前五首歌曲的歌名和歌手
	final void showList(ArrayList arryList) {
		// Adds at most the first five rows. For example, a list of 8 adds rows 0 to 4. A null name
		// or singer becomes "", so a row with a null singer adds "name " with a trailing space.
		// Every element must be an AnalysisEntity, or the cast throws.
		if (null != arryList && 0 != arryList.size()) {
			int size = 5;
			for (int i = 0; i < arryList.size() && i < size; i++) {
				AnalysisEntity entity = (AnalysisEntity) arryList.get(i);
				String musicName = entity.getMusicName() == null ? "" : entity.getMusicName();
				String singer = entity.getSinger() == null ? "" : entity.getSinger();
				String data = musicName + " " + singer;
				ActivityHelper.getInstance(this).addItem(data);
			}
		}
	}

	/**
	 * 显示播放状态
	 * @param playText
	 * @param url
	 */
	private void showPlayStatus(String playText, String url) {
		// Only url is used; playText is ignored.
		playFromNextWork(url);
	}

	/**
	 * 显示消息推送
	 * @param list
	 */
	private void showPushTip(ArrayList list) {
		// Any exception while building or showing the tip is printed and swallowed, and the tip is
		// shown only when isShowOnStart is true.
		try {
			DialogPushTip dialog = new DialogPushTip(this, list);
			if (dialog.isShowOnStart()) {
				dialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private QuestionJsAgent jsAgent;
	/**
	 * 显示问题推荐框
	 */
	private void showQuestionDialog() {
		jsAgent = new QuestionJsAgent(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.question, null);
		ImageView iv = (ImageView) view.findViewById(R.id.close_question_popup);
		ViewGroup.LayoutParams param = iv.getLayoutParams();
		// 32 is scaled by screen density: at a density of 1.5, the close icon becomes 48 by 48
		// pixels.
		param.width = (int) (32 * ScreenUtil.getDensity(this));
		param.height = (int) (32 * ScreenUtil.getDensity(this));
		iv.setLayoutParams(param);
		iv.setOnClickListener(new QuestionCloseListener(this));

		CustomWebView wv = (CustomWebView) view.findViewById(R.id.question_webview);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setBuiltInZoomControls(false);
		wv.getSettings().setSupportZoom(true);
		wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		wv.getSettings().setSaveFormData(false);
		wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		String path = AppConfig.dataDir + "template.html";
		String javaScript = FileUtil.readFile(path);
		Uri uri = Uri.parse(path);
		// The page is read from template.html in the data directory and loaded as HTML with a null
		// base URL.
		wv.loadDataWithBaseURL(null, javaScript, "text/html", "utf-8", null);
		// Page script can reach jsAgent under the name "myagent".
		wv.addJavascriptInterface(jsAgent, "myagent");
		// A new dialog is built on every call, and the field points to the newest one.
		questionDialog = new Dialog(this, R.style.MyDialog);
		questionDialog.setContentView(view);

		questionDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recommend_button:
			// Switching back to recommendations swaps in the existing adapter and a fresh item
			// listener; no data is fetched here.
			resultList.setAdapter(this.recommandAdapter);
			recommendButton.setBackgroundResource(R.drawable.topbar_recommend_s);
			thematicButton.setBackgroundResource(R.drawable.topbar_theme_btn);
			resultList.setOnItemClickListener(new RecommendItemClickListener(this));
			break;
		case R.id.thematic_button:
			// The themed adapter is attached here only when data is already held. Otherwise the
			// cached list is posted as message 9 with id 10, or, with no cache, the spinner is
			// shown and a fetch starts; attaching the adapter is then left to the handler.
			if (thematicList.size() == 0) {
				Object obj = CacheStore.load(AppConfig.dataDir + this.getLocalClassName() + "_thematicData" + ".bin");
				if (obj != null) {
					Bundle bd = new Bundle();
					bd.putInt("id", 10);
					bd.putSerializable("list", (ArrayList) obj);
					Message msg = this.dataHandler.obtainMessage(9, bd);
					this.dataHandler.sendMessage(msg);
				} else {
					if (thematicList.size() == 0) {
						progressDialog.show();
						initthematicdata();
					}
				}
			} else {
				resultList.setAdapter(thematicAdapter);
			}
			thematicButton.setBackgroundResource(R.drawable.topbar_theme_recommend_s);
			recommendButton.setBackgroundResource(R.drawable.topbar_recommend_btn);
			// The item listener is replaced on every tap, even while the data is still loading.
			resultList.setOnItemClickListener(new ThematicItemClickListener(this));
			break;

		}
	}

	/**
	 * A Thread can be started only once, and onCreate, which runs once per activity instance, is
	 * the only caller shown.
	 */
	private Thread startupThread = new StartupThread(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must exist before initBottomview and initview look them up, and the progress
		// dialog is created before initShortCut and onResume can show it.
		setContentView(R.layout.esearch_recommend);
		ExitApplication.getInstance().addActivity(this);
		ActivityHelper.init(this, -1);
		updateThread = new CheckUpdateThread(this, AppConfig.updateUrl, AppConfig.updateKey, AppConfig.channel);
		updateThread.setCheckUpdateListener(new UpdateCheckListener(this));
		updateThread.start();
		bindService();

		this.initBottomview();

		this.initview();

		this.createDialog();
		LogUtil.info("tag", "onCreate");
		pushTipManager = new AppHelper(this);

		initShortCut();// 固定快捷键
		startupThread.start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 0 to 3 are the cases handled in onOptionsItemSelected.
		menu.add(0, 0, 0, getString(R.string.menu_settings));
		menu.add(0, 1, 0, getString(R.string.menu_clear));
		menu.add(0, 2, 0, getString(R.string.menu_about));
		menu.add(0, 3, 0, getString(R.string.menu_exit));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		// Unbinding uses the application context that bindService used. The update thread is
		// cancelled only if onCreate created it.
		super.onDestroy();
		getApplicationContext().unbindService(serviceConnection);
		if (this.updateThread != null)
			updateThread.cancel();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		LogUtil.debug("lyl", "Esearch onNewIntent");
		int flag = intent.getFlags();
		String action = intent.getAction();
		// flag == 109 compares the whole flags value, not one bit. The action must be non-null
		// even on that path, or the question dialog is not shown.
		if (action != null && (flag == 109 || action.equals("queAction"))) {
			showQuestionDialog();
		}
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.cancel(notificationId);
		super.onNewIntent(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// A new MenuCommand is built for each selection; ids outside 0 to 3 run no command but are
		// still logged.
		MenuCommand command = new MenuCommand(this);
		switch (item.getItemId()) {
		case 0:
			command.openSettings();
			break;
		case 1:
			command.clearCache();
			break;
		case 2:
			command.showAboutDialog();
			break;
		case 3:
			command.showConfirmDialog();
			break;
		}
		LogUtil.debug("lyl", "Name   ---->" + item.getTitle());
		LogUtil.debug("lyl", "ID   ---->" + item.getItemId());

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {

		super.onPause();
		// The directory is created before the cache writes below, which save into it.
		File dataDir = new File(AppConfig.dataDir);
		if (!dataDir.exists())
			dataDir.mkdirs();
		LogUtil.info("tag", "onPause");
		if (recommendList != null && recommendList.size() > 0) {
			// The key is data dir + local class name + "_data.bin", the same path onResume reads.
			String recommendKey = AppConfig.dataDir + this.getLocalClassName() + "_data" + ".bin";
			CacheStore.save(recommendList, recommendKey);
		}
		if (this.thematicList != null && this.thematicList.size() > 0) {
			String thematicKey = AppConfig.dataDir + this.getLocalClassName() + "_thematicData" + ".bin";
			CacheStore.save(thematicList, thematicKey);
		}
		// Releases the player so audio stops once the activity leaves the foreground, and stops a
		// pending play task and drops its message so that it starts none after the pause.
		if (playTask != null)
			playTask.stop();
		threadHandler.removeMessages(16);
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// The tracker is told about the pause after the player has been released.
		ActivityTracker.onActivityPause(this);// 点击home键和程序跳转到其他界面
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Old files are deleted on every resume; everything after this runs only when a network is
		// available, so offline the screen skips caching, push tips and player cleanup.
		SharepreferenceUtil.deleteOldFiles(this);
		if (NetworkChecker.isNetworkAvailable(this)) {
			Object obj = CacheStore.load(AppConfig.dataDir + this.getLocalClassName() + "_data" + ".bin");
			if (obj != null) {
				LogUtil.info("tag", "onResume readcache");
				Bundle bd = new Bundle();
				bd.putInt("id", 10);
				bd.putSerializable("list", (ArrayList) obj);
				// Cached recommendations are posted as code 1 with id 10, the same code given to
				// the analysis thread below, so the handler treats both sources alike.
				Message msg = this.dataHandler.obtainMessage(1, bd);
				dataHandler.sendMessage(msg);
			} else {

				LogUtil.info("tag", "onResume normal");
				if (recommendList.size() == 0) {
					int flag = SharepreferenceUtil.getInt(this, "settings", "shortcut");
					if (flag == 1) {
						progressDialog.show();
					}
					// A fetch starts only while recommendList is empty; setFlag(true) is set only
					// on this path.
					analysisThread = new MyAnalysisDataThread(this, this.dataHandler, 1);
					analysisThread.setFlag(true);
					analysisThread.start();
				}

			}
			ArrayList pushTipList = pushTipManager.getPushTips();
			if (pushTipList != null && pushTipList.size() > 0)
				showPushTip(pushTipList);
			// Only a player that is playing is released here; one still preparing is left as it
			// is.
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
			if (recommandAdapter != null) {
				// Resetting the adapter state to 1 matches the state setOnPlayStatus sets after
				// releasing a player.
				recommandAdapter.setCurrentState(1);
				recommandAdapter.notifyDataSetChanged();
			}
			ActivityTracker.onActivityResume(this);
		}
	}
	Handler threadHandler = new PlayHandler(this);
	Handler messageHandler = new RecommendBannerHandler(this);
	View.OnClickListener clickListener = new RecommendBannerClickListener(this);
	

	/**
	 * Reaches the activity through the handler's activity field, so it acts on whatever player and
	 * adapter the activity holds at call time.
	 */
	static class SongRowListener implements ERecommandAdpter.OnDataChangeLinstener
	{
		private DataHandler handler;
		SongRowListener(DataHandler dataHandler) {
			handler = dataHandler;
		}
		@Override
		public void setOnDateChange(String musicName, String sourceUrl) {
			String lyric = "";
			// When the lyric setting is on, the toast also names AppConfig.lyricTip.
			boolean isDownLyric = SharepreferenceUtil.getBoolean(handler.activity, "com.calbedor.esog_preferences", "lyric_set");
			if(isDownLyric){
				lyric = "同時下載歌詞到："+AppConfig.lyricTip;
			}
			LogUtil.info("tag", "downloadUrl----"+sourceUrl);
			try {
				if(handler.activity.downloadService != null)
				{
					// The last argument is the text before the first "_": "Artist_Song" gives
					// "Artist". A name with no "_" makes indexOf return -1, and substring then
					// throws StringIndexOutOfBoundsException. A RemoteException from the service
					// is only printed.
					handler.activity.downloadService.startDownload(musicName, sourceUrl,0,musicName.substring(0, musicName.indexOf("_")));
					Toast.makeText(handler.activity, "歌曲\"" + musicName + "\"已经添加到下载队列！"+lyric, Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(handler.activity, "下载歌曲\"" + musicName + "\"失败！", Toast.LENGTH_SHORT).show();
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		@Override
		public void setOnPlayStatus(String musicName, String sourceUrl) {

		
			// When a player exists, it is fully released and every row is set back to state 1. If
			// the adapter's playing key is then empty, the method returns, so that tap only stops
			// playback.
			if(handler.activity.mediaPlayer !=null)
			{
				handler.activity.mediaPlayer.stop();
				handler.activity.mediaPlayer.reset();
				handler.activity.mediaPlayer.release();
				handler.activity.mediaPlayer = null;
				handler.activity.recommandAdapter
						.setCurrentState(1);
				handler.activity.recommandAdapter.notifyDataSetChanged();
				if(handler.activity.recommandAdapter.getPlayingKey().length() == 0)
					return;	
			}
			if(handler.activity.playTask != null){
				handler.activity.playTask.stop();
			
			}
			//点击播放时候将其他视图状态更改
			handler.activity.recommandAdapter.setCurrentState(2);
			handler.activity.recommandAdapter.notifyDataSetChanged();
			// Each play runs a fresh PlayTask on a new thread and reports through threadHandler;
			// onPause removes message 16 from that handler.
			handler.activity.playTask = new PlayTask(musicName,sourceUrl,handler.activity.threadHandler);
			new Thread(handler.activity.playTask).start();
		
		}

	}
}
