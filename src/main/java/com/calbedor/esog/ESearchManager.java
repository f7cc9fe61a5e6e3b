/*
 * Manages two screens, the download queue and a file browser over the download directory, and
 * swaps their option menus according to holderType (1001 download list, 1002 file manager, 1000 a
 * short menu whose "more" item leads to 1001). onCreate reads the download path from preferences,
 * creates the needed directories, binds the download service, registers receivers for download
 * added, download complete, menu command and phone state, connects a media scanner and builds the
 * play-list dialog. Queue rows come from the service's string entries, and the file browser lists
 * and sorts the download directory. Helper listener, receiver and comparator classes take this
 * activity and use its package-private fields directly, so those fields are shared mutable state.
 * Playback reuses a single MediaPlayer across tracks.
 */
package com.calbedor.esog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.esog.Adapter.DownloadingViewAdapter;
import com.calbedor.esog.Adapter.EsearchPlayAdpter;
import com.calbedor.esog.Adapter.FileManagerAdapter;
import com.calbedor.esog.entity.AnalysisEntity;
import com.calbedor.esog.entity.DownloadInfo;
import com.calbedor.esog.service.DownloadService;
import com.calbedor.esog.service.IDownLoadService;
import com.calbedor.esog.ui.BottomViewPart;
import com.calbedor.esog.ui.MenuCommand;
import com.calbedor.esog.util.ActivityHelper;
import com.calbedor.esog.util.DateFormatter;
import com.calbedor.esog.util.ExitApplication;
import com.calbedor.esog.util.LogUtil;
import com.calbedor.esog.util.SharepreferenceUtil;
import com.calbedor.ftp.FTPServerService;
import com.calbedor.ftp.Globals;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

/**
 * 该活动管理下载列表页面与文件管理页面,默认显示下载列表页面.
 */
public class ESearchManager extends Activity {
	private ListView downloadingListView;

	/**
	 * Set once in onCreate to the entries of the download directory that audioFileFilter accepts.
	 */
	private File[] searchFiles;

	LinearLayout downloadingContainer;

	/**
	 * Directory that sorting, the file manager and loadAnalysisEntries all list; when it equals
	 * the external storage root the back bar is hidden.
	 */
	String downloadPath;
	FileManagerAdapter fileManagerAdapter;
	/**
	 * Replaced by each sortFileList call; if listFiles returns null the previous array stays in
	 * place.
	 */
	File[] fileList;

	DownloadingViewAdapter downloadingAdapter;

	Button leftButton;
	Button rightButton;

	LinearLayout backBar;

	TextView emptyView;
	AlertDialog playListDialog;
	ArrayList playList;
	ListView playListView;
	EsearchPlayAdpter playAdapter;
	ListView fileListView;
	AlertDialog sortDialog;
	MediaScannerConnection mediaScanner;
	MediaPlayer mediaPlayer;
	/**
	 * Cleared and refilled in place by refreshDownloadList, so an adapter holding this same list
	 * object sees the new rows.
	 */
	ArrayList downloadingList = new ArrayList();
	ArrayList completedList = new ArrayList();
	/**
	 * Filled by loadAnalysisEntries only while it is empty, so later calls do not add duplicate
	 * entries.
	 */
	private ArrayList analysisList = new ArrayList();

	/**
	 * Null until the service connection assigns it; while it is null, refreshDownloadList leaves
	 * downloadingList untouched.
	 */
	DownloadService downloadService = null;
	private ServiceConnection serviceConnection = new DownloadServiceConnection(
			this);

	// 1000/1001: 下载列表菜单, 1002: 文件管理菜单
	int holderType;

	private DownloadAddReceiver downloadAddReceiver;
	private DownloadCompleteReceiver downloadCompleteReceiver;
	private MenuCommandReceiver menuCommandReceiver;
	private PhoneStateReceiver phoneStateReceiver;
	private FilenameFilter audioFileFilter = new AudioFileFilter(this);
	private View.OnClickListener leftClickListener = new LeftClickListener(this);

	private View.OnClickListener rightClickListener = new RightClickListener(
			this);

