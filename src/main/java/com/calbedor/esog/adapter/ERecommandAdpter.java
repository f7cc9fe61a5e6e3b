/*
 * Displays recommended AnalysisEntity rows with name, singer, a play icon, a more icon and a trend
 * image. Each row's views are cached in a RecommandViewHolder stored as the view tag. The caller
 * sets state with setCurrentState and the playingKey field. getView compares each entity's
 * name_singer key with playingKey to choose the play icon, sharing one AnimationDrawable across
 * rows, and the click listeners receive the entity itself.
 */
package com.calbedor.esog.Adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.esog.entity.AnalysisEntity;

import java.util.ArrayList;

public class ERecommandAdpter extends BaseAdapter
{
  private AnimationDrawable animation;
  Context context;
  /**
   * May be null; getCount then reports zero rows, so getView is never asked for one.
   */
  private ArrayList entities = null;
  ERecommandAdpter.OnDataChangeLinstener dataChangeListener;
  String playingKey = "";
  private int state = 1;

  public ERecommandAdpter(Context context, ArrayList entities)
  {
    this.context = context;
    this.entities = entities;
  }

  public final String getPlayingKey()
  {
    return this.playingKey;
  }

  public int getCount()
  {
    if (this.entities == null)
      return 0;
    return this.entities.size();
  }

  /**
   * Returns the boxed position, not the entity.
   */
  public Object getItem(int position)
  {
    return Integer.valueOf(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    View row;
    RecommandViewHolder holder;
    // The first binding inflates the row and caches its five views in a holder tag; recycled rows
    // reuse that tag, which requires every convertView to have come from this adapter.
    if (convertView == null)
    {
      row = LayoutInflater.from(this.context).inflate(2130903070, null);
      holder = new RecommandViewHolder();
      holder.playIcon = ((ImageView)row.findViewById(2131492956));
      holder.nameView = ((TextView)row.findViewById(2131492959));
      holder.singerView = ((TextView)row.findViewById(2131492960));
      holder.trendView = ((ImageView)row.findViewById(2131492961));
      holder.moreView = ((ImageView)row.findViewById(2131492957));
      row.setTag(holder);
    }
    else
    {
      row = convertView;
      holder = (RecommandViewHolder)row.getTag();
    }
    AnalysisEntity entity = (AnalysisEntity)this.entities.get(position);
    holder.nameView.setText(entity.getMusicName());
    holder.singerView.setText(entity.getSinger());
    // Listeners are built per binding with the entity, so a recycled row acts on the entity it now
    // shows.
    holder.moreView.setOnClickListener(new RecommandItemClickListener(this, entity));
    holder.playIcon.setBackgroundResource(2130837537);
    switch (this.state)
    {
    case 1:
      holder.playIcon.setBackgroundResource(2130837537);
      if (this.animation != null)
        this.animation.stop();
      break;
    case 2:
      // Key example: "Rain" and "Lee" give "Rain_Lee", which must equal playingKey exactly, case
      // included.
      StringBuilder playingRowKey = new StringBuilder(String.valueOf(entity.getMusicName()));
      playingRowKey.append("_").append(entity.getSinger());
      if (this.playingKey.equals(playingRowKey.toString()))
      {
        holder.playIcon.setBackgroundResource(2130837556);
        if (this.animation != null)
          this.animation.stop();
        // The old animation is stopped before the field is replaced, so the shared field points at
        // the single running one.
        this.animation = ((AnimationDrawable)holder.playIcon.getBackground());
        this.animation.start();
      }
      break;
    case 3:
      StringBuilder pausedRowKey = new StringBuilder(String.valueOf(entity.getMusicName()));
      pausedRowKey.append("_").append(entity.getSinger());
      if (this.playingKey.equals(pausedRowKey.toString()))
        holder.playIcon.setBackgroundResource(2130837539);
      // Paused state stops the shared animation whichever row is being bound.
      if (this.animation != null)
        this.animation.stop();
      break;
    default:
      holder.playIcon.setBackgroundResource(2130837537);
      if (this.animation != null)
        this.animation.stop();
      break;
    }
    holder.playIcon.setOnClickListener(new RecommandIconClickListener(this, entity));
    // A null trend skips the lookup; only the four exact labels below set an image.
    if (entity.getTrend() != null)
    {
      if (entity.getTrend().equals("趋势：下降"))
        holder.trendView.setImageResource(2130837599);
      else if (entity.getTrend().equals("趋势：上升"))
        holder.trendView.setImageResource(2130837602);
      else if (entity.getTrend().equals("趋势：持平"))
        holder.trendView.setImageResource(2130837601);
      else if (entity.getTrend().equals("趋势：新"))
        holder.trendView.setImageResource(2130837600);
    }
    return row;
  }

  public void setCurrentState(int state)
  {
    this.state = state;
  }

  public void setOnDataChange(ERecommandAdpter.OnDataChangeLinstener listener)
  {
    this.dataChangeListener = listener;
  }

  public interface OnDataChangeLinstener
  {
    public abstract void setOnDateChange(String key, String url);

    public abstract void setOnPlayStatus(String key, String url);
  }
}
