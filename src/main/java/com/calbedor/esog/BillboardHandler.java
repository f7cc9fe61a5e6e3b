package com.calbedor.esog;

final class BillboardHandler extends BannerHandler { BillboardHandler(ESearchBillboard activity) { super(activity, () -> activity.flipper, () -> activity.clickListener); } }
