/*
 * Click handler that finishes the play-list activity, closing that screen, when the view it is
 * attached to is clicked.
 */
package com.calbedor.esog;

import android.view.View;

final class PlayListFinishListener implements View.OnClickListener
{
    private EsogPlayListActivity activity;

    PlayListFinishListener( EsogPlayListActivity activity )
    {
        this.activity = activity;
    }

    public final void onClick( View view )
    {
        activity.finish();
    }
}
