// Stand-in for Cicerone 5's ru.terrakok.cicerone.commands.Back (not served by Maven Central): goes back one screen.
package ru.terrakok.cicerone.commands;

public class Back implements Command {
}
