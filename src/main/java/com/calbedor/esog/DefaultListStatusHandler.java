package com.calbedor.esog;

final class DefaultListStatusHandler extends BannerHandler { DefaultListStatusHandler(ESearchDefaultList activity) { super(activity, () -> activity.viewFlipper, () -> activity.clickListener); } }
