/*
 * Runs the FTP server service for as long as this screen exists, and shows the address at which it
 * can be reached. onCreate makes sure Globals holds a context, starts FTPServerService, and builds
 * an ftp URL from the Wi-Fi address, the service's port and the music string resource. onDestroy
 * stops the service again. Both the button and the back key just finish the activity.
 */
package com.calbedor.esog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calbedor.esog.util.LogUtil;
import com.calbedor.ftp.FTPServerService;
import com.calbedor.ftp.Globals;
import unnamed.ActivityTracker;

import java.net.InetAddress;

public class EsearchSynchronous extends Activity {
   

	private Button actionButton;


	/**
	 * Called with the activity is first created.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityTracker.enter(this, "sync");

		// Globals is given the application context only when it has none. This happens before the
		// service is started.
		final Context context = Globals.getContext();
		if (context == null) {
			final Context ac = getApplicationContext();
			if (ac == null) {
				throw new NullPointerException("Null context!?!?!?");
			}
			Globals.setContext(ac);
		}
		final Context c = getApplicationContext();
		c.startService(new Intent(c, FTPServerService.class));

		setContentView(R.layout.mainftp);
		addressView = (TextView) findViewById(R.id.inet_address);
	
		final InetAddress address = FTPServerService.getWifiIp();
		if (address != null) {
			addressView.setText("ftp:/"+"/" + address.getHostAddress() + ":" + FTPServerService.getPort()+"/"+getResources().getString(R.string.music));
		} else {
			LogUtil.debug("EsearchSynchronous", "Null address from getServerAddress()");
			addressView.setText(R.string.errorObtainingAddress);
		}
		actionButton = (Button) findViewById(R.id.server_control);
		actionButton.setOnClickListener(buttonClickListener);

	}

	
    /**
     * Called on exit
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Context c = getApplicationContext();
        c.stopService(new Intent(c, FTPServerService.class));
    }

    private TextView addressView;

    // handle with all button click.
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            
                EsearchSynchronous.this.finish();
            
           
        }
    };

	

	@Override
	public boolean onKeyDown(int keyCode, final KeyEvent event) {
		// Back finishes the activity directly and returns false, without passing the key to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			EsearchSynchronous.this.finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	
	
	@Override
	protected void onPause() {
		super.onPause();
		ActivityTracker.pause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityTracker.resume(this);

	}
    
}
