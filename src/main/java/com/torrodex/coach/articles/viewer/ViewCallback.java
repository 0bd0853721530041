/*
 * Callback for index changes and for Survey items added to or removed from a viewer.
 */
package com.torrodex.coach.articles.viewer;

import com.torrodex.coach.articles.parcel.Survey;

public interface ViewCallback {

    void onItemIndexChanged(int index);

    void onItemAdded(Survey viewerAction);

    void onItemRemoved(Survey viewerAction);
}
