/*
 * Runs the start-up screen: it sets global flags and full-screen window options, shows the splash
 * image with six loading dots, and starts an animation thread bound to this activity. On the first
 * resume it either shows an installing dialog or checks the environment. Without external storage
 * only an exit dialog appears; without network networkError is set and a dialog offers exit or
 * local songs; otherwise startLoading resets pending download statuses and starts one SplashLoader
 * that reports to loadHandler. onDestroy clears running and a back press clears backAllowed.
 */
package com.calbedor.esog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.adview.AdViewTargeting;
import com.calbedor.commonframework.util.AppSettings;
import com.calbedor.commonframework.util.ApplicationInit;
import com.calbedor.esog.dao.DownloadDatabaseHelper;
import com.calbedor.tools.HttpUtility;
import com.calbedor.tools.android.AndroidUtils;

import unnamed.AppConfig;
import unnamed.Constants;
import unnamed.FeedbackLauncher;
import unnamed.SplashLoader;
import unnamed.StatusBarStyle;
import unnamed.WindowHelper;

public class EsogSplash extends Activity {

	private final int stateInit = 1;
	private final int stateNetwork = 2;
	private final int stateReady = 3;

	AlertDialog dialog = null;
	// 开屏的小圆点
	ImageView[] dotViews;
	/**
	 * Must match the six dot views assigned in onCreate, since updateDots loops up to this count.
	 */
	int dotCount = 6;
	boolean running = true;
	boolean backAllowed = true;
	boolean networkError = false;
	private Boolean pending = false;
	private boolean resumed = false;

	/**
	 * loadHandler is given to the SplashLoader; uiHandler is public and bound to this activity for
	 * the dot animation.
	 */
	private Handler loadHandler = new SplashHandler(this);

	public Handler uiHandler = new SplashAnimationHandler(this);

	final void startLoading(boolean offline) {
		// The null check keeps one loader per activity even if startLoading is reached again, for
		// example from a dialog button.
		if (loaderThread == null) {
			DownloadDatabaseHelper db = new DownloadDatabaseHelper(this);

			// Pending download statuses are reset before the loader starts, and the database is
			// closed right after.
			db.resetPendingStatus();
			db.close();
			loaderThread = new SplashLoader(this, this.loadHandler, offline);
			loaderThread.start();
		}
	}

	final void checkEnvironment() {
		// Without external storage the app offers only an exit.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			new AlertDialog.Builder(this)
					.setTitle(R.string.storage_error)
					.setMessage(R.string.check_sd)
					.setPositiveButton(R.string.exit,
							new ExitDialogListener(this)).create().show();
		} else {
			// Loading starts only when a network connection is present. Otherwise the network
			// dialog offers exit or the local files.
			if (!HttpUtility.isNetwork(this)) {
				networkError = true;
				new AlertDialog.Builder(this)
						.setTitle(R.string.network_error)
						.setMessage(R.string.check_network)
						.setPositiveButton(R.string.exit,
								new ExitDialogListener(this))
						.setNegativeButton("本地歌曲", new RetryDialogListener(this)).create().show();
			} else {
				// networkError is still false on this branch, so the loader starts in online mode.
				this.startLoading(networkError);
			}
		}
	}

	// 刷新开屏小圆点
	public final void updateDots() {
		// Every dot is switched to its off image.
		for (int i = 0; i < dotCount; i++) {
			dotViews[i].setBackgroundResource(R.drawable.loading_dot_off);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Global settings are assigned before the base onCreate and the window setup run.
		AndroidUtils.enabled = AppConfig.enabled;
		Constants.packageName = this.getClass().getPackage().getName();
		AppSettings.maxItems = 10;
		// The title feature must be requested before setContentView adds content, which Android
		// requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 父类方法
		super.onCreate(savedInstanceState);
		WindowHelper.setupWindow(this);
		WindowHelper.applyWindowFlags(this);
		FeedbackLauncher.apply(EsogSplash.this,
				StatusBarStyle.NotificationBar);
		if (AndroidUtils.enabled) {
			AdViewTargeting.setUpdateMode(AdViewTargeting.UpdateMode.EVERYTIME);
			AdViewTargeting.setRunMode(AdViewTargeting.RunMode.TEST);
		}
		this.setContentView(R.layout.splash);
		Time now = new Time();

		now.setToNow();
		now = new Time();
		now.set(17, 10, 2012);
		new Time().set(7, 11, 2012);
		// 设置主视图
		ImageView img = (ImageView) this.findViewById(R.id.imageview_splash);

		img.setImageResource(R.drawable.splash);
		// The array is sized by dotCount and filled from the six dot views in the layout.
		dotViews = new ImageView[dotCount];
		dotViews[0] = (ImageView) findViewById(R.id.loading_dot0_imageview);
		dotViews[1] = (ImageView) findViewById(R.id.loading_dot1_imageview);
		dotViews[2] = (ImageView) findViewById(R.id.loading_dot2_imageview);
		dotViews[3] = (ImageView) findViewById(R.id.loading_dot3_imageview);
		dotViews[4] = (ImageView) findViewById(R.id.loading_dot4_imageview);
		dotViews[5] = (ImageView) findViewById(R.id.loading_dot5_imageview);
		// 启动加载线程
		this.splashThread.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared after the base onDestroy so that objects holding this activity can see it has
		// ended.
		running = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// A back press only records backAllowed as false, then falls through to the default
			// handling.
			this.backAllowed = false;
			break;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The resumed flag limits the dialog or environment check to the first onResume of this
		// instance.
		if (resumed == false) {
			resumed = true;
			if (ApplicationInit.isInitialized()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);

				builder.setTitle(R.string.init_installing_title);
				builder.setMessage(R.string.init_installing_message);
				builder.setNeutralButton(getResources().getString(R.string.exit),
						new SplashDialogListener(this));
				dialog = builder.create();
				dialog.setOnKeyListener(new SplashKeyListener(this));
				dialog.show();
			} else {
				// 检测环境（sd卡，网络）
				checkEnvironment();
			}
		}
	}

	/**
	 * Set lazily by startLoading, while splashThread is created with the activity and started at
	 * the end of onCreate.
	 */
	private SplashLoader loaderThread = null;
	private Thread splashThread = new SplashAnimationThread(this);
}
