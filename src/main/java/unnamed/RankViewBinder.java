/*
 * Binds only the trend icon; every other view returns false and gets the adapter's default
 * binding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.calbedor.esog.R;
import com.calbedor.tools.DateUtils;

/**
 * Trend icon of a chart row from "rank_change": above 0 up, below 0 down, 0 unchanged, empty new.
 */
public final class RankViewBinder implements SimpleAdapter.ViewBinder {
	@Override
	public boolean setViewValue(View view, Object data, String textRepresentation) {
		if (view.getId() != R.id.top_label_icon) {
			return false;
		}
		// Emptiness is checked before the sign, so an empty value shows the new icon whatever
		// change holds. "3" shows up, "-2" shows down, and "0" shows unchanged.
		int change = DateUtils.toInt(textRepresentation, 0);
		((ImageView) view).setImageResource(textRepresentation.length() == 0 ? R.drawable.t_new
				: change > 0 ? R.drawable.t_up : change < 0 ? R.drawable.t_dowm : R.drawable.t_tamp);
		return true;
	}
}
