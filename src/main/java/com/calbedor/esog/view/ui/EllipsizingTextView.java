/*
 * Draws a text view that cuts its text to a set number of lines and ends it with "..." at a word
 * boundary. Any text change not made by the view itself is stored as the full text and marks the
 * view dirty. The next onDraw then lays that full text out at the view's current width and trims
 * it. The trimmed text goes back through setText with a guard flag, so it never replaces the
 * stored full text.
 */
package com.calbedor.esog.view.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class EllipsizingTextView extends TextView
{
    private final List listeners = new ArrayList();
    /**
     * Set by outside text changes and by setMaxLines; it is cleared only in onDraw after the text
     * has been recomputed.
     */
    private boolean textDirty;
    /**
     * True only while onDraw writes trimmed text, so onTextChanged can tell its own writes from
     * outside ones.
     */
    private boolean settingText;
    /**
     * -1 means no line limit, and then the full text is shown untrimmed.
     */
    private int maxLines;
    /**
     * Untrimmed text; each trim starts from it, so raising maxLines later can show text that was
     * cut before.
     */
    private String fullText;
    private float lineSpacingMult;
    private float lineSpacingExtra;
    private boolean ellipsized;

    public EllipsizingTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        maxLines = -1;
        lineSpacingMult = 1.0F;
        lineSpacingExtra = 0.0F;
    }

    public EllipsizingTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        maxLines = -1;
        lineSpacingMult = 1.0F;
        lineSpacingExtra = 0.0F;
    }

    private Layout buildLayout(String text)
    {
        // Lays text out in the content width, which is the view width minus both horizontal
        // paddings, with the same spacing the view uses.
        return new StaticLayout(text, getPaint(), getWidth() - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, lineSpacingMult, lineSpacingExtra, false);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if(textDirty)
        {
            // Turns off the platform's own ellipsizing through super, because this class's
            // setEllipsize ignores every call.
            super.setEllipsize((TextUtils.TruncateAt)null);
            String workingText = fullText;
            boolean ellipsized = false;
            if(maxLines != -1)
            {
                Layout layout = buildLayout(workingText);
                if(layout.getLineCount() > maxLines)
                {
                    // Keeps the characters up to the end of the last allowed line; with maxLines 2
                    // and four laid-out lines, getLineEnd(1) is the offset just past line two.
                    workingText = fullText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
                    // Drops trailing words until the text plus "..." fits; if no space is left,
                    // the loop stops and the text may still overflow.
                    for(; buildLayout((new StringBuilder(workingText)).append("...").toString()).getLineCount() > maxLines;)
                    {
                        int lastSpace = workingText.lastIndexOf(' ');
                        if(lastSpace == -1)
                            break;
                        workingText = workingText.substring(0, lastSpace);
                    }

                    workingText = (new StringBuilder(workingText)).append("...").toString();
                    ellipsized = true;
                }
            }
            // Skips setText when the text is unchanged, which avoids a needless new layout.
            if(!workingText.equals(getText()))
            {
                settingText = true;
                try
                {
                    setText(workingText);
                }
                finally
                {
                    settingText = false;
                }
            }
            textDirty = false;
            if(ellipsized != this.ellipsized)
            {
                this.ellipsized = ellipsized;
                // listeners are iterated but not notified
                for(Object listener : listeners)
                {
                }
            }
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after)
    {
        super.onTextChanged(text, start, before, after);
        if(!settingText)
        {
            textDirty = true;
            fullText = text.toString();
        }
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt where)
    {
    }

    @Override
    public void setLineSpacing(float add, float mult)
    {
        lineSpacingExtra = add;
        lineSpacingMult = mult;
        super.setLineSpacing(add, mult);
    }

    @Override
    public void setMaxLines(int maxLines)
    {
        // Marks the text dirty, so the next draw trims it against the new limit.
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        textDirty = true;
    }

    public interface EllipsizeListener
    {
    }
}
