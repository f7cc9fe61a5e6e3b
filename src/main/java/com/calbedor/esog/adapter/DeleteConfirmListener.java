/*
 * Confirm handler for a row deletion: it deletes the file at the map's fullpath, removes that same
 * map from the owning SongAdapter's dataList, and refreshes the list.
 */
package com.calbedor.esog.adapter;

import android.content.DialogInterface;

import com.calbedor.tools.PrefsHelper;

import java.util.Map;

final class DeleteConfirmListener implements DialogInterface.OnClickListener
{
    private DeleteConfirmClickListener owner;
    private final Map                  songMap;

    DeleteConfirmListener( DeleteConfirmClickListener owner, Map songMap )
    {
        this.owner = owner;
        this.songMap = songMap;
    }

    public final void onClick( DialogInterface dialog, int which )
    {
        PrefsHelper.deleteFile( this.songMap.get( "fullpath" ).toString(), true );
        // List.remove(Object) matches by equals, and the adapter is notified afterwards so the row
        // disappears from the view.
        this.owner.owner.dataList.remove( this.songMap );
        this.owner.owner.notifyDataSetChanged();
    }
}
