package com.calbedor.esog;

final class SongsServiceConnection extends DownloadServiceConnection { SongsServiceConnection(ESearchBillboardSongs a) { super(s -> a.downloadService = s); } }
