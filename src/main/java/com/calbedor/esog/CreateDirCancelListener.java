/*
 * Cancel button handler for the create-directory dialog; it closes the dialog without reading the
 * typed name or creating anything.
 */
package com.calbedor.esog;

import android.content.DialogInterface;

final class CreateDirCancelListener implements DialogInterface.OnClickListener
{
    private CreateDirClickListener owner;

    CreateDirCancelListener( CreateDirClickListener owner )
    {
        this.owner = owner;
    }

    public final void onClick( DialogInterface dialog, int which )
    {
        dialog.dismiss();
    }
}
