/*
 * Banner thread for the results screen, posting to uiHandler read at the time of use.
 */
package com.calbedor.esog;

final class ResultBannerThread extends BannerThread { ResultBannerThread(ESearchResult activity) { super(() -> activity.uiHandler); } }
