/*
 * Shows a rotating cloud of clickable keywords in two stacked full-size panels that take turns.
 * Each flip scales and fades the shown panel out while the other fades in. When the outgoing zoom
 * ends, that panel is refilled with the next batch and the two swap roles. initPanels must run
 * first, because it creates the panels, animations and gesture detector the other methods use;
 * setKeywords later restarts with a new list. keyword_position is the cursor each fill advances,
 * wrapping at the list end. An upward fling replays the zoom-in flip, a downward fling a zoom-out
 * flip, and a tapped word goes to the OnTextViewClickListener.
 */
package com.calbedor.esog.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calbedor.esog.util.LogUtil;

import java.util.ArrayList;
import java.util.Random;

/**
 * 搜索热词
 * 
 */
public class SearchFrame extends FrameLayout implements GestureDetector.OnGestureListener, View.OnTouchListener,
		Animation.AnimationListener {

	/**
	 * Created only in initPanels, so touch handling relies on that call having been made.
	 */
	private GestureDetector gestureDetector;
	/** 一屏显示的最多的热词个数 */
	private static int max_textCount = 10;

	/** 初始的热词文字大小 */
	private static int base_textSize = 18;

	/** 文字大小增加梯度 */
	private static int textSize_step = 6;

	/** 两个特效切换页面 */
	private CustomerPanel[] panels;
	/** 当前显示的面板 */
	private int currentPanel = 0;
	/** 当前的热词 */
	private ArrayList keywords;
	/** 热词的位置 */
	private int keyword_position = 0;

	/**
	 * 是否可以点击翻页
	 */
	public static boolean flipEnabled = true;
	
	/**
	 * 热词的颜色值
	 */
	private int[] textColors = { 0xFFED1B23, 0xFFFFFF00, 0xFF00FF00, 0xFF0000FF, 0xFFFF00FF, 0xFFF26C4E, 0xFFFBAF5C,
			0xFF8DC63F, 0xFF38B549, 0xFF00AEEF, 0xFF0054A6, 0xFF662C91, 0xFFEC008C, 0xFFEC5399, 0xFFB4DB3F, 0xFF00C28B,
			0xFF000000, 0xFFFFAEAF, 0xFF754C23, 0xFF827A00, 0xFFFF5954, 0xFFE77073, 0xFF416600 };

	/**
	 * Both zoom animations report to this view's onAnimationEnd, which is where the panels swap;
	 * the two fades carry no listener.
	 */
	private ScaleAnimation zoomInAnimation;
	private ScaleAnimation zoomOutAnimation;
	private AlphaAnimation fadeOutAnimation;
	private AlphaAnimation fadeInAnimation;

	private Context context;

	/**
	 * Each constructor stores the context and reads display metrics; the context must be an
	 * Activity, since InitDisplayMetrics casts it to one.
	 */
	public SearchFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		InitDisplayMetrics();
	}

	public SearchFrame(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		InitDisplayMetrics();
	}

	public SearchFrame(Context context) {
		super(context);
		this.context = context;
		InitDisplayMetrics();
	}

	/**
	 * On screens at most 320 pixels wide this lowers the word count to 5 and scales base size and
	 * step by density, e.g. density 0.75 gives base 13 (from 13.5) and step 4 (from 4.5). The
	 * three fields are static, so the change applies to every SearchFrame in the process.
	 */
	private void InitDisplayMetrics() {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

		if (dm.widthPixels <= 320) {
			max_textCount = 5;
			base_textSize = (int) (18 * dm.density);
			textSize_step = (int) (6 * dm.density);
		}
	}

	/**
	 * 生成热词
	 */
	private void fillPanel(CustomerPanel panel) {
		// Builds the word views for one panel, starting at keyword_position, and leaves the cursor
		// after the last word used so the next fill goes on from there. The panel stays invisible
		// until a flip or onAnimationEnd shows it.
		panel.removeAllViews();
		panel.setVisibility(View.INVISIBLE);

		int number = 0;
		int kPosition = keyword_position;

		// The post-increment runs the body max_textCount times, and an empty list adds nothing.
		// With fewer words than the limit they repeat: 3 words and a limit of 5 take indices
		// 0,1,2,0,1 and leave the cursor at 2.
		while (number++ < max_textCount && keywords.size() > 0) {
			if (kPosition >= keywords.size()) {
				kPosition = 0;
			}

			String s = (String) keywords.get(kPosition);
			LogUtil.debug("TAG", s);
			Random r = new Random();
			Color c = new Color();

			// Picks a random index into textColors for this word.
			int ran = Math.abs(r.nextInt()) % textColors.length;

			TextView textview = new TextView(context);
			textview.setTag(s);
			textview.setText(s);
			textview.setTextColor(textColors[ran]);

			float textsize = base_textSize;
			// The offset is the remainder of base size by step. With the defaults, 18 % 6 = 0, so
			// every word stays at 18; with base 13 and step 4 the offset is 1.
			final int new_textSize = (int) (textsize % textSize_step);

			// nextInt(3) gives 0, 1 or 2. Case 1 shrinks by the offset, case 0 grows by it, and 2
			// keeps the base, so base 13 yields sizes 12, 14 or 13.
			switch (r.nextInt(3)) {
			case 1:
				textsize = textsize - new_textSize;
				break;
			case 0:
				textsize = textsize + new_textSize;
			}

			textview.setTextSize(textsize);
			// The keyword is read back from the tag set above, and the listener is checked at
			// click time, so one registered later still receives clicks.
			textview.setOnClickListener(new View.OnClickListener() {

				public void onClick(View view) {
					if (onTextViewClickListener != null) {
						String keyword = (String) view.getTag();
						onTextViewClickListener.onTextClick(keyword);
					}

				}
			});
			panel.addView(textview);

			kPosition++;
		}

		keyword_position = kPosition;

		panel.invalidate();
	}

	private void startFlip() {
		// Scales the shown panel to twice its size about its centre while fading it to 0.1 alpha,
		// and fades the other panel in; both run over 500 ms. currentPanel changes only in
		// onAnimationEnd, not here.
		AnimationSet set1 = new AnimationSet(true);

		set1.addAnimation(zoomInAnimation);
		set1.addAnimation(fadeOutAnimation);
		set1.setDuration(500);

		// XOR with 1 toggles between panel 0 and panel 1.
		int nextPanel = currentPanel ^ 1;

		panels[currentPanel].setReFlash(true);
		panels[nextPanel].setReFlash(true);

		panels[currentPanel].startAnimation(set1);

		AnimationSet set2 = new AnimationSet(true);
		set2.addAnimation(fadeInAnimation);
		set2.setDuration(500);

		panels[nextPanel].setVisibility(VISIBLE);

		panels[nextPanel].startAnimation(set2);
	}

	/**
	 * Resets the panel index and cursor, refills both panels from the start of the new list and
	 * flips at once. The panels array comes from initPanels, so that call must come first.
	 */
	public final void setKeywords(ArrayList keywords) {
		currentPanel = 0;
		keyword_position = 0;

		// The previous list is cleared in place, so any other holder of it sees it empty. The
		// instance already held is kept as it is.
		if (this.keywords != null && this.keywords != keywords) {
			this.keywords.clear();
		}
		this.keywords = keywords;

		panels[0].setVisibility(INVISIBLE);
		panels[1].setVisibility(INVISIBLE);

		panels[0].removeAllViews();
		panels[1].removeAllViews();

		// Panel 0 takes the first batch and panel 1 the next, because each fill advances the
		// cursor.
		fillPanel(panels[0]);
		fillPanel(panels[1]);

		startFlip();

	}

	public final void initPanels(ArrayList keywords) {

		if (this.keywords != null && this.keywords != keywords) {
			this.keywords.clear();
		}
		this.keywords = keywords;

		// Two overlapping panels fill the frame; only the one being shown or faded in is visible.
		panels = new CustomerPanel[2];
		panels[0] = new CustomerPanel(context);
		panels[1] = new CustomerPanel(context);

		addView(panels[0], new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		addView(panels[1], new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		panels[0].setVisibility(INVISIBLE);
		panels[1].setVisibility(INVISIBLE);

		panels[0].removeAllViews();
		panels[1].removeAllViews();

		/* 初始化放大并淡化 */
		// [方向]：沿着自身并是放大
		zoomInAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		// The accelerate interpolator makes the scale start slowly and speed up, with pivots at
		// 0.5 of the panel's own size so it grows from its centre.
		zoomInAnimation.setInterpolator(new AccelerateInterpolator());
		zoomInAnimation.setAnimationListener(this);

		// Shrinks the panel to nothing about its centre; used for downward flings.
		zoomOutAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		zoomOutAnimation.setInterpolator(new AccelerateInterpolator());
		zoomOutAnimation.setAnimationListener(this);

		// [方向]：淡化
		fadeOutAnimation = new AlphaAnimation(1, 0.1f);

		// Fades from 0.1 to full alpha, the reverse of the fade-out.
		fadeInAnimation = new AlphaAnimation(0.1f, 1);

		fillPanel(panels[0]);
		fillPanel(panels[1]);

		// Built after both fills and before the first flip, so a touch only reaches it once the
		// panels exist.
		gestureDetector = new GestureDetector(context, this);

		startFlip();
	}

	/**
	 * Feeds every event to the gesture detector before normal dispatch, so flings are seen even
	 * over word views that consume touches. Returning true claims the whole gesture for this view.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		super.dispatchTouchEvent(event);
		return true;
	}

	public boolean onDown(MotionEvent e) {
		return false;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		LogUtil.debug("TAG", "[onFling] int="+(e1.getY()-e2.getY())+"&velocityX=" + velocityX + "&velocityY=" + velocityY);

		// A fling needs more than 5 pixels of vertical travel and more than 5 pixels per second.
		// Upward travel (start Y above end Y by over 5) takes the zoom-in flip, downward travel
		// this zoom-out variant.
		if (e1.getY() - e2.getY() > 5 && Math.abs(velocityY) > 5) {
			startFlip();
		}
		else if (e2.getY() - e1.getY() > 5 && Math.abs(velocityY) > 5) {
			// Same sequence as startFlip but with zoomOutAnimation, so the outgoing panel shrinks
			// instead of growing.
			AnimationSet set1 = new AnimationSet(true);

			set1.addAnimation(zoomOutAnimation);
			set1.addAnimation(fadeOutAnimation);
			set1.setDuration(500);

			int nextPanel = currentPanel ^ 1;

			panels[currentPanel].setReFlash(true);
			panels[nextPanel].setReFlash(true);

			panels[currentPanel].startAnimation(set1);

			AnimationSet set2 = new AnimationSet(true);
			set2.addAnimation(fadeInAnimation);
			set2.setDuration(500);

			panels[nextPanel].setVisibility(VISIBLE);

			panels[nextPanel].startAnimation(set2);
		}
		
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	public void onLongPress(MotionEvent e) {

	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return true;
	}

	public void onShowPress(MotionEvent e) {
		LogUtil.debug("TAG", "[onShowPress]");
	}

	public boolean onSingleTapUp(MotionEvent e) {
		LogUtil.debug("TAG", "[onSingleTapUp]");
		return false;
	}

	public boolean onTouch(View view, MotionEvent event) {
		LogUtil.debug("TAG", "onTouch");
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Hides the outgoing panel and refills it with the next batch so it is ready for the following
	 * flip. It then shows the incoming panel and makes it current.
	 */
	public void onAnimationEnd(Animation animation) {
		int nextPanel = currentPanel ^ 1;

		panels[currentPanel].setVisibility(INVISIBLE);

		fillPanel(panels[currentPanel]);
		panels[currentPanel].requestLayout();

		panels[nextPanel].setVisibility(VISIBLE);

		currentPanel = nextPanel;

		panels[currentPanel].setReFlash(false);
		panels[nextPanel].setReFlash(false);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}

	/**
	 * While null, clicks on words are ignored.
	 */
	OnTextViewClickListener onTextViewClickListener;

	/**
	 * 设置onTextViewClickListener
	 * 
	 * @param onClickListener
	 */
	public void setOnTextViewClickListener(OnTextViewClickListener onClickListener) {
		this.onTextViewClickListener = onClickListener;
	}

	/**
	 * 点击事件处理器
	 *
	 */
	public interface OnTextViewClickListener {

		/**
		 * 当热词被点击的时候，回调此接口
		 * @param keyword 热词
		 */
		public void onTextClick(String keyword);

	}
}
