/*
 * Builds a bottom tab bar for whichever activity passes itself in as the context. The constructor
 * inflates R.layout.bottom and finds five tabs and five icons. It swaps in the selected drawable
 * for the icon that matches the host's class name, then attaches one listener per tab. Navigation
 * listeners compare the host's class name by substring and skip a relaunch when the target screen
 * is already showing. The share tab always opens a system chooser. The bar is the inflated layout
 * returned by getContentView(), not this View itself.
 */
package com.calbedor.esog.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calbedor.esog.ESearchActivity;
import com.calbedor.esog.ESearchCategory;
import com.calbedor.esog.ESearchManager;
import com.calbedor.esog.ESearchRecommand;
import com.calbedor.esog.R;

public class BottomViewPart extends View {

	Context context;

	private LinearLayout contentView;
	String contextName;
	private RelativeLayout homeTab, searchTab, downloadTab, shareTab,
			settingsTab;
	private ImageView activityIcon, billboardIcon,categoryIcon,managerIcon,recommendIcon;
	
	/**
	 * Uses String.contains, not equality, so any host class whose name includes "ESearchRecommand"
	 * counts as already being on this screen, and tapping the tab does nothing there.
	 */
	private View.OnClickListener homeClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (!BottomViewPart.this.context.getClass().getName().contains("ESearchRecommand")){
				Intent intent = new Intent();
				intent.setClass(BottomViewPart.this.context,
						ESearchRecommand.class);
				// CLEAR_TOP with SINGLE_TOP brings an existing instance of the target forward and
				// drops the activities above it, instead of stacking a second copy on each tap.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP); 
				BottomViewPart.this.context.startActivity(intent);
				
			}
		}
	};

	private View.OnClickListener searchClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (!BottomViewPart.this.context.getClass().getName().contains("ESearchActivity")){
				Intent intent = new Intent();
				intent.setClass(BottomViewPart.this.context,
						ESearchActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP); 
				BottomViewPart.this.context.startActivity(intent);
				
			}
		}
	};

	private View.OnClickListener downloadClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (!BottomViewPart.this.context.getClass().getName().contains("ESearchManager")){
				Intent intent = new Intent();
				intent.setClass(BottomViewPart.this.context,
						ESearchManager.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP); 
				BottomViewPart.this.context.startActivity(intent);
				
			}
		}
	};

	/**
	 * Runs on every screen with no current-screen check. Only the message wording depends on the
	 * host: the manager screen gets the software-update text, and every other screen gets the
	 * audio-quality text.
	 */
	private View.OnClickListener shareClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			String result = "";
			if (BottomViewPart.this.context.getClass().getName().contains("ESearchManager")){
				result = "#esog#我用E搜果更新了手机软件";
				intent.putExtra(Intent.EXTRA_TITLE, "更新手机软件!来自E搜果");
				
			}else {
				result = "#esog#我正在用#E搜果#享受高品质音质";
				intent.putExtra(Intent.EXTRA_TITLE, "来自E搜果");
			}
			intent.putExtra(Intent.EXTRA_TEXT, result);
			Intent choiceIntent = Intent.createChooser(intent, "分享到");
			// NEW_TASK lets the chooser start even when the context is not an Activity.
			choiceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(choiceIntent);

		}
	};

	/**
	 * The settings tab leads to ESearchCategory, and it is skipped when the host's class name
	 * already contains that name.
	 */
	private View.OnClickListener settingsClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (!BottomViewPart.this.context.getClass().getName().contains("ESearchCategory")){
				Intent intent = new Intent();
				intent.setClass(BottomViewPart.this.context,
						ESearchCategory.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP); 
				BottomViewPart.this.context.startActivity(intent);
				
			}
		}
	};

	public BottomViewPart(Context context) {
		super(context);
		this.context = context;
		// Inflating with a null parent means the root element's layout_ attributes from the XML
		// are not applied, and the bar is not attached anywhere yet.
		contentView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.bottom, null);
		contextName=context.getClass().getName();
		homeTab = (RelativeLayout) contentView.findViewById(R.id.homeTab);
		searchTab = (RelativeLayout) contentView.findViewById(R.id.searchTab);
		downloadTab = (RelativeLayout) contentView
				.findViewById(R.id.downloadTab);
		settingsTab = (RelativeLayout) contentView
				.findViewById(R.id.settingsTab);
		shareTab = (RelativeLayout) contentView.findViewById(R.id.shareTab);
		managerIcon = (ImageView) contentView.findViewById(R.id.managerIcon);
		activityIcon = (ImageView) contentView
				.findViewById(R.id.activityIcon);
		recommendIcon = (ImageView) contentView
				.findViewById(R.id.recommendIcon);
		categoryIcon = (ImageView) contentView.findViewById(R.id.categoryIcon);
		billboardIcon = (ImageView) contentView
				.findViewById(R.id.billboardIcon);
		// The first matching branch wins, so at most one icon is switched to its selected drawable
		// and the rest keep the layout's defaults. For example, a host named ESearchBillboardSongs
		// already matches the "ESearchBillboard" test.
		if (this.context.getClass().getName().contains("ESearchManager")){
			managerIcon.setImageResource(R.drawable.tab_download_s);
		}else if (this.context.getClass().getName().contains("ESearchActivity") 
				||this.context.getClass().getName().contains("ESearchResult") ){
			activityIcon.setImageResource(R.drawable.tab_explore_s);
		}else if (this.context.getClass().getName().contains("ESearchRecommand")  ||
				this.context.getClass().getName().contains("ESearchThematicSongs")  
				){
			recommendIcon.setImageResource(R.drawable.tab_recommend_s);
		}else if (this.context.getClass().getName().contains("ESearchBillboard") ||
				this.context.getClass().getName().contains("ESearchBillboardSongs") ||
				this.context.getClass().getName().contains("ESearchSingerSongs")
				 ){
			billboardIcon.setImageResource(R.drawable.tab_frontpage_s);
		}else if (this.context.getClass().getName().contains("ESearchCategory") || 
				this.context.getClass().getName().contains("ESearchDefaultList")
				){
			
			categoryIcon.setImageResource(R.drawable.tab_settings_s);
		}
		
		// The listeners are fields initialised before the constructor body runs, so they already
		// exist when they are attached here.
		homeTab.setOnClickListener(homeClickListener);
		searchTab.setOnClickListener(searchClickListener);
		downloadTab.setOnClickListener(downloadClickListener);
		settingsTab.setOnClickListener(settingsClickListener);
		shareTab.setOnClickListener(shareClickListener);
	}

	/**
	 * This is the view meant for display; the BottomViewPart object itself draws nothing.
	 */
	public final View getContentView() {
		return contentView;
	}

}
