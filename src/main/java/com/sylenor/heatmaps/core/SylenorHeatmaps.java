/*
 * Collects touch heatmap data and view screenshots for the app, sends them to remote HTTP
 * endpoints, and offers a password-gated debug mode. Stored HeatmapsAction rows go from DBHelper
 * through SendHeatMapsAsyncTask and postHeatMaps as one JSON body, and are deleted locally only
 * after the server answers with a 2xx code. In debug mode, displayAdminDialog leads to
 * activateDebug, which fetches the lists of already uploaded views. It then marks the screen with
 * a red border and calls uploadScreenIfNotUploaded, which captures the current activity, fills
 * currentView in saveBitmap and posts it as multipart form data. The background tasks share the
 * _callback and _isSuccess fields and report through HeatmapsCallback on the main thread, and the
 * shared instance from getInstance holds the state that every step reads.
 */
package com.sylenor.heatmaps.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.sylenor.Sylenor;
import com.sylenor.heatmaps.model.HeatmapsAction;
import com.sylenor.heatmaps.model.ViewToUpload;
import com.sylenor.utils.database.DBHelper;
import com.sylenor.utils.general.Helpers;
import com.sylenor.utils.logger.LogLevelType;
import com.sylenor.utils.logger.Logger;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SylenorHeatmap Manager
 */

public class SylenorHeatmaps {

    // Boolean indicate if we are in debug mode
    private boolean isDebugMode = false;

    //Gesture order
    public int gestureOrder = 1;


    /**
     * Endpoint for the JSON touch batch built by postHeatMaps; its reply must carry a JSON code
     * field whose hundreds digit is 2.
     */
    private static final String HOST_ENDPOINT_HEATMAPS = "https://scripts.heatmaps.example/app/4/hm/1/log_touches.php";


    /**
     * Receives the multipart form from postScreenshot; its JSON reply must carry code 200 for the
     * view to be recorded as uploaded.
     */
    private static final String HOST_ENDPOINT_UPLOAD_SCREENSHOT = "https://scripts.heatmaps.example/app/35/uv/1/upload_view.php";
    /**
     * Receives the form-encoded password request from activateDebugMode, and answers with the
     * lists of already uploaded views.
     */
    private static final String HOST_ENDPOINT_ACTIVATE_DEBUG_MODE = "https://scripts.heatmaps.example/app/35/ma/1/index.php";

    private final Context _context;
    private Sylenor _sylenor;

    /**
     * Background captured from the root view when the red border is applied; it is restored when
     * debug mode is off and is passed to Helpers.takeScreenshot. It stays null until
     * manageRedBorder has run once with debug mode on.
     */
    public Drawable oldbg;

    /**
     * postHeatMaps sends width and layoutHeight as the screen size, and screenHeight goes to
     * Helpers.takeScreenshot. This class never assigns them, so they stay 0 until a caller sets
     * them.
     */
    public int width;
    public int screenHeight;
    public int layoutHeight;

    public String points;
    public String centralPoint;

    /**
     * Simple class names of activities whose screenshot the server already holds, one list per
     * orientation. activateDebugMode replaces both lists wholesale, and postScreenshot appends to
     * one after each successful upload.
     */
    public ArrayList<String> portrait_views;
    public ArrayList<String> landscape_views;
    /**
     * Milliseconds that isHostReachable waits for a reply before treating the host as unreachable.
     */
    private final static int HOST_PING_TIMEOUT = 3000;

    //Popup counter
    private int popupCounter;

    /**
     * Carries the screenshot and its metadata from saveBitmap, which fills it, to postScreenshot,
     * which reads it on a worker thread; one instance is reused for every upload.
     */
    public ViewToUpload currentView;
    /**
     * Set from the admin dialog before activateDebug runs; activateDebugMode reads it and sends it
     * URL-encoded.
     */
    public String password;
    public ArrayList<Point> pointList;

