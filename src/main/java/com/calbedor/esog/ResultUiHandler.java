package com.calbedor.esog;

final class ResultUiHandler extends BannerHandler { ResultUiHandler(ESearchResult a) { super(a, () -> a.viewFlipper, () -> a.clickListener); } }
