/*
 * Abstract, empty class that is itself a Hilt ActivityRetainedComponent. It adds the builder entry
 * points from ViewModelComponentBuilders and RetainedComponentManager plus
 * GeneratedComponentManagerHolder, and a concrete subclass supplies every abstract method these
 * declare.
 */
package com.torrodex.coach.articles.setup;

import com.torrodex.coach.articles.componentmanagers.RetainedComponentManager;
import com.torrodex.coach.articles.componentmanagers.ViewModelComponentBuilders;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class ScreenComponentBase implements
        ActivityRetainedComponent,
        ViewModelComponentBuilders.BuilderEntryPoint,
        RetainedComponentManager.ViewModelBuilderEntryPoint,
        GeneratedComponentManagerHolder {
}
