/*
 * Serializable data holder for one queued action tied to a focus area through focusAreaid,
 * carrying its type, payload, text, URL, priority, sequence and the actionable and completed
 * flags. The accessors assign and return fields without checks, and nothing here sorts by priority
 * or sequence or filters on the flags.
 */
package com.eltevo.wellbeingplus;

import java.io.Serializable;

public class FocusAreaActionQueue implements Serializable {

	FocusAreaActionQueue() {
	}

	/**
	 * Until setters run, an instance is an empty action with id 0 and focusAreaid 0 that is
	 * neither actionable nor completed.
	 */
	String actionData = "";
	String actionType = "";
	boolean actionable = false;
	boolean completed = false;
	long focusAreaid = 0;
	long id = 0;
	int priority = 0;
	int sequence = 0;
	String text = "";
	String url = "";

	void setActionData(final String in_param) {
		this.actionData = in_param;
	}

	void setActionType(final String in_param) {
		this.actionType = in_param;
	}

	void setActionable(final boolean in_param) {
		this.actionable = in_param;
	}

	void setCompleted(final boolean in_param) {
		this.completed = in_param;
	}

	void setFocusAreaid(final long in_param) {
		this.focusAreaid = in_param;
	}

	void setId(final long in_param) {
		this.id = in_param;
	}

	void setPriority(final int in_param) {
		this.priority = in_param;
	}

	void setSequence(final int in_param) {
		this.sequence = in_param;
	}

	void setText(final String in_param) {
		this.text = in_param;
	}

	void setUrl(final String in_param) {
		this.url = in_param;
	}

	String getActionData() {
		return this.actionData;
	}

	String getActionType() {
		return this.actionType;
	}

	boolean getActionable() {
		return this.actionable;
	}

	boolean getCompleted() {
		return this.completed;
	}

	long getFocusAreaid() {
		return this.focusAreaid;
	}

	long getId() {
		return this.id;
	}

	int getPriority() {
		return this.priority;
	}

	int getSequence() {
		return this.sequence;
	}

	String getText() {
		return this.text;
	}

	String getUrl() {
		return this.url;
	}
}
