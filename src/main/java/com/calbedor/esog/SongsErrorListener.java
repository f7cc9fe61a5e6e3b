/*
 * Wraps the activity's handler, cast to PlayTaskHandler, as a PlayerListener.
 */
package com.calbedor.esog;

final class SongsErrorListener extends PlayerListener { SongsErrorListener(ESearchBillboardSongs activity) { super((PlayTaskHandler) activity.handler); } }
