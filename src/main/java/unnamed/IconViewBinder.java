/*
 * Binds list rows in a SimpleAdapter, handling a single view id as an icon whose image depends on
 * a parsed number.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.calbedor.tools.DateUtils;

public final class IconViewBinder implements SimpleAdapter.ViewBinder {
    @Override
    public final boolean setViewValue(View view, Object data, String textRepresentation) {
        boolean handled = false;
        // Returning false for other views lets SimpleAdapter apply its own binding.
        if (view.getId() == 2131361799) {
            int playing = DateUtils.toInt(textRepresentation, -1);
            ImageView iv = (ImageView) view;
            iv.setVisibility(View.VISIBLE);
            // A parsed value of 0 clears the image; any other value shows the fixed drawable.
            if (playing == 0) {
                iv.setImageBitmap(null);
            } else {
                iv.setImageResource(2130837574);
            }
            handled = true;
        }

        return handled;
    }
}
