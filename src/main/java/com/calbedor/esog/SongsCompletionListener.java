package com.calbedor.esog;

final class SongsCompletionListener extends PlayerListener { SongsCompletionListener(ESearchBillboardSongs a) { super((PlayTaskHandler) a.handler); } }
