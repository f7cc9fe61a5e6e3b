/*
 * Shows a list of File entries by name, with a play icon that switches to play_icon for the one
 * row at playingPosition. setPlayingState records that row and refreshes the list at once. Each
 * row's play and delete icons get click listeners built with this adapter and the row position,
 * and OnPlayState is the callback type exposed through the public state field.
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

import java.io.File;
import java.util.ArrayList;

public class EsearchPlayAdpter extends BaseAdapter {
	private Context context;
	private ArrayList files = null;
	/**
	 * -1 matches no position, so every row shows e_play_icon until setPlayingState is called.
	 */
	private int playingPosition = -1;
	public OnPlayState state;

	public EsearchPlayAdpter(Context context, ArrayList files) {
		this.context = context;
		this.files = files;
	}

	@Override
	public int getCount() {
		return files == null ? 0 : files.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		File file = (File) files.get(position);
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.sync_item,
					null);
		}

		ImageView playView = (ImageView) view.findViewById(R.id.play_down);
		TextView songName = (TextView) view.findViewById(R.id.song_name);
		ImageView deleteView = (ImageView) view
				.findViewById(R.id.iv_downloading);
		// The delete icon is hidden on every bind, though its listener is still attached below.
		deleteView.setVisibility(View.GONE);
		if (position == playingPosition) {
			playView.setImageResource(R.drawable.play_icon);
		} else {
			playView.setImageResource(R.drawable.e_play_icon);
		}

		songName.setText(file.getName());

		playView.setOnClickListener(new PlayItemClickListener(this, position));

		deleteView.setOnClickListener(new PlayDeleteClickListener(this,
				position));

		return view;
	}

	/**
	 * Passing -1 clears the marker; the refresh redraws both the old and the new row.
	 */
	public void setPlayingState(int position) {
		playingPosition = position;
		notifyDataSetChanged();
	}

	public void setState(OnPlayState state) {
		this.state = state;
	}

	public abstract interface OnPlayState {
		public abstract void setOnPlayState(int status);

		public abstract void setOnDeletePlay(int status);
	}
}
