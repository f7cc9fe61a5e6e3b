/*
 * Shows one album's songs below a header filled from the album extras sent by the album list.
 * Tapping a song both broadcasts a play request and opens the play list screen, passing the same
 * song index and cache path to each. isReady compares the album_id extra with the last album
 * loaded, and builds the album-info URL and a per-album cache path only when they differ. loadData
 * runs a ChartLoader on a new thread with that path. onDataLoaded fills items and, on its first
 * call only, creates the adapter and fills in the header.
 */
package com.calbedor.esog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.esog.adapter.EsogAlbumSongListSimpleAdapter;
import com.calbedor.esog.dao.EsogCommonDataService;
import com.calbedor.esog.dao.SearchDataLoader;
import com.calbedor.esog.dao.SongXmlHandler;
import com.calbedor.esog.view.EsogBaseListActivity;

import java.util.List;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.ChartLoader;
import unnamed.ImageLoadTask;

public class EsogAlbumSongListActivity extends EsogBaseListActivity {
	private static String albumInfoUrl = "http://tingapi.ting.baidu.com/v1/restserver/ting?method=baidu.ting.album.getAlbumInfo&format=xml&album_id=";
	/**
	 * Starts at -1, which is also the fallback when the album_id extra is missing. An intent
	 * without an id therefore matches this value, and isReady returns false.
	 */
	private int albumId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		layoutId = R.layout.activity_esog_album_songlist;
		super.onCreate(savedInstanceState);

		SongXmlHandler handler = new SongXmlHandler();

		dataService = new EsogCommonDataService(handler);
	}

	@Override
	protected void initList() {
		ImageButton closeBtn = (ImageButton) findViewById(R.id.button_close);
		// The close and download-all listeners are built around this activity. The download button
		// is given the download-all background and made visible, whereas the album list hides its
		// close button.
		closeBtn.setOnClickListener(new AlbumCloseListener(this));

		ImageButton downloadBtn = (ImageButton) findViewById(R.id.button_download);
		downloadBtn.setBackgroundResource(R.drawable.bg_download_all);
		downloadBtn.setVisibility(View.VISIBLE);
		downloadBtn.setOnClickListener(new AlbumDownloadAllClickListener(this));

		TextView titleText = (TextView) findViewById(R.id.tog_text);
		titleText.setText("专辑歌曲列表");

		ImageView view = (ImageView) bottomMenu.menuItems.get(1);
		view.setBackgroundResource(R.drawable.bg_menu_alum_selected);
		
		// The header is inflated without a parent and added as a list header, which shifts every
		// row's click position up by one; onItemClick subtracts that offset.
		LinearLayout header = (LinearLayout) getLayoutInflater().inflate(
				R.layout.activity_esog_album_song_head, null);
		listView.addHeaderView(header);
	}

	@Override
	protected void onDestroy() {
		View itemList = findViewById(R.id.body_search);
		recycleView(itemList);
		super.onDestroy();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onItemClick(int position) {
		// 列表第一项为头部视图
		int songPosition = position - 1;
		// Tapping the first song gives position 1 and songPosition 0. Tapping the header gives -1
		// and is ignored, as is any index past the last song.
		if (items == null || songPosition < 0
				|| songPosition > items.size() - 1) {
			return;
		}

		Map<String, Object> line = (Map<String, Object>) items
				.get(songPosition);
		// The broadcast and the play list activity receive identical extras: datatype 1, the song
		// index, and dataPath. Both therefore refer to the song by its index in the list cached at
		// dataPath.
		Intent aIntent = new Intent("com.calbedor.esog.action_addto_service_play");
		aIntent.putExtra("datatype", 1);
		aIntent.putExtra("position", songPosition);
		aIntent.putExtra("datapath", dataPath);
		sendBroadcast(aIntent);

		Intent iIntent = new Intent(this, EsogPlayListActivity.class);
		iIntent.putExtra("datatype", 1);
		iIntent.putExtra("position", songPosition);
		iIntent.putExtra("datapath", dataPath);
		startActivity(iIntent);

		try {
			String text = "";
			if (line.containsKey("title")) {
				text = line.get("title").toString();
			}

			if (line.containsKey("author")) {
				if (text.length() > 0) {
					text += " " + line.get("author").toString();
				} else {
					text = line.get("author").toString();
				}
			}
			showTitle(text);
		} catch (Exception e) {

		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onDataLoaded(Object model) {
		if (listView == null) {
			return;
		}

		if (model == null) {
			return;
		}

		List<Map<String, Object>> list = (List<Map<String, Object>>) model;

		if (list == null) {
			currentUrl = null;
			return;
		} else {
			if (items == null) {
				items = list;
			} else {
				items.clear();
				items.addAll(list);
			}

			forEachTitle(list);
			if (adapter == null) {
				// The header views are filled only when the adapter is first created. A later
				// reload refreshes the rows but leaves the header as it was.
				adapter = new EsogAlbumSongListSimpleAdapter(this, items,
						new String[] { "author", "title", "num" }, new int[] {
								R.id.item_author, R.id.item_title, R.id.item_num });
				((EsogAlbumSongListSimpleAdapter) adapter)
						.setTitle(getIntent().getStringExtra("title"));
				
				TextView textView = (TextView)findViewById(R.id.album_name);
				textView.setText(getIntent().getStringExtra("title"));
				textView = (TextView)findViewById(R.id.album_author);
				textView.setText(getIntent().getStringExtra("author"));
				
				textView = (TextView)findViewById(R.id.album_publish_time);
				textView.setText("发行时间：" + getIntent().getStringExtra("publishtime"));
				
				textView = (TextView)findViewById(R.id.album_num);
				// If the songs_total extra is absent, the label shows the default -1. The album
				// list also passes -1 when it cannot parse the count.
				textView.setText("歌曲数：" + getIntent().getIntExtra("songs_total", -1) + "首");
				
				ImageView imageView = (ImageView)findViewById(R.id.album_cover);
				ImageLoadTask imageLoadTask = new ImageLoadTask(imageView);
				String url = getIntent().getStringExtra("pic_big");
				// A null or empty cover URL skips the image task, so the header's cover view keeps
				// whatever the layout gave it.
				if (url == null || url.equals("")){
					
				}else {
					imageLoadTask.execute(url);
				}
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		}

	}

	@Override
	protected boolean onItemLongClick(int position) {
		return false;
	}

	@Override
	protected void loadData() {
		if (listLoader != null) {
			listLoader.stop();
		}

		listLoader = new ChartLoader(uiHandler, dataService, dataPath);
		new Thread(listLoader).start();
	}

	@Override
	protected boolean isReady() {
		int id = getIntent().getIntExtra("album_id", -1);
		if (id == albumId) {
			return false;
		}
		albumId = id;

		// albumId is updated before the URL is built, so any later call carrying the same id
		// returns false at the check above.
		currentUrl = albumInfoUrl + albumId;
		// The cache name is per album. For example, album 7 gives cacheDir +
		// "EsogAlbumListActivity7".
		dataPath = AppConfig.cacheDir + "EsogAlbumListActivity" + albumId;
		dataService.setDataLoader(new SearchDataLoader(currentUrl));
		dataService.setCacheName(dataPath);
		return true;
	}

	@Override
	protected void refreshMenuIcons() {
		super.refreshMenuIcons();
		ImageView view = (ImageView) bottomMenu.menuItems.get(1);
		view.setBackgroundResource(R.drawable.bg_menu_alum_selected);
	}
}
