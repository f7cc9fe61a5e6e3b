/*
 * A WebView with JavaScript enabled that exposes a JsBridge, built around this view, to page
 * scripts under the global name HTMLOUT. Both XML constructors perform the same setup.
 */
package com.calbedor.esog.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class CustomWebView extends WebView{

	private WebSettings settings;
	private JsBridge jsBridge;

    /**
     * Declares no methods, so nothing can be implemented against it.
     */
    public interface OnHtmlListener{
    	
    }
    
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        settings= this.getSettings();
        
        settings.setJavaScriptEnabled(true);
        jsBridge=new JsBridge(this);
        // Page scripts reach the bridge as window.HTMLOUT, so renaming this string breaks every
        // script that calls it.
        this.addJavascriptInterface(jsBridge, "HTMLOUT");
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        settings= this.getSettings();
        
        settings.setJavaScriptEnabled(true);
        jsBridge=new JsBridge(this);
        this.addJavascriptInterface(jsBridge, "HTMLOUT");
    }
}
