/*
 * Banner thread that posts to the category screen's dataHandler, which is read at run time.
 */
package com.calbedor.esog;

final class CategoryBannerThread extends BannerThread { CategoryBannerThread(ESearchCategory activity) { super(() -> activity.dataHandler); } }
