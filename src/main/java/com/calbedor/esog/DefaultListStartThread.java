package com.calbedor.esog;

final class DefaultListStartThread extends BannerThread { DefaultListStartThread(ESearchDefaultList activity) { super(() -> activity.statusHandler); } }
