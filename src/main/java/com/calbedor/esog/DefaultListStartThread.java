package com.calbedor.esog;

final class DefaultListStartThread extends BannerThread { DefaultListStartThread(ESearchDefaultList a) { super(() -> a.statusHandler); } }
