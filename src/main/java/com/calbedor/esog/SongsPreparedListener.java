/*
 * Like SongsErrorListener: a PlayerListener over the activity's PlayTaskHandler.
 */
package com.calbedor.esog;

final class SongsPreparedListener extends PlayerListener { SongsPreparedListener(ESearchBillboardSongs activity) { super((PlayTaskHandler) activity.handler); } }
