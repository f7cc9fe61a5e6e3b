/*
 * Shows one themed playlist with its cover, its description and its song list, and lets each song
 * be downloaded or streamed. onResume fills the screen from files that CacheStore saved on an
 * earlier pause, named by class name and playlist position. Where no such file exists, it starts
 * MyAnalysisDataThread workers, whose results reach dataHandler as messages 11 (songs), 16
 * (description) and 100 (cover bytes). Downloads go through the DownloadService bound in onCreate.
 * Playback runs a PlayTask on its own thread, which reports to playStatusHandler, and the
 * MediaPlayer is created there. The adapter's state value is 2 while a task runs, 3 once the
 * player starts, and 1 after any stop or failure.
 */
package com.calbedor.esog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.esog.Adapter.ESearchThematicSongsAdpter;
import com.calbedor.esog.Adapter.ESearchThematicSongsAdpter.OnThematicSongsDataStatusListener;
import com.calbedor.esog.entity.AnalysisEntity;
import com.calbedor.esog.service.DownloadService;
import com.calbedor.esog.service.IDownLoadService;
import com.calbedor.esog.ui.BottomViewPart;
import com.calbedor.esog.ui.MenuCommand;
import com.calbedor.esog.util.ActivityHelper;
import com.calbedor.esog.util.ExitApplication;
import com.calbedor.esog.util.LogUtil;
import com.calbedor.esog.util.MyAnalysisDataThread;
import com.calbedor.esog.util.NetworkChecker;
import com.calbedor.esog.util.PlayTask;
import com.calbedor.esog.util.ScreenUtil;
import com.calbedor.esog.util.SharepreferenceUtil;
import unnamed.ActivityTracker;
import unnamed.AppConfig;
import unnamed.CacheStore;
import unnamed.CateHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ESearchThematicSongs extends Activity {
	/**
	 * The stop paths stop or release this player and then set it back to null, so a non-null value
	 * means a player may still hold resources.
	 */
	MediaPlayer player;
	DownloadService downloadService;
	/**
	 * Starts empty rather than null, so onPause writes a description file even before message 16
	 * has arrived.
	 */
	String description = "";
	/**
	 * Keeps the raw cover bytes from message 100, so onPause can cache them unchanged instead of
	 * the scaled bitmap.
	 */
	byte[] pictureData = null;
	ProgressDialog progressDialog;
	String title;
	private String url;
	private String picUrl;
	/**
	 * Side in pixels of the square the cover is scaled to: 100, or 32 on screens narrower than 480
	 * pixels.
	 */
	int coverSize = 100;
	ImageView coverImage;
	TextView descriptionView;
	private ImageView loadingImage;
	private ImageButton playButton;
	private ImageButton nextButton;

	private MyAnalysisDataThread analysisThread;
	private MyAnalysisDataThread pictureThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thematicsongs);

		ExitApplication.getInstance().addActivity(this);// need after
			// setContentView()

		Bundle extras = getIntent().getExtras();

		// The extras must be present, since getExtras is read without a null check. position also
		// names the cache files, so each playlist keeps its own files.
		position = extras.getInt("position");
		url = extras.getString("url");
		picUrl = extras.getString("picurl");
		title = extras.getString("title");

		// use a small cover and three description lines on screens narrower than 480px
		int width = ScreenUtil.getScreenWidth(ESearchThematicSongs.this);
		TextView descriptionText = (TextView) findViewById(R.id.playlist_description);
		if (width < 480) {
			coverSize = 32;
			descriptionText.setLines(3);
		}

		Intent serviceIntent = new Intent(this, IDownLoadService.class);
		// The binding is made on the application context and undone on the same context in
		// onDestroy. downloadService stays null until onServiceConnected runs, and the download
		// actions check for that.
		if (this.getApplicationContext().bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE)) {
			LogUtil.debug("tag", "bind service successful!");
		}

		coverImage = (ImageView) findViewById(R.id.playlist_cover);
		descriptionView = (TextView) findViewById(R.id.playlist_description);

		loadingImage = (ImageView) findViewById(R.id.playlist_loading);

		playButton = (ImageButton) findViewById(R.id.playlist_play);
		nextButton = (ImageButton) findViewById(R.id.playlist_next);

		loadingImage.setVisibility(View.GONE);
		coverImage.setVisibility(View.VISIBLE);
		descriptionView.setVisibility(View.VISIBLE);
		playButton.setVisibility(View.VISIBLE);
		nextButton.setVisibility(View.VISIBLE);

		// If a player is playing, it is released first. If the adapter's playing key is then
		// empty, the tap only stops playback. Otherwise any earlier PlayTask is stopped and a new
		// one is started for the adapter's key and url, with state 2 until playStatusHandler
		// replies.
		playButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (player!=null && player.isPlaying()) {//判断是否正在播放，是则停止播放,最后重置player
					player.stop();//停止播放
					player.reset();//重置player
					player.release();
					player=null;
					adapter.setCurrentState(1);//恢复标志
					adapter.notifyDataSetChanged();//改变列表显示
					if(adapter.getPlayingKey().length()==0)//是否是点暂停的按钮
						return;//若是，则退出停止播放
				}
				if(playTask != null){
					playTask.stop();
				}
				adapter.setCurrentState(2);
				adapter.notifyDataSetChanged();
				playTask = new PlayTask( adapter.getPlayingKey(), adapter.getPlayingUrl(), playStatusHandler);
				new Thread(playTask).start();
			}
		});

		// Queues every song of the list under the playlist title, naming each one as music name,
		// underscore, singer, for example "Song_Singer". It does nothing before the service is
		// bound.
		nextButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (downloadService == null) {
					return;
				}
				for (int i = 0; i < songs.size(); i++) {
					AnalysisEntity song = (AnalysisEntity) songs.get(i);
					try {
						downloadService.startDownload(song.getMusicName() + "_" + song.getSinger(), null, 0, title);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
		});

		// Shown by onResume while the song list is fetched, and dismissed when message 11 delivers
		// it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("正在获取网络音乐数据...");
		progressDialog.setIndeterminate(false);// 设置该progress dialog 的进度条是否不明确，false
												// 是明确
		progressDialog.setCancelable(true);

		BottomViewPart bottomPart = new BottomViewPart(this);

		LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.allbottom);
		bottomLayout.removeAllViews();
		bottomLayout.addView(bottomPart.getContentView());

		analyzer = new CateHelper();
		
	}

	private ServiceConnection serviceConnection = new ServiceConnection() {
		public void onServiceDisconnected(ComponentName cname) {
			LogUtil.debug("tag", "---onServiceDisconnected:" + cname);
		}

		// asInterface turns the raw binder into the DownloadService interface that startDownload
		// is called on.
		public void onServiceConnected(ComponentName name, IBinder service) {
			LogUtil.debug("tag", "---onServiceConnected:" + service);
			downloadService = DownloadService.Stub.asInterface(service);
		}
	};

	/**
	 * 获取到歌曲信息.
	 */
	final void setupSongList() {
		// Builds a new adapter over the current songs on each call. For that reason it runs again
		// whenever songs is replaced, after message 11 or after the cached list is loaded in
		// onResume.
		songList = (ListView) findViewById(R.id.tsongList);
		adapter = new ESearchThematicSongsAdpter(this, songs, title);
		adapter.setThematicSongsDataStatusListener(new OnThematicSongsDataStatusListener() {

			public void onSongSelected(String name) {
				String message = "";
				// When the lyric_set preference is true, the toast also names the lyric folder
				// that the download will use.
				boolean isLyric = SharepreferenceUtil.getBoolean(ESearchThematicSongs.this,
						"com.calbedor.esog_preferences", "lyric_set");
				if (isLyric)
					message = "同時下載歌詞到：" + AppConfig.lyricDir;

				try {
					if (downloadService != null) {
						downloadService.startDownload(name, null, 0, title);
						Toast.makeText(ESearchThematicSongs.this,
								("歌曲\"" + name + "\"已经添加到下载队列！" + message), Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(ESearchThematicSongs.this, ("下载歌曲\"" + name + "\"失败！"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}

			/**
			 * 播放
			 */
			public void setOnPlayStatus(String key, String url) {
				// Unlike the play button, this stops any existing player even when it is not
				// playing, so picking a song always ends the previous one first.
				if(player!=null){
					player.stop();//停止播放
					player.reset();//重置player
					player.release();
					player=null;
					adapter.setCurrentState(1);//恢复标志
					adapter.notifyDataSetChanged();//改变列表显示
					if(adapter.getPlayingKey().length()==0)//是否是点暂停的按钮
						return;//若是，则退出停止播放
				}
				if(playTask != null){
					playTask.stop();
				}
				adapter.setCurrentState(2);
				adapter.notifyDataSetChanged();
				playTask = new PlayTask(key, url, playStatusHandler);
				new Thread(playTask).start();
				
			}
		});
		songList.setAdapter(adapter);
		songList.requestFocusFromTouch();
		songList.setOnItemClickListener(new ListView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			}
		});
	}

	/**
	 * Records "name artist" of the first five songs of the list.
	 */
	private void addSearchRecords(ArrayList list) {
		if (list != null && list.size() != 0) {
			for (int i = 0; i < list.size() && i < 5; i++) {
				AnalysisEntity entity = (AnalysisEntity) list.get(i);
				String name = entity.getMusicName() == null ? "" : entity.getMusicName();
				String record = name + " " + (entity.getSinger() == null ? "" : entity.getSinger());
				ActivityHelper.getInstance(this).addRecord(record);
			}
		}
	}

	ArrayList songs = new ArrayList();
	private int position;

	private Handler dataHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 16: {
				Bundle b = (Bundle) msg.obj;
				description = b.getString("description");
				descriptionView.setText(description);
				break;
			}
			// A null result keeps the previous list, but the records are still added and the
			// adapter is still rebuilt.
			case 11: {
				progressDialog.dismiss();
				if (msg.obj != null) {
					songs = (ArrayList) msg.obj;
				}
				addSearchRecords(songs);
				setupSongList();
				break;
			}
			case 100: {
				Bundle b = (Bundle) msg.obj;
				byte[] pictureBytes = b.getByteArray("bitBy");
				if (pictureBytes != null) {
					pictureData = pictureBytes;
					Bitmap bitmap = BitmapFactory.decodeByteArray(pictureBytes, 0, pictureBytes.length);
					if (bitmap != null) {
						// The bitmap is scaled to a square of coverSize, so its aspect ratio is
						// not kept. A failed decode leaves the cover unchanged.
						coverImage.setImageBitmap(Bitmap.createScaledBitmap(bitmap, coverSize, coverSize, true));
					}
				}
				break;
			}
			}

		}
	};

	private ListView songList;

	/**
	 * FLAG "0" carries a PATH to play. "1" and "2" are both handled as a resource error. Any other
	 * value only puts the list back to state 1.
	 */
	Handler playStatusHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 16:
				Bundle bundle = msg.getData();
				if (bundle.getString("FLAG").equals("0")) {// 没有异常
					String path = bundle.getString("PATH");
					try {
						LogUtil.info("player", "播放器准备播放");
						player = new MediaPlayer();
						player.setDataSource(path);
						player.prepare();
						player.start();
						// When the track ends, the list goes back to state 1 and the player is
						// released, so the next tap starts a new task.
						player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							public void onCompletion(MediaPlayer mp) {
								adapter.setCurrentState(1);//恢复查看表示
								adapter.notifyDataSetChanged();//改变列表显示
								player.stop();
								player.reset();//重置player
								player.release();
								player=null;
							}
						});
						adapter.setCurrentState(3);
					} catch (IllegalArgumentException e) {
						player.release();
						player=null;
						adapter.setCurrentState(1);//恢复查看表示
						adapter.notifyDataSetChanged();//改变列表显示
						Toast.makeText(ESearchThematicSongs.this, "播放失败，请稍后再试", Toast.LENGTH_SHORT).show();
					} catch (IllegalStateException e) {
						player.release();
						player=null;
						adapter.setCurrentState(1);//恢复查看表示
						adapter.notifyDataSetChanged();//改变列表显示
						Toast.makeText(ESearchThematicSongs.this, "播放失败，请稍后再试", Toast.LENGTH_SHORT).show();
					} catch (IOException e) {
						player.release();
						player=null;
						adapter.setCurrentState(1);//恢复查看表示
						adapter.notifyDataSetChanged();//改变列表显示
						Toast.makeText(ESearchThematicSongs.this, "播放失败，请稍后再试", Toast.LENGTH_SHORT).show();
					}

				}else if(bundle.getString("FLAG").equals("1")){
					adapter.setCurrentState(1);//恢复查看表示
					adapter.notifyDataSetChanged();//改变列表显示
					if(player!=null){
						player.stop();//停止播放
						player.reset();//重置player
						player.release();
						player=null;
					}
					Toast.makeText(ESearchThematicSongs.this, "播放资源异常", Toast.LENGTH_SHORT).show();
				}else if(bundle.getString("FLAG").equals("2")){
					adapter.setCurrentState(1);//恢复查看表示
					adapter.notifyDataSetChanged();//改变列表显示
					if(player!=null){
						player.stop();//停止播放
						player.reset();//重置player
						player.release();
						player=null;
					}
					Toast.makeText(ESearchThematicSongs.this, "播放资源异常", Toast.LENGTH_SHORT).show();
				} else{
					adapter.setCurrentState(1);//恢复查看表示
					adapter.notifyDataSetChanged();//改变列表显示
				}
				break;
			}

		}
	};
	ESearchThematicSongsAdpter adapter;
	private CateHelper analyzer;
	
	PlayTask playTask = null;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 0 to 3 must match the cases in onOptionsItemSelected.
		menu.add(Menu.NONE, 0, 0, getString(R.string.menu_title_config));
		menu.add(Menu.NONE, 1, 0, getString(R.string.menu_title_clear));
		menu.add(Menu.NONE, 2, 0, getString(R.string.menu_title_about));
		menu.add(Menu.NONE, 3, 0, getString(R.string.menu_title_exit));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.getApplicationContext().unbindService(serviceConnection);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Bundle bundle = intent.getExtras();
		// Only the extras are updated and songs is emptied here. The new playlist is loaded by the
		// onResume that follows, under the new position's file names.
		position = bundle.getInt("position");
		url = bundle.getString("url");
		picUrl = bundle.getString("picurl");
		title = bundle.getString("title");

		// clear last temp data
		if (songs != null) {
			songs.clear();
		}
		super.onNewIntent(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		MenuCommand menuCommand = new MenuCommand(ESearchThematicSongs.this);
		switch (item.getItemId()) {
		case 0: {
			menuCommand.openSettings();
			break;
		}
		case 1: {
			menuCommand.clearCache();
			break;
		}
		case 2: {
			menuCommand.showAboutDialog();
			break;
		}
		case 3: {
			menuCommand.showConfirmDialog();
			break;
		}
		}

		LogUtil.info("lyl", "Name   ---->" + item.getTitle());
		LogUtil.info("lyl", "ID   ---->" + item.getItemId());
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		LogUtil.debug("tag", "onPause()");
		File file = new File(AppConfig.dataDir);// store all cache data
		if (!file.exists()) {
			file.mkdirs();
		}

		if (songs != null && songs.size() > 0) {
			// For position 2 the files are dataDir plus "ESearchThematicSongs_2_data.bin",
			// "..._description2_data.bin" and "..._picture2_data.bin", and onResume reads the same
			// names back.
			String filePath = AppConfig.dataDir + getLocalClassName() + "_" + position + "_data.bin";
			CacheStore.save(songs, filePath);
		}

		if (description != null) {
			String filePath = AppConfig.dataDir + getLocalClassName() + "_description" + position + "_data.bin";
			CacheStore.save(description, filePath);
		}

		if (pictureData != null) {
			String filePath = AppConfig.dataDir + getLocalClassName() + "_picture" + position + "_data.bin";
			CacheStore.save(pictureData, filePath);
		}
		// The player is released on pause, so playback does not continue once the screen is left;
		// a pending play task is stopped and its message dropped, so it starts no player after
		// the pause.
		if(playTask != null){
			playTask.stop();
		}
		playStatusHandler.removeMessages(16);
		if(player!=null){
			player.release();
			player=null;
		}
		super.onPause();
		ActivityTracker.pause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SharepreferenceUtil.deleteOldFiles(this);
		// Nothing is loaded, whether from cache or from the network, while the device is offline.
		if (NetworkChecker.isConnected(this)) {
			ActivityHelper.setOrientation(this, -1);
			String filePath = AppConfig.dataDir + getLocalClassName() + "_" + position + "_data.bin";
			Object obj = CacheStore.load(filePath);
			LogUtil.debug("tag", "obj---" + obj);
			// A cached list skips the song worker and the progress dialog entirely.
			if (obj != null) {
				LogUtil.debug("tag", "onResume() readfile");
				songs=(ArrayList)obj;
				setupSongList();
				
			} else {
				LogUtil.debug("tag", "onResume() normal");
				analysisThread = new MyAnalysisDataThread(this, dataHandler, 11);
				analysisThread.setUrl(url);
				analysisThread.start();

				pictureThread = new MyAnalysisDataThread(this, dataHandler, 100);
				pictureThread.setUrl(picUrl);
				pictureThread.setDownloadPicId(100);
				pictureThread.start();
				progressDialog.show();
			}

			filePath = AppConfig.dataDir + getLocalClassName() + "_description" + position + "_data.bin";
			obj = CacheStore.load(filePath);
			if (obj != null) {
				// The cached description goes through message 16, the same path as a fetched one.
				String description = (String) obj;

				Bundle data = new Bundle();
				data.putString("description", description);
				Message msg = dataHandler.obtainMessage(16, data);
				dataHandler.sendMessage(msg);
			}

			filePath = AppConfig.dataDir + getLocalClassName() + "_picture" + position + "_data.bin";
			obj = CacheStore.load(filePath);
			// Cached cover bytes go through message 100. Without them a worker fetches the
			// picture.
			if (obj != null) {
				byte[] picByte = (byte[]) obj;

				Bundle data = new Bundle();
				data.putByteArray("bitBy", picByte);
				Message msg = dataHandler.obtainMessage(100, data);
				dataHandler.sendMessage(msg);
			} else {
				pictureThread = new MyAnalysisDataThread(this, dataHandler, 100);
				pictureThread.setUrl(picUrl);
				pictureThread.setDownloadPicId(100);
				pictureThread.start();
			}
			ActivityTracker.resume(this);
		}

	}
}
