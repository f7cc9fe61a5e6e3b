/*
 * Base screen that sets up a layout, a loading and error area, a five-icon bottom menu and a
 * message handler, and leaves data loading to subclasses. onCreate sets layoutId as the content
 * view, then initViews finds the loading area and builds the menu, then initHandler runs. reload
 * and the pending reload in onResume open dialog 1 before loadData, and afterwards
 * showErrorMessage or finishLoading switches between the loading area and the content.
 */
package com.calbedor.esog.view;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.commonframework.view.ECFBaseActivity;
import com.calbedor.esog.dao.EsogCommonDataService;
import com.calbedor.esog.view.ui.EsogBottomMenu;
import com.calbedor.tools.android.AndroidUtils;

import unnamed.AppConfig;
import unnamed.ChartLoader;
import unnamed.Constants;

public abstract class EsogBaseActivity extends ECFBaseActivity {

	protected int layoutId = 0; //必须在onCreate之前初始化。
	
	protected String bottomMenuLayout = "ecfbottom_menu_layout";
	protected EsogBottomMenu bottomMenu;
	
	protected boolean isLoading = false;
	
	private View loadingView;
	protected View retryButton;
	private TextView loadingText;
	protected Handler uiHandler;
	protected EsogCommonDataService dataService = null;
	protected ChartLoader listLoader = null;
	protected String currentUrl = null;

	private int contentViewId = android.R.id.content;
	
	public String dataPath = null;
	
	/**
	 * Returns false when there is no active network, and otherwise the active network's
	 * availability flag.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info != null) {
			return info.isAvailable();
		}
		return false;
	}
	
	/**
	 * 是否可以加载数据。
	 */
	protected abstract boolean isReady();
	
	protected void initViews() {
		// These lookups return null when a layout lacks the views, so every later use of
		// loadingView is null-checked; loadingText and retryButton are set only when the loading
		// view exists.
		loadingView = findViewById(2131361853);
		if (loadingView != null) {
			loadingText = (TextView)loadingView.findViewById(2131361854);
			retryButton = loadingView.findViewById(2131361855);
		}
		
		initBottomMenu();
	}

	protected abstract void hideContent();
	protected abstract void showContent();
	protected abstract void initHandler();
	protected abstract void loadData();
	
	/**
	 * Does nothing when isReady is false, so dialog 1 is never opened without a load starting.
	 */
	public final void reload(boolean showProgress) {
		if (isReady()) {
			if (showProgress)
				showDialog(1);
			loadData();
		}
	}
	
	/**
	 * 显示加载区域中的错误信息并隐藏内容。
	 */
	protected final void showErrorMessage(int messageId) {
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
			loadingText.setText(messageId);
		}
		hideContent();
	}
	
	protected void initBottomMenu() {

		bottomMenu = new EsogBottomMenu(this, bottomMenuLayout);
		bottomMenu.initMenu();
		LinearLayout frameLayout = (LinearLayout) findViewById(2131361908);
		// Without this container the menu is built but gets no click listener or icons;
		// menuClickListener is already set here because field initializers run before onCreate.
		if (frameLayout != null) {
			frameLayout.removeAllViews();
			frameLayout.addView(bottomMenu.getView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
					FrameLayout.LayoutParams.FILL_PARENT));

			bottomMenu.setMenuItemClickListener(menuClickListener);
			((ImageView) bottomMenu.iconViews.get(0))
					.setBackgroundResource(2130837523);
			((ImageView) bottomMenu.iconViews.get(1))
					.setBackgroundResource(2130837515);
			((ImageView) bottomMenu.iconViews.get(2))
					.setBackgroundResource(2130837517);
			((ImageView) bottomMenu.iconViews.get(3))
					.setBackgroundResource(2130837521);
			((ImageView) bottomMenu.iconViews.get(4))
					.setBackgroundResource(2130837519);
		}
	}
	
	/**
	 * Sets the five icons back to the same backgrounds initBottomMenu gives them; onResume calls
	 * this every time the screen resumes.
	 */
	protected void refreshMenuIcons()
	{
	    if (bottomMenu != null)
	    {
	      ((ImageView)bottomMenu.iconViews.get(0)).setBackgroundResource(2130837523);
	      ((ImageView)bottomMenu.iconViews.get(1)).setBackgroundResource(2130837515);
	      ((ImageView)bottomMenu.iconViews.get(2)).setBackgroundResource(2130837517);
	      ((ImageView)bottomMenu.iconViews.get(3)).setBackgroundResource(2130837521);
	      ((ImageView)bottomMenu.iconViews.get(4)).setBackgroundResource(2130837519);
	    }
	}
	
	protected com.calbedor.commonframework.view.OnMenuItemClickListener menuClickListener = new MenuItemClickListener(this);

	protected final void finishLoading() {
		showContent();
		if (loadingView != null)
			loadingView.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// These statics are set before super.onCreate runs, so any code it reaches sees the new
		// values.
		AndroidUtils.enabled = AppConfig.enabled;
		Constants.packageName = getClass().getPackage().getName();
		
		super.onCreate(savedInstanceState);

		// initViews must come after setContentView because its lookups search the content view,
		// and uiHandler is still null while initViews runs.
		setContentView(layoutId);
		initViews();
		initHandler();
	}
	
	/**
	 * 回收内容视图的资源。
	 */
	@Override
	protected void onDestroy() {
		recycleViews(findViewById(contentViewId));

		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if (reloadPending) {
			reloadPending = false;
			reload(true);
		}
		
		refreshMenuIcons();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    switch (keyCode) {
	    // Key code 82 toggles the menu and still passes the event on; key code 4 closes an open
	    // menu and consumes the event, and otherwise goes to the default handling.
	    case 82:
	    	if (bottomMenu != null) {
				bottomMenu.toggleMenu();
			}
	    	break;
	    case 4:
	    	if(bottomMenu != null && bottomMenu.isMenuShowing()){
	    		bottomMenu.toggleMenu();
	    		return true;
	    	}    	
	    	break;
	    }
	    
	    return super.onKeyDown(keyCode, event);
	}
	
}
