package com.calbedor.esog;

final class ViewClickListener extends BannerClickListener { ViewClickListener(ESearchRecommand activity) { super(activity); } }