    public Point size = new Point();
    /**
     * Red fill and a 10-pixel red stroke are set in the constructor; used as the debug-mode border
     * background and passed to Helpers.takeScreenshot.
     */
    public android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();

    /**
     * Single slot shared by all tasks. Each task reads it when it finishes, so it reaches
     * whichever callback uploadScreenshot or activateDebug stored most recently.
     */
    HeatmapsCallback _callback;

    /**
     * Written by ActivateDebugAsyncTask on the worker thread and read in its onPostExecute on the
     * main thread.
     */
    boolean _isSuccess;

    static SylenorHeatmaps sharedManager;

    /**
     * SylenorHeatmap manager class constructor
     *
     * @param context Context
     */
    public SylenorHeatmaps(Context context) {
        _context = context;
        _sylenor = Sylenor.getInstance();

        portrait_views = new ArrayList<String>();
        landscape_views = new ArrayList<String>();

        popupCounter = 0;
        currentView = new ViewToUpload();
        isDebugMode = false;
        // Stroke and fill are both red, so the debug marker is a solid red background rather than
        // an outline only.
        gd.setStroke(10, Color.RED);
        gd.setColor(Color.RED);
    }

    /**
     * SylenorHeatmaps shared manager getter
     *
     * @param context Context
     * @return SylenorHeatmaps shared manager
     */
    public static SylenorHeatmaps getInstance(Context context) {
        // Lazily creates the shared instance. The context is used only on the first call; later
        // calls ignore their argument and return the same object.
        if (sharedManager == null) {
            sharedManager = new SylenorHeatmaps(context);
        }
        return sharedManager;
    }


    public boolean getDebugMode() {
        return isDebugMode;
    }


    public void setDebugMode(boolean debugmode) {
        isDebugMode = debugmode;
    }

    public int getPopupCounter() {
        return popupCounter;
    }

    public void setPopupCounter(int counter) {
        popupCounter = counter;
    }


