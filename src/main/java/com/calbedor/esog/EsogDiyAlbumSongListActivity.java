/*
 * Shows the songs of one topic playlist under a header built from the extras sent by the topic
 * list. Tapping a song broadcasts a play request and also opens the play list screen with the song
 * index and cache path. isReady reloads only when the code extra differs from the last code
 * handled; it then builds the song-list URL and a per-topic cache path. loadData runs a
 * ChartLoader on a new thread. onDataLoaded fills items and, on its first call, creates the
 * adapter and fills in the header.
 */
package com.calbedor.esog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.esog.adapter.EsogDiyAlbumSongListSimpleAdapter;
import com.calbedor.esog.dao.EsogCommonDataService;
import com.calbedor.esog.dao.PlaylistSongHandler;
import com.calbedor.esog.dao.SearchDataLoader;
import com.calbedor.esog.view.EsogBaseListActivity;

import java.util.List;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.ChartLoader;
import unnamed.ImageLoadTask;

public class EsogDiyAlbumSongListActivity extends EsogBaseListActivity {
	private static String songListUrl = "http://tingapi.ting.baidu.com/v1/restserver/ting?method=baidu.ting.diy.getSongFromOfficalList&format=xml&code=";
	/**
	 * Starts empty, so the first non-empty code passed in differs and triggers a load. Later calls
	 * with that same code return false in isReady.
	 */
	private String diyCode = "";
	/**
	 * Kept as a field because onDataLoaded later replaces the placeholder title set in initList
	 * with the topic name.
	 */
	private TextView titleView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		layoutId = R.layout.activity_esog_album_songlist;
		super.onCreate(savedInstanceState);

		PlaylistSongHandler handler = new PlaylistSongHandler();
		dataService = new EsogCommonDataService(handler);
	}

	@Override
	protected void initList() {
		ImageButton closeBtn = (ImageButton) findViewById(R.id.button_close);
		closeBtn.setOnClickListener(new DiyAlbumCloseListener(this));

		ImageButton downloadBtn = (ImageButton) findViewById(R.id.button_download);
		downloadBtn.setBackgroundResource(R.drawable.bg_download_all);
		downloadBtn.setVisibility(View.VISIBLE);
		downloadBtn
				.setOnClickListener(new DiyAlbumBatchDownloadListener(this));

		titleView = (TextView) findViewById(R.id.tog_text);
		titleView.setText("专题歌曲列表");

		ImageView view = (ImageView) bottomMenu.menuItems.get(1);
		view.setBackgroundResource(R.drawable.bg_menu_alum_selected);
		
		// This header uses its own layout, but like the album screen it offsets every row's click
		// position by one.
		LinearLayout header = (LinearLayout) getLayoutInflater().inflate(
				R.layout.activity_esog_diy_album_song_head, null);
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
		// For example, position 3 gives songPosition 2, the third song. The header's position 0
		// gives -1, which is rejected.
		if (items == null || songPosition < 0
				|| songPosition > items.size() - 1) {
			return;
		}

		Map<String, Object> line = (Map<String, Object>) items
				.get(songPosition);
		// The broadcast and the play list screen receive the same extras, datatype 1, the index
		// and dataPath, just as on the album song screen.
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
				adapter = new EsogDiyAlbumSongListSimpleAdapter(this, items,
						new String[] { "author", "title", "num" }, new int[] {
								R.id.item_author, R.id.item_title, R.id.item_num });

				((EsogDiyAlbumSongListSimpleAdapter) adapter)
						.setTitle(getIntent().getStringExtra("name"));
				
				// The header places the topic name in the title bar and the description in the
				// album_name view. The song count comes from items.size() at the first load; for
				// example, 25 rows gives "  共:25首".
				titleView.setText(getIntent().getStringExtra("name"));
				TextView textView = (TextView) findViewById(R.id.album_name);
				textView.setText(getIntent().getStringExtra("desc"));
				
				textView = (TextView) findViewById(R.id.album_publish_time);
				textView.setText("创建时间:" + getIntent().getStringExtra("createTime"));
				
				textView = (TextView) findViewById(R.id.album_num);
				// The count is written only when the adapter is created, so a later reload with a
				// different number of rows leaves the old count showing.
				textView.setText("  共:" + items.size() + "首");
				
				ImageView imageView = (ImageView) findViewById(R.id.album_cover);
				ImageLoadTask imageLoader = new ImageLoadTask(imageView);
				imageLoader.execute(getIntent().getStringExtra("pic"));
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
		// Any earlier loader is stopped before this one starts on a new thread with the per-topic
		// dataPath.
		listLoader = new ChartLoader(uiHandler, dataService, dataPath);
		new Thread(listLoader).start();
	}

	@Override
	protected boolean isReady() {
		String code = getIntent().getStringExtra("code");
		if (code.equals(diyCode)) {
			return false;
		}
		diyCode = code;

		currentUrl = songListUrl + diyCode;
		// The cache path reuses the "EsogAlbumListActivity" prefix with the topic code appended;
		// for example, code "abc" gives cacheDir + "EsogAlbumListActivityabc".
		dataPath = AppConfig.cacheDir + "EsogAlbumListActivity" + diyCode;
		dataService.setDataLoader(new SearchDataLoader(currentUrl));
		dataService.setCacheName(dataPath);
		return true;
	}

	@Override
	protected void refreshMenuIcons() {
		super.refreshMenuIcons();
		// Highlights bottom menu index 2 on refresh; initList highlights index 1 at setup.
		ImageView view = (ImageView) bottomMenu.menuItems.get(2);
		view.setBackgroundResource(R.drawable.bg_menu_other_selected);
	}
}
