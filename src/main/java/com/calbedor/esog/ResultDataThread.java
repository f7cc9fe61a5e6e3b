package com.calbedor.esog;

final class ResultDataThread extends BannerThread { ResultDataThread(ESearchResult a) { super(() -> a.uiHandler); } }
