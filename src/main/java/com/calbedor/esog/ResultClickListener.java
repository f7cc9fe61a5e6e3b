package com.calbedor.esog;

final class ResultClickListener extends BannerClickListener { ResultClickListener(ESearchResult activity) { super(activity); } }
