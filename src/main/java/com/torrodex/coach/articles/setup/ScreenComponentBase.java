package com.torrodex.coach.articles.setup;

import com.torrodex.coach.articles.componentmanagers.RetainedComponentManager;
import com.torrodex.coach.articles.componentmanagers.ViewModelComponentBuilders;
import com.torrodex.coach.articles.components.RetainedComponent;
import com.torrodex.coach.articles.generated.ComponentManagerOwner;

/**
 * Declares no methods itself; a concrete subclass must implement every method from the four
 * interfaces listed.
 */
public abstract class ScreenComponentBase implements
        RetainedComponent,
        ViewModelComponentBuilders.BuilderEntryPoint,
        RetainedComponentManager.ViewModelBuilderEntryPoint,
        ComponentManagerOwner {
}
