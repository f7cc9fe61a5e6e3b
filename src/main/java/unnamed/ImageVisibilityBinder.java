/*
 * Binds one ImageView id in SimpleAdapter rows, showing or hiding it based on its text and, if
 * enabled, setting a fixed image.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

final public class ImageVisibilityBinder implements SimpleAdapter.ViewBinder {
    /**
     * Set only by the byte constructor; the byte's value is ignored.
     */
    private boolean showIcon = false;

    public ImageVisibilityBinder() {

    }
    public ImageVisibilityBinder(byte b) {
        showIcon = true;
    }
    @Override
    public boolean setViewValue(View view, Object data, String textRepresentation) {
        boolean handled = false;
        if (view.getId() == 2131361839) {
            ImageView iv = (ImageView) view;
            if(showIcon){
                iv.setImageResource(2130837542);
            }
            // The text "..." hides the view with GONE, so it takes no space; any other text makes
            // it visible.
            if(!textRepresentation.equals("...")) {
                iv.setVisibility(View.VISIBLE);
            }else{
                iv.setVisibility(View.GONE);
            }
            handled = true;
        }
        return handled;
    }
}
