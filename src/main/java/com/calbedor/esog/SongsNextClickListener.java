package com.calbedor.esog;

final class SongsNextClickListener extends QueueSelectedListener { SongsNextClickListener(ESearchBillboardSongs a) { super(a, () -> a.songsAdapter.getSelectedSongs(), () -> a.downloadService); } }
