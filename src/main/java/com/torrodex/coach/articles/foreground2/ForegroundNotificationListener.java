/*
 * Declares one callback that is handed a ForegroundNotificationService instance when invoked.
 */
package com.torrodex.coach.articles.foreground2;

import com.torrodex.coach.device.service.ForegroundNotificationService;

public interface ForegroundNotificationListener {

	void onForegroundNotification(ForegroundNotificationService foregroundNotificationService);
}
