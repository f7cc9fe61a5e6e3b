package com.calbedor.esog;

final class ResultDataThread extends BannerThread { ResultDataThread(ESearchResult activity) { super(() -> activity.uiHandler); } }
