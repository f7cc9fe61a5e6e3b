package com.calbedor.esog;

final class BillboardClickListener extends BannerClickListener { BillboardClickListener(ESearchBillboard activity) { super(activity); } }
