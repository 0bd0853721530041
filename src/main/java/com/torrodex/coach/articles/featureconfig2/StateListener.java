/*
 * Receives the integer state of each config set in FeatureConfigManager; only this package can
 * implement it.
 */
package com.torrodex.coach.articles.featureconfig2;

interface StateListener {
    void onStateChanged(int state);
}
