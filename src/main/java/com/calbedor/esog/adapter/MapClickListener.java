package com.calbedor.esog.adapter;

import android.view.View;

import java.util.Map;

/**
 * Click listener that adds the given data map to the download queue.
 */
final class MapClickListener implements View.OnClickListener {

    /** The data map. */
    private final Map map;

    /** List adapter. */
    private BaseSongListAdapter adapter;
    
	/**
     * Constructor.
     * 
     * @param ada
     *            List adapter
     * @param mp
     *            The data map
     */
    MapClickListener(final BaseSongListAdapter ada,
            final Map mp) {
        this.adapter = ada;
        this.map = mp;
        
    }

    /** {@inheritDoc} */
	@Override
	public void onClick(View v) {
		// The map is fixed at construction, so a new listener is needed whenever the row is bound
		// to a different item.
		adapter.addToDownloadQueue(map);
	}

}
