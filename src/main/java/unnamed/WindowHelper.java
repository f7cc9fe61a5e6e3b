/*
 * Window setup for activities: a 32-bit RGBA surface format, flags applied by the esog
 * WindowHelper of the same name, and a short toast naming a missing path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.widget.Toast;

public final class WindowHelper {

	public static void setupWindow(Activity activity) {
		activity.getWindow().setFormat(PixelFormat.RGBA_8888);
	}

	public static void applyWindowFlags(Activity activity) {
		// Fully qualified because this class has the same simple name.
		com.calbedor.esog.util.WindowHelper.apply(activity);
	}

	public static void showPathError(Context context, String path) {
		Toast.makeText(context, "路径不存在：" + path, Toast.LENGTH_SHORT).show();
	}
}
