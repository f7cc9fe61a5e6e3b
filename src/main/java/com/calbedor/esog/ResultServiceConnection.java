package com.calbedor.esog;

final class ResultServiceConnection extends DownloadServiceConnection { ResultServiceConnection(ESearchResult a) { super(s -> a.downloadService = s); } }
