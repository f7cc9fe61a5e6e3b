/*
 * Lists official topic playlists from a remote XML endpoint; tapping one opens that topic's song
 * list, passing its code, name, description, creation time and picture as extras. The flow matches
 * the album list. isReady sets the URL and cache path only while items are empty. loadData runs a
 * ChartLoader on a new thread. onDataLoaded refills the shared items and either binds or refreshes
 * the adapter. The screen reuses the album list's layouts but highlights bottom menu index 2.
 */
package com.calbedor.esog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.commonframework.view.adapter.ECFSimpleAdapter;
import com.calbedor.esog.dao.AlbumListHandler;
import com.calbedor.esog.dao.EsogCommonDataService;
import com.calbedor.esog.dao.SearchDataLoader;
import com.calbedor.esog.view.EsogBaseListActivity;

import java.util.List;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.ChartLoader;

public class EsogDiyAlbumListActivity extends EsogBaseListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		layoutId = R.layout.activity_esog_album_list;
		super.onCreate(savedInstanceState);

		// Rows produced through this handler are read with the keys code, name, desc, createTime
		// and pic, not the album list's keys.
		AlbumListHandler handler = new AlbumListHandler();
		dataService = new EsogCommonDataService(handler);
	}

	@Override
	protected void initList() {
		ImageButton closeBtn = (ImageButton) findViewById(R.id.button_close);
		closeBtn.setVisibility(View.GONE);

		TextView titleText = (TextView) findViewById(R.id.tog_text);
		titleText.setText("专题推荐");

		ImageView view = (ImageView) bottomMenu.menuItems.get(2);
		view.setBackgroundResource(R.drawable.bg_menu_other_selected);
	}

	@Override
	protected void refreshMenuIcons() {
		super.refreshMenuIcons();
		ImageView view = (ImageView) bottomMenu.menuItems.get(2);
		view.setBackgroundResource(R.drawable.bg_menu_other_selected);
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
		// Same bounds rule as the album list: with 30 topics, positions 0 through 29 pass.
		if (position < 0 || position > items.size() - 1) {
			return;
		}

		Map<String, Object> line = (Map<String, Object>) items.get(position);
		Intent iIntent = new Intent(EsogDiyAlbumListActivity.this,
				EsogDiyAlbumSongListActivity.class);
		// toString is called directly on each of these five values, so every key needs a non-null
		// value in the row. Only the later title display is wrapped in a try.
		iIntent.putExtra("code", line.get("code").toString());
		iIntent.putExtra("name", line.get("name").toString());
		iIntent.putExtra("desc", line.get("desc").toString());
		iIntent.putExtra("createTime", line.get("createTime").toString());
		iIntent.putExtra("pic", line.get("pic").toString());
		startActivity(iIntent);
		try {
			String text = line.get("name").toString();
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
				// Binds pic, name and desc to the cover, title and author views of the shared
				// recommend row layout, so the description appears where the album list shows an
				// author.
				adapter = new ECFSimpleAdapter(this, items,
						R.layout.esog_recommend_item, new String[] { "pic",
								"name", "desc" }, new int[] {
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
		// Stops any earlier loader, then starts a new one on its own thread, using the same data
		// service and the dataPath set in isReady.
		if (listLoader != null) {
			listLoader.stop();
		}

		listLoader = new ChartLoader(uiHandler, dataService, dataPath);
		new Thread(listLoader).start();
	}

	@Override
	protected boolean isReady() {

		// Returns false once any topic is held. The fixed cache path is the cache dir plus this
		// class name, which keeps it apart from the album list's cache.
		if (items != null && items.size() > 0) {
			return false;
		}

		// 当第一次进入时, 初始化datapath地址, 查询专题列表
		currentUrl = "http://tingapi.ting.baidu.com/v1/restserver/ting?method=baidu.ting.diy.getOfficialDiyList&format=xml&pn=0&rn=30";
		dataPath = AppConfig.cacheDir + "EsogDiyAlbumListActivity";
		dataService.setDataLoader(new SearchDataLoader(currentUrl));
		dataService.setCacheName(dataPath);
		return true;
	}
}
