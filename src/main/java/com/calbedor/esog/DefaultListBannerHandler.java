/*
 * Banner handler that reads the default list screen's viewFlipper and click listener when messages
 * arrive.
 */
package com.calbedor.esog;

final class DefaultListBannerHandler extends BannerHandler { DefaultListBannerHandler(ESearchDefaultList activity) { super(activity, () -> activity.viewFlipper, () -> activity.clickListener); } }
