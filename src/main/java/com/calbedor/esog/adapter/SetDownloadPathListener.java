/*
 * Confirm handler that makes the chosen folder the default download path: it saves the path to
 * shared preferences and to AppConfig, then shows a success toast and closes the dialog.
 */
package com.calbedor.esog.adapter;

import android.content.DialogInterface;
import android.widget.Toast;

import com.calbedor.tools.android.SharePreferenceHelper;

import java.util.Map;

import unnamed.AppConfig;

final class SetDownloadPathListener implements DialogInterface.OnClickListener
{
    private SetDefaultPathClickListener owner;
    private final Map                  songMap;

    SetDownloadPathListener( SetDefaultPathClickListener owner, Map songMap )
    {
        this.owner = owner;
        this.songMap = songMap;
    }

    public final void onClick( DialogInterface dialog, int which )
    {
        // A slash is appended, so "/sdcard/music" is saved as "/sdcard/music/".
        SharePreferenceHelper.setSharepreferenceString( this.owner.owner.context, "com.calbedor.esog_preferences", "downloadpath", this.songMap.get( "fullpath" ).toString() + "/" );
        // The same value also goes into the static AppConfig.downloadDir, so the in-memory setting
        // matches the stored one.
        AppConfig.downloadDir = this.songMap.get( "fullpath" ).toString() + "/";
        Toast.makeText( this.owner.owner.context, "路径设置成功", Toast.LENGTH_SHORT ).show();
        dialog.dismiss();
    }
}
