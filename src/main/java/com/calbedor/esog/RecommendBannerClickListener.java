/*
 * Banner click listener bound to the recommend screen.
 */
package com.calbedor.esog;

final class RecommendBannerClickListener extends BannerClickListener { RecommendBannerClickListener(ESearchRecommand activity) { super(activity); } }
