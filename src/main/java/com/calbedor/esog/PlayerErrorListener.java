package com.calbedor.esog;

final class PlayerErrorListener extends PlayerListener { PlayerErrorListener(ESearchRecommand a) { super((PlayTaskHandler) a.threadHandler); } }
