/*
 * Banner handler that reads the billboard screen's flipper and click listener fields when messages
 * arrive.
 */
package com.calbedor.esog;

final class BillboardBannerHandler extends BannerHandler { BillboardBannerHandler(ESearchBillboard activity) { super(activity, () -> activity.flipper, () -> activity.clickListener); } }
