/*
 * A local music browser that lists the subfolders and .mp3/.wma files of currentPath, adds a "..."
 * row for the parent, and starts at AppConfig.downloadDir. Tapping a folder row or pressing Back
 * changes currentPath and calls reload. Tapping a song broadcasts a play request and opens
 * EsogPlayListActivity with the song's folder and its index among the audio rows. Rows are maps
 * keyed "icon", "file_name" and "fullpath", bound through a SongAdapter. HttpUtility.isNetwork
 * picks which bottom-menu entry is shown as active: index 1 when offline, index 4 when online.
 */
package com.calbedor.esog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.esog.adapter.SongAdapter;
import com.calbedor.esog.view.EsogBaseListActivity;
import com.calbedor.esog.view.ui.EsogBottomMenu;
import com.calbedor.tools.HttpUtility;
import com.calbedor.tools.PrefsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.ImageVisibilityBinder;
import unnamed.WindowHelper;

public class EsogLoaclFileListActivity extends EsogBaseListActivity
{

	/**
	 * Null makes loadData start from AppConfig.downloadDir; taps, Back and onResume reassign it.
	 */
	private String currentPath = null;

	/**
	 * onDataLoaded binds "icon" and "file_name"; onItemClick reads "fullpath" to choose between
	 * opening a folder and playing a song.
	 */
	private static void addItem(List data,int img, String title, String fullPath) {
		Map temp = new HashMap();
		temp.put("icon", img);
		temp.put("file_name", title);
		temp.put("fullpath", fullPath);
		data.add(temp);
	}

	@Override
	protected final void initList() {
		ImageButton backBtn = (ImageButton) findViewById(R.id.ecf_titlebar_backbtn);
		backBtn.setVisibility(View.GONE);
		TextView titleView = (TextView)findViewById(R.id.ecf_titlebar_title);
		titleView.setText("本地歌曲管理");
		ImageButton downloadBtn = (ImageButton) findViewById(R.id.ecf_titlebar_otherbtn);
		downloadBtn.setVisibility(View.VISIBLE);
		downloadBtn.setOnClickListener(new OpenDownloadListListener(this));
		// The offline and online bottom menus use different layouts, so the active entry sits at a
		// different index in each.
		if (!HttpUtility.isNetwork(this)) {
					ImageView v =(ImageView)bottomMenu.menus.get(1);
					v.setBackgroundResource(R.drawable.gmy_channel_active_icon);

				} else {
					ImageView v =(ImageView)bottomMenu.menus.get(4);
					v.setBackgroundResource(R.drawable.gmy_channel_active_icon);

				}

	}

	@Override
	protected final void onItemClick(int position) {
		if(position<0||position>items.size()-1) return;
		Map row=(Map)items.get(position);
		String sPath=row.get("fullpath").toString();
		// An empty path marks the error row that loadData's catch block adds, so the tap is
		// ignored.
		if(sPath.length()==0) return;

		File f= new File(sPath);
		if(f.isDirectory()){
			currentPath = sPath;
			reload(false);
		}else {

			// Only audio rows before this one count: the player indexes the folder's audio files.
			int index = 0;
			// For example, with rows "...", "Albums", "a.mp3" and "b.mp3", tapping b.mp3 at
			// position 3 skips the two folder rows and counts a.mp3, giving index 1.
			for (int i = 0; i < position; i++)
				if (!new File(((Map) items.get(i)).get("fullpath").toString()).isDirectory()) index++;
			Intent playBroadcast = new Intent(
					"com.calbedor.esog.action_addto_service_play");
			playBroadcast.putExtra("datatype", 0);
			// The same extras go both to the playback broadcast and to EsogPlayListActivity.
			playBroadcast.putExtra("position", index);
			// The song's parent folder tells the player which folder the index refers to.
			playBroadcast.putExtra("datapath", f.getParent());
			sendBroadcast(playBroadcast);
			Intent intent = new Intent(this, EsogPlayListActivity.class);
			intent.putExtra("datatype", 0);
			intent.putExtra("position", index);
			intent.putExtra("datapath", f.getParent());
			startActivity(intent);
		}
	}

	@Override
	protected final void onDataLoaded(Object data) {
		if (listView == null)
			return;
		if (data == null)
			return;
		List tdata = (List) data;
		if (tdata == null) {
			currentUrl = null;
			return;
		}

		if (items == null)
			items = tdata;
		else {
			items.clear();
			items.addAll(tdata);
		}
		if (adapter == null) {
			// "file_name" feeds the title, the subtitle and the file_del view.
			adapter = new SongAdapter(
					this,
					items,
					new String[] { "icon","file_name","file_name","file_name"},
					new int[] { R.id.ecf_side_nav_item_icon,
							R.id.ecf_unit_title,R.id.ecf_unit_subtitle,R.id.file_del });
			adapter.setViewBinder(new ImageVisibilityBinder());
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}

	}
	/**
	 * Runs the base refresh, then marks the active entry again with the same offline/online index
	 * choice as initList.
	 */
	@Override
	protected final void refreshMenuIcons() {
		super.refreshMenuIcons();
		if (!HttpUtility.isNetwork(this)) {
			ImageView v =(ImageView)bottomMenu.menus.get(1);
			v.setBackgroundResource(R.drawable.gmy_channel_active_icon);

		} else {
			ImageView v =(ImageView)bottomMenu.menus.get(4);
			v.setBackgroundResource(R.drawable.gmy_channel_active_icon);

		}

	}

