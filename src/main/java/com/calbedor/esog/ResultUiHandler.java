package com.calbedor.esog;

final class ResultUiHandler extends BannerHandler { ResultUiHandler(ESearchResult activity) { super(activity, () -> activity.viewFlipper, () -> activity.clickListener); } }
