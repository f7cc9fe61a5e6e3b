/*
 * Queues the adapter's selected songs with the activity's download service, both read through
 * suppliers when called.
 */
package com.calbedor.esog;

final class SongsNextClickListener extends QueueSelectedListener { SongsNextClickListener(ESearchBillboardSongs activity) { super(activity, () -> activity.songsAdapter.getSelectedSongs(), () -> activity.downloadService); } }
