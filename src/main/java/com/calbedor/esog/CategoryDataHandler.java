package com.calbedor.esog;

final class CategoryDataHandler extends BannerHandler { CategoryDataHandler(ESearchCategory a) { super(a, () -> a.viewFlipper, () -> a.clickListener); } }
