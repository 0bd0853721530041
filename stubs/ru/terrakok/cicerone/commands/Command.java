// Stand-in for Cicerone 5's ru.terrakok.cicerone.commands.Command (not served by Maven Central): a navigation command.
package ru.terrakok.cicerone.commands;

public interface Command {
}
