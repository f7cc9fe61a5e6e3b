/*
 * Banner thread that posts to the default list screen's statusHandler, which is read at run time.
 */
package com.calbedor.esog;

final class DefaultListBannerThread extends BannerThread { DefaultListBannerThread(ESearchDefaultList activity) { super(() -> activity.statusHandler); } }
