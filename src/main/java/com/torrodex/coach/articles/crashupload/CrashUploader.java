/*
 * Uploads stored crash reports from a background thread. scheduleUpload posts one CrashUploadTask
 * five seconds ahead. The task reads Java crash files, native crash files and pending report files
 * as JSON, wraps each in an UploadRequest and passes it to uploadFile. uploadFile fetches a client
 * token, hands the request to EventUploader and deletes the file only after a successful upload.
 * Uploads run as asynchronous Tasks, so the task's loops never wait for an earlier file to finish
 * before starting the next.
 */
package com.torrodex.coach.articles.crashupload;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.torrodex.coach.articles.core.AppIdentityProvider;
import com.torrodex.coach.articles.crashfiles.CrashFileFinder;
import com.torrodex.coach.articles.credentials.ClientToken;
import com.torrodex.coach.articles.credentials.TokenService;
import com.torrodex.coach.articles.fileio.FileIo;
import com.torrodex.coach.articles.usermetadata.PendingReports;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.huawei.agconnect.common.api.Logger;
import com.huawei.agconnect.crash.internal.AGConnectNativeCrash;
import com.huawei.agconnect.crash.internal.AGConnectNativeInfo;
import com.huawei.agconnect.crash.internal.bean.Event;
import com.huawei.agconnect.crash.internal.bean.EventBody;
import com.huawei.agconnect.crash.internal.bean.LogInfo;
import com.huawei.agconnect.crash.internal.bean.StackInfo;
import com.huawei.agconnect.crash.internal.bean.StatusInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CrashUploader {


    /**
     * Eager singleton: building it starts the upload HandlerThread when the class is initialised.
     */
    private static final CrashUploader INSTANCE = new CrashUploader();
    /**
     * Handler on the upload thread. It is not final because scheduleUpload sets it to null after
     * the first post.
     */
    private Handler uploadHandler;

    private CrashUploader() {
        // The thread is started and never quit, so its looper can still run the delayed task.
        HandlerThread handlerThread = new HandlerThread("upload-crash-thread");
        handlerThread.start();
        uploadHandler = new Handler(handlerThread.getLooper());
    }

    public static CrashUploader getInstance() {
        return INSTANCE;
    }

    /**
     * Runnable run on the upload thread, keeping the Context given to scheduleUpload for the whole
     * pass.
     */
    private static final class CrashUploadTask implements Runnable {

        private final Context context;

        CrashUploadTask(Context context) {
            this.context = context;
        }

        /**
         * Re-sends reports listed by PendingReports. A file whose text can't be read, or whose
         * JSON yields no EventBody, is skipped and left on disk.
         */
        private void uploadPendingEvents() {
            List<File> pendingEventFiles = PendingReports.getInstance().getReportFiles();
            for (File pendingEventFile : pendingEventFiles) {
                String jsonData;
                try {
                    jsonData = FileIo.buffer(FileIo.source(pendingEventFile)).readString();
                    if (jsonData == null) {
                        continue;
                    }
                } catch (IOException e) {
                    continue;
                }
                EventBody eventBody = EventBody.creatByJson(jsonData);
                if (eventBody == null) {
                    continue;
                }
                UploadRequest request = new UploadRequest(context);
                request.setEventBody(eventBody);
                CrashUploader.getInstance()
                        .uploadFile(context, request, pendingEventFile);
            }
        }

        // Deletes all but the last ten Java and native crash files.
        private void cleanupOldFiles(Context context) {
            List<File> javaFiles = CrashFileFinder.INSTANCE.findFiles(context, true);
            // With ten or fewer files delNum is zero or negative and nothing is deleted; with 13
            // files it is 3, and entries 0 to 2 of the returned list are deleted.
            int delNum = javaFiles.size() - 10;
            for (int j = 0; j < delNum; j++) {
                boolean deleted = javaFiles.get(j).delete();
                if (!deleted) {
                    Logger.e("UploadFile", "delete file failed");
                }
            }
            AGConnectNativeCrash crash = new AGConnectNativeCrash(context);
            // Native files are loaded with the same flag as in run and pruned by the same ten-file
            // rule.
            List<File> ndkFiles = crash.loadFile(context, false);
            int ndkDelNum = ndkFiles.size() - 10;
            for (int k = 0; k < ndkDelNum; k++) {
                boolean deleted = ndkFiles.get(k).delete();
                if (!deleted) {
                    Logger.e("UploadFile", "delete native file failed");
                }
            }
        }

        @Override
        public void run() {
            List<File> javaFiles = CrashFileFinder.INSTANCE.findFiles(context, false);
            Logger.i("UploadFile", "upload crash files, size:" + javaFiles.size());
            // Each readable Java crash file becomes its own request. Unreadable files and JSON
            // that yields no EventBody are skipped and kept.
            for (File crashFile : javaFiles) {
                String jsonData;
                try {
                    jsonData = FileIo.buffer(FileIo.source(crashFile)).readString();
                    if (jsonData == null) {
                        continue;
                    }

                } catch (IOException e) {
                    continue;
                }
                EventBody eventBody = EventBody.creatByJson(jsonData);
                if (eventBody == null) {
                    continue;
                }
                UploadRequest request = new UploadRequest(context);
                request.setEventBody(eventBody);
                // The returned Task is not awaited, so the loop moves on while the token fetch and
                // upload for this file continue.
                CrashUploader.getInstance().uploadFile(context, request, crashFile);
            }
            AGConnectNativeCrash crash = new AGConnectNativeCrash(context);
            List<File> ndkFiles = crash.loadFile(context, false);
            // collectInfo runs once for each native file that parses, on a fresh crash object, so
            // each upload keeps its own EventBody while earlier uploads are still in flight.
            if (ndkFiles.size() > 0) {
                for (File crashFile : ndkFiles) {
                    String jsonData;
                    try {
                        jsonData = FileIo.buffer(FileIo.source(crashFile))
                                .readString();
                        if (jsonData == null) {
                            continue;
                        }
                    } catch (IOException e) {
                        continue;
                    }
                    AGConnectNativeInfo nativeInfo = AGConnectNativeInfo.creatByJson(jsonData);
                    if (nativeInfo == null) {
                        // Native JSON that fails to parse causes the file to be deleted right
                        // away, while a Java file with bad JSON is only skipped.
                        if (crashFile != null && !crashFile.delete()) {
                            Logger.e("UploadFile", "creat json failed and delete file failed");
                        }
                        continue;
                    }
                    String summary = nativeInfo.getSummary();
                    long eventtime = nativeInfo.getEventtime();
                    List<LogInfo> logInfos = nativeInfo.getLogInfos();
                    List<StatusInfo> statusInfos = nativeInfo.getStatusInfos();
                    String userId = nativeInfo.getUserId();
                    AGConnectNativeCrash fileCrash = new AGConnectNativeCrash(context);
                    fileCrash.collectInfo();
                    EventBody eventBody = fileCrash.getEventBody();
                    // Values read from the file replace the collected event's summary, time, logs,
                    // status and user, and the type is set to NDK.
                    Event event = eventBody.getEvent();
                    event.setSummary(summary);
                    event.setEventtime(eventtime);
                    event.setLogInfos(logInfos);
                    event.setStatusInfos(statusInfos);
                    event.setUserId(userId);
                    event.setType("NDK");
                    // The native stack is wrapped in a single StackInfo whose message repeats the
                    // summary.
                    StackInfo stackInfo = new StackInfo();
                    stackInfo.setMessage(summary);
                    stackInfo.setStack(nativeInfo.getStack());
                    List<StackInfo> stackInfos = new ArrayList<>();
                    stackInfos.add(stackInfo);
                    event.setStack(stackInfos);
                    UploadRequest request = new UploadRequest(context);
                    request.setEventBody(eventBody);
                    CrashUploader.getInstance().uploadFile(context, request, crashFile);
                }
            }
            // Pruning starts once every upload has been started, without waiting for any of them
            // to finish.
            cleanupOldFiles(context);
            // Pending reports are sent last, after pruning.
            uploadPendingEvents();
        }
    }

    /**
     * Returns a Task that fails with the token error or the upload error. It succeeds only after
     * the upload succeeds, and a non-null file is deleted before the result is set.
     */
    public Task<Void> uploadFile(final Context context, final UploadRequest request, final File file) {
        Logger.i("UploadFile", "uploadTask start");
        TokenService tokenService = AppIdentityProvider.getInstance()
                .getService(TokenService.class);
        final TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();

        // Both callbacks run on TaskExecutors.defaultExecutor, not on the upload thread.
        tokenService.getTokens().addOnCompleteListener(TaskExecutors.defaultExecutor(), new OnCompleteListener<ClientToken>() {
            @Override
            public void onComplete(Task<ClientToken> task) {
                Logger.i("UploadFile", "getClientToken finished");
                if (task.isSuccessful()) {
                    Logger.d("UploadFile", "getClientToken success");
                    ClientToken clientToken = task.getResult();
                    // The token must be set on the request before EventUploader sends it.
                    request.setToken(clientToken.getTokenString());
                    EventUploader.getInstance().upload(context, request)
                            .addOnCompleteListener(TaskExecutors.defaultExecutor(), new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> task) {
                                    Logger.i("UploadFile", "upload finished");
                                    if (task.isSuccessful()) {
                                        Logger.i("UploadFile", "upload success");
                                        // A null file means there is nothing to remove, and
                                        // success is still reported.
                                        if (file != null) {
                                            // A failed delete is only logged; the Task still
                                            // succeeds and the file stays on disk.
                                            boolean deleteResult = file.delete();
                                            if (!deleteResult) {
                                                Logger.e("UploadFile", "delete file failed");
                                            }
                                        }
                                        taskCompletionSource.setResult(null);
                                    } else {
                                        Logger.e("UploadFile", "upload failed");
                                        // On upload failure the file is kept and the upload's
                                        // exception is passed on.
                                        taskCompletionSource.setException(task.getException());
                                    }
                                }
                            });
                } else {
                    // A failed token fetch skips the upload, keeps the file and passes on the
                    // token error.
                    taskCompletionSource.setException(task.getException());
                }
            }
        });
        return taskCompletionSource.getTask();
    }

    /**
     * The first call posts a CrashUploadTask 5 * 1000 ms later. After that the handler is null, so
     * for the life of the process every later call does nothing.
     */
    public void scheduleUpload(Context context) {
        if (uploadHandler != null) {
            uploadHandler.postDelayed(new CrashUploadTask(context), 5 * 1000);
            // This will act as a flag to make sure only one upload task is scheduled!
            uploadHandler = null;
        }
    }


}
