/*
 * Builds the app's bottom menu. The constructor chooses the menu layout from a stored "noad"
 * preference. initMenu must run before toggleMenu, isMenuShowing or dismissMenu, since it creates
 * the popup they use. Items are dispatched by MenuItemClickListener, and the exit item opens a
 * confirmation dialog whose buttons are ExitClickListener and CancelClickListener.
 */
package com.calbedor.esog.view.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.calbedor.commonframework.view.BottomMenuView;
import com.calbedor.esog.R;
import com.calbedor.tools.android.SharePreferenceHelper;

public class EsogBottomMenu extends BottomMenuView{
	/**
	 * Labels pair with menuIcons by index, so both arrays must keep the same order and length.
	 */
	private String[] menuLabels = new String[] { "反馈","设置","退出" };
	/**
	 * Package-visible because MenuItemClickListener reads the clicked item's icon id from it to
	 * choose the action.
	 */
	int[] menuIcons = new int[] {R.drawable.menu_feedback_icon, R.drawable.menu_setting_icon, R.drawable.menu_exit};
	private GMYMenu menu;
	private LinearLayout menuLayout;
	private AdapterView.OnItemClickListener itemClickListener = new MenuItemClickListener(this);
	Context context;
	
	public EsogBottomMenu(Context context, String menuLayout) {
		super(context, menuLayout);
        this.context = context;
        
        boolean noAdEnable = SharePreferenceHelper.getBoolean(context,
                "com.calbedor.esbook_preferences", "noad", false);
        // When "noad" is true, the default layout is swapped for the no-ad variant.
        if (noAdEnable) {
        	setMenuLayout("ecfbottom_menu_layout_noad");
        }
	}
	

	/**
	 * 初始化菜单
	 */
	public final void initMenu() {
		// contentView comes from BottomMenuView; the found layout becomes the anchor the popup is
		// shown against.
		menuLayout = (LinearLayout)	contentView.findViewById(R.id.menu_layout);
		menu = new GMYMenu(context, menuIcons, menuLabels,itemClickListener,R.layout.custommenu);
		menu.setView(menuLayout);
		menu.setOutsideTouchable(true);
	}
	
	/**
	 * 展开,收缩菜单
	 */
	public final void toggleMenu() {
		if(menu.isShowing()) {
			menu.dismiss();
		} else {
			menu.show();
		}
	}
	
	public final boolean isMenuShowing() {
		return menu.isShowing();
	}

	public final void dismissMenu() {
		menu.dismiss();
	}
	
	/**
     * 显示退出对话框
     */
	protected final void showExitDialog() {
		AlertDialog alertDialog = new AlertDialog.Builder(context)
			.setTitle("退出")
			.setMessage(R.string.exitContent)
			.setPositiveButton(R.string.confirm,
				new ExitClickListener(this))
			.setNegativeButton(R.string.cancel, 
				new CancelClickListener(this))
			.create();
		alertDialog.show();
	}
}
