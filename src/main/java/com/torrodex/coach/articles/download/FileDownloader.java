/*
 * Starts file downloads for attachments. download checks its inputs, logs, and has buildRequest
 * turn the attachment's source URL and target file into a non-cached, logged GET request. It then
 * passes that request to the single NetworkManager, along with a DownloadRequestListener that
 * carries this downloader, the caller's callback and the attachment.
 */
package com.torrodex.coach.articles.download;

import android.annotation.SuppressLint;

import com.torrodex.coach.articles.instabug.Logger2;
import com.torrodex.coach.articles.network.NetworkRequest2;
import com.torrodex.coach.articles.report2.Attachment;
import com.instabug.library.networkv2.NetworkManager;

import java.io.File;

public class FileDownloader {
    private static FileDownloader instance;
    private final NetworkManager networkManager = new NetworkManager();

    private FileDownloader() {
    }

    /**
     * Creates the one shared instance lazily on the first call, and later calls return that same
     * object.
     */
    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    @SuppressLint("ERADICATE_RETURN_NOT_NULLABLE")
    NetworkRequest2 buildRequest(Attachment attachment) {
        String url = attachment.getSource();
        File file = attachment.getFile();
        return new NetworkRequest2.Builder()
                .setUrl(url)
                .setRequestMethod("GET")
                .setFile(file)
                .setCacheable(false)
                .setLogRequest(true)
                .build();
    }

    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    public void download(Attachment attachment, NetworkRequest2.Callback callback) {
        // A null attachment or a null callback ends the call silently, so the callback is never
        // invoked for it.
        if (attachment == null || callback == null) {
            return;
        }
        Logger2.log("IBG-Core", "Downloading file request");

        NetworkRequest2 request = buildRequest(attachment);
        networkManager.doRequest("CORE", 3, request, new DownloadRequestListener(this, callback, attachment));
    }
}
