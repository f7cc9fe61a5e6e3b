/*
 * Binds a category's AnalysisEntity list to rows showing name, singer, a play icon, an item icon
 * and a read-only check box. The caller sets the playback state with setCurrentState and the
 * playingKey field. getView compares each row's name_singer key with playingKey to choose the play
 * icon, and one AnimationDrawable field is shared by every row. setSelectAll writes checkstate
 * onto the entities, and getSelectedSongs later converts the checked ones with sourceName.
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

import unnamed.CateHelper;

public class CateListAdapter extends BaseAdapter
{
  /**
   * The one running row animation, kept so a later binding can stop it before another starts.
   */
  private AnimationDrawable animation;
  private CateHelper helper;
  Context context;
  /**
   * The caller's list reference is stored as given, so checkstate changes made here are visible to
   * whoever passed it in.
   */
  ArrayList entities;
  public CateListAdapter.OnCateListStatusListener listStatusListener;
  String playingKey = "";
  private String sourceName;
  private boolean selectAll = false;
  /**
   * Read by getView: 1 and any unlisted value show the reset background and stop the animation, 2
   * animates the matching row, and 3 gives the matching row another background and stops the
   * animation.
   */
  private int state = 1;

  public CateListAdapter(Context context, ArrayList entities, String sourceName)
  {
    this.context = context;
    this.entities = entities;
    this.sourceName = sourceName;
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
   * Walks the entities in list order and converts each checked one with sourceName; returns an
   * empty Vector when none are checked.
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
    return this.entities.size();
  }

  public Object getItem(int position)
  {
    return this.entities.get(position);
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
      row = LayoutInflater.from(this.context).inflate(2130903051, null);
    AnalysisEntity entity = (AnalysisEntity)this.entities.get(position);
    ImageView playIcon = (ImageView)row.findViewById(2131492908);
    TextView nameView = (TextView)row.findViewById(2131492910);
    TextView singerView = (TextView)row.findViewById(2131492911);
    ImageView itemIcon = (ImageView)row.findViewById(2131492912);
    CheckBox checkBox = (CheckBox)row.findViewById(2131492909);
    nameView.setText(entity.getMusicName());
    singerView.setText(entity.getSinger());
    // New listeners carrying the current position are installed on every binding, so a recycled
    // row acts on the position it now shows.
    itemIcon.setOnClickListener(new CateItemButtonListener(this, position));
    // Reset first so a recycled row starts from the base background; only the state branches below
    // change it.
    playIcon.setBackgroundResource(2130837537);
    switch (this.state)
    {
    case 1:
      playIcon.setBackgroundResource(2130837537);
      if (this.animation != null)
        this.animation.stop();
      break;
    case 2:
      // Row key example: name "Rain" and singer "Lee" give "Rain_Lee"; a null name or singer is
      // appended as "null".
      StringBuilder playingRowKey = new StringBuilder(String.valueOf(((AnalysisEntity)this.entities.get(position)).getMusicName()));
      playingRowKey.append("_").append(((AnalysisEntity)this.entities.get(position)).getSinger());
      if (this.playingKey.equals(playingRowKey.toString()))
      {
        playIcon.setBackgroundResource(2130837556);
        if (this.animation != null)
          this.animation.stop();
        // The cast holds only if the background set just above is an animation; the previous one
        // is stopped first so only this row runs.
        this.animation = ((AnimationDrawable)playIcon.getBackground());
        this.animation.start();
      }
      break;
    case 3:
      StringBuilder pausedRowKey = new StringBuilder(String.valueOf(((AnalysisEntity)this.entities.get(position)).getMusicName()));
      pausedRowKey.append("_").append(((AnalysisEntity)this.entities.get(position)).getSinger());
      if (this.playingKey.equals(pausedRowKey.toString()))
        playIcon.setBackgroundResource(2130837539);
      // Stopped whether or not this row matches, so nothing animates in this state.
      if (this.animation != null)
        this.animation.stop();
      break;
    default:
      playIcon.setBackgroundResource(2130837537);
      if (this.animation != null)
        this.animation.stop();
      break;
    }
    playIcon.setOnClickListener(new CateItemIconClickListener(this, position));
    checkBox.setChecked(((AnalysisEntity)this.entities.get(position)).isCheckstate());
    // Neither focusable nor clickable, so taps reach the list row and the box only mirrors
    // checkstate.
    checkBox.setFocusable(false);
    checkBox.setClickable(false);
    return row;
  }

  public void setCateListStatusListener(CateListAdapter.OnCateListStatusListener listener)
  {
    this.listStatusListener = listener;
  }

  public void setCurrentState(int state)
  {
    this.state = state;
  }

  /**
   * Sets or clears checkstate on every entity and ends once the index passes the size;
   * notifyDataSetChanged is not called here, so the caller must refresh the list to redraw the
   * boxes.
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

  public interface OnCateListStatusListener
  {
    public abstract void onCateSelected(String key);

    public abstract void setOnPlayStatus(String key, String url);
  }
}
