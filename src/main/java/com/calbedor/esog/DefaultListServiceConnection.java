package com.calbedor.esog;

final class DefaultListServiceConnection extends DownloadServiceConnection { DefaultListServiceConnection(ESearchDefaultList a) { super(s -> a.downloadService = s); } }
