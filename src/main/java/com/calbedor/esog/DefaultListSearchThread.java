/*
 * Thread subclass built from the category list screen; it keeps no field.
 */
package com.calbedor.esog;

final class DefaultListSearchThread extends Thread { DefaultListSearchThread(ESearchDefaultList activity) { } }
