// Stand-in for Cicerone 5's ru.terrakok.cicerone.NavigatorHolder (not served by Maven Central): where a screen sets its navigator.
package ru.terrakok.cicerone;

public interface NavigatorHolder {
    void setNavigator(Navigator navigator);

    void removeNavigator();
}
