/*
 * Binds the play-list activity to the player service and pushes the service's state into it. On
 * connect it stores the PlayerControl binder, marks the activity ready and reads the track
 * duration. It then fills in a missing playlist, from the service or else from saved preferences,
 * and updates the time label, play button, playing state and progress bar before starting the
 * progress thread. On disconnect it clears the binder and the ready flag, so other handlers stop
 * using the service.
 */
package com.calbedor.esog;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.calbedor.esog.service.PlayerControl;

final class PlayServiceConnection implements ServiceConnection
{
    private EsogPlayListActivity activity;

    PlayServiceConnection( EsogPlayListActivity activity )
    {
        this.activity = activity;
    }

    public final void onServiceConnected( ComponentName name, IBinder service )
    {
        this.activity.audioService = (PlayerControl) service;
        this.activity.isReady = true;

        // 设置进度条初始化点
        this.activity.duration = this.activity.audioService.getDuration();
        // The activity counts as having no playlist when the path is null or dataType is -1. The
        // service's own path is tried first, and saved preferences are used only if that is also
        // null.
        if ( this.activity.currentPath == null || this.activity.dataType == -1 )
        {
            this.activity.currentPath = this.activity.audioService.getPath();
            if ( this.activity.currentPath != null )
            {
                this.activity.dataType = this.activity.audioService.getDataType();
                this.activity.playIndex = this.activity.audioService.getPosition();
                this.activity.loadData();
            }
            else
            {
                this.activity.restorePreferences();
                if ( this.activity.currentPath != null )
                {
                    this.activity.loadData();
                }
            }
        }

        this.activity.totalTimeView.setText( EsogPlayListActivity.formatTime( this.activity.duration ) );

        // 是否正在播放，如果已经正在播放，改变播放图标
        if ( this.activity.audioService.isPlaying() )
        {
            this.activity.loopButton.setImageResource( R.drawable.button_pause );
        }
        else
        {
            this.activity.loopButton.setImageResource( R.drawable.button_play );
        }

        this.activity.progressBar.setSecondaryProgress( 0 );

        // 刷新播放状态
        this.activity.refreshPlayingState();

        // 启动进度条
        this.activity.progressBar.setMax( this.activity.duration );
        // The max comes from the same duration shown in the label and is set before the progress
        // thread starts.
        this.activity.progressThread.start();
    }

    public final void onServiceDisconnected( ComponentName name )
    {
        this.activity.audioService = null;
        this.activity.isReady = false;
    }
}
