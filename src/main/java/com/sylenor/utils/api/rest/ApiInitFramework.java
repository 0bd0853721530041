package com.sylenor.utils.api.rest;

import android.os.AsyncTask;

import com.sylenor.Sylenor;
import com.sylenor.Session;
import com.sylenor.utils.api.ApiManager;
import com.sylenor.utils.general.Helpers;
import com.sylenor.utils.logger.LogLevelType;
import com.sylenor.utils.logger.Logger;

import java.net.URL;

import org.json.JSONObject;

/**
 * Posts the init request off the main thread and hands the result to ApiManager on the UI thread.
 * Index 0 is the endpoint URL, indices 1 to 4 are always sent, and 5 to 18 are optional. Fewer
 * than 19 params throws inside the try and is reported as a failed init.
 */
public class ApiInitFramework extends AsyncTask<String, Void, Session> {

    /**
     * Set in doInBackground and read in onPostExecute. The callback is picked by this flag, not by
     * whether the session is null.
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

            // The required fields are appended as given. A null value here is sent as the text
            // "null", unlike the optional fields below.
            String urlParameters = "api_id=" + param[1] + "&" +
                    "os=" + 2 + "&" +
                    "unique_id=" + param[2] + "&" +
                    "date=" + param[3] + "&" +
                    "time=" + param[4];

            // Each optional field is added only when it is non-null and non-empty, and always in
            // this fixed order.
            if (param[5] != null && !param[5].isEmpty())
                urlParameters += "&os_version=" + param[5];

            if (param[6] != null && !param[6].isEmpty())
                urlParameters += "&hardware=" + param[6];

            if (param[7] != null && !param[7].isEmpty())
                urlParameters += "&device_ip=" + param[7];

            if (param[8] != null && !param[8].isEmpty())
                urlParameters += "&lng=" + param[8];

            if (param[9] != null && !param[9].isEmpty())
                urlParameters += "&timezone=" + param[9];

            if (param[10] != null && !param[10].isEmpty())
                urlParameters += "&capptain_id=" + param[10];

            if (param[11] != null && !param[11].isEmpty())
                urlParameters += "&tracker_version=" + param[11];

            if (param[12] != null && !param[12].isEmpty())
                urlParameters += "&country=" + param[12];

            if (param[13] != null && !param[13].isEmpty())
                urlParameters += "&app_name=" + param[13];

            if (param[14] != null && !param[14].isEmpty())
                urlParameters += "&app_version=" + param[14];

            if (param[15] != null && !param[15].isEmpty())
                urlParameters += "&build_version=" + param[15];

            if (param[16] != null && !param[16].isEmpty())
                urlParameters += "&fa_id=" + param[16];

            if (param[17] != null && !param[17].isEmpty())
                urlParameters += "&azme_id=" + param[17];

            if (param[18] != null && !param[18].isEmpty())
                urlParameters += "&batch_id=" + param[18];

            // Any failure from here on lands in the catch and reports a failed init. This includes
            // a bad URL, a network error, a non-JSON body or a missing key.
            URL url = new URL(param[0]);

            // call postData method from Helpers Class
            String result = Helpers.postData(url, urlParameters);
            // convert result to json object
            JSONObject jsonObject = new JSONObject(result);
            // get code from result
            int res_code = jsonObject.getInt("code");

            // Only exactly 200 counts as success here, while the variation tasks accept any 2xx
            // code.
            if (res_code == 200) {
                // log the response without the secret key
                JSONObject loggedResponse = new JSONObject(result);
                // The log uses a separate parse so that removing the key leaves jsonObject whole
                // for building the Session.
                loggedResponse.remove("secret_key");
                Logger.log(LogLevelType.LogLevelInfo, "init response : " + loggedResponse.toString());
                // id_datapack is stored before the Session is built. If app_id is not numeric or a
                // key is missing, it stays set while the catch resets succeeded to false.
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

                return session;

            } else {
                // code != 200, update value of boolean succeeded to negatif
                // and message error in log
                Logger.log(LogLevelType.LogLevelError, "Something went wrong while initializing the Sylenor framework: " + jsonObject.getString("msg_error"));
                succeeded = false;
                return null;
            }
        } catch (Exception e) {
            succeeded = false;
            e.printStackTrace();
            return null;
        }

    }

    @Override
    protected void onPostExecute(Session session) {
        // Every path that returns null sets succeeded to false first, so onApiInit never receives
        // a null session.
        if (!succeeded) {
            ApiManager.getInstance().onApiFailedInit();
        } else {
            // pass the session on
            ApiManager.getInstance().onApiInit(session);
        }
    }
}
