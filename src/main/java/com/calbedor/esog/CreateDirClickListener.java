/*
 * Opens a text-entry dialog that asks for a new directory name under the path-setting activity's
 * current folder. The confirm button hands the entry field to CreateDirConfirmListener, and the
 * cancel button just closes the dialog.
 */
package com.calbedor.esog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

final class CreateDirClickListener implements View.OnClickListener
{
    final EsogDownLoadPathSettingActivity activity;

    CreateDirClickListener( EsogDownLoadPathSettingActivity activity )
    {
        this.activity = activity;
    }

    public final void onClick( View v )
    {
        AlertDialog.Builder alert = new AlertDialog.Builder( this.activity );

        alert.setTitle( "创建目录" );
        alert.setMessage( "请输入目录名称:" );

        // Set an EditText view to get user input 
        final EditText input = new EditText( this.activity );
        // The same field object goes to the confirm listener, which reads its text only when the
        // button is pressed.
        alert.setView( input );

        alert.setPositiveButton( "确定", new CreateDirConfirmListener( this, input ) );
        alert.setNegativeButton( "取消", new CreateDirCancelListener( this ) );
        alert.show();
    }
}
