package com.calbedor.esog;

final class SongsErrorListener extends PlayerListener { SongsErrorListener(ESearchBillboardSongs a) { super((PlayTaskHandler) a.handler); } }
