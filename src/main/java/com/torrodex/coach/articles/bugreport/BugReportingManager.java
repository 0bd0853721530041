/*
 * Keeps one lazily created BugReportingManager for the whole process; reset drops it so the next
 * getInstance builds another.
 */
package com.torrodex.coach.articles.bugreport;

import com.torrodex.coach.articles.events.ServiceBase;

public class BugReportingManager extends ServiceBase {
	
	private static BugReportingManager instance;
	
	public static BugReportingManager getInstance() {
		if(instance == null) {
			instance = new BugReportingManager();
		}
		return instance;
	}
	
	public static void reset() {
		instance = null;
	}
}
