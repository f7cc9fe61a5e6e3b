/*
 * Confirm handler for the create-directory dialog: it reads the typed name, creates that folder
 * inside the activity's current path, reloads the listing, then closes the dialog.
 */
package com.calbedor.esog;

import android.content.DialogInterface;
import android.widget.EditText;

import com.calbedor.tools.PrefsHelper;

import java.io.File;

final class CreateDirConfirmListener implements DialogInterface.OnClickListener
{
    private CreateDirClickListener owner;
    private final EditText          input;

    CreateDirConfirmListener( CreateDirClickListener owner, EditText input )
    {
        this.owner = owner;
        this.input = input;
    }

    public final void onClick( DialogInterface dialog, int which )
    {
        String inputValue = this.input.getText().toString();
        // With no current path nothing is created or reloaded, but the dialog is still dismissed
        // below.
        if ( this.owner.activity.currentPath != null )
        {
            // Example: currentPath "/sdcard" and input "songs" give "/sdcard/songs".
            PrefsHelper.createDir( this.owner.activity.currentPath + File.separator + inputValue );
            this.owner.activity.loadData();
        }
        dialog.dismiss();
    }
}
