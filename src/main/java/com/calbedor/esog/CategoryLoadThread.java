package com.calbedor.esog;

final class CategoryLoadThread extends BannerThread { CategoryLoadThread(ESearchCategory activity) { super(() -> activity.dataHandler); } }
