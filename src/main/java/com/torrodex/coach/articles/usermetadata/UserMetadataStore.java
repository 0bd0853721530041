/*
 * Keeps a user id and up to 64 custom key/value pairs for crash reporting and mirrors them into a
 * UserMetadataManager. After each change it writes the manager's JSON to a per-process temp file
 * under an app-specific directory. init must run before any setter, because it creates the
 * manager, the map and the context reference, and it deletes any leftover temp file. Each setter
 * trims its input, updates state, syncs the manager and rewrites the file while holding the
 * instance lock.
 */
package com.torrodex.coach.articles.usermetadata;

import android.content.Context;

import okio.BufferedSink;
import okio.Okio;
import com.torrodex.coach.articles.identity.AppIdentityProvider;
import com.huawei.agconnect.common.api.Logger;
import com.huawei.agconnect.crash.internal.bean.StatusInfo;
import com.huawei.agconnect.crash.internal.log.UserMetadataManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserMetadataStore {
    private String userId;
    private Map<String, String> customData;
    private Context context;
    /**
     * Created eagerly, but its fields stay null until init is called.
     */
    private static UserMetadataStore instance = new UserMetadataStore();
    private UserMetadataManager metadataManager;

    public static UserMetadataStore getInstance() {
        return instance;
    }

    private UserMetadataStore() {

    }

    /**
     * Returns the directory named with the app id under the app's files directory and creates it
     * if it is missing. It returns null when mkdir fails, for example when a plain file already
     * has that name.
     */
    public static File getMetadataDir(Context context) {
        String appId = AppIdentityProvider.getInstance().getAppId();
        File dir = new File(context.getFilesDir(), ".AGCCrashUserMetadata_" + appId);
        boolean exist = dir.exists();
        if (exist && dir.isDirectory()) {
            return dir;
        }
        boolean temp = dir.mkdir();
        if (!temp) {
            Logger.e("UserMetadata", "create dir failed");
            return null;
        }
        return dir;
    }

    // Trims the value and cuts it to at most 1024 characters; null becomes an empty string
    private String trimValue(String value) {
        if (value == null) {
            return "";
        }
        String strTrimed = value.trim();
        if (strTrimed.length() > 1024) {
            strTrimed = strTrimed.substring(0, 1024);
        }
        return strTrimed;
    }

    /**
     * Adding the process name gives each process its own file; a process named "main" writes
     * "AGConnect-usermetadata_main.temp".
     */
    public static String getTempFileName(Context context) {
        return "AGConnect-usermetadata_" + getProcessName(context) + ".temp";
    }

    private static String getProcessName(Context context) {
        return ProcessNameHelper.getProcessName(context);
    }

    /**
     * Copies the current pairs and user id into the manager so that the JSON written next reflects
     * this call's change.
     */
    private synchronized void syncToManager() {
        String id = this.userId;
        List<StatusInfo> statusInfos = getStatusInfos();
        metadataManager.setStatusInfos(statusInfos);
        metadataManager.setUserId(id);
    }

    private synchronized void writeToFile() {
        File dir = getMetadataDir(this.context);
        String filename = getTempFileName(this.context);
        File tempFile = new File(dir, filename);
        BufferedSink sink = null;
        try {
            sink = Okio.c(Okio.f(tempFile));
            // Failures below are only logged, so the setters never report a write error to their
            // callers.
            String json = metadataManager.toJsonString();
            sink.j1(json, Charset.defaultCharset());
        } catch (FileNotFoundException exception) {
            Logger.e("UserMetadata", "FileNotFoundException");
        } catch (IOException e) {
            Logger.e("UserMetadata", "IOException");
        } finally {
            // Closing in finally releases the file even when the write threw.
            if (sink != null) {
                try {
                    sink.close();
                } catch (IOException e) {
                    Logger.e("UserMetadata", "write metadata to file failed");
                }
            }
        }
    }

    private synchronized void deleteFile() {
        File dir = getMetadataDir(this.context);
        String filename = getTempFileName(this.context);
        File tempFile = new File(dir, filename);
        // Having no file to delete is not an error.
        if (!tempFile.exists()) {
            return;
        }
        boolean result = tempFile.delete();
        if (!result) {
            Logger.e("UserMetadata", "delete file failed");
        }
    }

    public void init(Context context) {
        this.metadataManager = new UserMetadataManager();
        this.context = context;
        this.customData = new HashMap<String, String>();
        this.userId = null;
        // Removes any file left from an earlier run, so old metadata is not reported with the new
        // session.
        deleteFile();
    }

    public synchronized void setUserId(String userId) {
        // A null id is stored as an empty string, so getUserId then returns "" rather than null.
        this.userId = trimValue(userId);
        syncToManager();
        writeToFile();
    }

    public synchronized void setCustomKey(String key, String value) {
        if (key == null) {
            Logger.w("UserMetadata", "Custom key can not be null.");
            return;
        }
        // The key is trimmed before the limit check, so " a " matches an existing "a".
        key = trimValue(key);
        // With 64 keys stored, an existing key can still be overwritten, but a new key is logged
        // and dropped.
        if (customData.size() >= 64 && !customData.containsKey(key)) {
            Logger.w("UserMetadata", "Exceeded maximum number of custom key (64)");
            return;
        }
        value = trimValue(value);
        customData.put(key, value);
        syncToManager();
        writeToFile();
    }

    public synchronized String getUserId() {
        return this.userId;
    }

    public synchronized List<StatusInfo> getStatusInfos() {
        // Builds a new list on each call, in HashMap iteration order rather than insertion order.
        List<StatusInfo> statusInfos = new ArrayList<StatusInfo>();
        for (Map.Entry<String, String> entry : customData.entrySet()) {
            StatusInfo statusInfo = new StatusInfo();
            statusInfo.setKey(entry.getKey());
            statusInfo.setValue(entry.getValue());
            statusInfos.add(statusInfo);
        }
        return statusInfos;
    }
}