	View.OnClickListener clickListener = new BackBarClickListener(this);
	int selectedIndex = 0;
	AdapterView.OnItemLongClickListener fileItemLongClickListener = new FileItemLongClickListener(
			this);
	AdapterView.OnItemClickListener fileItemClickListener = new FileItemClickListener(
			this);
	/**
	 * The handler and runnable drive view refreshes; updateDownloadingView keeps at most one
	 * refresh pending.
	 */
	Handler handler = new RefreshHandler(this);
	Runnable refreshRunnable = new RefreshRunnable(this);
	private ExpandableListView.OnChildClickListener childClickListener = new ChildClickListener(
			this);
	private View rootView;
	private View playListLayout;

	/**
	 * Index 0, 1 and 2 re-read the directory sorted by time, type and size, so sortBy(2) orders by
	 * size; any other index leaves fileList as it is but still passes the index to the adapter.
	 */
	void sortBy(int index) {
		switch (index) {
		case 0:// 时间排列
			sortFileList("time");
			break;
		case 1:// 类型排列
			sortFileList("type");
			break;
		case 2:// 大小排列
			sortFileList("size");
			break;
		}

		fileManagerAdapter.sortFiles(index);
	}

	void updateDownloadingView() {
		try {
			refreshDownloadList();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Removing before posting collapses repeated calls into a single queued refresh.
		handler.removeCallbacks(refreshRunnable);
		handler.post(refreshRunnable);
	}

	/**
	 * Nothing is deleted here; DeleteFileListener acts only on the positive button, and the
	 * negative button just closes the dialog.
	 */
	void showDeleteDialog(File file) {
		new AlertDialog.Builder(this).setTitle("提示")
				.setMessage("是否删除文件" + file.getName() + "?")
				.setPositiveButton(getResources().getString(R.string.ok),
						new DeleteFileListener(this, file))
				.setNegativeButton(
						getResources().getString(R.string.title_cancel), null)
				.create().show();
	}

	private MediaScannerConnection.MediaScannerConnectionClient scannerClient = new MediaScannerClient(
			this);

	/**
	 * Walks directories depth first and submits every plain file as "audio/mpeg" whatever its
	 * extension; files reached while the scanner is disconnected are skipped and not retried, and
	 * a non-directory root does nothing.
	 */
	void scanAudioFiles(File rootFile) {
		if (rootFile.isDirectory()) {
			File[] fileList = rootFile.listFiles();
			if (fileList == null)
				return;
			for (int i = 0; i < fileList.length; i++) {
				if (fileList[i].isDirectory())
					scanAudioFiles(fileList[i]);
				else if (mediaScanner.isConnected()) {
					mediaScanner.scanFile(fileList[i].getAbsolutePath(),
							"audio/mpeg");
				}
			}
		}
	}

	private void sortFileList(String sortType) {
		// The directory is listed again on each call, so files added since the last sort appear.
		fileList = new File(downloadPath).listFiles();
		if (fileList == null)
			return;
		TypeComparator typeComparator = new TypeComparator(this);
		TimeComparator timeComparator = new TimeComparator(this);
		SizeComparator sizeComparator = new SizeComparator(this);
		// An unknown sortType leaves the array in listing order.
		if (sortType.equals("type")) {
			Arrays.sort(fileList, typeComparator);
		} else if (sortType.equals("time")) {
			Arrays.sort(fileList, timeComparator);
		} else if (sortType.equals("size")) {
			Arrays.sort(fileList, sizeComparator);
		}
	}

	/**
	 * Accumulator shared by every level of findAudioFiles recursion; a caller must clear it before
	 * starting a new search.
	 */
	ArrayList audioFiles = new ArrayList();
	int playingIndex = 0;

	/**
	 * Appends .mp3 and .wav files (matched on the lower-cased path) from the whole tree into
	 * audioFiles and returns that same list object, so the result aliases audioFiles.
	 */
	final ArrayList findAudioFiles(String path) {
		File dir = new File(path);
		File[] files = dir.listFiles();
		if (files == null)
			return audioFiles;
		for (int i = 0; i < files.length; i++) {
			String name;
			if (files[i].isDirectory()) {
				findAudioFiles(files[i].getAbsolutePath());
			} else {
				name = files[i].getPath().toLowerCase();
				if (name.endsWith(".mp3") || name.endsWith(".wav")) {
					audioFiles.add(files[i]);

				}
			}
		}
		return audioFiles;
	}

	/**
	 * Replaces the container's content with a freshly inflated list layout each time, marks the
	 * download menu as active and attaches a new adapter over downloadingList.
	 */
	final void initDownloadingView() {
		if (downloadingContainer == null) {
			downloadingContainer = (LinearLayout) findViewById(R.id.downloading_container);

		}
		downloadingContainer.removeAllViews();
		View container = LayoutInflater.from(this).inflate(
				R.layout.base_widget_left_listview, null);
		downloadingContainer.addView(container);
		holderType = 1001;

		// rootView now points at the toolbar of the new layout, replacing the view inflated in
		// onCreate.
		rootView = container.findViewById(R.id.toolbars);
		downloadingListView = (ListView) container
				.findViewById(R.id.base_widget_left_listview);
		try {
			refreshDownloadList();

		} catch (RemoteException e) {
			e.printStackTrace();
		}
		LogUtil.info("dev", "downloadingArray size is " + downloadingList.size());
		emptyView = (TextView) findViewById(R.id.base_widget_left_listview_emptytext);
		// The empty text is shown when there are no rows but is not hidden again here once rows
		// exist.
		if (downloadingList.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);

		}

		downloadingAdapter = new DownloadingViewAdapter(this, downloadingList);
		downloadingAdapter
				.setOndeleClickListener(new DownloadingDeleteListener(this));
		downloadingListView.setAdapter(downloadingAdapter);

	}

