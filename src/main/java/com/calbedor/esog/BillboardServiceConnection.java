package com.calbedor.esog;

final class BillboardServiceConnection extends DownloadServiceConnection { BillboardServiceConnection(ESearchBillboard a) { super(s -> a.downloadService = s); } }
