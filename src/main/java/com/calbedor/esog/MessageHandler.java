package com.calbedor.esog;

final class MessageHandler extends BannerHandler { MessageHandler(ESearchRecommand a) { super(a, () -> a.viewFlipper, () -> a.clickListener); } }
