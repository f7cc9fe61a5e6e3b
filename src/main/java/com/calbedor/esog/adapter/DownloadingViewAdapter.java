package com.calbedor.esog.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbedor.esog.entity.DownloadInfo;
import com.calbedor.esog.util.LogUtil;

import java.util.ArrayList;

/**
 * Shows download progress rows for DownloadInfo items. The whole list can be swapped through
 * updateInfoList.
 */
public class DownloadingViewAdapter extends BaseAdapter
{
  private Context context;
  private ArrayList infoList;
  OnDownloadDeleteListener deleteListener;

  public DownloadingViewAdapter(Context context, ArrayList paramArrayList)
  {
    this.context = context;
    this.infoList = paramArrayList;
    // A null list throws here, because size() is called on it.
    LogUtil.info("dev", "infoList size is " + paramArrayList.size());
  }

  public final void updateInfoList(ArrayList paramArrayList)
  {
    this.infoList = paramArrayList;
    notifyDataSetChanged();
  }

  public int getCount()
  {
    return this.infoList.size();
  }

  public Object getItem(int paramInt)
  {
    return this.infoList.get(paramInt);
  }

  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    DownloadInfo localDownloadInfo = (DownloadInfo)this.infoList.get(paramInt);
    if (paramView == null)
      paramView = LayoutInflater.from(this.context).inflate(2130903055, null);
    TextView localTextView1 = (TextView)paramView.findViewById(2131492925);
    TextView localTextView2 = (TextView)paramView.findViewById(2131492929);
    TextView localTextView3 = (TextView)paramView.findViewById(2131492930);
    ImageView localImageView = (ImageView)paramView.findViewById(2131492927);
    ProgressBar localProgressBar = (ProgressBar)paramView.findViewById(2131492926);
    // Forced visible on every bind because the row view may be reused.
    localProgressBar.setVisibility(0);
    localProgressBar.setProgress(localDownloadInfo.getPro());
    // A null size or speed leaves whatever text the reused view already holds.
    if (localDownloadInfo.getCurrentToatalSize() != null)
      localTextView2.setText(localDownloadInfo.getCurrentToatalSize());
    if (localDownloadInfo.getSpe() != null)
      localTextView3.setText(localDownloadInfo.getSpe());
    // The label is fileName + "_" + savePath, so "a.mp3" and "/music" give "a.mp3_/music".
    StringBuilder localStringBuilder = new StringBuilder(String.valueOf(localDownloadInfo.getFileName()));
    localStringBuilder.append("_").append(localDownloadInfo.getSavePath());
    localTextView1.setText(localStringBuilder.toString());
    // The listener captures the item itself, not its position.
    localImageView.setOnClickListener(new DownloadDeleteClickListener(this, localDownloadInfo));
    return paramView;
  }

  public void setOndeleClickListener(OnDownloadDeleteListener paramOnDownloadDeleteListener)
  {
    this.deleteListener = paramOnDownloadDeleteListener;
  }

  public interface OnDownloadDeleteListener
  {
    public abstract void onDelete(DownloadInfo info);
  }
}
