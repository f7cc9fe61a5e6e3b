package com.calbedor.esog;

/**
 * Holds no attribute IDs; only the public constructor exists here.
 */
public final class R$attr {
    public R$attr() {
    }
}
