// Stand-in for Cicerone 5's ru.terrakok.cicerone.Screen (not served by Maven Central): a destination, named by its key.
package ru.terrakok.cicerone;

public abstract class Screen {
    protected String screenKey = getClass().getCanonicalName();

    public String getScreenKey() {
        return screenKey;
    }
}
