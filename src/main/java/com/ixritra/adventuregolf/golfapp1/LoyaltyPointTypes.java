package com.ixritra.adventuregolf.golfapp1;

/**
 * One row of the backend LoyaltyPointTypes table: a reward and the points it takes. Points is a
 * double so the rewards list can divide and format it as one.
 */
public class LoyaltyPointTypes {

	private double Points;
	private String Type;
	private String LongDescription;
	private String rewardImage;

	public double getPoints() {
		return Points;
	}
	public void setPoints(double points) {
		Points = points;
	}
	public String getType() {
		return Type;
	}
	public String getLongDescription() {
		return LongDescription;
	}
	public String getRewardImage() {
		return rewardImage;
	}

}
