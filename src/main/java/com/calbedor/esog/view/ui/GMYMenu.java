/*
 * Shows a grid of menu items, as text only or as icon and text, in a popup pinned to the bottom of
 * the screen. The caller builds it, sets the anchor view with setView and then calls show or
 * dismiss. MenuKeyListener shares the popupWindow field and closes the popup on MENU or BACK.
 */
package com.calbedor.esog.view.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.calbedor.esog.R;
import com.calbedor.tools.android.AndroidUtils;
import com.calbedor.tools.android.ScreenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *	菜单类 GMYMenu
 * 	用于生成自定义菜单
 *
 */
public class GMYMenu {
	/**
	 * Package-visible so MenuKeyListener can test and dismiss the same popup.
	 */
	PopupWindow popupWindow = null;   
	private View anchorView = null;
	/**
	 * Bottom offset for the popup; it stays 0 until show finds the screen taller than the anchor.
	 */
	private int yOffset = 0;
	private Context context;
	public GMYMenu(Context context, int[] itemIcons,String[] itemStrings,AdapterView.OnItemClickListener onItemClickListener,int menuLayout) {
		this.context = context;
		//生成PopupWindow Item需要显示的界面view
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View menuHolder = inflater.inflate(menuLayout, null);
		GridView grid = (GridView)menuHolder.findViewById(R.id.menuGrid);
		// With no icon array, each item shows only its label.
		if(itemIcons == null) {
			grid.setAdapter(buildTextAdapter(itemStrings));		//设置菜单项
		} else {
			grid.setAdapter(buildImageTextAdapter(itemStrings,itemIcons));
		}
		if(onItemClickListener != null) {
			grid.setOnItemClickListener(onItemClickListener);	//设置事件监听器
		}
		
		// Full width, height sized to content, and focusable, so the grid can get the key events
		// that MenuKeyListener handles.
		popupWindow = new PopupWindow(menuHolder,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);	
		popupWindow.setAnimationStyle(android.R.style.Animation_Translucent);
		
		//设置按键监听器
		grid.setOnKeyListener(new MenuKeyListener(this));
	}
	
	/**
	 * 生成只有文字的菜单项
	 * @param menuStrings
	 */
	private SimpleAdapter buildTextAdapter(String[] menuStrings) {
		ArrayList<HashMap<String, String>> item = new ArrayList<HashMap<String, String>>();
		// One map per label, keyed "itemText", which the adapter binds to the item_text view.
		for(int i=0; i < menuStrings.length;i++) {
			HashMap<String, String> map = new HashMap<String, String>();
	        map.put("itemText", menuStrings[i]);
	        item.add(map);
		}
		SimpleAdapter texts = new SimpleAdapter(context,
				item, R.layout.custommenuitem_text, new String[] {"itemText" }, new int[] {R.id.item_text });
		return texts;
	}
	
	private SimpleAdapter buildImageTextAdapter(String[] menuStrings,int[] menuIcons) {
		ArrayList<HashMap<String, Object>> item = new ArrayList<HashMap<String, Object>>();
		// The loop runs over the labels and reads icons at the same index, so the icon array must
		// be at least as long as the label array.
		for(int i=0; i < menuStrings.length;i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("itemImage", menuIcons[i]);
			map.put("itemText", menuStrings[i]);
			item.add(map);
		}
		SimpleAdapter images = new SimpleAdapter(context,
				item, R.layout.custommenuitem_imageandtext, new String[] {"itemImage", "itemText" }, new int[] {R.id.item_image,R.id.item_text });
		return images;
	}
	
	/**
	 * 展开菜单
	 */
	public final void show() {
		AndroidUtils.log("book", yOffset + "");
		// Needs setView first, since it reads anchorView's height. When the screen is taller than
		// the anchor, the popup is raised by the anchor's height.
		if(ScreenHelper.getScreenRect(context).height() > anchorView.getHeight()) {
			yOffset = anchorView.getHeight();
		}
		// Shows only when not already showing, so a repeated call does nothing.
		if(popupWindow != null && !popupWindow.isShowing())
			popupWindow.showAtLocation(anchorView,Gravity.BOTTOM, 0, yOffset);
	}
	
	/**
	 * 菜单关闭
	 */
	public final void dismiss() {
		// Dismisses only when showing, so a call on a closed menu does nothing.
		if(popupWindow != null && popupWindow.isShowing())
			popupWindow.dismiss();
	}
	
	/**
	 * 返回菜单的显示状态
	 */
	public final boolean isShowing() {
		return popupWindow.isShowing();
	}
	
	public void setOutsideTouchable(boolean touchable){
		//为了能在菜单以外的区域进行触摸事件的监听，需要添加背景
    	ColorDrawable dw = new ColorDrawable(0);
    	popupWindow.setBackgroundDrawable(dw);
		popupWindow.setOutsideTouchable(touchable);
	}
	
	/**
	 * 指定菜单显示的父视图
	 * @param view
	 */
	public void setView(View view){
		anchorView = view;
	}
}
