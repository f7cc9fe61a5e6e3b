/*
 * Completion callback for the billboard screen, routed to its handler cast to PlayTaskHandler.
 */
package com.calbedor.esog;

final class SongsCompletionListener extends PlayerListener { SongsCompletionListener(ESearchBillboardSongs activity) { super((PlayTaskHandler) activity.handler); } }
