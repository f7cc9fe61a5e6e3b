/*
 * Completion callback for the recommend screen, routed to its threadHandler cast to
 * PlayTaskHandler.
 */
package com.calbedor.esog;

final class PlayerCompletionListener extends PlayerListener { PlayerCompletionListener(ESearchRecommand activity) { super((PlayTaskHandler) activity.threadHandler); } }
