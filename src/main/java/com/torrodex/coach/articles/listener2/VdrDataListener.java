/*
 * Callback invoked with each VdrData value delivered to this listener.
 */
package com.torrodex.coach.articles.listener2;

import com.torrodex.coach.articles.vdr.VdrData;

public interface VdrDataListener {
	void onVdrDataReceived(VdrData vdrData);
}
