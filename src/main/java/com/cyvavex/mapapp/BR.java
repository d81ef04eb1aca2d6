/*
 * Declares one public static int constant, _all, fixed at zero.
 */
package com.cyvavex.mapapp;

public class BR {
    public static final int _all = 0;
}
