/*
 * Save-result callback: a failure is logged with the throwable appended to the text, and a success
 * passes the saved Uri to the holder's callback.
 */
package com.torrodex.coach.articles.screenshot;

import android.net.Uri;

import com.torrodex.coach.articles.instabug.Logger2;
import com.instabug.library.util.BitmapUtils;

class ScreenshotSaveCallback implements BitmapUtils.a {

	final SaveCallbackHolder holder;

	ScreenshotSaveCallback(SaveCallbackHolder holder) {
		this.holder = holder;
	}

	@Override
	public void a(Throwable throwable) {
		Logger2.logError("IBG-Core", "Error while saving screenshot" + throwable);
	}

	@Override
	public void b(Uri uri) {
		// Read from the holder at delivery time, so a callback set after construction still gets
		// the result.
		if(holder.callback != null) {
			holder.callback.onSaved(uri);
		}
	}
}
