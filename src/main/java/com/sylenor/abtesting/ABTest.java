/*
 * Stores and serves A/B test variations, and records views and conversions for them.
 * saveNormalVariations turns one server Variation into a local database row by its type code (1
 * text, 2 color, 3 image, anything else custom), or deletes the row when the value is the default
 * marker. The map getters read back everything stored. The record and per-key getter methods hand
 * off to ApiManager, but only while the A/B module preference is on.
 */
package com.sylenor.abtesting;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.sylenor.Sylenor;
import com.sylenor.abtesting.model.Variation;
import com.sylenor.utils.api.ApiManager;
import com.sylenor.utils.api.callback.ColorVariationCallback;
import com.sylenor.utils.api.callback.CustomVariationCallback;
import com.sylenor.utils.api.callback.ImageVariationCallback;
import com.sylenor.utils.api.callback.TextVariationCallback;
import com.sylenor.utils.database.DBHelper;
import com.sylenor.utils.general.Helpers;
import com.sylenor.utils.logger.Logger;

import java.util.Map;

import org.json.JSONObject;

import static com.sylenor.utils.logger.LogLevelType.LogLevelError;
import static com.sylenor.utils.logger.LogLevelType.LogLevelWarning;

public class ABTest{

    /**
     * Variation value meaning the stored variation is dropped and the default value applies.
     */
    public static final String SYLENOR_DEFAULT_VALUE = "AZT_DEFAULT_VALUE";

    /**
     * Record a view of the specified variation
     * @param value
     */
    public static void recordView(String value){
        if (!Sylenor.getInstance().isInitialized())
            Logger.log(LogLevelError,"Make sure to initialize the Sylenor framework before using it.");
        // The uninitialized check above only logs; this preference check is what stops the call,
        // so with the module off nothing reaches ApiManager.
        if (!Sylenor.getInstance().getABPreference()) {
            Logger.log(LogLevelWarning, "Make sure to activate the Sylenor abtesting module before using it.");
            return;
        }

        ApiManager.getInstance().recordView(value);
    }

    /**
     * Record a conversion of the specified variation
     * @param value
     */
    public static void recordConversion(String value){
        if (!Sylenor.getInstance().isInitialized())
            Logger.log(LogLevelError,"Make sure to initialize the Sylenor framework before using it.");

        // Same gating as recordView: only a disabled A/B preference returns early.
        if (!Sylenor.getInstance().getABPreference()){
            Logger.log(LogLevelWarning,"Make sure to activate the Sylenor abtesting module before using it.");
            return;
        }
        ApiManager.getInstance().recordConversion(value);
    }

    /**
     * Save the normal variations
     * @param variaton
     */
    public static void saveNormalVariations(Variation variaton){

        // One try covers every case, so a null vv (NullPointerException from equals), bad hex or a
        // failing database call is logged by the outer catch and the method returns without
        // throwing.
        try {

            // vt picks the storage table and vn is the key; any vt other than 1, 2 or 3 falls to
            // the custom branch.
            switch (variaton.vt) {
                case 1://string
                    if (variaton.vv.equals(SYLENOR_DEFAULT_VALUE))
                        DBHelper.getInstance().removeTextVariation(variaton.vn);
                    else
                        DBHelper.getInstance().insertTextVariation(variaton.vn, variaton.vv);
                    break;
                case 2://color
                    if (variaton.vv.equals(SYLENOR_DEFAULT_VALUE))
                        DBHelper.getInstance().removeColorVariation(variaton.vn);
                    else {
                        int integerColor = 0;
                        int a = 0, r = 0, g = 0, b = 0;

                        // A value starting with '#' is read as hex and any other value as JSON.
                        // The long is cast to int, which keeps the low 32 bits, so red uses the
                        // unsigned shift >>> to avoid sign extension when its top bit is set.
                        if (variaton.vv.indexOf('#') == 0) {
                            // value read as RRGGBBAA
                            String convertedColor = variaton.vv.replaceFirst("#", "");
                            // The digits are parsed as hex; invalid digits throw NumberFormatException
                            // and nothing is stored.
                            integerColor = (int) Long.parseLong(convertedColor, 16);
                            // Example: "#01020304" is 0x01020304, giving r=1, g=2, b=3, a=4.
                            r = (integerColor & 0xFF000000) >>> 24;
                            g = (integerColor & 0x00FF0000) >> 16;
                            b = (integerColor & 0x0000FF00) >> 8;
                            a = (integerColor & 0x000000FF);
                        } else {
                            // In the JSON form a missing channel defaults to 0, so {"r":255} gives
                            // opaque-free red with alpha 0, that is a fully transparent color.
                            JSONObject colorObj;
                            try {
                                colorObj = new JSONObject(variaton.vv);
                                r = colorObj.has("r") ? colorObj.getInt("r") : 0;
                                g = colorObj.has("g") ? colorObj.getInt("g") : 0;
                                b = colorObj.has("b") ? colorObj.getInt("b") : 0;
                                a = colorObj.has("a") ? colorObj.getInt("a") : 0;
                            } catch (Exception e) {
                                Logger.log(LogLevelError, e.getMessage());
                                // This break sits inside the switch case, so it leaves the switch
                                // and skips the insert: a malformed JSON color stores nothing and
                                // leaves any earlier row untouched.
                                break;
                            }
                        }

                        // Channels are packed into Android's ARGB int, e.g. a=255, r=16, g=32,
                        // b=48 gives 0xFF102030, regardless of which input format supplied them.
                        integerColor = Color.argb(a, r, g, b);
                        DBHelper.getInstance().insertColorVariation(variaton.vn, integerColor);
                    }
                    break;
                case 3://image
                    if (variaton.vv.equals(SYLENOR_DEFAULT_VALUE))
                        DBHelper.getInstance().removeImageVariation(variaton.vn);
                    else {
                        // The image is obtained through the helper from the URL in vv, and the
                        // resulting Bitmap is what gets stored, not the URL.
                        Bitmap bitmap = Helpers.getImageFromUrl(variaton.vv);
                        DBHelper.getInstance().insertImageVariation(variaton.vn, bitmap);
                    }
                    break;
                default:
                    if (variaton.vv.equals(SYLENOR_DEFAULT_VALUE))
                        DBHelper.getInstance().removeCustomVariation(variaton.vn);
                    else
                        DBHelper.getInstance().insertCustomVariation(variaton.vn, variaton.vv);
                    break;
            }

        } catch (Exception e) {
            Logger.log(LogLevelError,"Error \n Details :"+e.getMessage());
        }

    }

