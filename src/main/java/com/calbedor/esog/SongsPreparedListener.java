package com.calbedor.esog;

final class SongsPreparedListener extends PlayerListener { SongsPreparedListener(ESearchBillboardSongs a) { super((PlayTaskHandler) a.handler); } }
