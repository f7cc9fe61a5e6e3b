/*
 * Runs the action for a tapped item in the bottom menu's grid: exit dialog, settings screen or
 * feedback. The menu is closed after every tap.
 */
package com.calbedor.esog.view.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calbedor.esog.ECFSetting;
import com.calbedor.esog.R;

import unnamed.FeedbackLauncher;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {

	private EsogBottomMenu menu;
	
	MenuItemClickListener(EsogBottomMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Chooses the action by the item's icon id, not its position, so reordering both arrays
		// together keeps each action tied to its item.
		switch(menu.menuIcons[position]) {
        case R.drawable.menu_exit:	//退出
        	menu.showExitDialog();
            break;
        case R.drawable.menu_setting_icon:	//设置
        		Intent intent = new Intent(menu.context, ECFSetting.class);
                menu.context.startActivity(intent);
            break;
        case R.drawable.menu_feedback_icon:
        		FeedbackLauncher.launch(menu.context);
        		break;
		}
		// Runs for any position, including one that matches no case.
		menu.dismissMenu();
	}

}
