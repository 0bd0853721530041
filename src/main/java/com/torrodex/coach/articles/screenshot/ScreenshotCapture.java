/*
 * Process-wide singleton that subscribes to the event bus when it is built. handleActivityResult
 * stores the result intent (null unless RESULT_OK with data) and, on request, posts a
 * ScreenshotStartRunnable 500 ms later, which calls startCapture. startCapture records the
 * callback and starts the capture service for the current context. Results return as CaptureResult
 * events: code 0 delivers the bitmap, code 1 the error, and other codes are dropped.
 */
package com.torrodex.coach.articles.screenshot;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.torrodex.coach.articles.events.EventBus;
import com.torrodex.coach.articles.report2.CaptureResult;
import com.torrodex.coach.articles.tracking2.ActivityTracker;
import com.torrodex.coach.articles.functions.Consumer2;
import com.instabug.library.screenshot.ScreenshotCaptureService;

/**
 * Starts the screenshot capture service and forwards capture results to the pending callback.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenshotCapture implements Consumer2 {

	public static final ScreenshotCapture instance = new ScreenshotCapture();

	private Intent resultData;
	private CaptureCallback callback;

	private ScreenshotCapture() {
		EventBus.getInstance().subscribe(this);
	}

	private void scheduleCapture(CaptureCallback callback) {
		// The no-argument Handler posts to the looper of the calling thread, so this must run on a
		// thread with a looper.
		new Handler().postDelayed(new ScreenshotStartRunnable(this, callback), 500);
	}

	public void handleActivityResult(int resultCode, Intent data,
									 boolean capture, CaptureCallback callback) {
		if (resultCode == Activity.RESULT_OK && data != null) {
			resultData = data;
		} else {
			resultData = null;
		}

		// resultData is updated even when no capture is scheduled.
		if (capture && callback != null) {
			scheduleCapture(callback);
		}
	}

	@Override
	public void accept(Object event) throws Exception {
		// Every event from the bus is cast to CaptureResult.
		dispatchEvent((CaptureResult) event);
	}

	public void dispatchEvent(CaptureResult event) {
		// Events are ignored until startCapture has set a callback. After that, each event goes to
		// the most recent callback.
		if (callback != null) {
			switch (event.getCode()) {
				case 0:
					if (event.getBitmap() != null) {
						callback.onSuccess(event.getBitmap());
					}
					break;
				case 1:
					if (event.getError() != null) {
						callback.onError(event.getError());
					}
					break;
			}
		}
	}

	@SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
	void startCapture(CaptureCallback callback) {
		// Stored before the context check, so the callback is kept even when no service gets
		// started.
		this.callback = callback;

		final Context context = ActivityTracker.getInstance().getCurrentContext();
		if (context != null) {
			Intent service = ScreenshotCaptureService.a(context, resultData);
			context.startService(service);
		}
	}
}
