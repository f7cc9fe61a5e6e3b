/*
 * Lists the songs of one singer, named at construction, using the chart row layout with the trend
 * icon always hidden. Every row shows the constructor's singerName rather than the entity's
 * singer. The playing row is found by comparing playingKey with the music name joined to
 * singerName. setSelectAll sets check state on the entities in bulk, and getSelectedSongs converts
 * the checked ones with singerName. setCurrentState and playingKey control the play icon through
 * one shared AnimationDrawable.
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

public class ESearchSingerSongsAdpter extends BaseAdapter
{
  private AnimationDrawable animation;
  Context context;
  ArrayList entities = new ArrayList();
  String playingKey = "";
  private boolean selectAll = false;
  /**
   * Used three ways: the shown singer text, the second half of every row key, and the label given
   * to EntityConverter.
   */
  String singerName;
  ESearchSingerSongsAdpter.OnSingerSongsDataStatusListener statusListener;
  private int state = 1;
  private final String tag = "ESearchSingerSongsAdpter";

  public ESearchSingerSongsAdpter(Context context, ArrayList entities, String singerName)
  {
    this.context = context;
    this.entities = entities;
    this.singerName = singerName;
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
   * Converts the checked entities in order with singerName; returns an empty Vector when none are
   * checked and throws if the list is null.
   */
  public final Vector getSelectedSongs()
  {
    Vector selected = new Vector();
    for (int i = 0; i < this.entities.size(); i++)
      if (((AnalysisEntity)this.entities.get(i)).isCheckstate())
        selected.add(EntityConverter.convert((AnalysisEntity)this.entities.get(i), this.singerName));
    return selected;
  }

  public int getCount()
  {
    // The constructor may pass null; then no rows are shown.
    if (this.entities == null)
      return 0;
    return this.entities.size();
  }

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
    // Views are looked up again on each call; the holder is local and not kept as a tag.
    SingerViewHolder holder = new SingerViewHolder();
    holder.playIcon = ((ImageView)row.findViewById(2131492874));
    holder.nameView = ((TextView)row.findViewById(2131492877));
    holder.singerView = ((TextView)row.findViewById(2131492878));
    holder.trendIcon = ((ImageView)row.findViewById(2131492879));
    holder.checkBox = ((CheckBox)row.findViewById(2131492880));
    holder.itemIcon = ((ImageView)row.findViewById(2131492875));
    holder.nameView.setText(((AnalysisEntity)this.entities.get(position)).getMusicName());
    holder.singerView.setVisibility(View.VISIBLE);
    // The entity's own singer field is not used for display.
    holder.singerView.setText(this.singerName);
    // Hidden on every binding, so the shared layout's trend icon never shows in this list.
    holder.trendIcon.setVisibility(View.GONE);
    holder.itemIcon.setOnClickListener(new SingerItemClickListener(this, position));
    holder.playIcon.setBackgroundResource(2130837537);
    switch (this.state)
    {
    case 1:
      holder.playIcon.setBackgroundResource(2130837537);
      if (this.animation != null)
        this.animation.stop();
      break;
    case 2:
      // Example: name "Rain" with singerName "Lee" gives "Rain_Lee"; a null name gives "null_Lee".
      StringBuilder playingRowKey = new StringBuilder(String.valueOf(((AnalysisEntity)this.entities.get(position)).getMusicName()));
      playingRowKey.append("_").append(this.singerName);
      if (this.playingKey.equals(playingRowKey.toString()))
      {
        holder.playIcon.setBackgroundResource(2130837556);
        if (this.animation != null)
          this.animation.stop();
        // The cast relies on the background set just above being an animation; the earlier one was
        // stopped so only this row runs.
        this.animation = ((AnimationDrawable)holder.playIcon.getBackground());
        this.animation.start();
      }
      break;
    case 3:
      StringBuilder pausedRowKey = new StringBuilder(String.valueOf(((AnalysisEntity)this.entities.get(position)).getMusicName()));
      pausedRowKey.append("_").append(this.singerName);
      if (this.playingKey.equals(pausedRowKey.toString()))
        holder.playIcon.setBackgroundResource(2130837539);
      // Paused state stops the shared animation whichever row is bound.
      if (this.animation != null)
        this.animation.stop();
      break;
    default:
      holder.playIcon.setBackgroundResource(2130837537);
      if (this.animation != null)
        this.animation.stop();
      break;
    }
    holder.playIcon.setOnClickListener(new SingerSelectClickListener(this, position));
    holder.checkBox.setChecked(((AnalysisEntity)this.entities.get(position)).isCheckstate());
    holder.checkBox.setFocusable(false);
    // Display-only box, so row taps reach the list.
    holder.checkBox.setClickable(false);
    return row;
  }

  public void setCurrentState(int state)
  {
    this.state = state;
  }

  public void setOnSingerSongsDataStatusListener(ESearchSingerSongsAdpter.OnSingerSongsDataStatusListener listener)
  {
    this.statusListener = listener;
  }

  /**
   * Stores the flag, sets every entity's checkstate to it and stops after the last index; an empty
   * list only records the flag. Call notifyDataSetChanged afterwards so the boxes are redrawn.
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

  public interface OnSingerSongsDataStatusListener
  {
    public abstract void onSingerSongSelected(String key);

    public abstract void setOnPlayStatus(String key, String url);
  }
}
