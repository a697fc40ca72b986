/*
 * Serializable data holder for one focus area, with its ids, display order, name, status,
 * description and image URLs, plus package-private accessors that only assign or return fields.
 * Strings start empty and numbers at 0, so an unset field reads as "" or 0 unless a setter was
 * given null.
 */
package com.eltevo.wellbeingplus;

import java.io.Serializable;

public class FocusArea implements Serializable {

	FocusArea() {

	}

	/**
	 * Created with every instance and written out with it, so its class must also be Serializable,
	 * or serializing a FocusArea throws NotSerializableException.
	 */
	FocusAreaActionQueueFeed objFocusAreaActionQueueFeed = new FocusAreaActionQueueFeed();

	long memberFocusAreadID = 0;
	int displayOrder = 0;
	int id = 0;
	String focusAreaImageUrl = "";
	String stageImageUrl = "";
	String focusAreaName = "";
	String status = "";
	String description = "";

	void setDescription(final String in_param) {
		this.description = in_param;
	}

	void setMemberFocusAreadID(final long in_param) {
		this.memberFocusAreadID = in_param;
	}

	void setDisplayOrder(final int in_param) {
		this.displayOrder = in_param;
	}

	void setId(final int in_param) {
		this.id = in_param;
	}

	void setFocusAreaImageUrl(final String in_param) {
		this.focusAreaImageUrl = in_param;
	}

	void setStageImageUrl(final String in_param) {
		this.stageImageUrl = in_param;
	}

	void setFocusAreaName(final String in_param) {
		this.focusAreaName = in_param;
	}

	void setStatus(final String in_param) {
		this.status = in_param;
	}

	String getDescription() {
		return this.description;
	}

	long getMemberFocusAreadID() {
		return this.memberFocusAreadID;
	}

	int getDisplayOrder() {
		return this.displayOrder;
	}

	int getId() {
		return this.id;
	}

	String getFocusAreaImageUrl() {
		return this.focusAreaImageUrl;
	}

	String getStageImageUrl() {
		return this.stageImageUrl;
	}

	String getFocusAreaName() {
		return this.focusAreaName;
	}

	String getStatus() {
		return this.status;
	}
}
