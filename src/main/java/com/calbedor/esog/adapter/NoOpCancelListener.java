/*
 * Cancel handler for the delete prompt with an empty body; AlertDialog closes itself after a
 * button click, so nothing is deleted.
 */
package com.calbedor.esog.adapter;

import android.content.DialogInterface;

final class NoOpCancelListener implements DialogInterface.OnClickListener
{
    private DeleteConfirmClickListener owner;

    NoOpCancelListener( DeleteConfirmClickListener owner )
    {
        this.owner = owner;
    }

    public final void onClick( DialogInterface dialog, int which )
    {
    }
}
