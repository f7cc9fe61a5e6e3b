/*
 * Both methods take a row's "name_singer" key; setOnPlayStatus also gets the source URL.
 */
package com.calbedor.esog.Adapter;

/**
 * Row actions of ESearchBillboardSongsAdpter: download a song, play or stop one.
 */
public interface BillboardStatusListener {
	void onBillboardSelected(String key);

	void setOnPlayStatus(String key, String url);
}
