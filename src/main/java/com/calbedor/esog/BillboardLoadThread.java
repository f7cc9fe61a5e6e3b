package com.calbedor.esog;

final class BillboardLoadThread extends BannerThread { BillboardLoadThread(ESearchBillboard a) { super(() -> a.handler); } }
