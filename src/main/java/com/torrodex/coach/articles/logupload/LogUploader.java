/*
 * Uploads log files with one request per file through the network manager held by the base class.
 * Each request is built by InstabugRequestBuilder and gets an UploadCallback that forwards results
 * to the base class callback. One shared instance is kept for the whole process.
 */
package com.torrodex.coach.articles.logupload;

import com.torrodex.coach.articles.network.BaseNetworkRequest;
import com.torrodex.coach.articles.network.NetworkOptions;
import com.torrodex.coach.articles.request.NetworkRequest2;

import com.instabug.library.networkv2.NetworkManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class LogUploader extends BaseNetworkRequest {

    private static LogUploader instance;
    private InstabugRequestBuilder requestBuilder;

    private LogUploader(NetworkManager networkManager, InstabugRequestBuilder requestBuilder,
                        NetworkRequest2.Callback callback, NetworkOptions networkOptions) {
        super(networkManager, networkOptions, callback);
        this.requestBuilder = requestBuilder;
    }

    /**
     * Synchronized so that racing first calls create only one instance; later calls ignore their
     * arguments and return the first instance.
     */
    public static synchronized LogUploader getInstance(NetworkManager networkManager,
                                                       InstabugRequestBuilder requestBuilder,
                                                       NetworkRequest2.Callback callback, NetworkOptions networkOptions) {
        if (instance == null) {
            instance = new LogUploader(networkManager, requestBuilder, callback, networkOptions);
        }

        return instance;
    }

    public void uploadLogs(List logFiles, String username, String email, String applicationToken) throws UnsupportedEncodingException {
        // The raw list is cast unchecked, so a non-File element throws ClassCastException partway
        // through the loop, after earlier files were already queued.
        for (File logFile : (List<File>)logFiles) {
            NetworkRequest2 uploadRequest = requestBuilder.buildUploadRequest(logFile, username, email, applicationToken);
            getNetworkManager().doRequest("CORE", 2, uploadRequest, new UploadCallback(this, uploadRequest));
        }
    }
}
