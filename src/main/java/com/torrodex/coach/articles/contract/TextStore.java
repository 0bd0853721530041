package com.torrodex.coach.articles.contract;

/**
 * Text is added, removed and located by its string value, and indexOfText gives an int position.
 */
public interface TextStore {

    /**
     * Adds text to text store
     *
     * @param text text to be added
     */
    void addText(String text);

    /**
     * Remove text in the text store
     *
     * @param text text to be removed
     */
    void removeText(String text);

    /**
     * Index of given text in the store
     *
     * @param text text to search for
     * @return index of the given text in the store
     */
    int indexOfText(String text);
}