    /**
     * The Runnable is posted to the Looper of the calling thread, so this needs a Looper thread
     * such as the main thread. It reads isDebugMode when it runs 50 ms later, not at the time of
     * the call.
     */
    public void manageRedBorder(final View view) {

        final Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            public void run() {
                if (isDebugMode) {
                    // Saves the root view's background before replacing it, so the else branch can
                    // put it back. A second debug-mode pass overwrites the saved value with
                    // whatever the root shows at that moment.
                    oldbg = view.getRootView().getBackground();

                    Helpers.setBackground(view, gd);
                    view.setPadding(10, 10, 10, 10);

                } else {
                    // Restores the background saved by the last debug-mode pass and removes the
                    // 10-pixel padding.
                    Helpers.setBackground(view, oldbg);
                    view.setPadding(0, 0, 0, 0);

                }
            }
        }, 50);
    }


    /**
     * Stores the callback in the shared slot; the task reports postScreenshot's result through
     * onUploadScreenShotCompleted on the main thread.
     */
    public void uploadScreenshot(HeatmapsCallback callback) {
        _callback = callback;
        //upload the screenshot on a background thread
        new UploadScreenshotAsyncTask(_context).execute();
    }

    /**
     * No callback is involved; the outcome is only logged.
     */
    public void sendHeatMaps() {
        //post the stored heatmaps on a background thread
        new SendHeatMapsAsyncTask(_context).execute();
    }

    /**
     * Activate debug mode on a background thread, the result is given to the callback
     *
     * @param callback HeatmapsCallback
     */
    public void activateDebug(HeatmapsCallback callback) {
        // If Sylenor is not initialized, the callback is never invoked and only an error is
        // logged.
        if (_sylenor.isInitialized()) {
            _callback = callback;
            new ActivateDebugAsyncTask(_context).execute();
        } else {
            Logger.log(LogLevelType.LogLevelError, "Sylenor not initialized");
        }
    }

    /**
     * Counts any active network entry as available without checking whether it is connected. Any
     * exception, including a missing ConnectivityManager, yields false.
     */
    private boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null;
        } catch (Exception ex) {
            Logger.log(LogLevelType.LogLevelError, "Network unavailable !!");
            ex.printStackTrace();
            return false;
        }

    }

    /**
     * Resolves the name and probes it for up to HOST_PING_TIMEOUT ms; an IOException from the
     * lookup or the probe yields false. The call blocks, so it belongs off the main thread.
     */
    private boolean isHostReachable(String hostUrl) {
        try {
            return InetAddress.getByName(hostUrl).isReachable(HOST_PING_TIMEOUT);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Runs activateDebugMode on a worker thread and hands the stored result to the callback on the
     * main thread.
     */
    private class ActivateDebugAsyncTask extends AsyncTask<Void, Void, Void> {
        Context _context;

        public ActivateDebugAsyncTask(Context context) {
            _context = context;
        }

        @Override
        protected Void doInBackground(Void... params) {

            if (isNetworkAvailable()) {
                _isSuccess = activateDebugMode();
                Logger.log(LogLevelType.LogLevelInfo, "Debug mode activated");
            } else {
                _isSuccess = false;
                Logger.log(LogLevelType.LogLevelError, "Network unavailable");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // _callback is read here rather than when the task started, so a later activateDebug
            // or uploadScreenshot call replaces the receiver.
            _callback.onActivateDebugCompleted(_isSuccess);
        }
    }

    /**
     * Runs postScreenshot on a worker thread. result stays false when the network check fails, so
     * the callback still fires, with false.
     */
    private class UploadScreenshotAsyncTask extends AsyncTask<Void, Void, Void> {
        Context _context;
        boolean result = false;

        public UploadScreenshotAsyncTask(Context context) {
            _context = context;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // do background work

            if (isNetworkAvailable()) {
                result = postScreenshot();
                Logger.log(LogLevelType.LogLevelInfo, "Screenshot uploaded with success !");
            } else {
                Logger.log(LogLevelType.LogLevelError, "Network unavailable");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // this.result is the task field; the parameter named result is always null.
            _callback.onUploadScreenShotCompleted(this.result);
        }
    }

    /**
     * Sends stored touch actions to the server. Rows are removed from the local database only
     * after postHeatMaps returns true, so a post that fails or throws keeps them for the next
     * sendHeatMaps call.
     */
    private class SendHeatMapsAsyncTask extends AsyncTask<Void, Void, Void> {
        Context _context;

        public SendHeatMapsAsyncTask(Context context) {
            _context = context;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // do background work

            if (isNetworkAvailable()) {
                List<HeatmapsAction> heatmapsactions = DBHelper.getInstance().getAllHeatmapsActions();

                // An empty table skips the request entirely.
                if (heatmapsactions.size() == 0) {
                    Logger.log(LogLevelType.LogLevelInfo, "No Heatmaps data to post");
                    return null;
                }

                try {
                    if (postHeatMaps(heatmapsactions)) {
                        Logger.log(LogLevelType.LogLevelInfo, "Heatmaps posted");
                        DBHelper.getInstance().removeAllHeatmaps();
                        Logger.log(LogLevelType.LogLevelInfo, "Heatmaps deleted from local database");
                    } else {
                        Logger.log(LogLevelType.LogLevelError, "Network unavailable");
                    }
                } catch (Exception ex) {
                    Logger.log(LogLevelType.LogLevelError, "Error while posting Heatmaps \n Details :" + ex.getMessage());
                }
            } else {
                Logger.log(LogLevelType.LogLevelError, "Network unavailable");
            }
            return null;
        }
    }

    /**
     * Post list of heatmaps to the server
     *
     * @param heatmapsactions
     * @return true if posting heatmaps operation accomplished
     */
    private boolean postHeatMaps(List<HeatmapsAction> heatmapsactions) {
        // Builds one JSON body. touches holds one object per action under short keys, screen holds
        // width and layoutHeight, and device is 5 when isTablet() is true, otherwise 4. A
        // JSONException on any single action aborts the whole post with false.
        JSONObject mainObject = new JSONObject();
        JSONArray touches = new JSONArray();
        for (HeatmapsAction heatmapsaction : heatmapsactions) {
            JSONObject status = new JSONObject();
            try {
                status.put("vn", heatmapsaction.view);
                status.put("gt", heatmapsaction.mouvment);
                status.put("io", heatmapsaction.orientation);
                status.put("ts", heatmapsaction.timestamp);
                status.put("ps", heatmapsaction.ps);
                status.put("sid", heatmapsaction.sid);
                status.put("order", heatmapsaction.order);
                touches.put(status);

            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        try {

            JSONObject user = new JSONObject();
            user.put("width", width);
            user.put("height", layoutHeight);
            mainObject.put("app_id", Sylenor.getInstance().getSession().getAppId());
            mainObject.put("device", _sylenor.isTablet() ? "5" : "4");
            mainObject.put("os", 2);
            mainObject.put("id_datapack", Sylenor.getInstance().id_datapack);
            mainObject.put("touches", touches);
            mainObject.put("screen", user);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        try {

            Logger.log(LogLevelType.LogLevelInfo, "Posted Heatmaps json  :" + mainObject.toString());

            JSONObject response = new JSONObject(Helpers.postJson(new URL(HOST_ENDPOINT_HEATMAPS), mainObject));
            // Accepts any 2xx code through integer division: 201 / 100 = 2 passes, while 302 / 100
            // = 3 and 404 / 100 = 4 fail. A reply without a code field throws JSONException and
            // ends in false.
            if (response.getInt("code") / 100 == 2) {
                Logger.log(LogLevelType.LogLevelInfo, "Heatmaps json  posted ");
                return true;
            } else {
                return false;
            }
        } catch (IOException | JSONException e) {
            Logger.log(LogLevelType.LogLevelError, "Error while posting data \n Details : " + e.getMessage());
        }

        return false;
    }

    /**
     * Returns false at once when no screenshot is set. Otherwise it writes a multipart/form-data
     * body with the text parts app_id, view, orientation and device, followed by the image part,
     * and then parses the JSON reply.
     */
    private boolean postScreenshot() {
        if (currentView.screenshot != null) {
            // The boundary is the current millisecond time in hex. For example, 255 ms gives ff,
            // so each part starts with a --ff line and the body ends with --ff--.
            String boundary = Long.toHexString(System.currentTimeMillis()); // Just generate some unique value.

            // Create URL.
            URLConnection connection = null; // Seriously D:? This can throw an IOException
            try {
                connection = new URL(HOST_ENDPOINT_UPLOAD_SCREENSHOT).openConnection();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }

            // Output must be enabled before getOutputStream, which is called below.
            connection.setDoOutput(true);

            // Set headers.
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

            OutputStream output = null; // This too D:
            try {
                output = connection.getOutputStream();
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();

                // The writer and the raw stream share one output. Text must be flushed before raw
                // bytes are written, and the bytes flushed before more text, or the parts would be
                // sent out of order.
                PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, "UTF-8"), true); // true = autoFlush, important!

                // Send app_id.
                writer.append("--").append(boundary).append("\r\n");
                writer.append("Content-Disposition: form-data; name=\"app_id\"").append("\r\n");
                writer.append("Content-Type: text/plain; charset=").append("UTF-8").append("\r\n");
                // Each text part has a blank line before its value and CRLF after it; flushing
                // here sends the part out before the next one begins.
                writer.append("\r\n").append(String.valueOf(Sylenor.getInstance().getSession().getAppId())).append("\r\n").flush();

                // Send view
                writer.append("--").append(boundary).append("\r\n");
                writer.append("Content-Disposition: form-data; name=\"view\"").append("\r\n");
                writer.append("Content-Type: text/plain; charset=").append("UTF-8").append("\r\n");
                writer.append("\r\n").append(currentView.view).append("\r\n").flush();

                // Send orientation
                writer.append("--").append(boundary).append("\r\n");
                writer.append("Content-Disposition: form-data; name=\"orientation\"").append("\r\n");
                writer.append("Content-Type: text/plain; charset=").append("UTF-8").append("\r\n");
                writer.append("\r\n").append(String.valueOf(currentView.orientation)).append("\r\n").flush();

                // Send device
                writer.append("--").append(boundary).append("\r\n");
                writer.append("Content-Disposition: form-data; name=\"device\"").append("\r\n");
                writer.append("Content-Type: text/plain; charset=").append("UTF-8").append("\r\n");
                writer.append("\r\n").append(currentView.device).append("\r\n").flush();

                // Send binary file.
                writer.append("--").append(boundary).append("\r\n");
                // The file name is the activity's simple name with a .png suffix, for example
                // CartActivity.png.
                writer.append("Content-Disposition: form-data; name=\"screenshot\"; filename=\"").append(currentView.view).append(".png").append("\"").append("\r\n");
                writer.append("Content-Type: image/png").append("\r\n");
                writer.append("\r\n").flush();

                // Compress bitmap file.
                currentView.screenshot.compress(Bitmap.CompressFormat.JPEG, 100, buffer);
                // The compressed image is built fully in memory, then copied to the connection
                // stream in one write, after the writer has flushed the part headers.
                buffer.writeTo(output);

                // Important before continuing with writer!
                output.flush(); // Important before continuing with writer!
                buffer.flush(); // Important before continuing with writer!
                // The CRLF that closes the image part is written only after the raw bytes were
                // flushed, so the delimiter follows the data.
                writer.append("\r\n").flush();


                // End of multipart/form-data.
                writer.append("--").append(boundary).append("--").append("\r\n").flush();

                //handle the actual response code in the event there was a server error
                int responseCode = ((HttpURLConnection) connection).getResponseCode();
                // Stays empty unless the status is 200 or 201; parsing an empty string then throws
                // JSONException, which the catch turns into false.
                String result = "";
                Logger.log(LogLevelType.LogLevelInfo, "Server Response Code :" + responseCode);

                if (responseCode == 200 || responseCode == 201) {
                    BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));

                    String line = "";
                    StringBuilder builder = new StringBuilder();

                    try {
                        while ((line = rd.readLine()) != null) {
                            builder.append(line).append("\n");
                        }
                    } finally {
                        rd.close();
                    }
                    result = builder.toString();
                }
                Logger.log(LogLevelType.LogLevelInfo, "Server Response :" + result);

                // The JSON code field must be exactly 200, which is stricter than the HTTP status
                // check above, since that one also allows 201.
                JSONObject response = new JSONObject(result);
                if (response.getInt("code") != 200) {
                    return false;
                } else {
                    // Orientation 1 is what saveBitmap stores for portrait; every other value goes
                    // to landscape_views. Recording the name here lets uploadScreenIfNotUploaded
                    // skip this activity next time in that orientation.
                    if (currentView.orientation == 1)
                        portrait_views.add(currentView.view);
                    else
                        landscape_views.add(currentView.view);
                }
                return true;
            } catch (Exception e) {
                Logger.log(LogLevelType.LogLevelError, "Exception : " + e.getMessage());
                return false;
            } finally {
                // output is null when opening the stream failed; the connection is disconnected in
                // either case.
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                ((HttpURLConnection) connection).disconnect();
            }
        }
        // Reached only when currentView.screenshot is null.
        return false;

    }


    /**
     * Blocking request, called from ActivateDebugAsyncTask. The form-encoded body holds app_id,
     * device (5 when isTablet() is true, else 4) and the URL-encoded password.
     */
    public boolean activateDebugMode() {

        try {

            String data = "app_id=" + String.valueOf(Sylenor.getInstance().getSession().getAppId()) + "&device=" + (_sylenor.isTablet() ? "5" : "4") + "&password=" + URLEncoder.encode(String.valueOf(password), "UTF-8");


            JSONObject response = new JSONObject(Helpers.postData(new URL(HOST_ENDPOINT_ACTIVATE_DEBUG_MODE), data));

            // Only code 200 activates; any other code is logged and returns false, leaving both
            // lists untouched.
            if (Integer.valueOf(response.getInt("code")) == 200) {
                Logger.log(LogLevelType.LogLevelInfo, " Debug Mode Activated ");
                // isDebugMode is set before the arrays are read, so if either key is missing, the
                // JSONException path returns false while debug mode is already on.
                isDebugMode = true;

                JSONArray portrait_viewsList = response.getJSONArray("portrait_views");

                JSONArray landscaped_viewsList = response.getJSONArray("landscape_views");

                // New lists replace the old ones, so the server's answer becomes the complete set
                // of uploaded views.
                portrait_views = new ArrayList<String>();
                landscape_views = new ArrayList<String>();

                for (int i = 0; i < portrait_viewsList.length(); i++) {
                    portrait_views.add(portrait_viewsList.getString(i));
                }

                for (int i = 0; i < landscaped_viewsList.length(); i++) {
                    landscape_views.add(landscaped_viewsList.getString(i));
                }

                return true;

            }

            Logger.log(LogLevelType.LogLevelError, " Error while activating Debug Mode ");
            return false;
        } catch (Exception ex) {
            Logger.log(LogLevelType.LogLevelError, " Error while activating Debug Mode \n Details :" + ex.getMessage());
            return false;
        }
    }

    /**
     * Builds views and leads to Handler posts, so it runs on the main thread. A password entry
     * leads to activateDebug. On success the screen is kept on, the decor view gets the red border
     * and the current screen is uploaded if needed; on failure an error dialog is shown.
     */
    public void displayAdminDialog() {
        // This root view receives the red border once activation succeeds.
        final View currentV = Sylenor.getCurrentActivity().getWindow().getDecorView().getRootView();

        final EditText input = new EditText(Sylenor.getCurrentActivity());
        // Masks the typed characters as a password.
        input.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The width is 50 raw pixels, not scaled for screen density.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(50, ViewGroup.LayoutParams.WRAP_CONTENT);


        // setTextAlignment exists only from API 17, so older devices keep the default alignment.
        if (Build.VERSION.SDK_INT >= 17) {
            input.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }

        input.setLayoutParams(lp);

        int actionColor = Color.BLACK;
        // Tints the input background black through ViewCompat, so the tint also applies on older
        // API levels.
        ViewCompat.setBackgroundTintList(input, ColorStateList.valueOf(actionColor));


        final AlertDialog.Builder builder = new AlertDialog.Builder(Sylenor.getCurrentActivity());

        // The title shows the current id_datapack.
        builder.setTitle(Helpers.FormatPopinText("Heatmaps Mode " + _sylenor.id_datapack))
                .setMessage(Helpers.FormatPopinText("Please type your password to activate the heatmaps mode "))
                .setView(input)
                .setPositiveButton(Helpers.FormatPopinText("Activate"), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int whichButton) {


                        // The password is stored on the shared instance, where activateDebugMode
                        // reads it on the worker thread.
                        SylenorHeatmaps.getInstance(Sylenor.getCurrentActivity().getApplicationContext()).password = input.getText().toString();

                        SylenorHeatmaps.getInstance(Sylenor.getCurrentActivity().getApplicationContext()).activateDebug(new HeatmapsCallback() {
                            @Override
                            public void onActivateDebugCompleted(boolean isSuccess) {
                                if (isSuccess) {
                                    // Keeps the display on while debug mode is active.
                                    Sylenor.getCurrentActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                    Toast.makeText(Sylenor.getCurrentActivity().getApplicationContext(), "Heatmaps Mode activated", Toast.LENGTH_LONG).show();
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }

                                    // manageRedBorder reads isDebugMode 50 ms later, and
                                    // activateDebugMode has already set it to true.
                                    manageRedBorder(currentV);

                                    Toast.makeText(Sylenor.getCurrentActivity().getApplicationContext(), "Uploading View ...", Toast.LENGTH_LONG).show();
                                    // The border is applied after 50 ms and the capture runs after
                                    // 500 ms, so the capture starts after the border change.
                                    uploadScreenIfNotUploaded();
                                } else {
                                    Helpers.ShowDialog(new AlertDialog.Builder(Sylenor.getCurrentActivity()).setTitle(Helpers.FormatPopinText("Heatmaps Mode"))
                                            .setMessage(Helpers.FormatPopinText("An error occured when activating Heatmaps Mode!"))
                                            .setNeutralButton(Helpers.FormatPopinText("Ok"), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    if (dialog != null) {
                                                        dialog.dismiss();
                                                    }
                                                }
                                            })
                                            .create());
                                }
                            }

                            // Left empty because this callback only serves activation.
                            @Override
                            public void onUploadScreenShotCompleted(boolean isSuccess) {

                            }
                        });

                    }
                })
                .setNegativeButton(Helpers.FormatPopinText("Cancel"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });

        builder.create();

        Helpers.ShowDialog(builder);
    }

    /**
     * Does nothing outside debug mode. It checks portrait_views when the configuration is portrait
     * and landscape_views for any other orientation, looking up the activity's simple class name.
     * For example, CartActivity in portrait with portrait_views holding CartActivity shows "View
     * already uploaded", while the same activity in landscape with an empty landscape_views is
     * captured.
     */
    public void uploadScreenIfNotUploaded() {
        if (SylenorHeatmaps.getInstance(Sylenor.getCurrentActivity().getApplicationContext()).isDebugMode) {
            if ((Sylenor.getCurrentActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && portrait_views.indexOf(Sylenor.getCurrentActivity().getClass().getSimpleName()) == -1)
                    || (Sylenor.getCurrentActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT && landscape_views.indexOf(Sylenor.getCurrentActivity().getClass().getSimpleName()) == -1)) {
                final Handler handler = new Handler();

                // Waits 500 ms on the caller's Looper. The capture reads the current activity only
                // when it runs, so if the screen changes in between, the new screen is uploaded.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // Passes oldbg, screenHeight and gd to the capture helper, which ties the
                        // capture to the state left by manageRedBorder.
                        saveBitmap(Helpers.takeScreenshot(Sylenor.getCurrentActivity(), oldbg, screenHeight, gd, false));
                    }
                }, 500);
            } else {
                Toast.makeText(Sylenor.getCurrentActivity().getApplicationContext(), "View already uploaded", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * A null bitmap is ignored with no message. Otherwise currentView is filled on the calling
     * thread and uploaded; orientation is 1 for portrait and 3 otherwise, and device is 5 when
     * isTablet() is true, else 4.
     */
    public void saveBitmap(Bitmap bitmap) {

        if (bitmap != null) {
            try {
                currentView.screenshot = bitmap;
                currentView.device = _sylenor.isTablet() ? "5" : "4";
                currentView.orientation = (Sylenor.getCurrentActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 3);
                currentView.view = Sylenor.getCurrentActivity().getClass().getSimpleName();

                // The callback shows the upload outcome as a toast on the main thread.
                uploadScreenshot(new HeatmapsCallback() {
                    @Override
                    public void onUploadScreenShotCompleted(boolean isSuccess) {
                        if (isSuccess) {
                            Toast.makeText(Sylenor.getCurrentActivity().getApplicationContext(), "Screenshot uploaded successfully", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(Sylenor.getCurrentActivity().getApplicationContext(), "Error when uploading screenshot", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onActivateDebugCompleted(boolean isSuccess) {

                    }
                });

            } catch (Exception ex) {
                // Reached by any exception while filling currentView or starting the upload task.
                Toast.makeText(Sylenor.getCurrentActivity().getApplicationContext(), "File Not found !please accept READ_EXTERNAL_STORAGE permission", Toast.LENGTH_LONG).show();
                Logger.log(LogLevelType.LogLevelError, "Problem while uploading screenshot. Details :" + ex.getMessage());
            }
        }
    }

}
