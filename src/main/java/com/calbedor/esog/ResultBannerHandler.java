/*
 * Banner handler for the results screen; the suppliers read viewFlipper and clickListener when
 * called.
 */
package com.calbedor.esog;

final class ResultBannerHandler extends BannerHandler { ResultBannerHandler(ESearchResult activity) { super(activity, () -> activity.viewFlipper, () -> activity.clickListener); } }
