package com.calbedor.esog;

final class CategoryServiceConnection extends DownloadServiceConnection { CategoryServiceConnection(ESearchCategory a) { super(s -> a.downloadService = s); } }
