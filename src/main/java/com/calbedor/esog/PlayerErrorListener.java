/*
 * Error callback for the recommend screen, routed to its threadHandler cast to PlayTaskHandler.
 */
package com.calbedor.esog;

final class PlayerErrorListener extends PlayerListener { PlayerErrorListener(ESearchRecommand activity) { super((PlayTaskHandler) activity.threadHandler); } }
