/*
 * Lists search results as AnalysisEntity rows with name, singer, a play icon, an item icon and a
 * read-only check box. Here the playing row is matched by comparing playingKey with the entity's
 * category name, not a name_singer pair. defaultText does two jobs: it is the singer text when an
 * entity has none, and it is the label passed to EntityConverter for checked songs. All binding
 * runs inside a catch-all, so a failing row is printed and returned as far as it got.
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
import com.calbedor.esog.util.LogUtil;

import java.util.ArrayList;
import java.util.Vector;

public class ESearchResultAdpter extends BaseAdapter
{
  private AnimationDrawable animation;
  Context context;
  /**
   * Public and read at bind and collect time, so changing it affects rows bound afterwards and
   * later getSelectedSongs calls.
   */
  public String defaultText;
  private ArrayList entities = null;
  String playingKey = "";
  private int state = 1;
  private boolean selectAll = false;
  OnResultDataStausListener statusListener;

  public ESearchResultAdpter(Context context, ArrayList entities, String defaultText)
  {
    this.context = context;
    this.entities = entities;
    this.defaultText = defaultText;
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
   * Walks entities in order and converts each checked one with defaultText as the second argument;
   * the result is empty when nothing is checked.
   */
  public final Vector getSelectedSongs()
  {
    Vector selected = new Vector();
    for (int i = 0; i < this.entities.size(); i++)
      if (((AnalysisEntity)this.entities.get(i)).isCheckstate())
        selected.add(EntityConverter.convert((AnalysisEntity)this.entities.get(i), this.defaultText));
    return selected;
  }

  public int getCount()
  {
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

  public View getView(int position, View convertView, ViewGroup parent)
  {
    View row;
    if (convertView != null)
      row = convertView;
    else
      row = LayoutInflater.from(this.context).inflate(2130903074, null);
    // Any exception while binding is printed and the row is still returned with whatever was set
    // before it, for example a position past the end or a view id missing from a recycled row.
    try
    {
      AnalysisEntity entity = (AnalysisEntity)this.entities.get(position);
      ResultViewHolder holder = new ResultViewHolder();
      holder.playIcon = ((ImageView)row.findViewById(2131492980));
      holder.nameView = ((TextView)row.findViewById(2131492983));
      holder.singerView = ((TextView)row.findViewById(2131492984));
      holder.itemIcon = ((ImageView)row.findViewById(2131492981));
      holder.checkBox = ((CheckBox)row.findViewById(2131492985));
      holder.nameView.setText(entity.getMusicName());
      // A null singer falls back to defaultText.
      if (entity.getSinger() == null)
        holder.singerView.setText(this.defaultText);
      else
        holder.singerView.setText(entity.getSinger());
      holder.itemIcon.setOnClickListener(new ResultItemClickListener(this, entity));
      holder.playIcon.setBackgroundResource(2130837537);
      switch (this.state)
      {
      case 1:
        holder.playIcon.setBackgroundResource(2130837537);
        if (this.animation != null)
          this.animation.stop();
        break;
      case 2:
        // Matches on getCategoryName; equals returns false for a null category name, so that row
        // keeps the reset icon.
        if (this.playingKey.equals(entity.getCategoryName()))
        {
          holder.playIcon.setBackgroundResource(2130837556);
          if (this.animation != null)
            this.animation.stop();
          // Stop, then replace, so the shared field tracks a single animation.
          this.animation = ((AnimationDrawable)holder.playIcon.getBackground());
          this.animation.start();
        }
        break;
      case 3:
        if (this.playingKey.equals(entity.getCategoryName()))
          holder.playIcon.setBackgroundResource(2130837539);
        if (this.animation != null)
          this.animation.stop();
        break;
      default:
        holder.playIcon.setBackgroundResource(2130837537);
        if (this.animation != null)
          this.animation.stop();
        break;
      }
      holder.playIcon.setOnClickListener(new ResultSelectClickListener(this, entity));
      // Logs every row's checkstate on every binding.
      LogUtil.debug("tag", "status----" + entity.isCheckstate());
      holder.checkBox.setChecked(entity.isCheckstate());
      holder.checkBox.setFocusable(false);
      holder.checkBox.setClickable(false);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return row;
  }

  public void setCurrentState(int state)
  {
    this.state = state;
  }

  /**
   * Sets checkstate to the flag on all entities and returns after the last index; a null list
   * throws here because size is read without a check. The caller must refresh the list to see the
   * boxes change.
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

  public void setStausListener(OnResultDataStausListener listener)
  {
    this.statusListener = listener;
  }

  public interface OnResultDataStausListener
  {
    public abstract void onResultSelected(String key);

    public abstract void setOnPlayStatus(String musicName, String key);
  }
}
