/*
 * Forwards the results of one upload request to the uploader's callback, reporting the uploaded
 * file's path on success and the throwable on failure.
 */
package com.torrodex.coach.articles.logupload;

import com.torrodex.coach.articles.request.NetworkRequest2;

import com.instabug.library.networkv2.RequestResponse;

class UploadCallback implements NetworkRequest2.Callback {

    final LogUploader uploader;
    final NetworkRequest2 request;

    UploadCallback(LogUploader uploader, NetworkRequest2 request) {
        this.uploader = uploader;
        this.request = request;
    }

    @Override
    public void onFailed(Object throwable) {
        // A failure object that is not a Throwable makes this cast throw ClassCastException.
        notifyError((Throwable) throwable);
    }

    @Override
    public void onSucceeded(Object response) {
        notifySuccess((RequestResponse) response);
    }

    public void notifySuccess(final RequestResponse requestResponse) {
        // The response itself is dropped: success reports only the local file path, and nothing at
        // all when the request carries no file.
        if (request.getFileToUpload() != null) {
            String response = request.getFileToUpload().getFilePath();
            if (uploader.getCallback() != null) {
                uploader.getCallback().onSucceeded(response);
            }
        }
    }

    public void notifyError(Throwable throwable) {
        if (uploader.getCallback() != null) {
            uploader.getCallback().onFailed(throwable);
        }
    }
}
