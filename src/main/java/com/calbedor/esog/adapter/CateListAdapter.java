package com.calbedor.esog.Adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.esog.entity.AnalysisEntity;
import com.calbedor.esog.util.EntityConverter;

import java.util.ArrayList;
import java.util.Vector;

import unnamed.CateHelper;

/**
 * Binds AnalysisEntity rows with a play icon, a display-only checkbox and a more button. The play
 * icon follows state and playingKey.
 */
public class CateListAdapter extends BaseAdapter
{
  private AnimationDrawable animation;
  private CateHelper helper;
  Context context;
  ArrayList entities;
  public CateListAdapter.OnCateListStatusListener listStatusListener;
  /**
   * Compared with the "musicName_singer" key built for each row. Only a row whose key is equal
   * shows the playing or paused icon.
   */
  String playingKey = "";
  private String sourceName;
  private boolean selectAll = false;
  private int state = 1;

  public CateListAdapter(Context paramContext, ArrayList paramArrayList, String paramString)
  {
    this.context = paramContext;
    this.entities = paramArrayList;
    this.sourceName = paramString;
    this.helper = new CateHelper();
  }

  public final String getPlayingKey()
  {
    return this.playingKey;
  }

  public final boolean isSelectAll()
  {
    return this.selectAll;
  }

  /**
   * Collects checked entities in list order, converted with sourceName. Returns an empty Vector
   * when none are checked.
   */
  public final Vector getSelectedSongs()
  {
    Vector localVector = new Vector();
    for (int i = 0; i < this.entities.size(); i++)
      if (((AnalysisEntity)this.entities.get(i)).isCheckstate())
        localVector.add(EntityConverter.convert((AnalysisEntity)this.entities.get(i), this.sourceName));
    return localVector;
  }

  public int getCount()
  {
    return this.entities.size();
  }

  public Object getItem(int paramInt)
  {
    return this.entities.get(paramInt);
  }

  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView;
    if (paramView != null)
      localView = paramView;
    else
      localView = LayoutInflater.from(this.context).inflate(2130903051, null);
    AnalysisEntity localAnalysisEntity = (AnalysisEntity)this.entities.get(paramInt);
    ImageView localImageView1 = (ImageView)localView.findViewById(2131492908);
    TextView localTextView1 = (TextView)localView.findViewById(2131492910);
    TextView localTextView2 = (TextView)localView.findViewById(2131492911);
    ImageView localImageView2 = (ImageView)localView.findViewById(2131492912);
    CheckBox localCheckBox = (CheckBox)localView.findViewById(2131492909);
    localTextView1.setText(localAnalysisEntity.getMusicName());
    localTextView2.setText(localAnalysisEntity.getSinger());
    localImageView2.setOnClickListener(new CateItemButtonListener(this, paramInt));
    // Reset first so a recycled row never keeps the icon that was set for a different song.
    localImageView1.setBackgroundResource(2130837537);
    // State 1 and any unknown value show the default icon. State 2 animates the matching row, and
    // state 3 marks the matching row and stops the animation.
    switch (this.state)
    {
    case 1:
      localImageView1.setBackgroundResource(2130837537);
      if (this.animation != null)
        this.animation.stop();
      break;
    case 2:
      // String.valueOf and append turn a null name or singer into "null", so name "Rain" with no
      // singer gives "Rain_null".
      StringBuilder localStringBuilder2 = new StringBuilder(String.valueOf(((AnalysisEntity)this.entities.get(paramInt)).getMusicName()));
      localStringBuilder2.append("_").append(((AnalysisEntity)this.entities.get(paramInt)).getSinger());
      if (this.playingKey.equals(localStringBuilder2.toString()))
      {
        localImageView1.setBackgroundResource(2130837556);
        if (this.animation != null)
          this.animation.stop();
        // Only one animation is tracked, and the previous one is stopped before it is replaced.
        // The cast fails unless this background is an AnimationDrawable.
        this.animation = ((AnimationDrawable)localImageView1.getBackground());
        this.animation.start();
      }
      break;
    case 3:
      StringBuilder localStringBuilder1 = new StringBuilder(String.valueOf(((AnalysisEntity)this.entities.get(paramInt)).getMusicName()));
      localStringBuilder1.append("_").append(((AnalysisEntity)this.entities.get(paramInt)).getSinger());
      if (this.playingKey.equals(localStringBuilder1.toString()))
        localImageView1.setBackgroundResource(2130837539);
      if (this.animation != null)
        this.animation.stop();
      break;
    default:
      localImageView1.setBackgroundResource(2130837537);
      if (this.animation != null)
        this.animation.stop();
      break;
    }
    localImageView1.setOnClickListener(new CateItemIconClickListener(this, paramInt));
    localCheckBox.setChecked(((AnalysisEntity)this.entities.get(paramInt)).isCheckstate());
    // The checkbox only mirrors isCheckstate. Keeping it unfocusable and unclickable lets taps
    // reach the list row.
    localCheckBox.setFocusable(false);
    localCheckBox.setClickable(false);
    return localView;
  }

  public void setCateListStatusListener(CateListAdapter.OnCateListStatusListener paramOnCateListStatusListener)
  {
    this.listStatusListener = paramOnCateListStatusListener;
  }

  /**
   * Takes effect only when rows are rebound.
   */
  public void setCurrentState(int paramInt)
  {
    this.state = paramInt;
  }

  /**
   * Sets every entity's checkstate, but visible checkboxes change only after the caller triggers a
   * rebind. An empty list only records the flag.
   */
  public void setSelectAll(boolean paramBoolean)
  {
    this.selectAll = paramBoolean;
    for (int i = 0; ; i++)
    {
      if (paramBoolean)
      {
        if (i >= this.entities.size())
          break;
        ((AnalysisEntity)this.entities.get(i)).setCheckstate(true);
        continue;
      }
      if (i < this.entities.size())
      {
        ((AnalysisEntity)this.entities.get(i)).setCheckstate(false);
        continue;
      }
      return;
    }
  }

  public interface OnCateListStatusListener
  {
    public abstract void onCateSelected(String paramString);

    public abstract void setOnPlayStatus(String paramString1, String paramString2);
  }
}
