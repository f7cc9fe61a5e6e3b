package com.calbedor.esog;

import android.widget.SeekBar;

final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener
{
    private EsogPlayListActivity activity;

    SeekBarChangeListener( EsogPlayListActivity activity )
    {
        this.activity = activity;
    }

    public final void onStopTrackingTouch( SeekBar seekBar )
    {
    }

    public final void onStartTrackingTouch( SeekBar seekBar )
    {

    }

    public final void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser )
    {
        // 如果是用户滑动改变进度，则把进度调整到指定的播放点
        if ( fromUser && activity.isReady )
        {
            // Only user drags while bound are recorded, and programmatic updates are ignored. The
            // value goes into seekPosition; nothing seeks here directly.
            activity.seekPosition = progress;
        }
    }
}
