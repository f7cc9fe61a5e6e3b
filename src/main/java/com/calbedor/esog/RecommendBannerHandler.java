/*
 * Banner handler for the recommend screen; the suppliers read viewFlipper and clickListener when
 * called, not at construction.
 */
package com.calbedor.esog;

final class RecommendBannerHandler extends BannerHandler { RecommendBannerHandler(ESearchRecommand activity) { super(activity, () -> activity.viewFlipper, () -> activity.clickListener); } }
