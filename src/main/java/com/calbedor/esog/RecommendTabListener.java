/*
 * Switches the recommend screen between two charts: it sets chartIndex, swaps the two tab
 * backgrounds, then rebuilds the adapter and reloads data.
 */
package com.calbedor.esog;

import android.view.View;

final class RecommendTabListener implements View.OnClickListener {
	
	private EsogRecommendActivity activity;
	
	RecommendTabListener(EsogRecommendActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		// Any view other than the new-songs button selects chart 1.
		if(v.getId() == R.id.button_new_songs)
		{
			activity.chartIndex = 0;									
			activity.newSongsButton.setBackgroundResource(R.drawable.button_new_song_focus);							
			activity.topChartButton.setBackgroundResource(R.drawable.button_top_chart);
		}
	    else
	    {
	    	activity.chartIndex = 1;
			activity.newSongsButton.setBackgroundResource(R.drawable.button_new_song);
			activity.topChartButton.setBackgroundResource(R.drawable.button_top_chart_focus);
									
	    }
		
		// The adapter is replaced before reloadData runs.
		activity.requestNewAdapter();
		activity.reloadData();			    	
	}

}
