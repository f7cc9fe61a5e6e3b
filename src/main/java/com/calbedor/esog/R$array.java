package com.calbedor.esog;

/**
 * Array resource IDs; each value must match the packaged resource table.
 */
public final class R$array {
    public static final int UMageList = 2131296256;
    public static final int UMgenderList = 2131296257;

    public R$array() {
    }
}
