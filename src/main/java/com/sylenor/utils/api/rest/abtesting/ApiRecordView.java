package com.sylenor.utils.api.rest.abtesting;

import android.os.AsyncTask;

import com.sylenor.Sylenor;
import com.sylenor.utils.api.ApiManager;
import com.sylenor.utils.database.DBHelper;
import com.sylenor.utils.general.Helpers;
import com.sylenor.utils.logger.LogLevelType;
import com.sylenor.utils.logger.Logger;

import java.net.URL;

import org.json.JSONObject;

/** ApiRecordView is a AsyncTask class to send view for specific instance tag name that are use for recording and increase views counter for current client
 * This class send data to sylenor server ( tag name, secret key, device id and timestamp ) to increase current client view counter or save it in cache for later dispatching when client will have internet connexion
 */

public class ApiRecordView extends AsyncTask<String, Void, String> {

    /**
     * Params are 0 the endpoint URL and 1 the tag name. Always returns null; the outcome exists
     * only in the log or the local request cache.
     */
    @Override
    protected String doInBackground(String... param) {

        String baseUrl = param[0];
        String tagName = param[1];

        try {
            // check if we have internet connexion
            if (!ApiManager.getInstance().isConnected(Sylenor.getInstance().getContext())) {
                // When offline, the view is stored locally for a later dispatch instead of being
                // sent.
                Logger.log(LogLevelType.LogLevelWarning, "Unable to connect to Internet.Please check your connexion");
                // save record in local Cache memory for dispatching later
                DBHelper.getInstance().recordView(tagName);
                return null;
            }

            // The timestamp is epoch milliseconds taken at send time.
            String urlParameters = "tag_name=" + tagName + "&" +
                    "secret_key=" + Sylenor.getInstance().getSession().getSecretKey() + "&" +
                    "udid=" + Sylenor.getInstance().getSession().getDeviceId() + "&" +
                    "timestamp=" + Long.toString(System.currentTimeMillis());

            URL url = new URL(baseUrl);

            // call postData method from Helpers Class
            String result = Helpers.postData(url, urlParameters);
            // convert result to json object
            JSONObject jsonObject = new JSONObject(result);
            // Get code from result
            Integer responseCode = jsonObject.getInt("code");
            if ((responseCode / 100) == 2) {

                Logger.log(LogLevelType.LogLevelInfo, "Did record view for tag: " + tagName + ". Response: " + result);
            } else {
                // A non-2xx reply also queues the view for dispatch later.
                Logger.log(LogLevelType.LogLevelError, "Failed to record view response: " + result);
                // save record in local Cache memory for dispatching later
                DBHelper.getInstance().recordView(tagName);
            }
        } catch (Exception e) {
            // An exception here is logged and the view is queued locally for dispatch later.
            e.printStackTrace();
            try {
                DBHelper.getInstance().recordView(tagName);
            } catch (Exception dbException) {
                dbException.printStackTrace();
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(String str) {

    }

}
