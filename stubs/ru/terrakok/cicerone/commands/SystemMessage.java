// Stand-in for Cicerone 5's ru.terrakok.cicerone.commands.SystemMessage (not served by Maven Central): a message to show the user.
package ru.terrakok.cicerone.commands;

public class SystemMessage implements Command {
    private final String message;

    public SystemMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
