package com.startapp.networkTest.utils.a;

/**
 * Replacement for the outside library's record (not to be had in that form): the date fields of
 * a timestamp, a year, b month (1 to 12), c day, d hour, e minute, f second, g millisecond.
 */
public class a {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
    public int g;
}
