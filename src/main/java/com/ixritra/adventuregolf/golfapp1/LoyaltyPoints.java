package com.ixritra.adventuregolf.golfapp1;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of the backend LoyaltyPoints table: points won (positive) or spent (negative) on the
 * card whose id is LoyaltyCardID, the user's objectId. Serializable so it can travel in an intent.
 */
public class LoyaltyPoints implements Serializable {

	private String objectId;
	private String LoyaltyCardID;
	private String name;
	private String description;
	private String longDescription;
	private int loyaltyPointValue;
	private String loyaltyPointType;
	private String expiryType;
	private int expiryDuration;
	private Date expiryDate;
	private String verified;
	private Date dateTime;
	private Date created2;
	private String notification;

	public void setLoyaltyCardID(String loyaltyCardID) {
		LoyaltyCardID = loyaltyCardID;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setLongDescription(String longDescription) {
		this.longDescription = longDescription;
	}
	public int getLoyaltyPointValue() {
		return loyaltyPointValue;
	}
	public void setLoyaltyPointValue(int loyaltyPointValue) {
		this.loyaltyPointValue = loyaltyPointValue;
	}
	public String getLoyaltyPointType() {
		return loyaltyPointType;
	}
	public void setLoyaltyPointType(String loyaltyPointType) {
		this.loyaltyPointType = loyaltyPointType;
	}
	public String getExpiryType() {
		return expiryType;
	}
	public void setExpiryType(String expiryType) {
		this.expiryType = expiryType;
	}
	public int getExpiryDuration() {
		return expiryDuration;
	}
	public Date getExpiryDate() {
		return expiryDate;
	}
	public void setVerified(String verified) {
		this.verified = verified;
	}
	public void setDateTime(Date dateTime) {
		this.dateTime = dateTime;
	}
	public Date getCreated2() {
		return created2;
	}
	public void setCreated2(Date created2) {
		this.created2 = created2;
	}
	public void setNotification(String notification) {
		this.notification = notification;
	}

}
