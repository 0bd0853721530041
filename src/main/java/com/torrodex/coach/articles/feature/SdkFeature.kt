/*
 * Wraps a FeatureStore in a FeatureComponent that declares no members of its own.
 */
package com.torrodex.coach.articles.feature

import com.torrodex.coach.articles.featurecore.FeatureComponent
import com.torrodex.coach.articles.featurestorage.FeatureStore

class SdkFeature(private val sdkCore: FeatureStore) : FeatureComponent {
    companion object
}
