// Stand-in for Cicerone 5's ru.terrakok.cicerone.commands.Forward (not served by Maven Central): opens a screen on top.
package ru.terrakok.cicerone.commands;

import ru.terrakok.cicerone.Screen;

public class Forward implements Command {
    private final Screen screen;

    public Forward(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public String getScreenKey() {
        return screen == null ? null : screen.getScreenKey();
    }
}
