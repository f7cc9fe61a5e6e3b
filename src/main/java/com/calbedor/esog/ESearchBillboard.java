/*
 * Shows the billboard list screen. It binds the download service and starts a banner thread in
 * onCreate, and backs a ListView with the items list through BillboardAdapter. onResume, when the
 * network check passes, refills items from a cache file or, failing that, from seven fixed subject
 * entries, then redraws the list. onPause writes items back to the same cache file when the list
 * is not empty.
 */
package com.calbedor.esog;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.calbedor.esog.Adapter.BillboardAdapter;
import com.calbedor.esog.Adapter.SubjectAdapter;
import com.calbedor.esog.entity.AnalysisSubjectInfo;
import com.calbedor.esog.service.DownloadService;
import com.calbedor.esog.service.IDownLoadService;
import com.calbedor.esog.ui.BottomViewPart;
import com.calbedor.esog.ui.MenuCommand;
import com.calbedor.esog.util.ActivityHelper;
import com.calbedor.esog.util.ExitApplication;
import com.calbedor.esog.util.LogUtil;
import com.calbedor.esog.util.NetworkChecker;
import com.calbedor.esog.util.SharepreferenceUtil;
import unnamed.ActivityTracker;
import unnamed.AppConfig;
import unnamed.CacheStore;

import java.util.ArrayList;
import java.util.List;

public class ESearchBillboard extends Activity {
	/**
	 * This one list instance is given to the adapter, so onResume clears and refills it rather
	 * than replacing it.
	 */
	ArrayList items = new ArrayList();
	SubjectAdapter subjectAdapter;
	List subjects;

	private ListView listView;
	private BillboardAdapter listAdapter;
	ViewFlipper flipper;

	DownloadService downloadService = null;
	private ServiceConnection serviceConnection = new BillboardServiceConnection(this);

	/**
	 * A Thread object started once, at the end of onCreate, after the list and flipper exist.
	 */
	private Thread loadThread = new BillboardBannerThread(this);

	/**
	 * Built with this activity, like the service connection and click listener fields.
	 */
	Handler handler = new BillboardBannerHandler(this);

	View.OnClickListener clickListener = new BillboardBannerClickListener(this);

	/**
	 * Builds seven subject entries in index order 0 to 6, each with a name, an image value given
	 * as a string and a description.
	 */
	private static ArrayList createSubjects() {
		ArrayList list = new ArrayList();
		// The bound of 7 matches cases 0 to 6; raising it without adding a case would add entries
		// with nothing set.
		for (int i = 0; i < 7; i++) {
			AnalysisSubjectInfo subjectInfo = new AnalysisSubjectInfo();
			switch (i) {
			case 0:
				subjectInfo.setSpecialName("新歌TOP100");
				subjectInfo.setThematicImage("2130837520");
				subjectInfo.setThematicDescription("数据来自百度MP3搜索中当日搜索量最高的100首歌曲，由系统自动计算统计。");
				break;

			case 1:
				subjectInfo.setSpecialName("歌曲TOP500");
				subjectInfo.setThematicImage("2130837522");
				subjectInfo.setThematicDescription("数据来自百度MP3搜索中当日搜索量最高的500首歌曲，由系统自动计算统计。");
				break;
			case 2:
				subjectInfo.setSpecialName("歌手TOP200");
				subjectInfo.setThematicImage("2130837521");
				subjectInfo.setThematicDescription("数据来自百度MP3搜索中当日搜索量最高的200位歌手，由系统自动计算统计。");
				break;
			case 3:
				subjectInfo.setSpecialName("中文金曲榜");
				subjectInfo.setThematicImage("2130837515");
				subjectInfo.setThematicDescription("数据依据金曲推荐版块中的歌曲每周在百度MP3的搜索量、试听量、及下载量。");
				break;
			case 4:
				subjectInfo.setSpecialName("热门新歌");
				subjectInfo.setThematicImage("2130837516");
				subjectInfo.setThematicDescription("数据来自百度MP3热门新歌，由系统自动计算统计。");
				break;
			case 5:
				subjectInfo.setSpecialName("网络新歌");
				subjectInfo.setThematicImage("2130837517");
				subjectInfo.setThematicDescription("数据来自百度MP3网络新歌，由系统自动计算统计。");
				break;
			case 6:
				subjectInfo.setSpecialName("新声报道");
				subjectInfo.setThematicImage("2130837518");
				subjectInfo.setThematicDescription("数据来自百度MP3新声报道，由系统自动计算统计。");
				break;
			}
			list.add(subjectInfo);
		}
		return list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.esearchsuject);
		ExitApplication.getInstance().addActivity(this);

		BottomViewPart bottomViewPart = new BottomViewPart(this);
		LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.billboardBottomPart);
		// Clearing the container first keeps a single copy of the bottom bar.
		bottomLayout.removeAllViews();
		bottomLayout.addView(bottomViewPart.getContentView());

		Intent serviceIntent = new Intent(this, IDownLoadService.class);
		// Bound on the application context, which onDestroy unbinds on with the same connection.
		if (this.getApplicationContext().bindService(serviceIntent,
				this.serviceConnection, BIND_AUTO_CREATE))
			LogUtil.info("tag", "bind service successful!");
		this.flipper = ((ViewFlipper) findViewById(R.id.viewFlipper));
		this.flipper.setFocusable(true);

		this.listView = ((ListView) findViewById(R.id.categoryList));
		// The adapter reads items directly, so refilling items followed by notifyDataSetChanged
		// updates the list.
		this.listAdapter = new BillboardAdapter(this, this.items);
		this.listView.setAdapter(this.listAdapter);
		// Item clicks go to a listener object built with this activity.
		this.listView.setOnItemClickListener(new BillboardItemClickListener(this));
		this.loadThread.start();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 0, 0, getString(R.string.search));
		menu.add(0, 1, 0, getString(R.string.billboard));
		menu.add(0, 2, 0, getString(R.string.download_manager));
		menu.add(0, 3, 0, getString(R.string.exit));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.getApplicationContext().unbindService(this.serviceConnection);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int menuId = item.getItemId();
		MenuCommand command = new MenuCommand(this);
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
		LogUtil.info("tag", "onPause()");
		// Only a non-empty list is written, to DATA_DIR plus "ESearchBillboard_data.bin".
		if (this.items != null && this.items.size() > 0) {
			String filePath = AppConfig.DATA_DIR + this.getLocalClassName()
					+ "_data.bin";
			CacheStore.save(this.items, filePath);
		}
		super.onPause();
		// Called after super.onPause, on every pause.
		ActivityTracker.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, before the network check.
		SharepreferenceUtil.deleteOldFiles(this);

		// Without network, items keep their previous contents and the tracker is not told of the
		// resume.
		if (NetworkChecker.check(this)) {
			ActivityHelper.refresh(this, -1);

			Object obj = CacheStore.load(new StringBuilder(String.valueOf(
					AppConfig.DATA_DIR)).append(this.getLocalClassName()).append(
					"_data.bin").toString());
			if (obj != null) {
				LogUtil.info("tag", "onResume() readfile");

				// Clearing before addAll keeps the list from holding both old and new entries.
				this.items.clear();
				this.items.addAll((ArrayList) obj);
			} else {
				LogUtil.info("tag", "onResume() normal");
				this.items.clear();
				// With no cache file, the seven built-in entries fill the list.
				this.items.addAll(createSubjects());
			}

			// Guards against an adapter that onCreate has not set.
			if (this.listAdapter != null) {
				this.listAdapter.notifyDataSetChanged();
			}
			ActivityTracker.onResume(this);
		}

	}

}
