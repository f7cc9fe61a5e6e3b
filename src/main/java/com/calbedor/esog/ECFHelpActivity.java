/*
 * Shows the help page from a bundled HTML asset in a WebView, with a label giving the app's
 * installed version name. The version name is looked up through the package manager using the
 * app's own package id.
 */
package com.calbedor.esog;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.calbedor.commonframework.view.ECFBaseActivity;

public class ECFHelpActivity extends ECFBaseActivity{
	private WebView webView;
	private TextView versionTextView;
	private String versionName = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		
		webView = (WebView)findViewById(R.id.webview);
		versionTextView = (TextView)findViewById(R.id.view_version);
		
		// If the lookup fails, only the stack trace is printed: packageInfo stays null, and
		// versionName keeps its initial null.
		PackageInfo packageInfo = null;
		try{
			packageInfo = getPackageManager().getPackageInfo("com.calbedor.esog", 0);
		}catch (PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}
		
		if (packageInfo != null){
			versionName = packageInfo.versionName;
		}
		
		// 解决乱码
	    webView.getSettings().setDefaultTextEncodingName("utf-8");
	    webView.loadUrl("file:///android_asset/help/help.html");
	    // The label text reads "Current version:" followed by the version name.
	    versionTextView.setText("当前版本号：" + versionName);
	    
	}
	
}
