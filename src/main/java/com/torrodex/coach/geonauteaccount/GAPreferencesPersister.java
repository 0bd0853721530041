/*
 * Stores the access token and the eight account fields in an app-private SharedPreferences file
 * and reads them back. Every write goes through editPreferences, which opens one editor, lets a
 * lambda stage puts or removes on it, and applies them together, so an account is saved or cleared
 * as one batch. Token and account values reach the log only when the level is
 * VERBOSE_WITH_SECURE_DATA.
 */
package com.torrodex.coach.geonauteaccount;

import android.content.Context;
import android.content.SharedPreferences;

import com.torrodex.coach.logger.SdkLogger;

import static com.torrodex.coach.geonauteaccount.GALogLevel.VERBOSE_WITH_SECURE_DATA;
import static com.torrodex.coach.geonauteaccount.GALogUtils.debug;

class GAPreferencesPersister {

    private static final String TAG = "Persister";

    private static final String PREFS_NAME = "dc_account_prefs";
    private static final String TOKEN_KEY = "access token KEY";

    private static final String GA_MAIL_KEY = "GA email KEY";
    private static final String GA_FIRST_NAME_KEY = "GA first name KEY";
    private static final String GA_SECOND_NAME_KEY = "GA second name KEY";
    private static final String GA_GENDER_KEY = "GA gender KEY";
    private static final String GA_BIRTHDAY_KEY = "GA birthday KEY";
    private static final String GA_CREATED_KEY = "GA created KEY";
    private static final String GA_LDID_KEY = "GA ldid KEY";
    private static final String GA_REQUEST_KEY = "GA request KEY";

    private final GALogLevel logLevel;
    private final SharedPreferences preferences;
    private final SdkLogger logger;

    GAPreferencesPersister(Context context, GALogLevel logLevel, SdkLogger logger) {
        this.logLevel = logLevel;
        this.logger = logger;
        // MODE_PRIVATE limits access to the file to the calling app.
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when no token has been stored.
     */
    String accessToken() {
        return preferences.getString(TOKEN_KEY, null);
    }

    void accessToken(String token) {
        // The token would be written to the log as plain text, so this stays behind the most
        // verbose level.
        if (logLevel.atLeast(VERBOSE_WITH_SECURE_DATA)) {
            debug(logger, TAG, "update token " + token);
        }
        editPreferences(editor -> editor.putString(TOKEN_KEY, token));
    }

    /**
     * Missing keys fall back to null strings and zero longs, so this returns an account object
     * even when nothing was saved, and callers must check its content. If a key holds a value of
     * another type, the typed getter throws; the stored account is then wiped and null is
     * returned.
     */
    GAccount gAccount() {
        try {
            return new GAccount(
                    preferences.getString(GA_MAIL_KEY, null),
                    preferences.getString(GA_FIRST_NAME_KEY, null),
                    preferences.getString(GA_GENDER_KEY, null),
                    preferences.getLong(GA_BIRTHDAY_KEY, 0),
                    preferences.getString(GA_SECOND_NAME_KEY, null),
                    preferences.getLong(GA_CREATED_KEY, 0),
                    preferences.getString(GA_LDID_KEY, null),
                    preferences.getString(GA_REQUEST_KEY, null)
            );
        } catch (Exception e) {
            gAccount(null);
            return null;
        }
    }

    void gAccount(GAccount account) {
        if (logLevel.atLeast(VERBOSE_WITH_SECURE_DATA)) {
            debug(logger, TAG, "update account " + account);
        }
        // Captured once so the lambda can read a final flag. A null account removes all eight
        // keys, and any other account writes each getter's value, all staged in the one editor.
        final boolean accountIsNull = account == null;
        editPreferences(editor -> {
            if (accountIsNull) {
                editor.remove(GA_MAIL_KEY);
            } else {
                editor.putString(GA_MAIL_KEY, account.getEmail());
            }
            if (accountIsNull) {
                editor.remove(GA_FIRST_NAME_KEY);
            } else {
                editor.putString(GA_FIRST_NAME_KEY, account.getFirstName());
            }
            if (accountIsNull) {
                editor.remove(GA_SECOND_NAME_KEY);
            } else {
                editor.putString(GA_SECOND_NAME_KEY, account.getLastName());
            }
            if (accountIsNull) {
                editor.remove(GA_GENDER_KEY);
            } else {
                editor.putString(GA_GENDER_KEY, account.getGender());
            }
            if (accountIsNull) {
                editor.remove(GA_BIRTHDAY_KEY);
            } else {
                editor.putLong(GA_BIRTHDAY_KEY, account.getBirthdate());
            }
            if (accountIsNull) {
                editor.remove(GA_CREATED_KEY);
            } else {
                editor.putLong(GA_CREATED_KEY, account.getCreated());
            }
            if (accountIsNull) {
                editor.remove(GA_LDID_KEY);
            } else {
                editor.putString(GA_LDID_KEY, account.getLdid());
            }
            if (accountIsNull) {
                editor.remove(GA_REQUEST_KEY);
            } else {
                editor.putString(GA_REQUEST_KEY, account.getRequestKey());
            }
        });
    }

    /**
     * Stages changes on the editor that editPreferences passes in. It needs no apply or commit,
     * because editPreferences applies once after it returns.
     */
    interface Editor {
        void applyChanges(SharedPreferences.Editor editor);
    }

    private void editPreferences(Editor editor) {
        final SharedPreferences.Editor sharedPrefEditor = preferences.edit();
        editor.applyChanges(sharedPrefEditor);
        // apply() updates the in-memory values at once and writes to disk in the background, so no
        // success flag comes back.
        sharedPrefEditor.apply();
    }
}
