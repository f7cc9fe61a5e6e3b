package com.calbedor.esog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.Toast;

import com.calbedor.esog.service.IDownLoadService;
import com.calbedor.esog.util.ExitApplication;
import com.calbedor.esog.util.LogUtil;
import com.calbedor.esog.util.NetworkChecker;
import com.calbedor.esog.util.WindowHelper;
import unnamed.ActivityTracker;
import unnamed.FeedbackLauncher;
import unnamed.StatusBarStyle;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Splash screen: after two seconds it checks the network, shows the disclaimer on the first run
 * only, then opens ESearchRecommand.
 */
public class ESearchSplash extends Activity {
	/***
	 * Reads the first-run flag and marks the app as started.
	 */
	final int takeFirstRunFlag() {
		// Returns the value stored before this call, so the caller sees 0 exactly once and 1 on
		// every later run. commit() writes synchronously, so the flag is stored before the
		// disclaimer appears.
		SharedPreferences prefs = getSharedPreferences("esogosplash", MODE_PRIVATE);
		int firstFlag = prefs.getInt("first", 0);// 0 on the first run
		if (firstFlag == 0) {
			prefs.edit().putInt("first", 1).commit();
		}
		return firstFlag;
	}

	/**
	 * Shows the disclaimer on the first run, otherwise goes on to the main screen.
	 */
	private void showDisclaimerOrContinue() {
		int firstFlag = takeFirstRunFlag();
		LogUtil.debug("run", "disclaimer first---" + firstFlag);
		if (firstFlag == 0) {
			firstRunDialog.show();
		} else {
			messageHandler.sendEmptyMessage(2);
		}
	}

	private AlertDialog exitDialog = null;
	AlertDialog firstRunDialog = null;
	private AlertDialog spareDialog = null;
	AlertDialog networkErrorDialog = null;
	AlertDialog wifiWarningDialog = null;

	int resumeCount = 0;
	/**
	 * Message 2 dismisses both the disclaimer and the network error dialog; message 1 does
	 * nothing.
	 */
	Handler uiHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				break;
			case 2:
				firstRunDialog.dismiss();
				networkErrorDialog.dismiss();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityTracker.init(this);
		ActivityTracker.track(this);
		FeedbackLauncher.apply(this, StatusBarStyle.NotificationBar);

		setContentView(R.layout.splash);

		ExitApplication.getInstance().addActivity(this);
		Intent serviceIntent = new Intent(getApplicationContext(), IDownLoadService.class);
		startService(serviceIntent);
		WindowHelper.apply(ESearchSplash.this);

		net.youmi.android.ab.a(this, "YOUR_YOUMI_APP_ID", "YOUR_YOUMI_APP_SECRET", com.calbedor.esog.util.LogUtil.channel);

		firstRunDialog = new AlertDialog.Builder(ESearchSplash.this).setTitle(R.string.first_run)
				.setMessage(R.string.first_run_message)
				.setNeutralButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Closing the disclaimer is the way on to the main screen.
						messageHandler.sendEmptyMessage(2);
					}
				}).create();
		firstRunDialog.setOnKeyListener(new OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					dialog.dismiss();
					// Back closes the disclaimer like its button, once for the key's down and up.
					if (event.getAction() == KeyEvent.ACTION_DOWN)
						messageHandler.sendEmptyMessage(2);
					break;

				default:
					break;
				}
				// Returning false leaves the back key to the dialog's default handling as well.
				return false;
			}
		});

		networkErrorDialog = new AlertDialog.Builder(ESearchSplash.this).setTitle("网络状态异常!")
				.setMessage("返回设置，打开网络？").setPositiveButton("好的", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// check the network again when coming back from the settings
						resumeCount = 3;
						Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
						startActivity(intent);
					}
				}).setNegativeButton("不需要", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Declining closes the splash without starting the main screen.
						finish();
					}
				}).create();

		networkErrorDialog.setOnKeyListener(new OnKeyListener() {

			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					dialog.dismiss();
					finish();
					break;

				default:
					break;
				}
				return false;
			}
		});

		wifiWarningDialog = new AlertDialog.Builder(ESearchSplash.this).setTitle("提示").setMessage("您当前使用的不是WIFI网络，建议使用wifi上网 是否继续?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						firstRunDialog.show();
					}
				}).setNegativeButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				}).create();
		wifiWarningDialog.setOnKeyListener(new OnKeyListener() {

			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					dialog.dismiss();
					finish();
					break;

				default:
					break;
				}
				return false;
			}
		});
	}

	/**
	 * Message 1 schedules message 3 after 2000 ms. Message 3 checks the network and continues or
	 * shows the error dialog. Message 2 finishes the splash and opens ESearchRecommand.
	 */
	Handler messageHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The Timer thread only posts message 3, so the network check and the dialogs run
				// on the main thread; then it cancels its timer, which ends that thread.
				final Timer timer = new Timer();
				TimerTask task = new TimerTask() {
					public void run() {
						messageHandler.sendEmptyMessage(3);
						timer.cancel();
					}
				};
				timer.schedule(task, 2000);
				break;
			case 2:
				// Set before finishing so that a message 3 arriving late is ignored and cannot
				// show a dialog on a finished activity.
				splashDone = true;
				finish();
				startActivity(new Intent(ESearchSplash.this, ESearchRecommand.class));
				break;
			case 3:
				if (!splashDone) {
					if (NetworkChecker.isConnected(ESearchSplash.this)) {
						showDisclaimerOrContinue();
					} else {
						networkErrorDialog.show();
					}
				}
				break;
			}
		}
	};
	Runnable startRunnable = new Runnable() {

		public void run() {

			try {
				if (!NetworkChecker.isConnected(ESearchSplash.this)) {
					Toast.makeText(ESearchSplash.this, "网络连接已异常", Toast.LENGTH_LONG).show();
					networkErrorDialog.show();
				}
			} catch (Exception e) {
				Message msg = uiHandler.obtainMessage(1);
				uiHandler.sendMessage(msg);
				e.printStackTrace();
			}

			finally {
				// The finally block sends message 2 whether or not the check threw.
				Message msg = uiHandler.obtainMessage(2);
				uiHandler.sendMessage(msg);
			}
		}
	};
	boolean splashDone = false;

	@Override
	protected void onResume() {
		super.onResume();
		// Only the first resume starts the timer. resumeCount then stays 1, so later resumes do
		// nothing until the settings button sets it to 3; the resume back from the settings
		// checks once and sets it to 1 again.
		if (resumeCount == 0) {
			resumeCount++;
			messageHandler.sendEmptyMessage(1);
		} else if (resumeCount == 3) {
			resumeCount = 1;
			messageHandler.sendEmptyMessage(3);
		}
	}

}
