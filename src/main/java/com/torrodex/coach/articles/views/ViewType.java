/*
 * Three view kinds, each holding a display label set by its constructor.
 */
package com.torrodex.coach.articles.views;

public enum ViewType {

	TYPE_1("Home View"),
	TYPE_2("Dashboard"),
	TYPE_3("Select Sport");

	private final String label;

	ViewType(String label) {
		this.label = label;
	}

}
