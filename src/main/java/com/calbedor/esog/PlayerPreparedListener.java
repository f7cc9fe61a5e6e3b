package com.calbedor.esog;

final class PlayerPreparedListener extends PlayerListener { PlayerPreparedListener(ESearchRecommand a) { super((PlayTaskHandler) a.threadHandler); } }
