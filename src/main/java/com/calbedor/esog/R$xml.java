package com.calbedor.esog;

/**
 * XML resource IDs; setting is the only entry, at 2130968576.
 */
public final class R$xml {
    public static final int setting = 2130968576;

    public R$xml() {
    }
}
