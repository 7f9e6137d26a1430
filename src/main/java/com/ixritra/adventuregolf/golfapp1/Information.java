package com.ixritra.adventuregolf.golfapp1;

/**
 * Pairs a title with the resource ID of its icon drawable.
 */
public class Information {
    String title;
    int iconID;//the int of the drawable
}
