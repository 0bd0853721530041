/*
 * Unchecked exception whose fixed message reports no selected weight entries for the state.
 */
package com.torrodex.coach.articles.weight3;

public class EmptySelectionException extends RuntimeException {
    public EmptySelectionException() {
        super("No selected weight entries for current state");
    }
}
