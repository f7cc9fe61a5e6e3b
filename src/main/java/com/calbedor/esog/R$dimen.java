package com.calbedor.esog;

/**
 * Dimension resource IDs; resolve them through resources to get pixel sizes.
 */
public final class R$dimen {
    public static final int bottomHeight = 2131099648;
    public static final int bottomviewheight = 2131099650;
    public static final int recommendedToolsBarHeight = 2131099649;

    public R$dimen() {
    }
}
