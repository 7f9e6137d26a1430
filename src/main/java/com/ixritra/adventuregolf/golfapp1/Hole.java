/*
 * Describes one hole: images, par, number, text, two int paths with their durations, and a tip.
 */
package com.ixritra.adventuregolf.golfapp1;

public class Hole {
    public String detailImage;
    public String detailOverlayImage;
    public String thumbnailOverlayImage;
    public String thumbnail;
    public Integer par;
    public Integer number;
    public String name;
    public String description;
    public int[] holePath1;
    public double holePath1Duration;
    public int[] holePath2;
    public double holePath2Duration;
    public String proTip;

    /**
     * Only the name is given; par and number start at 0, description is empty, and every other
     * field is null or 0.0.
     */
    public Hole(String nm) {
        name = nm;
        par = number = 0;
        description = "";
    }
}
