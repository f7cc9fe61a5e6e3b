/*
 * Binds a thematic song list of AnalysisEntity rows, each showing name, singer, a trend icon, a
 * check box and an album icon, and tracks which one song is loading or playing. playingKey has no
 * setter and is written directly; setCurrentState picks the state, and each getView pass redraws
 * the album icon from these two values. One AnimationDrawable field is shared by all rows and
 * restarted on whichever row matches. Check states live on the entities themselves: setSelectAll
 * writes them and getCheckedEntities reads them back, converting each checked one with the
 * category given at construction. Neither setter refreshes the list, so notifyDataSetChanged must
 * follow before the rows change.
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

import com.calbedor.esog.R;
import com.calbedor.esog.entity.AnalysisEntity;
import com.calbedor.esog.util.EntityConverter;

import java.util.ArrayList;
import java.util.Vector;

public class ESearchThematicSongsAdpter extends BaseAdapter {
	private final String tag = ESearchThematicSongsAdpter.class
			.getSimpleName();
	/**
	 * Raw list whose elements are cast to AnalysisEntity wherever they are read; the constructor
	 * keeps the caller's list itself, so check-state changes land in that list.
	 */
	ArrayList entities;
	Context context;
	private boolean selectAll = false;
	/**
	 * Drives the album icon in getView. 2 animates the row matching playingKey, 3 gives that row
	 * play_icon, and 1 or any other value shows e_play_icon (or the row's album picture) and
	 * stops the animation.
	 */
	private int currentState = 1;
	/**
	 * Row identity used by states 2 and 3, built as music name, an underscore, then singer; a song
	 * named A by singer B has the key A_B.
	 */
	String playingKey = "";
	/**
	 * The one animation currently running; getView stops it before starting another, so this field
	 * drives at most one row's animation at a time.
	 */
	private AnimationDrawable animation;
	OnThematicSongsDataStatusListener listener;

	private String category;

	public ESearchThematicSongsAdpter(Context context, ArrayList entities,
			String category) {
		this.context = context;
		this.entities = entities;
		this.category = category;
	}

	public final String getPlayingKey() {
		return playingKey;
	}

	String playingUrl;

	public final String getPlayingUrl() {
		return playingUrl;
	}

	public final boolean isSelectAll() {
		return selectAll;
	}

	@Override
	public int getCount() {
		return entities == null ? 0 : entities.size();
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

		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.esearch_thematic_songs_item, null);
		}

		// A fresh holder on every call, not kept in the view's tag, so every bind looks up all six
		// child views again.
		ThematicSongsViewHolder holder = new ThematicSongsViewHolder();

		holder.albumView = (ImageView) view
				.findViewById(R.id.thematic_album_icon);
		holder.nameView = (TextView) view
				.findViewById(R.id.thematic_song_name_tv);
		holder.singerView = (TextView) view
				.findViewById(R.id.thematic_singer_name_tv);
		holder.trendView = (ImageView) view
				.findViewById(R.id.thematic_song_trend_icon);
		holder.checkBox = (CheckBox) view.findViewById(R.id.thematic_check_box);
		holder.playButton = (ImageView) view
				.findViewById(R.id.thematic_play_icon);

		// albumPicture must be a numeric resource id. Any other text throws NumberFormatException.
		// Where set, it stands in for e_play_icon below.
		int playIcon = R.drawable.e_play_icon;
		if (((AnalysisEntity) entities.get(position)).getAlbumPicture() != null)
			playIcon = Integer
					.parseInt(((AnalysisEntity) entities.get(position))
							.getAlbumPicture());

		holder.nameView.setText(((AnalysisEntity) entities.get(position))
				.getMusicName());
		holder.singerView.setText(((AnalysisEntity) entities.get(position))
				.getSinger());

		// The trend icon starts hidden; the checks below only choose which of four images it
		// holds, and a trend text equal to none of the four exact strings leaves whatever image a
		// recycled view had.
		holder.trendView.setVisibility(View.GONE);
		if (((AnalysisEntity) entities.get(position)).getTrend() != null) {
			if (((AnalysisEntity) entities.get(position)).getTrend().equals(
					"趋势：下降"))
				holder.trendView.setImageResource(R.drawable.t_dowm);
			else if (((AnalysisEntity) entities.get(position)).getTrend()
					.equals("趋势：上升"))
				holder.trendView.setImageResource(R.drawable.t_up);
			else if (((AnalysisEntity) entities.get(position)).getTrend()
					.equals("趋势：持平"))
				holder.trendView.setImageResource(R.drawable.t_tamp);
			else if (((AnalysisEntity) entities.get(position)).getTrend()
					.equals("趋势：新"))
				holder.trendView.setImageResource(R.drawable.t_new);
		}

		// A new listener per bind carries the current position, replacing the one a recycled view
		// held for its old row.
		holder.playButton.setOnClickListener(new ThematicSongsPlayClickListener(
				this, position));

		// Base background for every row; the switch changes it only for the row matching
		// playingKey in states 2 and 3.
		holder.albumView.setBackgroundResource(playIcon);

		switch (currentState) {
		case 1:
			holder.albumView.setBackgroundResource(playIcon);
			if (animation != null)
				animation.stop();

			break;

		case 2:
			// the row being loaded shows the loading animation
			if (playingKey.equals(((AnalysisEntity) entities.get(position))
					.getMusicName()
					+ "_"
					+ ((AnalysisEntity) entities.get(position)).getSinger())) {
				holder.albumView
						.setBackgroundResource(R.drawable.downloading_animation);
				if (animation != null) {
					animation.stop();
				}

				// The background set just above is the loading animation drawable, so this cast
				// and start pick up this row's instance.
				animation = (AnimationDrawable) holder.albumView
						.getBackground();
				animation.start();
			}

			break;
		// Non-matching rows keep playIcon from above; the shared animation is stopped whichever
		// row is being bound.
		case 3:
			if (playingKey.equals(((AnalysisEntity) entities.get(position))
					.getMusicName()
					+ "_"
					+ ((AnalysisEntity) entities.get(position)).getSinger()))
				holder.albumView.setBackgroundResource(R.drawable.play_icon);
			if (animation != null)
				animation.stop();
			break;
		default:
			holder.albumView.setBackgroundResource(playIcon);
			if (animation != null)
				animation.stop();
			break;
		}

		holder.albumView.setOnClickListener(new ThematicSongsStateClickListener(
				this, position));

		// The box only mirrors the entity's check state; with focus and clicks turned off it
		// cannot toggle itself, and taps go to the list row.
		holder.checkBox.setChecked(((AnalysisEntity) entities.get(position))
				.isCheckstate());
		holder.checkBox.setFocusable(false);
		holder.checkBox.setClickable(false);
		return view;
	}

	public void setCurrentState(int currentState) {
		this.currentState = currentState;
	}

	/**
	 * Collects checked rows in list order, each converted with this adapter's category; the result
	 * is empty when nothing is checked.
	 */
	public final Vector getCheckedEntities() {
		Vector entities = new Vector();

		for (int i = 0; i < this.entities.size(); i++) {
			if (((AnalysisEntity) this.entities.get(i)).isCheckstate()) {
				entities.add(EntityConverter.convert(
						(AnalysisEntity) this.entities.get(i), category));
			}
		}
		return entities;
	}

	/**
	 * Writes the same value to every entity but does not refresh, so notifyDataSetChanged is
	 * needed before the boxes change on screen.
	 */
	public void setSelectAll(boolean selectAll) {
		this.selectAll = selectAll;
		if (selectAll) {
			for (int i = 0; i < entities.size(); i++) {
				((AnalysisEntity) entities.get(i)).setCheckstate(true);
			}
		} else {
			for (int i = 0; i < entities.size(); i++) {
				((AnalysisEntity) entities.get(i)).setCheckstate(false);
			}
		}
	}

	public void setThematicSongsDataStatusListener(
			OnThematicSongsDataStatusListener statusListener) {
		this.listener = statusListener;
	}

	public abstract interface OnThematicSongsDataStatusListener {
		public abstract void setOnPlayStatus(String songName, String singer);

		public abstract void onSongSelected(String status);
	}
}
