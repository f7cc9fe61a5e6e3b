/*
 * Shows an expandable list of category groups with child entries, under a banner area and a shared
 * bottom view. onCreate builds the views through initViews, which hands parentList and childList
 * to the adapter by reference. It also binds the download service and starts the banner thread.
 * Each onResume refills the two lists from cache files, or shows a spinner and loads them on a
 * background thread when either cache file is missing. onPause writes the lists back. addGroup
 * appends a group and its children to both lists together, so their indexes stay paired.
 */
package com.calbedor.esog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.calbedor.esog.Adapter.CategoryExpandableAdapter;
import com.calbedor.esog.Adapter.SubjectAdapter;
import com.calbedor.esog.service.DownloadService;
import com.calbedor.esog.service.IDownLoadService;
import com.calbedor.esog.ui.BottomViewPart;
import com.calbedor.esog.ui.MenuCommand;
import com.calbedor.esog.util.ActivityHelper;
import com.calbedor.esog.util.ExitApplication;
import com.calbedor.esog.util.LogUtil;
import com.calbedor.esog.util.NetworkChecker;

import unnamed.ActivityTracker;
import unnamed.AppConfig;
import unnamed.CacheStore;
import unnamed.CateHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ESearchCategory extends Activity {

	DownloadService downloadService = null;

	/**
	 * Group names; entry i names the group whose children are at index i of childList.
	 */
	ArrayList<String> parentList = new ArrayList<String>();

	/**
	 * Children per group, parallel to parentList; the adapter reads both lists directly, so
	 * changing them and notifying the adapter is what refreshes the screen.
	 */
	ArrayList<List<TreeMap<String, String>>> childList = new ArrayList<List<TreeMap<String, String>>>();

	private LinearLayout container;

	private CateHelper helper;

	SubjectAdapter adapter;

	List items;

	ViewFlipper viewFlipper;

	private ExpandableListView expandableList;

	CategoryExpandableAdapter expandableAdapter;

	ProgressDialog progressDialog;

	private ServiceConnection serviceConnection = new CategoryServiceConnection(this);

	Handler updateHandler = new CategoryUpdateHandler(this);

	private Runnable loadRunnable = new CategoryLoadRunnable(this);

	Handler listHandler = new CategoryListHandler(this);

	private ExpandableListView.OnChildClickListener childClickListener = new CategoryChildClickListener(this);

	/**
	 * A Thread object can be started only once; it is started a single time, in onCreate.
	 */
	private Thread loadThread = new CategoryBannerThread(this);

	Handler dataHandler = new CategoryBannerHandler(this);

	View.OnClickListener clickListener = new CategoryBannerClickListener(this);

	/**
	 * Must run before addGroup or onResume, since both use expandableAdapter, which is created
	 * here.
	 */
	final void initViews() {
		viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
		viewFlipper.setFocusable(true);
		expandableList = (ExpandableListView) findViewById(R.id.expandableList);
		expandableAdapter = new CategoryExpandableAdapter(this, parentList, childList);
		expandableList.setAdapter(expandableAdapter);
		expandableList.setChildDivider(getResources().getDrawable(R.drawable.deviderline));
		expandableList.setOnChildClickListener(childClickListener);
	}

	// Adds a group and its children unless the group is already listed.
	static void addGroup(ESearchCategory category, String groupName, ArrayList children) {
		// A repeated group name is ignored together with its children, which keeps both lists the
		// same length; adding "Pop" twice leaves one "Pop" entry with the first children list.
		if (!category.parentList.contains(groupName)) {
			category.parentList.add(groupName);
			category.childList.add(children);
			category.expandableAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.esearch_category);
		helper = new CateHelper();
		container = (LinearLayout) findViewById(R.id.fisrt_categroy);
		ExitApplication.getInstance().addActivity(this);

		BottomViewPart view = new BottomViewPart(this);
		LinearLayout linear = (LinearLayout) findViewById(R.id.avd_load_category);
		// Cleared first so the container holds only the bottom view after a recreate.
		linear.removeAllViews();
		linear.addView(view.getContentView());
		initViews();
		Intent intent = new Intent(this, IDownLoadService.class);
		// Bound on the application context and unbound on that same context in onDestroy; a failed
		// bind is only left unlogged.
		if (getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
			LogUtil.debug("esog", "dl bind Ok");
		}
		loadThread.start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item IDs 0 to 3 are the cases handled in onOptionsItemSelected.
		menu.add(0, 0, 0, getString(R.string.set));
		menu.add(0, 1, 0, getString(R.string.clear_cache));
		menu.add(0, 2, 0, getString(R.string.about));
		menu.add(0, 3, 0, getString(R.string.close));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		getApplicationContext().unbindService(serviceConnection);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		int menuId = menuItem.getItemId();
		MenuCommand menuCommand = new MenuCommand(this);
		// IDs other than 0 to 3 run no command and go straight to the superclass.
		switch (menuItem.getItemId()) {
		case 0:
			menuCommand.openSettings();
			break;
		case 1:
			menuCommand.clearCache();
			break;
		case 2:
			menuCommand.showAboutDialog();
			break;
		case 3:
			menuCommand.showConfirmDialog();
			break;
		}
		LogUtil.debug("esog", "Name   ---->" + menuItem.getTitle());
		LogUtil.debug("esog", "ID   ---->" + menuId);
		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cache the loaded lists so the next resume can skip reloading them.
		if (parentList.size() > 0 && childList.size() > 0) {
			String path = AppConfig.cachePath + this.getLocalClassName() + "_fartherList.bin";
			CacheStore.save(parentList, path);
			path = AppConfig.cachePath + this.getLocalClassName() + "_childList.bin";
			CacheStore.save(childList, path);
		}
		ActivityTracker.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// If the network check fails, nothing below runs, including ActivityTracker.onResume.
		if (NetworkChecker.check(this)) {
			ActivityHelper.setup(this, -1);
			boolean isNeedLoadData = false;
			String path = AppConfig.cachePath + this.getLocalClassName() + "_fartherList.bin";
			Object parentData = CacheStore.load(path);
			// Each list is restored independently. If the parent file loads but the child file
			// does not, parentList is still replaced from cache and a full reload runs anyway.
			if (null != parentData) {
				parentList.clear();
				parentList.addAll((ArrayList) parentData);
			} else {
				isNeedLoadData = true;
			}

			Object childData = CacheStore.load(AppConfig.cachePath + this.getLocalClassName() + "_childList.bin");
			if (null != childData) {
				childList.clear();
				childList.addAll((ArrayList) childData);
			} else {
				isNeedLoadData = true;
			}
			if (isNeedLoadData) {
				progressDialog = new ProgressDialog(this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setTitle(this.getString(R.string.being_load_data));
				progressDialog.setMessage(this.getString(R.string.being_load_data));
				progressDialog.setCancelable(true);
				progressDialog.setIndeterminate(false);
				progressDialog.show();
				// The same Runnable is reused, but on a fresh Thread for each resume that needs
				// data.
				new Thread(loadRunnable).start();
			} else {
				// The cached data already sits in the adapter's own lists, so a notify is all the
				// refresh needs.
				expandableAdapter.notifyDataSetChanged();
			}
			ActivityTracker.onResume(this);
		}
	}
}
