package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.calbedor.tools.DateUtils;

public final class IconViewBinder implements SimpleAdapter.ViewBinder {
    @Override
    public final boolean setViewValue(View view, Object data, String textRepresentation) {
        boolean b = false;
        if (view.getId() == 2131361799) {
            int i = DateUtils.toInt(textRepresentation, -1);
            ImageView iv = (ImageView) view;
            iv.setVisibility(View.VISIBLE);
            if (i == 0) {
                iv.setImageBitmap(null);
            } else {
                iv.setImageResource(2130837574);
            }
            b = true;
        }

        return b;
    }
}
