/*
 * Declares an empty class with no fields or methods.
 */
package com.calbedor.esog.ui;

public class ESearchPopWin {
}
