/*
 * Cancel handler for the set-default-path dialog; it closes the dialog and leaves the stored
 * download path unchanged.
 */
package com.calbedor.esog.adapter;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener
{
    private SetDefaultPathClickListener owner;

    DismissListener( SetDefaultPathClickListener owner )
    {
        this.owner = owner;
    }

    public final void onClick( DialogInterface dialog, int which )
    {
        dialog.dismiss();
    }
}
