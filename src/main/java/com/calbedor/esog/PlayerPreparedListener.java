/*
 * Prepared callback for the recommend screen, routed to its threadHandler cast to PlayTaskHandler.
 */
package com.calbedor.esog;

final class PlayerPreparedListener extends PlayerListener { PlayerPreparedListener(ESearchRecommand activity) { super((PlayTaskHandler) activity.threadHandler); } }
