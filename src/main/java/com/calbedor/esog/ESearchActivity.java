/*
 * Runs the search screen. It binds the download service through the application context and fills
 * an auto-complete drop-down with default words followed by saved entries. It also wires the radio
 * group, the input field and the search button to listener objects built with this activity.
 * Results live in the results field: onPause writes them to a cache file in the data directory,
 * and onResume reads them back when the network check passes. With no cache, onResume runs
 * loadRunnable on a new thread. The handler gets message 1 when cached results are ready and 0
 * when loading has started.
 */
package com.calbedor.esog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calbedor.esog.service.DownloadService;
import com.calbedor.esog.service.IDownLoadService;
import com.calbedor.esog.ui.BottomViewPart;
import com.calbedor.esog.ui.MenuCommand;
import com.calbedor.esog.ui.SearchFrame;
import com.calbedor.esog.util.ActivityHelper;
import com.calbedor.esog.util.AppHelper;
import com.calbedor.esog.util.ExitApplication;
import com.calbedor.esog.util.LogUtil;
import com.calbedor.esog.util.NetworkChecker;
import unnamed.ActivityTracker;
import unnamed.AppConfig;
import unnamed.CacheStore;
import unnamed.CateHelper;
import unnamed.DefaultSuggestions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ESearchActivity extends Activity {
	private RadioGroup radioGroup;
	RadioButton radioFirst;
	RadioButton radioSecond;
	RadioButton radioThird;

	AutoCompleteTextView searchInput;

	SearchFrame searchFrame;

	private Button searchButton;

	private CharSequence[] textArray;
	private CateHelper helper;

	ArrayList suggestions = new ArrayList();

	DownloadService downloadService = null;
	private ArrayAdapter suggestionAdapter;
	int count = 0;

	/**
	 * Bound in onCreate and unbound in onDestroy; both calls must pass this same instance through
	 * the application context.
	 */
	private ServiceConnection serviceConnection = new SearchServiceConnection(this);
	ArrayList results;
	/**
	 * Receives what 1 from onResume when results came from the cache, and what 0 right after
	 * loadRunnable's thread is started.
	 */
	Handler handler = new SearchHandler(this);
	ProgressDialog progressDialog;

	private Runnable loadRunnable = new SearchLoadRunnable(this);

	private View.OnClickListener searchClickListener = new SearchButtonClickListener(this);

	Handler updateHandler = new SearchUpdateHandler(this);
	private View.OnClickListener inputClickListener = new SearchInputClickListener(this);

	/**
	 * Asks AppConfig for a URL built from the keyword and opens it with an ACTION_VIEW intent;
	 * when no URL comes back, nothing is started.
	 */
	static void openLink(ESearchActivity activity, String keyword) {
		String url = AppConfig.getLinkUrl(keyword);
		if (url != null) {
			Uri uri = Uri.parse(url);
			activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		}
	}

	// Records at most the first five non-empty entries
	static void saveKeywords(ESearchActivity activity, ArrayList list) {
		// A null or empty list records nothing.
		if (list != null && list.size() != 0) {
			// i counts scanned entries, saved counts recorded ones, so empty strings don't use up
			// the quota: for "", "a", "", "b", "c", "d", "e", "f" it records a to e and never
			// reaches f. A non-String element throws ClassCastException, and a null element throws
			// NullPointerException at length().
			for (int i = 0, saved = 0; i < list.size() && saved < 5; i++) {
				String keyword = (String) list.get(i);
				if (keyword.length() > 0) {
					ActivityHelper.getInstance(activity).addKeyword(keyword);
					saved++;
				}
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		ExitApplication.getInstance().addActivity(this);
		

		// Fills the menuTitles field declared further down from four string resource ids.
		this.menuTitles = new String[] { getString(2131296276),
				getString(2131296277),
				getString(2131296278), getString(2131296279) };

		// Binding goes through the application context, so onDestroy must unbind on that same
		// context; BIND_AUTO_CREATE starts the service if it isn't running, and a false return is
		// not logged.
		Intent serviceIntent = new Intent(this, IDownLoadService.class);
		if (this.getApplicationContext().bindService(serviceIntent,
				this.serviceConnection, BIND_AUTO_CREATE)) {
			LogUtil.info("tag", "bind service successful!");
		}

		textArray = getResources().getTextArray(R.array.homecatelist);
		helper = new CateHelper();
		this.radioGroup = (RadioGroup) findViewById(R.id.rg);
		this.radioFirst = (RadioButton) findViewById(R.id.first);
		this.radioSecond = (RadioButton) findViewById(R.id.second);
		this.radioThird = (RadioButton) findViewById(R.id.third);

		this.radioGroup.setOnCheckedChangeListener(new SearchCheckedChangeListener(this));

		// The dialog is shown at once and can be cancelled by the user.
		this.progressDialog = new ProgressDialog(this);
		this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.progressDialog.setTitle(getString(R.string.waiting));
		this.progressDialog.setMessage(getString(R.string.waiting));
		this.progressDialog.setCancelable(true);
		this.progressDialog.setIndeterminate(false);
		this.progressDialog.show();

		BottomViewPart bottomViewPart = new BottomViewPart(this);
		LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.searchBottomPart);
		// Clearing the container first keeps a single copy of the bottom bar.
		bottomLayout.removeAllViews();
		bottomLayout.addView(bottomViewPart.getContentView());

		AppHelper appHelper = new AppHelper(this);
		ArrayList savedEntries = appHelper.loadEntries();
		this.suggestions.clear();
		// Default words come first in the drop-down and saved entries after them; duplicates
		// between the two are kept.
		Collections.addAll(this.suggestions, DefaultSuggestions.WORDS);
		this.suggestions.addAll(savedEntries);

		searchInput = (AutoCompleteTextView) findViewById(R.id.input);
		searchInput.setOnClickListener(this.inputClickListener);
		
		// The adapter wraps the suggestions list itself, so later changes to that list show only
		// after notifyDataSetChanged.
		this.suggestionAdapter = new ArrayAdapter(this,
				R.layout.dropdown_item, this.suggestions);

		this.searchInput.setAdapter(this.suggestionAdapter);

		this.searchButton = (Button) findViewById(R.id.search);
		this.searchButton.setOnClickListener(this.searchClickListener);
		
		LogUtil.debug("debug", this.searchButton.getHeight() + "&&"
				+ this.searchButton.getWidth());
	}

	private String[] menuTitles;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 0 to 3 are the cases onOptionsItemSelected switches on.
		menu.add(0, 0, 0, getString(R.string.search));
		menu.add(0, 1, 0, getString(R.string.billboard));
		menu.add(0, 2, 0, getString(R.string.download_manager));
		menu.add(0, 3, 0, getString(R.string.exit));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.getApplicationContext().unbindService(serviceConnection);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int menuId = item.getItemId();
		MenuCommand command = new MenuCommand(this);
		// Any other id runs no command and only reaches the logging and the superclass call.
		switch (menuId) {
		case 0:
			command.openSearch();
			break;
		case 1:
			command.openBillboard();
			break;
		case 2:
			command.openDownloadManager();
			break;
		case 3:
			command.exit();
			break;
		}
		LogUtil.debug("debug", "Name   ---->" + item.getTitle());
		LogUtil.debug("debug", "ID   ---->" + item.getItemId());
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		// The data directory must exist before CacheStore writes into it.
		File appdirfile = new File(AppConfig.DATA_DIR);
		if (!appdirfile.exists()) {
			appdirfile.mkdirs();
		}
		LogUtil.info("tag", "onPause");

		// A null or empty result list writes nothing, so an earlier cache file stays in place.
		if (this.results != null && this.results.size() > 0) {
			// For this class the path is DATA_DIR followed by "ESearchActivity_data.bin", the same
			// path onResume reads.
			String filePath = AppConfig.DATA_DIR + this.getLocalClassName()
					+ "_data.bin";
			CacheStore.save(this.results, filePath);
		}

		super.onPause();

		ActivityTracker.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Without network, nothing is refreshed or loaded and ActivityTracker.onResume is not
		// called.
		if (NetworkChecker.check(this)) {
			ActivityHelper.refresh(this, -1);

			Object obj = CacheStore.load(new StringBuilder(String.valueOf(
					AppConfig.DATA_DIR)).append(this.getLocalClassName()).append(
					"_data.bin").toString());

			if (obj != null) {
				// A cached object of another type would throw ClassCastException here.
				this.results = (ArrayList) obj;
				this.handler.sendEmptyMessage(1);
			} else {
				// Message 0 is sent at once, without waiting for the runnable to finish.
				new Thread(this.loadRunnable).start();
				this.handler.sendEmptyMessage(0);
			}

			ActivityTracker.onResume(this);
		}

	}

}
