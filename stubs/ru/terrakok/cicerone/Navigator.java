// Stand-in for Cicerone 5's ru.terrakok.cicerone.Navigator (not served by Maven Central): applies navigation commands.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

public interface Navigator {
    void applyCommands(Command[] commands);
}
