/*
 * Callback for an image pick: onImageSelected gets the chosen Uri, and onCancel reports that
 * nothing was picked.
 */
package com.torrodex.coach.articles.feedback2;

import android.net.Uri;

public interface ImageSelectionCallback {

    void onImageSelected(Uri imagePath);

    void onCancel();
}
