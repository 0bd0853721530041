// Stand-in for Cicerone 5's ru.terrakok.cicerone.commands.Replace (not served by Maven Central): replaces the top screen.
package ru.terrakok.cicerone.commands;

import ru.terrakok.cicerone.Screen;

public class Replace implements Command {
    private final Screen screen;

    public Replace(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public String getScreenKey() {
        return screen == null ? null : screen.getScreenKey();
    }
}
