package com.calbedor.esog;

final class MessageHandler extends BannerHandler { MessageHandler(ESearchRecommand activity) { super(activity, () -> activity.viewFlipper, () -> activity.clickListener); } }
