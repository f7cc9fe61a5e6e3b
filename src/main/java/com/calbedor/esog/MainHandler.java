/*
 * Handler built from the recommend screen, adding no behaviour or state.
 */
package com.calbedor.esog;

final class MainHandler extends android.os.Handler { MainHandler(ESearchRecommand activity) { } }
