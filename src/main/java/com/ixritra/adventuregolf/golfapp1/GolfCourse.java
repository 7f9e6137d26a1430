/*
 * Describes one course: name, par, descriptions, images, star-rating score thresholds, and an
 * array of Hole objects looked up by number.
 */
package com.ixritra.adventuregolf.golfapp1;

public class GolfCourse {

    public String name;
    public String courseColor;

    public Integer Par;
    public String shortDescription;
    public String location;
    public String difficulty;
    public String longDescription;
    public Hole holes[];
    public Integer selfieHoleNo;
    public Integer scoreForStarRating1;
    public Integer scoreForStarRating2;
    public Integer scoreForStarRating3;
    public Integer scoreForStarRating4;
    public Integer scoreForStarRating5;
    public String imageName;
    public String rollOverImage;



    public GolfCourse(String nm) {
        name = nm;
    }
    public String getImageName(){ return imageName; }
    public String getRollOverImage(){ return rollOverImage; }
    public void setImageName(String img){ imageName = img; }

    /**
     * Hole numbers start at 1, so getHole(1) returns holes[0]. The holes array must be filled
     * first, and 0 or a number past its length throws.
     */
    public Hole getHole(int n){
        return holes[n - 1];
    }
}
