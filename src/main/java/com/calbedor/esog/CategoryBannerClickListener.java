/*
 * Banner click listener for the category screen, with no behaviour of its own added.
 */
package com.calbedor.esog;

final class CategoryBannerClickListener extends BannerClickListener { CategoryBannerClickListener(ESearchCategory activity) { super(activity); } }
