package com.calbedor.esog;

final class BillboardClickListener extends BannerClickListener { BillboardClickListener(ESearchBillboard a) { super(a); } }
