package com.calbedor.esog;

final class SearchServiceConnection extends DownloadServiceConnection { SearchServiceConnection(ESearchActivity a) { super(s -> a.downloadService = s); } }
