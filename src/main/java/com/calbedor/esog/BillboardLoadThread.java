package com.calbedor.esog;

final class BillboardLoadThread extends BannerThread { BillboardLoadThread(ESearchBillboard activity) { super(() -> activity.handler); } }
