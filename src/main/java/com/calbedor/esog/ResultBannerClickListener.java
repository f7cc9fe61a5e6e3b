/*
 * Banner click listener bound to the results screen.
 */
package com.calbedor.esog;

final class ResultBannerClickListener extends BannerClickListener { ResultBannerClickListener(ESearchResult activity) { super(activity); } }
