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
 * Songs of one singer. Every row shows singerName instead of the entity's own singer, and the
 * trend icon is always hidden.
 */
public class ESearchSingerSongsAdpter extends BaseAdapter
{
  private AnimationDrawable animation;
  Context context;
  ArrayList entities = new ArrayList();
  String playingKey = "";
  private boolean selectAll = false;
  String singerName;
  ESearchSingerSongsAdpter.OnSingerSongsDataStatusListener statusListener;
  private int state = 1;
  private final String tag = "ESearchSingerSongsAdpter";

  public ESearchSingerSongsAdpter(Context paramContext, ArrayList paramArrayList, String paramString)
  {
    this.context = paramContext;
    this.entities = paramArrayList;
    this.singerName = paramString;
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
   * Checked entities in list order, converted with singerName; empty when none are checked.
   * entities must be non-null here.
   */
  public final Vector getSelectedSongs()
  {
    Vector localVector = new Vector();
    for (int i = 0; i < this.entities.size(); i++)
      if (((AnalysisEntity)this.entities.get(i)).isCheckstate())
        localVector.add(EntityConverter.convert((AnalysisEntity)this.entities.get(i), this.singerName));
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
    // Returns the boxed position, not the entity.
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
    // Uses the same layout and view ids as the billboard adapter. The holder is rebuilt on every
    // bind and is not kept in the tag.
    SingerViewHolder localSingerViewHolder = new SingerViewHolder();
    localSingerViewHolder.playIcon = ((ImageView)localView.findViewById(2131492874));
    localSingerViewHolder.nameView = ((TextView)localView.findViewById(2131492877));
    localSingerViewHolder.singerView = ((TextView)localView.findViewById(2131492878));
    localSingerViewHolder.trendIcon = ((ImageView)localView.findViewById(2131492879));
    localSingerViewHolder.checkBox = ((CheckBox)localView.findViewById(2131492880));
    localSingerViewHolder.itemIcon = ((ImageView)localView.findViewById(2131492875));
    localSingerViewHolder.nameView.setText(((AnalysisEntity)this.entities.get(position)).getMusicName());
    // Set explicitly on every bind rather than relying on the layout's default.
    localSingerViewHolder.singerView.setVisibility(0);
    localSingerViewHolder.singerView.setText(this.singerName);
    localSingerViewHolder.trendIcon.setVisibility(8);
    localSingerViewHolder.itemIcon.setOnClickListener(new SingerItemClickListener(this, position));
    // Reset so a recycled row does not keep another song's icon.
    localSingerViewHolder.playIcon.setBackgroundResource(2130837537);
    switch (this.state)
    {
    case 1:
      localSingerViewHolder.playIcon.setBackgroundResource(2130837537);
      if (this.animation != null)
        this.animation.stop();
      break;
    case 2:
      // The key uses singerName, not the entity's singer, so "Rain" under "Sky" gives "Rain_Sky"
      // even if the entity's singer differs.
      StringBuilder localStringBuilder2 = new StringBuilder(String.valueOf(((AnalysisEntity)this.entities.get(position)).getMusicName()));
      localStringBuilder2.append("_").append(this.singerName);
      if (this.playingKey.equals(localStringBuilder2.toString()))
      {
        localSingerViewHolder.playIcon.setBackgroundResource(2130837556);
        if (this.animation != null)
          this.animation.stop();
        // The previous animation is stopped first so only one row animates. The background must be
        // an AnimationDrawable.
        this.animation = ((AnimationDrawable)localSingerViewHolder.playIcon.getBackground());
        this.animation.start();
      }
      break;
    case 3:
      StringBuilder localStringBuilder1 = new StringBuilder(String.valueOf(((AnalysisEntity)this.entities.get(position)).getMusicName()));
      localStringBuilder1.append("_").append(this.singerName);
      if (this.playingKey.equals(localStringBuilder1.toString()))
        localSingerViewHolder.playIcon.setBackgroundResource(2130837539);
      if (this.animation != null)
        this.animation.stop();
      break;
    default:
      localSingerViewHolder.playIcon.setBackgroundResource(2130837537);
      if (this.animation != null)
        this.animation.stop();
      break;
    }
    localSingerViewHolder.playIcon.setOnClickListener(new SingerSelectClickListener(this, position));
    localSingerViewHolder.checkBox.setChecked(((AnalysisEntity)this.entities.get(position)).isCheckstate());
    // Display-only checkbox. It stays unfocusable and unclickable so the row receives taps.
    localSingerViewHolder.checkBox.setFocusable(false);
    localSingerViewHolder.checkBox.setClickable(false);
    return localView;
  }

  public void setCurrentState(int paramInt)
  {
    this.state = paramInt;
  }

  public void setOnSingerSongsDataStatusListener(ESearchSingerSongsAdpter.OnSingerSongsDataStatusListener paramOnSingerSongsDataStatusListener)
  {
    this.statusListener = paramOnSingerSongsDataStatusListener;
  }

  /**
   * Sets every entity's checkstate, but checkboxes change only after a rebind.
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

  public interface OnSingerSongsDataStatusListener
  {
    public abstract void onSingerSongSelected(String paramString);

    public abstract void setOnPlayStatus(String paramString1, String paramString2);
  }
}
