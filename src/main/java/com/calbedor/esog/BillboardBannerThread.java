/*
 * Banner thread that posts to the billboard screen's handler field, which is read at run time.
 */
package com.calbedor.esog;

final class BillboardBannerThread extends BannerThread { BillboardBannerThread(ESearchBillboard activity) { super(() -> activity.handler); } }
