package com.calbedor.esog;

final class PlayerCompletionListener extends PlayerListener { PlayerCompletionListener(ESearchRecommand a) { super((PlayTaskHandler) a.threadHandler); } }
