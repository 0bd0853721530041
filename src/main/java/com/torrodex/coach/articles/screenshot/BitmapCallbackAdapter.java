/*
 * Adapts a BitmapCaptureCallback to a CaptureCallback, forwarding each success bitmap or error as
 * is. Kotlin's null checks make a null argument throw before it is forwarded.
 */
package com.torrodex.coach.articles.screenshot;

import android.graphics.Bitmap;

import com.torrodex.coach.articles.capture.BitmapCaptureCallback;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapCallbackAdapter extends BitmapCaptureCallback {

	final CaptureCallback callback;

	BitmapCallbackAdapter(CaptureCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void onSuccess(Bitmap bitmap) {
		Intrinsics.checkNotNullParameter(bitmap, "bitmap");
		callback.onSuccess(bitmap);
	}

	@Override
	public void onError(Throwable throwable) {
		Intrinsics.checkNotNullParameter(throwable, "throwable");
		callback.onError(throwable);
	}
}
