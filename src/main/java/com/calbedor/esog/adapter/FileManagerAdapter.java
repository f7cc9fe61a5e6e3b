/*
 * Lists a File array as rows with an icon, the name and the last-modified date, plus a child count
 * and a play-list icon for directories. The constructor keeps the caller's array, and sortFiles
 * reorders it in place by name, time or size before refreshing, so the caller's array changes too.
 * Each play-list icon gets a listener built with this adapter and its File, and OnPlayList is the
 * callback type exposed through playListListener. notifyDataSetChanged is overridden only to log
 * before the normal refresh.
 */
package com.calbedor.esog.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.esog.R;
import com.calbedor.esog.util.DateFormatter;
import com.calbedor.esog.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class FileManagerAdapter extends BaseAdapter {
	private File[] files;
	/**
	 * One Boolean false per file, added in the constructor; it stays empty when files is null.
	 */
	private ArrayList checkedStates = new ArrayList();
	private Context context;
	public OnPlayList playListListener;

	public FileManagerAdapter(Context context, File[] files) {
		this.context = context;
		this.files = files;

		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				this.checkedStates.add(Boolean.valueOf(false));
			}
			LogUtil.info("lyl", "size is " + files.length);
		}
	}

	/**
	 * 0 sorts by name, 1 by time and 2 by size; any other value keeps the order but still
	 * refreshes.
	 */
	public final void sortFiles(int sort) {
		SortByTimeComparator timeComparator = new SortByTimeComparator(this);
		SortByNameComparator nameComparator = new SortByNameComparator(this);
		SortBySizeComparator sizeComparator = new SortBySizeComparator(this);
		switch (sort) {
		case 0:
			Arrays.sort(files, nameComparator);
			break;
		case 1:
			Arrays.sort(files, timeComparator);
			break;
		case 2:
			Arrays.sort(files, sizeComparator);
			break;
		default:
			break;
		}

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return files == null ? 0 : files.length;
	}

	@Override
	public Object getItem(int position) {
		return files[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.music_manager_item, null);
		}

		File file = files[position];
		ImageView iconView = (ImageView) view.findViewById(R.id.iv_music_icon);
		TextView name = (TextView) view.findViewById(R.id.tv_music_info);
		TextView num = (TextView) view.findViewById(R.id.tv_music_file_num);
		TextView date = (TextView) view.findViewById(R.id.tv_music_date);
		ImageView playList = (ImageView) view.findViewById(R.id.iv_play_list);

		// Directories show the folder icon and their child count; listFiles returns null for a
		// directory that cannot be read, and then the count text is not set.
		if (file.isDirectory()) {
			iconView.setImageDrawable(context.getResources().getDrawable(
					R.drawable.file_dir));
			num.setVisibility(View.VISIBLE);
			File[] files = file.listFiles();
			if (files != null) {
				num.setText(files.length + "");
			}
		} else {
			num.setVisibility(View.GONE);
			iconView.setImageResource(R.drawable.file);
		}

		name.setText(file.getName());

		// lastModified gives milliseconds since the epoch, or 0 when it is unknown, and
		// DateFormatter turns it into the shown text.
		String time = DateFormatter.formatDate(file.lastModified());
		date.setText(time);

		// Only directories show the play-list icon, but the listener below is set on every row.
		if (!file.isDirectory())
			playList.setVisibility(View.GONE);
		else
			playList.setVisibility(View.VISIBLE);
		playList.setOnClickListener(new FileDirClickListener(this, file));
		return view;
	}

	@Override
	public void notifyDataSetChanged() {
		LogUtil.info("lyl", "FilemanagerAdapter notifyDataSetChanged");
		super.notifyDataSetChanged();
	}

	public void setOnPlayList(OnPlayList playList) {
		this.playListListener = playList;
	}

	public abstract interface OnPlayList {
		public abstract void setPlayList(String dirName);
	}
}
