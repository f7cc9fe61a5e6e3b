/*
 * Lists chart entries as AnalysisEntity rows whose layout depends on a mode fixed at construction.
 * Mode 2 shows the singer in the name view and hides the check box, item icon and play icon; modes
 * 4 to 6 hide the trend icon. Playback state and playingKey drive the play icon through one shared
 * AnimationDrawable, matched on name_singer. Check state lives on the entities: setSelectAll sets
 * it in bulk, and getSelectedSongs converts the checked ones with sourceName.
 */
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

public class ESearchBillboardSongsAdpter extends BaseAdapter
{
  private AnimationDrawable animation;
  BillboardStatusListener billboardListener;
  Context context;
  /**
   * The constructor replaces this initial list with its argument; if that argument is null,
   * getCount reports zero.
   */
  ArrayList entities = new ArrayList();
  /**
   * Compared in getView only against 2, 4, 5 and 6; any other value gives the full row with its
   * trend icon.
   */
  private int mode;
  String playingKey = "";
  private String sourceName;
  private boolean selectAll = false;
  private int state = 1;

  public ESearchBillboardSongsAdpter(Context context, ArrayList entities, int mode, String sourceName)
  {
    this.context = context;
    this.entities = entities;
    this.mode = mode;
    this.sourceName = sourceName;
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
   * Returns the checked entities in list order, each converted with sourceName, or an empty Vector
   * if none are checked.
   */
  public final Vector getSelectedSongs()
  {
    Vector selected = new Vector();
    for (int i = 0; i < this.entities.size(); i++)
      if (((AnalysisEntity)this.entities.get(i)).isCheckstate())
        selected.add(EntityConverter.convert((AnalysisEntity)this.entities.get(i), this.sourceName));
    return selected;
  }

  public int getCount()
  {
    if (this.entities == null)
      return 0;
    return this.entities.size();
  }

  /**
   * Returns the position boxed, not the entity.
   */
  public Object getItem(int position)
  {
    return Integer.valueOf(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(final int position, View convertView, ViewGroup parent)
  {
    View row;
    if (convertView != null)
      row = convertView;
    else
      row = LayoutInflater.from(this.context).inflate(2130903042, null);
    // A fresh holder is filled on every call and never attached to the row, so each binding
    // repeats the six view lookups.
    BillboardViewHolder holder = new BillboardViewHolder();
    holder.playIcon = ((ImageView)row.findViewById(2131492874));
    holder.nameView = ((TextView)row.findViewById(2131492877));
    holder.singerView = ((TextView)row.findViewById(2131492878));
    holder.trendIcon = ((ImageView)row.findViewById(2131492879));
    holder.checkBox = ((CheckBox)row.findViewById(2131492880));
    holder.itemIcon = ((ImageView)row.findViewById(2131492875));
    if (this.mode == 2)
    {
      // In mode 2 the name view shows the singer, and the singer view below is given the singer as
      // well.
      holder.nameView.setText(((AnalysisEntity)this.entities.get(position)).getSinger());
      holder.checkBox.setVisibility(View.GONE);
      holder.itemIcon.setVisibility(View.INVISIBLE);
      holder.playIcon.setVisibility(View.INVISIBLE);
    }
    else
    {
      holder.singerView.setVisibility(View.VISIBLE);
      holder.nameView.setText(((AnalysisEntity)this.entities.get(position)).getMusicName());
    }
    holder.singerView.setText(((AnalysisEntity)this.entities.get(position)).getSinger());
    if ((this.mode == 4) || (this.mode == 5) || (this.mode == 6))
      holder.trendIcon.setVisibility(View.GONE);
    // Only four exact labels set an image. Other values leave it empty.
    holder.trendIcon.setImageDrawable(null);
    if (((AnalysisEntity)this.entities.get(position)).getTrend() != null)
    {
      if (((AnalysisEntity)this.entities.get(position)).getTrend().equals("趋势：下降"))
        holder.trendIcon.setImageResource(2130837599);
      else if (((AnalysisEntity)this.entities.get(position)).getTrend().equals("趋势：上升"))
        holder.trendIcon.setImageResource(2130837602);
      else if (((AnalysisEntity)this.entities.get(position)).getTrend().equals("趋势：持平"))
        holder.trendIcon.setImageResource(2130837601);
      else if (((AnalysisEntity)this.entities.get(position)).getTrend().equals("趋势：新"))
        holder.trendIcon.setImageResource(2130837600);
    }
    // The item and play icon listeners capture the position, so they follow whatever entry this
    // view now shows.
    holder.itemIcon.setOnClickListener(new BillboardItemClickListener(this, position));
    holder.playIcon.setBackgroundResource(2130837537);
    switch (this.state)
    {
    case 1:
      holder.playIcon.setBackgroundResource(2130837537);
      if (this.animation != null)
        this.animation.stop();
      break;
    case 2:
      // Example key "Rain_Lee"; only the row equal to playingKey gets the animated background, and
      // the others keep the reset one.
      StringBuilder playingRowKey = new StringBuilder(String.valueOf(((AnalysisEntity)this.entities.get(position)).getMusicName()));
      playingRowKey.append("_").append(((AnalysisEntity)this.entities.get(position)).getSinger());
      if (this.playingKey.equals(playingRowKey.toString()))
      {
        holder.playIcon.setBackgroundResource(2130837556);
        if (this.animation != null)
          this.animation.stop();
        // Any earlier row's animation is stopped before this one is tracked, so at most one runs
        // through the field.
        this.animation = ((AnimationDrawable)holder.playIcon.getBackground());
        this.animation.start();
      }
      break;
    case 3:
      StringBuilder pausedRowKey = new StringBuilder(String.valueOf(((AnalysisEntity)this.entities.get(position)).getMusicName()));
      pausedRowKey.append("_").append(((AnalysisEntity)this.entities.get(position)).getSinger());
      if (this.playingKey.equals(pausedRowKey.toString()))
        holder.playIcon.setBackgroundResource(2130837539);
      // In paused state the animation is stopped even when this row does not match.
      if (this.animation != null)
        this.animation.stop();
      break;
    default:
      holder.playIcon.setBackgroundResource(2130837537);
      if (this.animation != null)
        this.animation.stop();
      break;
    }
    holder.playIcon.setOnClickListener(new BillboardSelectClickListener(this, position));
    holder.checkBox.setChecked(((AnalysisEntity)this.entities.get(position)).isCheckstate());
    holder.checkBox.setFocusable(false);
    // The box is display-only, so taps go to the list row.
    holder.checkBox.setClickable(false);
    return row;
  }

  public void setBillboardSongsDateStausListener(BillboardStatusListener listener)
  {
    this.billboardListener = listener;
  }

  public void setCurrentState(int state)
  {
    this.state = state;
  }

  /**
   * Writes the flag into every entity's checkstate and ends once the index passes the size; the
   * caller must call notifyDataSetChanged to redraw the boxes.
   */
  public void setSelectAll(boolean selectAll)
  {
    this.selectAll = selectAll;
    for (int i = 0; ; i++)
    {
      if (selectAll)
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
