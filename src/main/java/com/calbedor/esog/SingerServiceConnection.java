package com.calbedor.esog;

final class SingerServiceConnection extends DownloadServiceConnection { SingerServiceConnection(ESearchSingerSongs a) { super(s -> a.downloadService = s); } }
