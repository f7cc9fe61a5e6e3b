/*
 * Lists recommended albums from a remote XML endpoint; tapping one opens that album's song list,
 * with the album's fields passed as intent extras. While no items are held, isReady sets the
 * request URL and cache path. loadData then runs a ChartLoader on a new thread, using the data
 * service and that cache path. onDataLoaded fills the shared items list and then either binds a
 * new adapter or refreshes the existing one. The album tab of the bottom menu, index 1, is marked
 * selected both at setup and after every icon refresh.
 */
package com.calbedor.esog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.commonframework.view.adapter.ECFSimpleAdapter;
import com.calbedor.esog.dao.EsogCommonDataService;
import com.calbedor.esog.dao.ListElementHandler;
import com.calbedor.esog.dao.SearchDataLoader;
import com.calbedor.esog.view.EsogBaseListActivity;
import com.calbedor.tools.DateUtils;

import java.util.List;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.ChartLoader;

public class EsogAlbumListActivity extends EsogBaseListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		layoutId = R.layout.activity_esog_album_list;
		super.onCreate(savedInstanceState);

		// The data service pairs this XML handler with the loader and cache name that isReady
		// assigns later.
		ListElementHandler handler = new ListElementHandler();
		dataService = new EsogCommonDataService(handler);
	}

	@Override
	protected void initList() {
		ImageButton closeBtn = (ImageButton) findViewById(R.id.button_close);
		closeBtn.setVisibility(View.GONE);

		TextView titleText = (TextView) findViewById(R.id.tog_text);
		titleText.setText("推荐专辑");

		// refreshMenuIcons reapplies this same highlight after calling the inherited refresh, so
		// the album tab stays marked.
		ImageView view = (ImageView) bottomMenu.menuItems.get(1);
		view.setBackgroundResource(R.drawable.bg_menu_alum_selected);
	}

	@Override
	protected void refreshMenuIcons() {
		super.refreshMenuIcons();
		ImageView view = (ImageView) bottomMenu.menuItems.get(1);
		view.setBackgroundResource(R.drawable.bg_menu_alum_selected);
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
		// Positions outside 0 to size-1 are ignored; with 20 albums, positions 0 through 19 pass.
		if (position < 0 || position > items.size() - 1) {
			return;
		}

		Map<String, Object> line = (Map<String, Object>) items.get(position);
		// album_id and songs_total are parsed with -1 given as the fallback. publishtime goes
		// through String.valueOf, so a missing value becomes the text "null" instead of throwing.
		int albumId = DateUtils.parseInt(line.get("album_id").toString(), -1);
		Intent iIntent = new Intent(EsogAlbumListActivity.this,
				EsogAlbumSongListActivity.class);
		iIntent.putExtra("album_id", albumId);
		iIntent.putExtra("title", line.get("title").toString());
		iIntent.putExtra("author", line.get("author").toString());
		iIntent.putExtra("pic_big", line.get("pic_big").toString());
		iIntent.putExtra("publishtime", String.valueOf(line.get("publishtime")));
		iIntent.putExtra("songs_total",
				DateUtils.parseInt(line.get("songs_total").toString(), -1));
		startActivity(iIntent);
		// The title text is the title and author joined by one space, for example "Song A" and
		// "Singer B" give "Song A Singer B". If only one key is present, that value is used alone.
		// Any exception here is swallowed, so the navigation already started is unaffected.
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

		// After the first load, items keeps the same list object: later loads clear it and refill
		// it. Because of this, the adapter built over that list only needs notifyDataSetChanged.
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
				adapter = new ECFSimpleAdapter(this, items,
						R.layout.esog_recommend_item, new String[] { "pic_small",
								"title", "author" }, new int[] {
								R.id.esog_album_cover, R.id.esog_title,
								R.id.esog_author });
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

		// Any earlier loader is told to stop before a new one is created. The new loader is given
		// uiHandler, the data service and dataPath, and runs on its own thread instead of the UI
		// thread.
		listLoader = new ChartLoader(uiHandler, dataService, dataPath);
		new Thread(listLoader).start();
	}

	@Override
	protected boolean isReady() {
		// Once at least one album is held, this returns false and nothing is reconfigured. The
		// cache path is the cache dir plus this class name, so it is the same on every entry.
		if (items != null && items.size() > 0) {
			return false;
		}

		// 当第一次进入时, 初始化datapath地址, 查询推荐专辑
		currentUrl = "http://tingapi.ting.baidu.com/v1/restserver/ting?method=baidu.ting.plaza.getRecommendAlbum&format=xml&limit=20";
		dataPath = AppConfig.cacheDir + "EsogAlbumListActivity";
		dataService.setDataLoader(new SearchDataLoader(currentUrl));
		dataService.setCacheName(dataPath);
		return true;
	}
}
