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

/**
 * Recommendation list adapter. It keeps a ViewHolder in the row's tag, and its play icon follows
 * state and playingKey like the other song adapters.
 */
public class ERecommandAdpter extends BaseAdapter
{
  private AnimationDrawable animation;
  Context context;
  private ArrayList entities = null;
  ERecommandAdpter.OnDataChangeLinstener dataChangeListener;
  String playingKey = "";
  private int state = 1;

  public ERecommandAdpter(Context paramContext, ArrayList paramArrayList)
  {
    this.context = paramContext;
    this.entities = paramArrayList;
  }

  public final String getPlayingKey()
  {
    return this.playingKey;
  }

  public int getCount()
  {
    // A null list is treated as empty.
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
    RecommandViewHolder localRecommandViewHolder;
    // Views are looked up once per inflated row. Reused rows take the holder from the tag, so that
    // tag must always be a RecommandViewHolder.
    if (paramView == null)
    {
      localView = LayoutInflater.from(this.context).inflate(2130903070, null);
      localRecommandViewHolder = new RecommandViewHolder();
      localRecommandViewHolder.playIcon = ((ImageView)localView.findViewById(2131492956));
      localRecommandViewHolder.nameView = ((TextView)localView.findViewById(2131492959));
      localRecommandViewHolder.singerView = ((TextView)localView.findViewById(2131492960));
      localRecommandViewHolder.trendView = ((ImageView)localView.findViewById(2131492961));
      localRecommandViewHolder.moreView = ((ImageView)localView.findViewById(2131492957));
      localView.setTag(localRecommandViewHolder);
    }
    else
    {
      localView = paramView;
      localRecommandViewHolder = (RecommandViewHolder)localView.getTag();
    }
    AnalysisEntity localAnalysisEntity = (AnalysisEntity)this.entities.get(paramInt);
    localRecommandViewHolder.nameView.setText(localAnalysisEntity.getMusicName());
    localRecommandViewHolder.singerView.setText(localAnalysisEntity.getSinger());
    localRecommandViewHolder.moreView.setOnClickListener(new RecommandItemClickListener(this, localAnalysisEntity));
    // Reset so a recycled row does not keep another song's icon.
    localRecommandViewHolder.playIcon.setBackgroundResource(2130837537);
    switch (this.state)
    {
    case 1:
      localRecommandViewHolder.playIcon.setBackgroundResource(2130837537);
      if (this.animation != null)
        this.animation.stop();
      break;
    case 2:
      StringBuilder localStringBuilder2 = new StringBuilder(String.valueOf(localAnalysisEntity.getMusicName()));
      // The key is musicName + "_" + singer, so "Rain" by "Sky" gives "Rain_Sky". A null part
      // becomes "null".
      localStringBuilder2.append("_").append(localAnalysisEntity.getSinger());
      if (this.playingKey.equals(localStringBuilder2.toString()))
      {
        localRecommandViewHolder.playIcon.setBackgroundResource(2130837556);
        if (this.animation != null)
          this.animation.stop();
        // The previous animation is stopped first, so at most one row animates. The cast requires
        // an AnimationDrawable background.
        this.animation = ((AnimationDrawable)localRecommandViewHolder.playIcon.getBackground());
        this.animation.start();
      }
      break;
    case 3:
      StringBuilder localStringBuilder1 = new StringBuilder(String.valueOf(localAnalysisEntity.getMusicName()));
      localStringBuilder1.append("_").append(localAnalysisEntity.getSinger());
      if (this.playingKey.equals(localStringBuilder1.toString()))
        localRecommandViewHolder.playIcon.setBackgroundResource(2130837539);
      if (this.animation != null)
        this.animation.stop();
      break;
    default:
      localRecommandViewHolder.playIcon.setBackgroundResource(2130837537);
      if (this.animation != null)
        this.animation.stop();
      break;
    }
    localRecommandViewHolder.playIcon.setOnClickListener(new RecommandIconClickListener(this, localAnalysisEntity));
    // Only the four exact trend labels set an image. A null or other value leaves the reused row's
    // previous trend image.
    if (localAnalysisEntity.getTrend() != null)
    {
      if (localAnalysisEntity.getTrend().equals("趋势：下降"))
        localRecommandViewHolder.trendView.setImageResource(2130837599);
      else if (localAnalysisEntity.getTrend().equals("趋势：上升"))
        localRecommandViewHolder.trendView.setImageResource(2130837602);
      else if (localAnalysisEntity.getTrend().equals("趋势：持平"))
        localRecommandViewHolder.trendView.setImageResource(2130837601);
      else if (localAnalysisEntity.getTrend().equals("趋势：新"))
        localRecommandViewHolder.trendView.setImageResource(2130837600);
    }
    return localView;
  }

  public void setCurrentState(int paramInt)
  {
    this.state = paramInt;
  }

  public void setOnDataChange(ERecommandAdpter.OnDataChangeLinstener paramOnDataChangeLinstener)
  {
    this.dataChangeListener = paramOnDataChangeLinstener;
  }

  public interface OnDataChangeLinstener
  {
    public abstract void setOnDateChange(String paramString1, String paramString2);

    public abstract void setOnPlayStatus(String paramString1, String paramString2);
  }
}
