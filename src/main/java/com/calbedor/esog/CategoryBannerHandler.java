/*
 * Banner handler that reads the category screen's viewFlipper and click listener when messages
 * arrive.
 */
package com.calbedor.esog;

final class CategoryBannerHandler extends BannerHandler { CategoryBannerHandler(ESearchCategory activity) { super(activity, () -> activity.viewFlipper, () -> activity.clickListener); } }
