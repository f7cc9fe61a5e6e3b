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

/**
 * Search result adapter. defaultText stands in for a missing singer and is also the source name
 * passed to EntityConverter.
 */
public class ESearchResultAdpter extends BaseAdapter
{
  private AnimationDrawable animation;
  Context context;
  public String defaultText;
  private ArrayList entities = null;
  String playingKey = "";
  private int state = 1;
  private boolean selectAll = false;
  OnResultDataStausListener statusListener;

  public ESearchResultAdpter(Context paramContext, ArrayList paramArrayList, String paramString)
  {
    this.context = paramContext;
    this.entities = paramArrayList;
    this.defaultText = paramString;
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
   * Checked entities in list order; empty when none are checked. Unlike getCount, this needs a
   * non-null entities list.
   */
  public final Vector getSelectedSongs()
  {
    Vector localVector = new Vector();
    for (int i = 0; i < this.entities.size(); i++)
      if (((AnalysisEntity)this.entities.get(i)).isCheckstate())
        localVector.add(EntityConverter.convert((AnalysisEntity)this.entities.get(i), this.defaultText));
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

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView;
    if (paramView != null)
      localView = paramView;
    else
      localView = LayoutInflater.from(this.context).inflate(2130903074, null);
    // Any exception while binding is only printed. The row is still returned and may show an
    // earlier item's data.
    try
    {
      AnalysisEntity localAnalysisEntity = (AnalysisEntity)this.entities.get(paramInt);
      ResultViewHolder localResultViewHolder = new ResultViewHolder();
      localResultViewHolder.playIcon = ((ImageView)localView.findViewById(2131492980));
      localResultViewHolder.nameView = ((TextView)localView.findViewById(2131492983));
      localResultViewHolder.singerView = ((TextView)localView.findViewById(2131492984));
      localResultViewHolder.itemIcon = ((ImageView)localView.findViewById(2131492981));
      localResultViewHolder.checkBox = ((CheckBox)localView.findViewById(2131492985));
      localResultViewHolder.nameView.setText(localAnalysisEntity.getMusicName());
      // A null singer falls back to defaultText.
      if (localAnalysisEntity.getSinger() == null)
        localResultViewHolder.singerView.setText(this.defaultText);
      else
        localResultViewHolder.singerView.setText(localAnalysisEntity.getSinger());
      localResultViewHolder.itemIcon.setOnClickListener(new ResultItemClickListener(this, localAnalysisEntity));
      // Reset so a recycled row does not keep another result's icon.
      localResultViewHolder.playIcon.setBackgroundResource(2130837537);
      switch (this.state)
      {
      case 1:
        localResultViewHolder.playIcon.setBackgroundResource(2130837537);
        if (this.animation != null)
          this.animation.stop();
        break;
      case 2:
        // Here the playing key is compared with the category name, not a "name_singer" string.
        if (this.playingKey.equals(localAnalysisEntity.getCategoryName()))
        {
          localResultViewHolder.playIcon.setBackgroundResource(2130837556);
          if (this.animation != null)
            this.animation.stop();
          // The previous animation is stopped so only one row animates. The cast needs an
          // AnimationDrawable background, and a failure lands in the catch below.
          this.animation = ((AnimationDrawable)localResultViewHolder.playIcon.getBackground());
          this.animation.start();
        }
        break;
      case 3:
        if (this.playingKey.equals(localAnalysisEntity.getCategoryName()))
          localResultViewHolder.playIcon.setBackgroundResource(2130837539);
        if (this.animation != null)
          this.animation.stop();
        break;
      default:
        localResultViewHolder.playIcon.setBackgroundResource(2130837537);
        if (this.animation != null)
          this.animation.stop();
        break;
      }
      localResultViewHolder.playIcon.setOnClickListener(new ResultSelectClickListener(this, localAnalysisEntity));
      LogUtil.debug("tag", "status----" + localAnalysisEntity.isCheckstate());
      // The checkbox only mirrors isCheckstate. It stays unfocusable and unclickable so the row
      // receives taps.
      localResultViewHolder.checkBox.setChecked(localAnalysisEntity.isCheckstate());
      localResultViewHolder.checkBox.setFocusable(false);
      localResultViewHolder.checkBox.setClickable(false);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localView;
  }

  public void setCurrentState(int paramInt)
  {
    this.state = paramInt;
  }

  /**
   * Sets every entity's checkstate, and views update only after a rebind. A null list throws here.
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

  public void setStausListener(OnResultDataStausListener paramOnResultDataStausListener)
  {
    this.statusListener = paramOnResultDataStausListener;
  }

  public interface OnResultDataStausListener
  {
    public abstract void onResultSelected(String paramString);

    public abstract void setOnPlayStatus(String paramString1, String paramString2);
  }
}