	/**
	 * Each service entry is a string split on "_": "song.mp3_4.2M" gives name "song.mp3" and size
	 * "4.2M", while "my_song_3M" splits into three parts and leaves both fields empty. The full
	 * entry is always kept in DownloadInfo.
	 */
	final void refreshDownloadList() throws RemoteException {

		LogUtil.info("dev", "getListData");
		if (downloadService != null) {
			downloadingList.clear();
			Vector vec = (Vector) downloadService.getDownloadList();

			// Iterating a clone keeps this loop off the service's own vector.
			Vector list = (Vector) vec.clone();
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				String info = (String) iter.next();
				LogUtil.debug("run", "Vector list ---" + info);
				String[] strings = info.split("_");
				String fileName = "";
				String size = "";
				if (strings.length == 2) {

					fileName = strings[0];
					size = strings[1];
				}
				DownloadInfo downloadInfo = new DownloadInfo(info, fileName,
						size);
				LogUtil.debug("getListData", info);
				downloadingList.add(downloadInfo);
			}
		}

	}

	/**
	 * Marks the file-manager menu as active and rebuilds the listing sorted by type; because the
	 * adapter reference is cleared first, a new FileManagerAdapter over the new fileList is
	 * created on each call.
	 */
	void initFileManagerView() {
		holderType = 1002;
		sortFileList("type");
		if (fileManagerAdapter != null) {
			fileManagerAdapter = null;
		}
		if (downloadPath.equals(Environment.getExternalStorageDirectory()
				.toString())) {
			backBar.setVisibility(View.GONE);
		} else {
			backBar.setVisibility(View.VISIBLE);
		}
		// A cache color hint of 0 (transparent) stops the list from painting a solid background
		// while it scrolls.
		fileListView.setCacheColorHint(0);
		if (fileManagerAdapter != null) {
			fileManagerAdapter.notifyDataSetChanged();
		} else {
			fileManagerAdapter = new FileManagerAdapter(
					getApplicationContext(), fileList);
			fileManagerAdapter.setOnPlayList(new PlayListChoiceListener(this));
			fileListView.setAdapter(fileManagerAdapter);
		}
		fileListView.setOnItemClickListener(fileItemClickListener);
		fileListView.setOnItemLongClickListener(fileItemLongClickListener);
	}

	/**
	 * If the download directory is missing it is only created, and no entries are added.
	 * Otherwise, when analysisList is empty, one entity is built per directory entry: the file
	 * name fills both the music name and album picture, and the formatted modification date fills
	 * the album name. The queue is then refreshed and pushed to downloadingAdapter, so
	 * initDownloadingView must already have run.
	 */
	public final void loadAnalysisEntries() {
		File downDir = new File(downloadPath);
		if (!downDir.exists()) {
			downDir.mkdirs();

		} else {
			if (analysisList == null) {
				analysisList = new ArrayList();
			}
			if (analysisList.size() == 0) {
				File[] files = downDir.listFiles();
				if (files != null && files.length > 0) {

					for (int i = 0; i < files.length; i++) {

						AnalysisEntity entity = new AnalysisEntity();

						entity.setSourceUrl(files[i].getAbsolutePath());

						entity.setMusicName(files[i].getName());

						entity.setAlbumPicture(files[i].getName());

						entity.setAlbumName(DateFormatter.formatDate(files[i]
								.lastModified()));

						entity.setSize(DateFormatter.formatSize(files[i]
								.length()));

						analysisList.add(entity);
					}

				}
			}
		}
		try {
			refreshDownloadList();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		downloadingAdapter.updateInfoList(downloadingList);
	}

	/**
	 * Acts as a toggle. Calling again with the playing index pauses and clears the highlight (-1).
	 * Any other case, including the same index while paused, resets or creates the player and
	 * prepares the track from the beginning. Preparation is synchronous, the listeners are
	 * attached after it, and the row is highlighted even if preparation threw.
	 */
	public final void playAudio(int index, ArrayList alist) {
		if ((playingIndex == index) && (mediaPlayer != null)
				&& (mediaPlayer.isPlaying())) {
			mediaPlayer.pause();
			playAdapter.setPlayingState(-1);
		} else {
			playingIndex = index;
			File f = (File) alist.get(index);

			String path = f.getAbsolutePath();

			if (mediaPlayer != null) {
				mediaPlayer.reset();
			} else {
				mediaPlayer = new MediaPlayer();
			}
			try {
				mediaPlayer.setDataSource(path);
				mediaPlayer.prepare();
				mediaPlayer.setOnPreparedListener(new PlayPreparedListener(
						this));
				mediaPlayer
						.setOnCompletionListener(new PlayCompletionListener(
								this, alist));
				mediaPlayer.setOnErrorListener(new PlayErrorListener(this));

			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			playAdapter.setPlayingState(index);
		}
	}

	/**
	 * 加载Activity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before any findViewById call below.
		setContentView(R.layout.esearch_viewflipper);
		// When no path is stored, the literal default "downloadpath" is used.
		downloadPath = SharepreferenceUtil.getString(this,
				"esogosplash_downloadpath", "downloadpath");
		// This inflated copy is not attached; initDownloadingView later reassigns rootView.
		rootView = LayoutInflater.from(this).inflate(
				R.layout.esearch_viewflipper, null);
		BottomViewPart bViewPart = new BottomViewPart(this);
		LinearLayout bottom = (LinearLayout) findViewById(R.id.rootview);
		bottom.removeAllViews();
		bottom.addView(bViewPart.getContentView());
		File downDir = new File(downloadPath);
		if (!downDir.exists()) {
			downDir.mkdirs();
		}
		// 创建必需的SDCard路径
		File bikuDir = new File(unnamed.AppConfig.BIKU_DIR);
		if (!bikuDir.exists()) {
			bikuDir.mkdirs();
		}

		File dir = new File(unnamed.AppConfig.BIKU_DATA_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		File mp3Dir = new File(unnamed.AppConfig.MP3_DIR);
		if (!mp3Dir.exists()) {
			mp3Dir.mkdirs();
		}

		File sportDir = new File(unnamed.AppConfig.SPORT_DIR);
		if (!sportDir.exists()) {
			sportDir.mkdirs();
		}
		// 利用单例模式加入进程退出(非acticity唤醒情况)
		ExitApplication.getInstance().addActivity(this);
		searchFiles = new File(downloadPath).listFiles(audioFileFilter);
		Intent intent = new Intent(this, IDownLoadService.class);

		// Binding is asynchronous; the connection callback comes after onCreate returns, so
		// initDownloadingView below normally sees downloadService still null and builds an empty
		// list.
		if (getApplicationContext().bindService(intent, serviceConnection,
				Context.BIND_AUTO_CREATE)) {
			LogUtil.info("dev", "dl bind Ok");
		}
		// Fills fileList before any view uses it; the file-manager views are not set up here.
		sortFileList("type");

		downloadingContainer = (LinearLayout) findViewById(R.id.downloading_container);
		leftButton = (Button) findViewById(R.id.left_button);
		leftButton.setOnClickListener(leftClickListener);
		rightButton = (Button) findViewById(R.id.right_button);
		rightButton.setOnClickListener(rightClickListener);
		// Each receiver registered in onCreate has a matching unregisterReceiver call in
		// onDestroy, and the two must stay paired.
		downloadAddReceiver = new DownloadAddReceiver(this);
		IntentFilter addIntentFilter = new IntentFilter();
		addIntentFilter.addAction("action.download_add");
		registerReceiver(downloadAddReceiver, addIntentFilter);
		downloadCompleteReceiver = new DownloadCompleteReceiver(this);
		IntentFilter completeIntentFilter = new IntentFilter();
		completeIntentFilter.addAction("action.download_complete");
		registerReceiver(downloadCompleteReceiver, completeIntentFilter);

		menuCommandReceiver = new MenuCommandReceiver(this);
		IntentFilter intentFilter = new IntentFilter("menu_command");
		registerReceiver(menuCommandReceiver, intentFilter);

		initDownloadingView();

		ActivityHelper.init(this, -1);
		mediaScanner = new MediaScannerConnection(this, scannerClient);
		mediaScanner.connect();
		phoneStateReceiver = new PhoneStateReceiver(this);
		IntentFilter intentPhoneFilter = new IntentFilter();
		intentPhoneFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		// The highest priority puts this receiver ahead of other phone-state receivers.
		intentPhoneFilter.setPriority(Integer.MAX_VALUE);
		registerReceiver(phoneStateReceiver, intentPhoneFilter);

		playListLayout = LayoutInflater.from(this).inflate(
				R.layout.esearch_list, null);
		playListView = (ListView) playListLayout
				.findViewById(R.id.play_listview);

		// Built once and reused; PlayListChoiceListener fills playListView and shows it.
		playListDialog = new AlertDialog.Builder(this).setTitle("播放目录文件")
				.setView(playListLayout).setNegativeButton("取消",
						new CancelClickListener(this)).create();
		playListDialog.setOnKeyListener(new DialogKeyListener(this));
	}

	public boolean onCreateOptionsMenu(Menu menu) {

		LogUtil.info("dev", "onCreateOptionsMenu holderType is " + holderType);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Undoes the four registrations and the service binding made in onCreate.
	 */
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(downloadAddReceiver);
		unregisterReceiver(downloadCompleteReceiver);
		unregisterReceiver(menuCommandReceiver);
		unregisterReceiver(phoneStateReceiver);
		getApplicationContext().unbindService(serviceConnection);

	}

	/**
	 * Dispatches first on holderType and then on item id, and the ids must match those added by
	 * onPrepareOptionsMenu for the same holderType. In 1000 only id 5 is handled, switching to
	 * 1001 and reopening the menu.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {

		LogUtil.info("dev", "holderType is " + holderType);
		MenuCommand menuCommand = new MenuCommand(this);
		switch (holderType) {
		case 1000:

			switch (item.getItemId()) {
			case 5:
				holderType = 1001;
				openOptionsMenu();
				break;

			default:
				break;
			}

			break;

		case 1001:

			switch (item.getItemId()) {
			case 0:
				try {
					LogUtil.info("dev", "command delet all");
					// Stops the service queue, once it is connected, and empties completedList.
					// downloadingList is not touched here.
					if (downloadService != null)
						downloadService.stopQueue();
					completedList.clear();
				} catch (RemoteException e) {
					e.printStackTrace();
				}

				break;

			case 1:
				menuCommand.showFileManager();
				break;
			case 2:
				menuCommand.goBack();
				break;
			case 3:
				Globals.setContext(this.getApplicationContext());
				// Synchronization needs a Wi-Fi address; without one a toast is shown and no
				// activity starts.
				if (FTPServerService.getWifiIp() == null) {
					Toast.makeText(ESearchManager.this, "获取不到IP地址,请检查是否为wifi网络！",
							Toast.LENGTH_SHORT).show();
					break;
				} else {
					Intent sysIntent = new Intent(this,
							EsearchSynchronous.class);
					startActivity(sysIntent);
				}

				break;

			case 4:
				menuCommand.exit();
				break;

			default:
				break;
			}

			break;

		case 1002:

			String[] sortChoices = getResources().getStringArray(
					R.array.sort_choice);
			LogUtil.info("dev", "command is ==>" + item.getItemId());
			switch (item.getItemId()) {

			case 0:
				DialogInterface.OnClickListener sortListener = new SortChoiceListener(
						this);

				sortDialog = new AlertDialog.Builder(this).setTitle(
						getString(R.string.choice_mode)).setSingleChoiceItems(
						sortChoices, -1, sortListener).show();
				break;

			case 1:
				Globals.setContext(this.getApplicationContext());
				java.net.InetAddress ip = FTPServerService.getWifiIp();
				if (ip == null) {
					Toast.makeText(ESearchManager.this, "获取不到IP地址,请检查是否为wifi网络！",
							Toast.LENGTH_SHORT).show();
				} else {
					Intent sysIntent = new Intent(this,
							EsearchSynchronous.class);
					startActivity(sysIntent);
				}
				break;

			case 2:
				sortBy(1);
				break;

			case 3:
				menuCommand.showFileManager();
				break;

			case 4:
				menuCommand.goBack();
				break;

			case 5:
				menuCommand.exit();
				break;

			default:
				break;
			}

			break;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	protected void onPause() {
		super.onPause();
		unnamed.ActivityTracker.onPause(this);
	}

	/**
	 * Rebuilt from scratch each time the menu opens, so changing holderType changes the items
	 * shown the next time the menu is opened.
	 */
	public boolean onPrepareOptionsMenu(Menu menu) {

		menu.clear();
		switch (holderType) {
		case 1000:

			menu.add(Menu.NONE, 0, 0, getString(R.string.util_filemanager));
			menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.cancel));
			menu.add(Menu.NONE, 2, Menu.NONE, getString(R.string.quit));
			menu.add(Menu.NONE, 3, Menu.NONE, getString(R.string.back));
			menu.add(Menu.NONE, 4, Menu.NONE, getString(R.string.exit));
			menu.add(Menu.NONE, 5, Menu.NONE, getString(R.string.more));

			break;
		case 1001:

			menu.add(Menu.NONE, 0, 0, getString(R.string.delete_all));
			menu.add(Menu.NONE, 1, 0, getString(R.string.util_filemanager));
			menu.add(Menu.NONE, 2, Menu.NONE, getString(R.string.back));
			menu.add(Menu.NONE, 3, Menu.NONE, getString(R.string.title_synchronous));
			menu.add(Menu.NONE, 4, Menu.NONE, getString(R.string.exit));

			break;

		case 1002:

			menu.add(Menu.NONE, 0, 0, getString(R.string.sort));
			menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.title_synchronous));
			menu.add(Menu.NONE, 2, Menu.NONE, getString(R.string.delete));
			menu.add(Menu.NONE, 3, Menu.NONE, getString(R.string.util_filemanager));
			menu.add(Menu.NONE, 4, Menu.NONE, getString(R.string.back));
			menu.add(Menu.NONE, 5, Menu.NONE, getString(R.string.exit));

			break;

		default:
			break;
		}
		return super.onPrepareOptionsMenu(menu);

	}

	/**
	 * Paired with the tracking call in onPause.
	 */
	protected void onResume() {
		super.onResume();
		unnamed.ActivityTracker.onResume(this);
	}

}