	@Override
	protected final boolean onItemLongClick(int position) {

		return false;
	}

	@Override
	protected final void loadData() {
		List listItems = new ArrayList();

		try {
			if (currentPath == null) {
				currentPath = AppConfig.downloadDir;
				if ((currentPath == null) || (currentPath.equals("")))
					currentPath = "/sdcard";
			}
			if (!currentPath.equals("/")) {
				File f = new File(currentPath);

				// A missing path whose text contains no "." is handed to PrefsHelper.saveLastPath;
				// "/sdcard/music" qualifies, while "/sdcard/a.b" does not.
				if ((!f.exists()) && (!currentPath.contains("."))) {
					PrefsHelper.saveLastPath(currentPath);
					f = new File(currentPath);
				}
				// A path that is still missing or is not a folder first shows
				// WindowHelper.showPathError with its absolute path, then falls back to "/sdcard".
				if ((!f.exists()) || (!f.isDirectory())) {
					WindowHelper.showPathError(this, f.getAbsolutePath());
					currentPath = "/sdcard";
					f = new File(currentPath);
				}
				String[] files = f.list();
				// Sorting is case-sensitive, and a null result from f.list() throws here and is
				// caught below.
				Arrays.sort(files);
				String up = f.getParent();
				// No "..." row when the parent is "/mnt" or "/", so "/mnt/sdcard" gets none while
				// "/sdcard/Music" gets one.
				if ((up != null) && (!up.equalsIgnoreCase("/mnt"))
						&& (!up.equalsIgnoreCase("/"))) {
					addItem(listItems,R.drawable.gmy_folder_up_icon, "...", up);
				}
				for (int i = 0; i < files.length; i++) {
					// Rows store this joined path as given rather than an absolute path, and
					// onItemClick and the play intent use it as is.
					String temp = currentPath + File.separatorChar + files[i];
					File tempFile = new File(temp);
					if (tempFile.isDirectory()){
						addItem(listItems,R.drawable.directory, files[i],
								temp);
					}else if ((files[i].endsWith(".mp3")) || (files[i].endsWith(".wma"))) {
						addItem(listItems,R.drawable.gmy_file_music_icon, files[i],
								temp);
					}
				}
				Message m = uiHandler.obtainMessage(0, listItems);
				uiHandler.sendMessage(m);

			} else {
				// At "/" only a toast is shown and no message is sent, so the old rows stay.
				Toast.makeText(this, "已经是SD卡根目录", 2).show();

			}

		} catch (Exception e) {
			// Any failure leaves one row with an empty path, which onItemClick skips.
			addItem(listItems,R.drawable.gmy_nav_music_icon, "路径不对或没有sdcard！", "");
			Message m = uiHandler.obtainMessage(0, listItems);
			uiHandler.sendMessage(m);

		}
	}

	@Override
	protected final boolean isReady() {
		return true;
	}
	@Override
	 protected final void initBottomMenu()
	  {
		// Offline, the bottom menu is rebuilt from the offline layout and given the base
		// menuClickListener; online, the base class builds it.
		if(!HttpUtility.isNetwork(this)){
			bottomMenuLayout = "ecfbottom_menu_layout_noad_offline";
			bottomMenu = new EsogBottomMenu(this, bottomMenuLayout);
			bottomMenu.initMenu();
			LinearLayout bottomBox = (LinearLayout) this.findViewById(R.id.bottombox);
			if (bottomBox != null){
				bottomBox.removeAllViews();
				bottomBox.addView(bottomMenu.getView(),new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT));
				bottomMenu.setMenuItemClickListener(menuClickListener);
				if (!HttpUtility.isNetwork(this)) {
					ImageView v =(ImageView)bottomMenu.menus.get(1);
					v.setBackgroundResource(R.drawable.gmy_channel_active_icon);

				} else {
					ImageView v =(ImageView)bottomMenu.menus.get(4);
					v.setBackgroundResource(R.drawable.gmy_channel_active_icon);

				}
			}
		}else {
			super.initBottomMenu();
		}
	  }

	
	@Override
	 protected void onCreate(Bundle savedInstanceState)
	  {
		 // layoutId is assigned before super.onCreate so it is already set while the base class's
		 // onCreate runs.
		 this.layoutId = R.layout.ecf_local_filelist_layout;
		 super.onCreate(savedInstanceState);  
	  }
	
	@Override
	protected void onDestroy() {
		View itemList = findViewById(R.id.body_search);
		recycleView(itemList);
		super.onDestroy();

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_MENU: {
				if (bottomMenu != null) {
					bottomMenu.toggleMenu();
					return true;
				}
				break;
			}
			// Back first closes an open bottom menu, then climbs one folder; at a folder whose
			// parent is "/mnt" or "/", such as "/sdcard", it falls through to the default
			// handling.
			case KeyEvent.KEYCODE_BACK: {
				if (bottomMenu != null && bottomMenu.isMenuShowing()) {
					bottomMenu.toggleMenu();
					return true;
				} else if (currentPath != null) {
					File f = new File(currentPath);
					String up = f.getParent();
					if ((up == null)
							|| (up.equalsIgnoreCase("/mnt"))
							|| (up.equalsIgnoreCase("/"))) {
						break;
					}
					currentPath = up;
					this.reload(false);

					return true;

				}
				break;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume resets the folder to AppConfig.downloadDir, and loadData falls back to "/sdcard"
		// if that is null or empty.
		currentPath = AppConfig.downloadDir;
		
	}
	

}
