package com.calbedor.esog;

final class CategoryDataHandler extends BannerHandler { CategoryDataHandler(ESearchCategory activity) { super(activity, () -> activity.viewFlipper, () -> activity.clickListener); } }
