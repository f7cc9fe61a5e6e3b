package com.calbedor.esog;

final class CategoryLoadThread extends BannerThread { CategoryLoadThread(ESearchCategory a) { super(() -> a.dataHandler); } }
