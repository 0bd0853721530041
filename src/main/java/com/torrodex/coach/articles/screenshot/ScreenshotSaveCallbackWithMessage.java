/*
 * Save-result callback: a failure logs only the error's message, and a success passes the saved
 * Uri to the holder's callback if one is set.
 */
package com.torrodex.coach.articles.screenshot;

import android.net.Uri;

import com.torrodex.coach.articles.instabug.Logger2;
import com.instabug.library.util.BitmapUtils;

class ScreenshotSaveCallbackWithMessage implements BitmapUtils.a {

	final SaveMessageHolder holder;

	ScreenshotSaveCallbackWithMessage(SaveMessageHolder holder) {
		this.holder = holder;
	}

	@Override
	public void a(Throwable error) {
		Logger2.logError("IBG-Core", "Error while saving screenshot" + error.getMessage());
	}

	@Override
	public void b(Uri uri) {
		if(holder.callback != null) {
			holder.callback.onSaved(uri);
		}
	}
}
