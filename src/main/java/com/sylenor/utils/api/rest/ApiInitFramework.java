/*
 * Posts device and app details to an init endpoint in the background and turns a successful reply
 * into a Session. doInBackground checks connectivity, builds a form-encoded body from positional
 * parameters, posts it, and on code 200 stores id_datapack on the Sylenor singleton before
 * building the Session. Any other code, a missing connection or any exception yields null. The
 * succeeded field carries the outcome from the background thread to onPostExecute, which then
 * calls either onApiInit with the session or onApiFailedInit on ApiManager.
 */
package com.sylenor.utils.api.rest;

import android.os.AsyncTask;

import com.sylenor.Sylenor;
import com.sylenor.Session;
import com.sylenor.utils.api.ApiManager;
import com.sylenor.utils.general.Helpers;
import com.sylenor.utils.logger.LogLevelType;
import com.sylenor.utils.logger.Logger;

import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public class ApiInitFramework extends AsyncTask<String, Void, Session> {

    /**
     * Assigned on every return path of doInBackground; onPostExecute reads it afterwards, relying
     * on AsyncTask running the background work before the post-execute callback.
     */
    private boolean succeeded;

    @Override
    protected Session doInBackground(String... param) {
        try {
            if (!ApiManager.getInstance().isConnected(Sylenor.getInstance().getContext())) {
                Logger.log(LogLevelType.LogLevelWarning, "Unable to connect to Internet.Please check your connexion");
                succeeded = false;
                return null;
            }

            // os is always the literal 2. String.valueOf turns a null entry in 1 to 4 into the
            // text "null" instead of failing, so a null api id is sent as "api_id=null".
            String urlParameters = "api_id=" + URLEncoder.encode(String.valueOf(param[1]), "UTF-8") + "&" +
                    "os=" + 2 + "&" +
                    "unique_id=" + URLEncoder.encode(String.valueOf(param[2]), "UTF-8") + "&" +
                    "date=" + URLEncoder.encode(String.valueOf(param[3]), "UTF-8") + "&" +
                    "time=" + URLEncoder.encode(String.valueOf(param[4]), "UTF-8");

            // Optional fields are appended only when non-null and non-empty, so an empty value is
            // left out of the body rather than sent as "os_version=".
            if (param[5] != null && !param[5].isEmpty())
                urlParameters += "&os_version=" + URLEncoder.encode(param[5], "UTF-8");

            if (param[6] != null && !param[6].isEmpty())
                urlParameters += "&hardware=" + URLEncoder.encode(param[6], "UTF-8");

            if (param[7] != null && !param[7].isEmpty())
                urlParameters += "&device_ip=" + URLEncoder.encode(param[7], "UTF-8");

            if (param[8] != null && !param[8].isEmpty())
                urlParameters += "&lng=" + URLEncoder.encode(param[8], "UTF-8");

            if (param[9] != null && !param[9].isEmpty())
                urlParameters += "&timezone=" + URLEncoder.encode(param[9], "UTF-8");

            if (param[10] != null && !param[10].isEmpty())
                urlParameters += "&capptain_id=" + URLEncoder.encode(param[10], "UTF-8");

            if (param[11] != null && !param[11].isEmpty())
                urlParameters += "&tracker_version=" + URLEncoder.encode(param[11], "UTF-8");

            if (param[12] != null && !param[12].isEmpty())
                urlParameters += "&country=" + URLEncoder.encode(param[12], "UTF-8");

            if (param[13] != null && !param[13].isEmpty())
                urlParameters += "&app_name=" + URLEncoder.encode(param[13], "UTF-8");

            if (param[14] != null && !param[14].isEmpty())
                urlParameters += "&app_version=" + URLEncoder.encode(param[14], "UTF-8");

            if (param[15] != null && !param[15].isEmpty())
                urlParameters += "&build_version=" + URLEncoder.encode(param[15], "UTF-8");

            if (param[16] != null && !param[16].isEmpty())
                urlParameters += "&fa_id=" + URLEncoder.encode(param[16], "UTF-8");

            if (param[17] != null && !param[17].isEmpty())
                urlParameters += "&azme_id=" + URLEncoder.encode(param[17], "UTF-8");

            if (param[18] != null && !param[18].isEmpty())
                urlParameters += "&batch_id=" + URLEncoder.encode(param[18], "UTF-8");

            // A malformed endpoint string throws here and is caught below, so it ends as a
            // failure.
            URL url = new URL(param[0]);

            // call postData method from Helpers Class
            String result = Helpers.postData(url, urlParameters);
            // convert result to json object
            JSONObject jsonObject = new JSONObject(result);
            // get code from result
            int res_code = jsonObject.getInt("code");

            // Only exactly 200 counts as success; for example, a reply with code 201 takes the
            // error branch and reads msg_error.
            if (res_code == 200) {
                // log the response without the secret key
                JSONObject loggedResponse = new JSONObject(result);
                loggedResponse.remove("secret_key");
                Logger.log(LogLevelType.LogLevelInfo, "init response : " + loggedResponse.toString());
                Logger.log(LogLevelType.LogLevelInfo, "Plateforme initilized successfully !!!");


                // get sylenor id datapack and store it
                Sylenor.getInstance().id_datapack = jsonObject.getString("id_datapack");

                // update value of boolean succeeded to positif
                succeeded = true;
                // create session object and set required parameters
                Session session = new Session(Integer.parseInt(jsonObject.getString("app_id")),
                        jsonObject.getString("secret_key"),
                        param[1],
                        jsonObject.getInt("ht"),
                        jsonObject.getInt("ma"),
                        jsonObject.getInt("me"),
                        jsonObject.getString("id_datapack"));

                // If any lookup above throws, for example a missing key or a non-numeric app_id,
                // the catch resets succeeded to false, although id_datapack may already have been
                // written to the Sylenor instance.
                return session;

            } else {
                // code != 200, update value of boolean succeeded to negatif
                // and message error in log
                Logger.log(LogLevelType.LogLevelError, "Something went wrong while initializing the Sylenor framework: " + jsonObject.getString("msg_error"));
                succeeded = false;
                return null;
            }
        } catch (Exception e) {
            // Network errors, unparsable JSON and a missing "code" all end here as a failed init
            // with a null session.
            succeeded = false;
            e.printStackTrace();
            return null;
        }

    }

    @Override
    protected void onPostExecute(Session session) {
        // session is null whenever succeeded is false, so the failure callback receives no data.
        if (!succeeded) {
            ApiManager.getInstance().onApiFailedInit();
        } else {
            // pass the session on
            ApiManager.getInstance().onApiInit(session);
        }
    }
}
