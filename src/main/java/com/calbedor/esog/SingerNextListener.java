package com.calbedor.esog;

final class SingerNextListener extends QueueSelectedListener { SingerNextListener(ESearchSingerSongs a) { super(a, () -> a.songAdapter.getSelectedSongs(), () -> a.downloadService); } }
