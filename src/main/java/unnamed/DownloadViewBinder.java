/*
 * Lets a SimpleAdapter show download rows. For three view ids it converts the bound text to a
 * number itself and returns true. Any other view returns false, so the adapter binds it the
 * default way.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.calbedor.esog.R;
import com.calbedor.tools.DateUtils;

/**
 * Download row: progress bar and "N%" from progress_pos, size in KB from filesize.
 */
public final class DownloadViewBinder implements SimpleAdapter.ViewBinder {
	@Override
	public boolean setViewValue(View view, Object data, String textRepresentation) {
		switch (view.getId()) {
		case R.id.ecf_progressbar:
			((ProgressBar) view).setProgress(DateUtils.toInt(textRepresentation, 0));
			return true;
		case R.id.ecf_download_progresstxt:
			((TextView) view).setText(DateUtils.toInt(textRepresentation, 0) + "%");
			return true;
		// Integer division rounds down: 1536 bytes show as "1KB", and anything under 1024 shows as
		// "0KB".
		case R.id.ecf_songsize:
			((TextView) view).setText(DateUtils.toInt(textRepresentation, 0) / 1024 + "KB");
			return true;
		}
		return false;
	}
}
