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

/**
 * Billboard adapter whose row layout depends on mode. Selection is kept in each entity's
 * checkstate, as in the other search adapters.
 */
public class ESearchBillboardSongsAdpter extends BaseAdapter
{
  private AnimationDrawable animation;
  BillboardStatusListener billboardListener;
  Context context;
  ArrayList entities = new ArrayList();
  /**
   * Assigned only in the constructor, so every row of one adapter takes the same layout branch.
   */
  private int mode;
  String playingKey = "";
  private String sourceName;
  private boolean selectAll = false;
  private int state = 1;

  public ESearchBillboardSongsAdpter(Context paramContext, ArrayList paramArrayList, int paramInt, String paramString)
  {
    this.context = paramContext;
    this.entities = paramArrayList;
    this.mode = paramInt;
    this.sourceName = paramString;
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
   * Checked entities in list order, converted with sourceName; empty when nothing is checked.
   * Unlike getCount, this assumes entities is non-null.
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
    if (this.entities == null)
      return 0;
    return this.entities.size();
  }

  public Object getItem(int paramInt)
  {
    // Returns the boxed position rather than the entity.
    return Integer.valueOf(paramInt);
  }

  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  public View getView(final int position, View paramView, ViewGroup paramViewGroup)
  {
    View localView;
    if (paramView != null)
      localView = paramView;
    else
      localView = LayoutInflater.from(this.context).inflate(2130903042, null);
    // A new holder on every bind. Views are looked up on each call, and the holder is not stored
    // in the tag.
    BillboardViewHolder localBillboardViewHolder = new BillboardViewHolder();
    localBillboardViewHolder.playIcon = ((ImageView)localView.findViewById(2131492874));
    localBillboardViewHolder.nameView = ((TextView)localView.findViewById(2131492877));
    localBillboardViewHolder.singerView = ((TextView)localView.findViewById(2131492878));
    localBillboardViewHolder.trendIcon = ((ImageView)localView.findViewById(2131492879));
    localBillboardViewHolder.checkBox = ((CheckBox)localView.findViewById(2131492880));
    localBillboardViewHolder.itemIcon = ((ImageView)localView.findViewById(2131492875));
    // Mode 2 lists singers. The name view shows the singer, the checkbox is removed, and both
    // icons are hidden but keep their space. The else branch does not undo this, which holds only
    // because mode never changes.
    if (this.mode == 2)
    {
      localBillboardViewHolder.nameView.setText(((AnalysisEntity)this.entities.get(position)).getSinger());
      localBillboardViewHolder.checkBox.setVisibility(8);
      localBillboardViewHolder.itemIcon.setVisibility(4);
      localBillboardViewHolder.playIcon.setVisibility(4);
    }
    else
    {
      localBillboardViewHolder.singerView.setVisibility(0);
      localBillboardViewHolder.nameView.setText(((AnalysisEntity)this.entities.get(position)).getMusicName());
    }
    localBillboardViewHolder.singerView.setText(((AnalysisEntity)this.entities.get(position)).getSinger());
    // Modes 4, 5 and 6 remove the trend icon entirely.
    if ((this.mode == 4) || (this.mode == 5) || (this.mode == 6))
      localBillboardViewHolder.trendIcon.setVisibility(8);
    // Only four exact labels set an image. Other values leave it empty.
    localBillboardViewHolder.trendIcon.setImageDrawable(null);
    if (((AnalysisEntity)this.entities.get(position)).getTrend() != null)
    {
      if (((AnalysisEntity)this.entities.get(position)).getTrend().equals("趋势：下降"))
        localBillboardViewHolder.trendIcon.setImageResource(2130837599);
      else if (((AnalysisEntity)this.entities.get(position)).getTrend().equals("趋势：上升"))
        localBillboardViewHolder.trendIcon.setImageResource(2130837602);
      else if (((AnalysisEntity)this.entities.get(position)).getTrend().equals("趋势：持平"))
        localBillboardViewHolder.trendIcon.setImageResource(2130837601);
      else if (((AnalysisEntity)this.entities.get(position)).getTrend().equals("趋势：新"))
        localBillboardViewHolder.trendIcon.setImageResource(2130837600);
    }
    localBillboardViewHolder.itemIcon.setOnClickListener(new BillboardItemClickListener(this, position));
    // Reset so a recycled row does not show another song's icon.
    localBillboardViewHolder.playIcon.setBackgroundResource(2130837537);
    switch (this.state)
    {
    case 1:
      localBillboardViewHolder.playIcon.setBackgroundResource(2130837537);
      if (this.animation != null)
        this.animation.stop();
      break;
    case 2:
      StringBuilder localStringBuilder2 = new StringBuilder(String.valueOf(((AnalysisEntity)this.entities.get(position)).getMusicName()));
      // The key is musicName + "_" + singer, so "Rain" by "Sky" gives "Rain_Sky".
      localStringBuilder2.append("_").append(((AnalysisEntity)this.entities.get(position)).getSinger());
      if (this.playingKey.equals(localStringBuilder2.toString()))
      {
        localBillboardViewHolder.playIcon.setBackgroundResource(2130837556);
        if (this.animation != null)
          this.animation.stop();
        // The old animation is stopped before the new one is tracked, so only one row animates.
        // The background must be an AnimationDrawable.
        this.animation = ((AnimationDrawable)localBillboardViewHolder.playIcon.getBackground());
        this.animation.start();
      }
      break;
    case 3:
      StringBuilder localStringBuilder1 = new StringBuilder(String.valueOf(((AnalysisEntity)this.entities.get(position)).getMusicName()));
      localStringBuilder1.append("_").append(((AnalysisEntity)this.entities.get(position)).getSinger());
      if (this.playingKey.equals(localStringBuilder1.toString()))
        localBillboardViewHolder.playIcon.setBackgroundResource(2130837539);
      if (this.animation != null)
        this.animation.stop();
      break;
    default:
      localBillboardViewHolder.playIcon.setBackgroundResource(2130837537);
      if (this.animation != null)
        this.animation.stop();
      break;
    }
    localBillboardViewHolder.playIcon.setOnClickListener(new BillboardSelectClickListener(this, position));
    localBillboardViewHolder.checkBox.setChecked(((AnalysisEntity)this.entities.get(position)).isCheckstate());
    // Display-only checkbox. It stays unfocusable and unclickable so the row receives taps.
    localBillboardViewHolder.checkBox.setFocusable(false);
    localBillboardViewHolder.checkBox.setClickable(false);
    return localView;
  }

  public void setBillboardSongsDateStausListener(BillboardStatusListener paramBillboardStatusListener)
  {
    this.billboardListener = paramBillboardStatusListener;
  }

  public void setCurrentState(int paramInt)
  {
    this.state = paramInt;
  }

  /**
   * Updates every entity and the flag but not the views, so a rebind is needed to show the change.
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
}
