/*
 * Outward hooks for the adapter; FileClickListener calls openFile with a downloaded path.
 */
package com.torrodex.coach.articles.attachment;

public interface Navigator
{
    void openUrl(String string);

    void openVideo(String string);

    void openFile(String string);
}
