package com.calbedor.esog;

final class BillboardHandler extends BannerHandler { BillboardHandler(ESearchBillboard a) { super(a, () -> a.flipper, () -> a.clickListener); } }
