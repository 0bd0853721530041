/*
 * Posted with a delay by ScreenshotCapture; when run, it starts the capture with a
 * CaptureStartListener built around this runnable.
 */
package com.torrodex.coach.articles.screenshot;

class ScreenshotStartRunnable implements Runnable {

	final ScreenshotCapture capture;
	final CaptureCallback callback;

	ScreenshotStartRunnable(ScreenshotCapture capture, CaptureCallback callback) {
		this.capture = capture;
		this.callback = callback;
	}

	@Override
	public void run() {
		capture.startCapture(new CaptureStartListener(this));
	}
}
