/*
 * Binds search results of type AnanlysisGoogle, each showing name, singer, a check box and a state
 * icon, using a view holder kept in each row's tag. The state icon is redrawn from currentState
 * and playingKey, here matched against the result id, and one AnimationDrawable field is shared
 * across rows. Check states live on the result objects: setSelectAll writes them, and
 * getCheckedEntities copies checked ones into new AnalysisEntity objects carrying the category. A
 * missing singer falls back to the category both on screen and in those copies.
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
import com.calbedor.esog.entity.AnanlysisGoogle;
import com.calbedor.esog.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class EsearchResultAdpter_Google extends BaseAdapter {
	ArrayList entities = null;
	Context context;
	OnResultGoogleDataStausListener listener;
	private boolean selectAll = false;
	/**
	 * 1 or any unknown value shows e_play_icon and stops the animation, 2 animates the matching
	 * row, 3 gives that row play_icon.
	 */
	private int currentState = 1;
	/**
	 * Compared with each result's id in states 2 and 3 to find the one loading or playing row.
	 */
	String playingKey = "";
	private AnimationDrawable animation;
	public String category;

	public EsearchResultAdpter_Google(Context context, ArrayList entities,
			String category) {
		this.context = context;
		this.entities = entities;
		this.category = category;
	}

	public final String getPlayingKey() {
		return playingKey;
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
		// Returns the result object itself, so callers get the data and not just the index.
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Positions outside the list return null rather than a view.
		if (position >= 0 && position < entities.size()) {
			View view = null;
			GoogleSongViewHolder viewHolder;
			// Child views are found once when inflated and kept in the tag; a recycled view reuses
			// that holder.
			if (convertView == null) {
				view = LayoutInflater.from(context).inflate(
						R.layout.item_select_song, null);
				viewHolder = new GoogleSongViewHolder();

				viewHolder.stateView = (ImageView) view
						.findViewById(R.id.item_google_search_play_icon);
				viewHolder.nameView = (TextView) view
						.findViewById(R.id.item_google_search_song_name_tv);
				viewHolder.singerView = (TextView) view
						.findViewById(R.id.item_google_search_singer_name_tv);
				viewHolder.checkView = (ImageView) view
						.findViewById(R.id.item_google_search_download_btn);
				viewHolder.checkBox = (CheckBox) view
						.findViewById(R.id.item_google_search_check_box);

				view.setTag(viewHolder);
			} else {
				view = convertView;
				viewHolder = (GoogleSongViewHolder) view.getTag();
			}

			viewHolder.nameView.setText(((AnanlysisGoogle) entities
					.get(position)).getName());
			// The row shows the first entry of the singer list, or the category when the list is
			// null or empty or its first entry is null or an empty string; for singers X and Y the
			// row shows X.
			if (((AnanlysisGoogle) entities.get(position)).getSinger() == null) {
				viewHolder.singerView.setText(category);
			} else {
				List singers = ((AnanlysisGoogle) entities.get(position))
						.getSinger();
				String singer = null;
				if (singers != null && singers.size() > 0) {
					singer = (String) singers.get(0);
				}
				if (singer == null || singer.equals("")) {
					singer = category;
				}
				viewHolder.singerView.setText(singer);
			}

			// Fresh listeners on each bind, so a recycled row reports its current position.
			viewHolder
					.checkView
					.setOnClickListener(new GoogleCheckClickListener(this,
							position));

			// Base icon for all rows; the switch changes it only for the row whose id equals
			// playingKey in states 2 and 3.
			viewHolder.stateView.setBackgroundResource(R.drawable.e_play_icon);
			switch (currentState) {
			case 1:
				viewHolder.stateView.setBackgroundResource(R.drawable.e_play_icon);
				if (animation != null) {
					animation.stop();
				}
				break;
			case 2:
				// the row being loaded shows the loading animation
				if (playingKey.equals(((AnanlysisGoogle) entities
						.get(position)).getId())) {
					viewHolder.stateView
							.setBackgroundResource(R.drawable.downloading_animation);
					if (animation != null) {
						animation.stop();
					}

					animation = (AnimationDrawable) viewHolder.stateView
							.getBackground();
					animation.start();
				}
				break;
			case 3:
				// Non-matching rows keep e_play_icon; the shared animation is stopped whichever
				// row is being bound.
				if (playingKey.equals(((AnanlysisGoogle) entities
						.get(position)).getId()))
					viewHolder.stateView
							.setBackgroundResource(R.drawable.play_icon);
				if (animation != null)
					animation.stop();
				break;
			default:
				viewHolder.stateView.setBackgroundResource(R.drawable.e_play_icon);
				if (animation != null)
					animation.stop();
				break;
			}

			viewHolder.stateView
					.setOnClickListener(new GoogleStateClickListener(this,
							position));

			LogUtil.debug("tag",
					"status----"
							+ ((AnanlysisGoogle) entities.get(position))
									.isCheckstate());

			// The box only reflects the result's state; focus and clicks are off so taps reach the
			// list row.
			viewHolder.checkBox.setChecked(((AnanlysisGoogle) entities
					.get(position)).isCheckstate());
			viewHolder.checkBox.setFocusable(false);
			viewHolder.checkBox.setClickable(false);

			return view;
		}
		return null;
	}

	public void setCurrentState(int currentState) {
		this.currentState = currentState;
	}

	/**
	 * A null or empty singer list, or a null first singer, becomes the category, and the category
	 * is also stored as the categoryPath.
	 */
	public final Vector getCheckedEntities() {
		Vector entities = new Vector();

		for (int i = 0; i < this.entities.size(); i++) {
			if (((AnanlysisGoogle) this.entities.get(i)).isCheckstate()) {
				AnanlysisGoogle google = (AnanlysisGoogle) this.entities.get(i);
				String categoryPath = category;
				// Each checked result becomes a new AnalysisEntity and the source object is left
				// as it is; its id is carried over as googleSongsId.
				AnalysisEntity entity = new AnalysisEntity();
				entity.setGoogleSongsId(google.getId());
				entity.setMusicName(google.getName());
				entity.setSinger(google.getSinger() == null || google.getSinger().isEmpty()
						|| google.getSinger().get(0) == null ? categoryPath
						: (String) google.getSinger().get(0));
				entity.setCheckstate(google.isCheckstate());
				entity.setCategoryPath(categoryPath);
				entities.add(entity);
			}
		}
		return entities;
	}

	/**
	 * Sets every result's state without refreshing, so notifyDataSetChanged has to follow before
	 * the boxes change.
	 */
	public void setSelectAll(boolean selectAll) {
		this.selectAll = selectAll;
		if (selectAll) {
			for (int i = 0; i < entities.size(); i++) {
				((AnanlysisGoogle) entities.get(i)).setCheckstate(true);
			}
		} else {
			for (int i = 0; i < entities.size(); i++) {
				((AnanlysisGoogle) entities.get(i)).setCheckstate(false);
			}
		}
	}

	public void setStausListener(
			OnResultGoogleDataStausListener statusListener) {
		this.listener = statusListener;
	}

	public abstract interface OnResultGoogleDataStausListener {
		public abstract void setOnPlayStatus(String mediaId, String singerName);

		public abstract void onGoogleSongSelected(String selectState,
				String singerName);
	}
}
