/*
 * Draws a list of lyric lines centred across the view: the line at currentIndex is drawn in the
 * highlight colour at mid-height, and the other lines are drawn in the normal colour above and
 * below it. setSentenceEntities supplies the list, setCurrentIndex chooses the highlighted line,
 * and onSizeChanged records the size used for positioning.
 */
package com.calbedor.esog.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calbedor.esog.entity.LyricContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌词界面显示的自定义View. 
 */
public class LyricView extends TextView {

	private float width; // 视图宽度（像素）
	private float height; // 传入的高度
	private Paint highlightPaint; // 高亮部分画笔
	private Paint normalPaint; // 非高亮部分画笔
	private float lineSpacing=25f; // 歌词间距
	private float textSize=15f; // 文字大小
	private int currentIndex=0; // 当前高亮部分行
	/**
	 * Raw list of LyricContent entries; onDraw casts each element, so any other type throws and
	 * stops drawing.
	 */
	private List sentences = new ArrayList();
	
	/**
	 * 构造方法.
	 * @param context 显示View的上下文.
	 * @param attrs 参数集.
	 */
	public LyricView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}
	
	/**构造函数*/
	public LyricView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}
	
	/**
	 * 初始化画笔.
	 */
	private void initPaints(){
		this.setFocusable(true);		
		highlightPaint = new Paint(); // 高亮部分画笔
		highlightPaint.setAntiAlias(true);				
		highlightPaint.setTextAlign(Paint.Align.CENTER); // 设置画笔居中对齐
		normalPaint = new Paint(); // 非高亮部分画笔
		normalPaint.setAntiAlias(true);		
		normalPaint.setTextAlign(Paint.Align.CENTER);
	}
	
	/**
	 * 设置当前歌词显示的位置。
	 * @param index 当前歌词的位置.
	 */
	public final void setCurrentIndex(int index)
	{
		// Does not invalidate the view, so the new line shows only on the next draw.
		currentIndex = index;
	}


	/**
	 * 绘制歌词.
	 * @param canvas 画布.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);		
		if(canvas == null)
			return;
		highlightPaint.setColor(this.getContext().getResources().getColor(2131034128));
		normalPaint.setColor(this.getContext().getResources().getColor(2131034127));
		highlightPaint.setTextSize(textSize);
		highlightPaint.setTypeface(Typeface.SERIF); // 设置字体
		normalPaint.setTextSize(textSize);
		normalPaint.setTypeface(Typeface.SERIF);
		
		// Any exception, such as an index outside the list or a null list, stops drawing, but
		// lines already drawn stay.
		try
		{
		canvas.drawText(((LyricContent)sentences.get(currentIndex)).getLyric(), width / 2, height / 2, highlightPaint); // 画出本句	 
		  
		// 画出本句之前的句子
		float tempY = height / 2;
		for (int i = currentIndex - 1; i >= 0; i--) {
			tempY -= lineSpacing; 
			canvas.drawText(((LyricContent)sentences.get(i)).getLyric(), width / 2, tempY, normalPaint); 
		}
		// 画出本句之后的句子
		tempY = height / 2;
		for (int i = currentIndex + 1; i < sentences.size(); i++) {
			tempY = tempY + lineSpacing; // 向下推移
			canvas.drawText(((LyricContent)sentences.get(i)).getLyric(), width / 2, tempY, normalPaint);
		}		
		}
		catch(Exception e){
			//out of range
		}	
	}
		
	/**
	 * 当大小发生改变时调用. 
	 * @param w 宽.
	 * @param h 高.
	 * @param oldw 变化前的宽.
	 * @param oldh 变化前的高.
	 */	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		height=h;
		width=w;
	}
	
	/**
	 * 传递歌词.
	 * @param s 歌词列表.
	 */	
	public void setSentenceEntities(List s){
		// The list is kept by reference, so changes the caller makes later show up on the next
		// draw.
		sentences=s;
	}
}
