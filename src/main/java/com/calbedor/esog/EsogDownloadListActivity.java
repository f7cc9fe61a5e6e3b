/*
 * Shows the downloads that DownloadDatabaseHelper.queryPending returns, and registers a receiver
 * for the progress-update broadcast action while the screen lives. Rows bind "unit_name",
 * "filesize" and "progress_pos" through an ECFSimpleAdapter with a DownloadViewBinder. A long
 * press opens a dialog whose choice goes to a SongItemDialogListener, and a GMYMenu attached to
 * the title bar's menu button offers four actions for all downloads. dao and the receiver are both
 * created in onCreate and released in onDestroy.
 */
package com.calbedor.esog;

import android.app.AlertDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calbedor.commonframework.view.adapter.ECFSimpleAdapter;
import com.calbedor.esog.dao.DownloadDatabaseHelper;
import com.calbedor.esog.view.EsogBaseListActivity;
import com.calbedor.esog.view.ui.GMYMenu;

import java.util.List;
import java.util.Map;

import unnamed.DownloadViewBinder;

public class EsogDownloadListActivity extends EsogBaseListActivity
{

	/**
	 * Created in onCreate and closed in onDestroy; loadData depends on it being set.
	 */
	DownloadDatabaseHelper dao = null;
	private DownloadProgressReceiver progressReceiver = null;

	
	GMYMenu menu = null;
    /**
     * Parallel to menuLabels: the icon at each index pairs with the label at that index, four of
     * each.
     */
    int[] menuIcons = new int[] {
			R.drawable.ic_menu_stop,
			R.drawable.ic_menu_play_clip,
			R.drawable.ic_menu_del_all,
			R.drawable.ic_menu_my_downloads
	};
    private String[] menuLabels = {"全部暂停","全部开始","全部删除","本地资源"};
	private AdapterView.OnItemClickListener menuItemListener = new DownloadListItemClickListener(this);
	@Override
	protected final void initList() {
		ImageButton backBtn = (ImageButton) findViewById(R.id.ecf_titlebar_backbtn);
		backBtn.setOnClickListener(new FinishClickListener(this));
		TextView titleView = (TextView) findViewById(R.id.ecf_titlebar_title);
		titleView.setText("下载管理");
		TextView menuButton = (TextView) findViewById(R.id.ecf_titlebar_menubtn);
		menu = new GMYMenu(this,
				menuIcons,
				menuLabels,
				menuItemListener, R.layout.gmy_down_menu_item_view);

		menu.setView(menuButton);
		menu.setOutsideTouchable(true);
	
	}

	/**
	 * A plain tap does nothing; row actions are reached only by a long press.
	 */
	@Override
	protected final void onItemClick(int position) {

	}

	@Override
	protected final void onDataLoaded(Object data) {
		if (listView == null)
			return;
		if (data == null)
			return;
		List tdata = (List) data;
		if (tdata == null) {
			return;
		}
		if (items == null)
			items = tdata;
		else {
			items.clear();
			items.addAll(tdata);
		}
		if (adapter == null) {
			
			// "progress_pos" feeds both the progress bar and the progress text.
			adapter = new ECFSimpleAdapter(
					this,
					items,
					R.layout.ecf_side_nav_unit_layout,
					new String[] { "unit_name", "filesize", "progress_pos", "progress_pos" },
					new int[] { R.id.ecf_unit_title, R.id.ecf_songsize, R.id.ecf_progressbar,R.id.ecf_download_progresstxt});
			adapter.setViewBinder(new DownloadViewBinder());
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	protected final boolean onItemLongClick(int position) {
		if(position<0||position>items.size()-1) return false;
		Map row = (Map)items.get(position);
		if(row==null) return false;
		// This local array hides the items field; from here on, items means the dialog options.
		String[] items = {	"    删除",
							"    继续"
					};
		// String.valueOf lets both an Integer 1 and a String "1" count as done, and a done row is
		// offered only the first option.
		boolean isDownloaded = "1".equals(String.valueOf(row.get("status")));
		 if(isDownloaded) 
			 items = new String[] {"    删除"};
	
		new AlertDialog.Builder(this).setItems(items, new SongItemDialogListener(this,row)).create().show();
		return true;
	}

	@Override
	protected final void loadData() {

		// The pending rows go to uiHandler as message 0.
		List listItems = dao.queryPending();
		Message m = uiHandler.obtainMessage(0, listItems);
		uiHandler.sendMessage(m);
	}

	@Override
	protected final boolean isReady() {
		return true;
	}
	/**
	 * Left empty, so this screen builds no bottom menu and its key handling uses the GMYMenu
	 * instead.
	 */
	@Override
	 protected final void initBottomMenu()
	  {
	  }

	@Override
	 protected void onCreate(Bundle savedInstanceState)
	  {
	     this.layoutId=R.layout.ecf_download_list_layout;
		 super.onCreate(savedInstanceState);  
		 
		 dao = new DownloadDatabaseHelper(this);		
		
		 // Registered after super.onCreate and unregistered in onDestroy, so the receiver lives
		 // exactly as long as the activity.
		 progressReceiver = new DownloadProgressReceiver(this);
			IntentFilter filter = new IntentFilter(
					"com.calbedor.esog.action_activity_updateprogress");
			this.registerReceiver(progressReceiver,
					filter);

	  }
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(progressReceiver);
		dao.close();

	}
	
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event)  
	{
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU: {
			// After the menu is shown, the key still falls through to the default handling.
			menu.show();
			break;
		}
		case KeyEvent.KEYCODE_BACK: {
			// Back closes an open menu and consumes the key; otherwise the default Back handling
			// runs.
			if(menu.isShowing()){
				menu.dismiss();
				return true;
			}
			break;
		}
		}
		return super.onKeyDown(keyCode, event);

		
	}

}
