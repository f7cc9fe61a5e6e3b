package com.calbedor.esog;

public final class R {
}
