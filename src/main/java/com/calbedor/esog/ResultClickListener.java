package com.calbedor.esog;

final class ResultClickListener extends BannerClickListener { ResultClickListener(ESearchResult a) { super(a); } }
