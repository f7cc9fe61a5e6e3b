package com.calbedor.esog.view.ui;

/**
 * Declares no methods; the view holds listeners only as plain objects.
 */
public interface EllipsizingTextView$EllipsizeListener
{
}
