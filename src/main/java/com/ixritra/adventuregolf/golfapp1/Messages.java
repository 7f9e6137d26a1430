/*
 * Read-only holder for one message record; the class has getters for its seven fields but no
 * setters or constructor, so nothing in this class ever assigns them.
 */
package com.ixritra.adventuregolf.golfapp1;

import java.util.Date;

public class Messages {

	private String objectId;
	private String id;
	private String message;
	private Date dateIssued;
	private String title;
	private String subTitle;
	private String image;
	
	public String getObjectId() {
		return objectId;
	}
	public String getId() {
		return id;
	}
	public String getMessage() {
		return message;
	}
	public Date getDateIssued() {
		return dateIssued;
	}
	public String getTitle() {
		return title;
	}
	public String getSubTitle() {
		return subTitle;
	}
	public String getImage() {
		return image;
	}
	
}
