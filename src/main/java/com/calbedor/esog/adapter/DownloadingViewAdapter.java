/*
 * Shows one row per DownloadInfo with a progress bar, size and speed text, a label and a delete
 * icon. The owner swaps the data with updateInfoList, which also requests a redraw, and registers
 * a delete callback with setOndeleClickListener.
 */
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

public class DownloadingViewAdapter extends BaseAdapter
{
  private Context context;
  private ArrayList infoList;
  OnDownloadDeleteListener deleteListener;

  public DownloadingViewAdapter(Context context, ArrayList infoList)
  {
    this.context = context;
    this.infoList = infoList;
    // Reads size right away, so a null list throws a NullPointerException here.
    LogUtil.info("dev", "infoList size is " + infoList.size());
  }

  /**
   * Replaces the list reference and calls notifyDataSetChanged, so getCount and getView read the
   * new list on the next layout pass.
   */
  public final void updateInfoList(ArrayList infoList)
  {
    this.infoList = infoList;
    notifyDataSetChanged();
  }

  public int getCount()
  {
    return this.infoList.size();
  }

  public Object getItem(int position)
  {
    return this.infoList.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    DownloadInfo info = (DownloadInfo)this.infoList.get(position);
    // Inflates only when there is no view to recycle; the child views are looked up again on every
    // call.
    if (convertView == null)
      convertView = LayoutInflater.from(this.context).inflate(2130903055, null);
    TextView labelView = (TextView)convertView.findViewById(2131492925);
    TextView sizeView = (TextView)convertView.findViewById(2131492929);
    TextView speedView = (TextView)convertView.findViewById(2131492930);
    ImageView deleteIcon = (ImageView)convertView.findViewById(2131492927);
    ProgressBar progressBar = (ProgressBar)convertView.findViewById(2131492926);
    progressBar.setVisibility(View.VISIBLE);
    progressBar.setProgress(info.getPro());
    // Size and speed are written only when non-null; otherwise the view keeps whatever text it
    // already had.
    if (info.getCurrentToatalSize() != null)
      sizeView.setText(info.getCurrentToatalSize());
    if (info.getSpe() != null)
      speedView.setText(info.getSpe());
    // Label example: file name "a.mp3" and save path "/sd" give "a.mp3_/sd"; a null name is
    // appended as "null".
    StringBuilder label = new StringBuilder(String.valueOf(info.getFileName()));
    label.append("_").append(info.getSavePath());
    labelView.setText(label.toString());
    // The listener gets this row's DownloadInfo rather than a position, so it stays tied to the
    // item bound here.
    deleteIcon.setOnClickListener(new DownloadDeleteClickListener(this, info));
    return convertView;
  }

  public void setOndeleClickListener(OnDownloadDeleteListener listener)
  {
    this.deleteListener = listener;
  }

  public interface OnDownloadDeleteListener
  {
    public abstract void onDelete(DownloadInfo info);
  }
}
