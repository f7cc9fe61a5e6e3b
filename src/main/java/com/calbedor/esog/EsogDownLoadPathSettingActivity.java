/*
 * Lets the user browse folders on storage, starting from AppConfig.downloadDir, listing only
 * subdirectories plus a "..." row that points to the parent folder. loadData builds one map per
 * row, holding an icon, a name and a full path, and hands the list to uiHandler; onDataLoaded
 * copies it into items and binds it through a DownloadAdapter. A tap on a directory row or a press
 * of Back changes currentPath and calls reload, so currentPath is the shared state behind every
 * listing. The title bar's extra button gets a CreateDirClickListener, and the bottom-menu entry
 * at index 3 is shown as active.
 */
package com.calbedor.esog;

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

import com.calbedor.esog.adapter.DownloadAdapter;
import com.calbedor.esog.view.EsogBaseListActivity;
import com.calbedor.esog.view.ui.EsogBottomMenu;
import com.calbedor.tools.HttpUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.ImageVisibilityBinder;

public class EsogDownLoadPathSettingActivity extends EsogBaseListActivity
{

	/**
	 * Null makes loadData start from AppConfig.downloadDir; item taps, Back and onResume all
	 * reassign it.
	 */
	String currentPath = null;

	/**
	 * Rows are raw maps keyed "icon", "file_name" and "fullpath"; onDataLoaded binds the first two
	 * to views and onItemClick reads "fullpath".
	 */
	private static void addItem(List data,int iconId, String name, String fullPath) {
		Map temp = new HashMap();
		temp.put("icon", iconId);
		temp.put("file_name", name);
		temp.put("fullpath", fullPath);
		data.add(temp);
	}

	@Override
	protected final void initList() {
		ImageButton backBtn = (ImageButton) findViewById(R.id.ecf_titlebar_backbtn);
		backBtn.setVisibility(View.GONE);
		TextView titleView = (TextView)findViewById(R.id.ecf_titlebar_title);
		titleView.setText("下载路径管理");
		ImageButton createDirBtn = (ImageButton) findViewById(R.id.ecf_titlebar_otherbtn);
		createDirBtn.setVisibility(View.VISIBLE);
		createDirBtn.setBackgroundResource(R.drawable.ecf_titlebar_createdir_btn_selector);
		createDirBtn.setOnClickListener(new CreateDirClickListener(this));
		ImageView v =(ImageView)bottomMenu.menus.get(3);
		v.setBackgroundResource(R.drawable.gmy_channel_active_icon);
	}

	@Override
	protected final void onItemClick(int position) {
		if(position<0||position>items.size()-1) return;
		Map row=(Map)items.get(position);
		String sPath=row.get("fullpath").toString();
		// An empty path marks the single error row that loadData's catch block adds, so tapping
		// that row does nothing.
		if(sPath.length()==0) return;

		File f= new File(sPath);
		// loadData lists only directories, so the non-directory case has nothing to open and is
		// ignored.
		if(f.isDirectory()){
			currentPath = sPath;
			reload(false);
		}
	}

	@Override
	protected final void onDataLoaded(Object data) {
		if(listView==null) return;
		if(data==null) return;
		List tdata=(List) data;
		if(tdata==null) {
			currentUrl=null;
			return;
		}
		
		// The first load adopts the list itself; later loads copy into the same list, so an
		// adapter already built on items sees the new rows after notifyDataSetChanged.
		if(items==null)
			items = tdata;
		else{
			items.clear();
			items.addAll(tdata);
		}
		if(adapter==null){
			// "file_name" feeds three views: the title, the subtitle and the file_del view.
			adapter = new DownloadAdapter(this, items, new String[] { "icon","file_name","file_name","file_name"},
					new int[] { R.id.ecf_side_nav_item_icon, R.id.ecf_unit_title,R.id.ecf_unit_subtitle,R.id.file_del });
			adapter.setViewBinder(new ImageVisibilityBinder((byte) 0));
			listView.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}

	}
	@Override
	protected final void refreshMenuIcons() {
		// Runs the base refresh, then marks the entry at index 3 as active again.
		super.refreshMenuIcons();
		ImageView v = (ImageView) bottomMenu.menus.get(3);
		v.setBackgroundResource(R.drawable.gmy_channel_active_icon);
	}
	@Override
	protected final boolean onItemLongClick(int position) {
		return false;
	}

