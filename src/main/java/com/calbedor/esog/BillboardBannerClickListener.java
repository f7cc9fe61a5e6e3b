/*
 * Banner click listener for the billboard screen, with no behaviour of its own added.
 */
package com.calbedor.esog;

final class BillboardBannerClickListener extends BannerClickListener { BillboardBannerClickListener(ESearchBillboard activity) { super(activity); } }
