/*
 * Runs once on its own thread while the splash shows. Its outcome reaches the splash only through
 * the handler, as one of two codes.
 */
package unnamed;

import android.os.Environment;
import android.os.Handler;

import com.calbedor.esog.EsogSplash;
import com.calbedor.tools.android.SharePreferenceHelper;

import java.io.File;

/**
 * Start-up work of EsogSplash: restores the chosen download folder into AppConfig.downloadDir, then
 * sends 0 to go on, or 1 when start-up fails.
 */
public final class SplashLoader extends Thread {
	private EsogSplash splash;
	private Handler handler;

	public SplashLoader(EsogSplash splash, Handler handler, boolean offline) {
		this.splash = splash;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			// A path saved under "downloadpath" takes precedence; otherwise the default is an esog
			// folder on external storage, ending in a slash.
			AppConfig.downloadDir = SharePreferenceHelper.getSharepreferenceString(splash,
					"com.calbedor.esog_preferences", "downloadpath",
					Environment.getExternalStorageDirectory().getPath() + "/esog/");
			// mkdirs creates any missing parents and simply returns false when the folder already
			// exists, so a second start goes on to code 0.
			new File(AppConfig.downloadDir).mkdirs();
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			handler.sendEmptyMessage(1);
		}
	}
}
