/*
 * Queues the singer screen's ticked songs, reading the adapter and the service at click time.
 */
package com.calbedor.esog;

final class SingerNextListener extends QueueSelectedListener { SingerNextListener(ESearchSingerSongs activity) { super(activity, () -> activity.songAdapter.getSelectedSongs(), () -> activity.downloadService); } }
