package com.calbedor.esog;

final class ViewClickListener extends BannerClickListener { ViewClickListener(ESearchRecommand a) { super(a); } }