    public static void deleteNormalVariations(){
        DBHelper.getInstance().removeAllNormalVariations();
    }

    /**
     * The four map getters are instance methods that read straight from the database, with no A/B
     * preference check, so they return stored rows even while the module is off.
     */
    public Map<String,String> getTextVariations(){
        return DBHelper.getInstance().getAllTextVariations();
    }

    public Map<String,String> getCustomVariations(){
        return DBHelper.getInstance().getAllCustomVariations();
    }

    public Map<String,Integer> getColorVariations(){
        return DBHelper.getInstance().getAllColorVariations();
    }

    public Map<String,Bitmap> getImageVariations(){
        return DBHelper.getInstance().getAllImageVariations();
    }

    /**
     * Checks run in a fixed order: module preference, then callback. Either failure only logs and
     * returns, so the callback is never invoked and defaultValue is not delivered.
     */
    public void getTextVariation(String key,String defaultValue,TextVariationCallback callback){

        if (!Sylenor.getInstance().getABPreference()) {
            Logger.log(LogLevelWarning, "Make sure to activate the Sylenor abtesting module before using it.");
            return;
        }

        if (callback == null) {
            Logger.log(LogLevelError,"TextVariationCallback should not be null.");
            return;
        }

        ApiManager.getInstance().getTextVariation(key, defaultValue, callback);
    }

    /**
     * Same gating as getTextVariation; a null callback ends the call without reaching ApiManager.
     */
    public void getCustomVariation(String key,String defaultValue,CustomVariationCallback callback){

        if (!Sylenor.getInstance().getABPreference()) {
            Logger.log(LogLevelWarning, "Make sure to activate the Sylenor abtesting module before using it.");
            return;
        }

        if (callback == null){
            Logger.log(LogLevelError,"CustomVariationCallback should not be null.");
            return;
        }


        ApiManager.getInstance().getCustomVariation(key,defaultValue,callback);
    }

    /**
     * The color default is an ARGB int, matching the ints stored by saveNormalVariations.
     */
    public void getColorVariation(String key, int defaultValue,ColorVariationCallback callback){

        if (!Sylenor.getInstance().getABPreference()) {
            Logger.log(LogLevelWarning, "Make sure to activate the Sylenor abtesting module before using it.");
            return;
        }

        if (callback == null) {
            Logger.log(LogLevelError,"ColorVariationCallback should not be null.");
            return;
        }

        ApiManager.getInstance().getColorVariation(key,defaultValue,callback);
    }


    /**
     * Same gating as the other getters; the default Bitmap is passed on to ApiManager unchanged.
     */
    public void getImageVariation(String key, Bitmap defaultValue,ImageVariationCallback callback){

        if (!Sylenor.getInstance().getABPreference()) {
            Logger.log(LogLevelWarning, "Make sure to activate the Sylenor abtesting module before using it.");
            return;
        }

        if (callback == null){
            Logger.log(LogLevelError,"ImageVariationCallback should not be null.");
            return;
        }

        ApiManager.getInstance().getImageVariation(key,defaultValue,callback);
    }
}
