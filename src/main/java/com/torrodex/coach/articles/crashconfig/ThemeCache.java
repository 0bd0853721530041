/*
 * Builds one ThemeCache on the first getInstance call and returns that same ServiceBase object on
 * every later call.
 */
package com.torrodex.coach.articles.crashconfig;

import com.torrodex.coach.articles.servicebase.ServiceBase;

public class ThemeCache extends ServiceBase {

    private static ThemeCache instance;

    public static ThemeCache getInstance() {
        if (instance == null) {
            instance = new ThemeCache();
        }
        return instance;
    }
}
