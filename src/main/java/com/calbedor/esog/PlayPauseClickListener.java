/*
 * Toggles playback from the play-list screen. It asks the bound player whether it is playing,
 * pauses or resumes it, and swaps the button image to show the opposite action.
 */
package com.calbedor.esog;

import android.view.View;

final class PlayPauseClickListener implements View.OnClickListener
{
    private EsogPlayListActivity activity;

    PlayPauseClickListener( EsogPlayListActivity activity )
    {
        this.activity = activity;
    }

    public final void onClick( View v )
    {
        // isReady is false until the service connects and again after it disconnects, so taps in
        // those states do nothing instead of touching a null audioService.
        if ( activity.isReady )
        {
            if ( this.activity.audioService.isPlaying() )
            {
                this.activity.audioService.pause();
                this.activity.loopButton.setImageResource( R.drawable.button_play );
            }
            else
            {
                this.activity.audioService.resume();
                this.activity.loopButton.setImageResource( R.drawable.button_pause );
            }
        }
    }
}