	@Override
	protected final void loadData() {
		 List listItems = new ArrayList();

		try {
			// Starts from AppConfig.downloadDir the first time, or "/sdcard" if that is null or empty.
			if (currentPath == null) {
				currentPath = AppConfig.downloadDir;
				if ((currentPath == null) || (currentPath.equals("")))
					currentPath = "/sdcard";
			}
			// At "/" only a toast is shown and no message is sent, so the list keeps its previous
			// rows.
			if (!currentPath.equals("/")) {
				File f = new File(currentPath);

				// A path that is missing or is a plain file falls back to "/sdcard" without
				// telling the user.
				if ((!f.exists()) || (!f.isDirectory())) {
					currentPath = "/sdcard";
					f = new File(currentPath);
				}
				String[] files = f.list();
				// Names are sorted in String order, which is case-sensitive ("B" sorts before
				// "a"); if f.list() returns null the sort throws and the catch below shows the
				// error row.
				Arrays.sort(files);
				String up = f.getParent();
				// No "..." row when the parent is "/mnt" or "/": for "/mnt/sdcard" the parent is
				// "/mnt", so none is added, while "/sdcard/Music" gets one pointing to "/sdcard".
				if ((up != null) && (!up.equalsIgnoreCase("/mnt"))
						&& (!up.equalsIgnoreCase("/"))) {
					addItem(listItems,R.drawable.gmy_folder_up_icon, "...", up);
				}
				for (int i = 0; i < files.length; i++) {
					// For example "/sdcard" and "Music" give "/sdcard/Music"; only entries that
					// are directories become rows.
					String temp = currentPath + File.separatorChar + files[i];
					File tempFile = new File(temp);
					if (tempFile.isDirectory()){
						addItem(listItems,R.drawable.directory, files[i],
								tempFile.getAbsolutePath());
					}
				}
				Message m = uiHandler.obtainMessage(0, listItems);
				uiHandler.sendMessage(m);

			} else {
				Toast.makeText(this, "已经是SD卡根目录", 2).show();

			}

		} catch (Exception e) {
			// Any failure ends in a single row with an empty path, which onItemClick skips.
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
		// Offline, the bottom menu is rebuilt from the offline layout and index 3 gets the
		// downloaded icon; online, the base class builds it.
		if(!HttpUtility.isNetwork(this)){
			bottomMenuLayout = "ecfbottom_menu_layout_noad_offline";
			bottomMenu = new EsogBottomMenu(this, bottomMenuLayout);
			bottomMenu.initMenu();
			LinearLayout bottomBox = (LinearLayout) this.findViewById(R.id.bottombox);
			if (bottomBox != null){
				bottomBox.removeAllViews();
				bottomBox.addView(bottomMenu.getView(),new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT));
				bottomMenu.setMenuItemClickListener(menuClickListener);
				ImageView v = (ImageView) bottomMenu.menus.get(3);
				v.setBackgroundResource(R.drawable.gmy_activedownloaded_icon);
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
		// The body_search view is recycled before the base class tears the activity down.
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
			// Back first closes an open bottom menu; otherwise it moves up one folder under the
			// same stop rule as the "..." row.
			case KeyEvent.KEYCODE_BACK: {
				if (bottomMenu != null && bottomMenu.isMenuShowing()) {
					bottomMenu.toggleMenu();
					return true;
				} else if (currentPath != null) {
					File f = new File(currentPath);
					String up = f.getParent();
					// For example "/sdcard" has parent "/", so Back breaks out and falls through
					// to the default handling.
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
		// Every resume resets the position to AppConfig.downloadDir, so browsing state is not kept
		// across pauses.
		currentPath = AppConfig.downloadDir;
		
	}
	

}
