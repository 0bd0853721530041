/*
 * Declares one callback that is handed a ForegroundServiceReceiver instance.
 */
package com.torrodex.coach.articles.foreground2;

import com.torrodex.coach.device.service.ForegroundServiceReceiver;

public interface ForegroundReceiverListener {

	void onForegroundReceiver(ForegroundServiceReceiver foregroundServiceReceiver);
}
