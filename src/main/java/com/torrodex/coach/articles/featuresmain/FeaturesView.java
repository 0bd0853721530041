/*
 * View contract the controller uses to close the screen or open search.
 */
package com.torrodex.coach.articles.featuresmain;

import com.torrodex.coach.articles.base.HostView;

interface FeaturesView extends HostView {
    void closeScreen();

    void openSearch();
}
