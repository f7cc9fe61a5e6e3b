package com.calbedor.esog;

final class DefaultListStatusHandler extends BannerHandler { DefaultListStatusHandler(ESearchDefaultList a) { super(a, () -> a.viewFlipper, () -> a.clickListener); } }
