package com.torrodex.coach.articles.setup;

import com.torrodex.coach.articles.api.ApiProvider;
import com.torrodex.coach.articles.componentmanagers.RetainedComponentManager;
import com.torrodex.coach.articles.componentmanagers.ServiceComponentManager;
import com.torrodex.coach.articles.context.ContextUtils;
import com.torrodex.coach.articles.dataholder.DataHolder;
import com.torrodex.coach.articles.foreground2.ForegroundReceiverListener;
import com.torrodex.coach.articles.generated.ComponentManagerOwner;

/**
 * Adds no members of its own. A concrete subclass must implement every interface listed, including
 * ApplicationInjector's inject for the application object.
 */
public abstract class ServiceComponentBase implements
        ForegroundReceiverListener,
        ApiProvider,
        ApplicationInjector,
        DataHolder,
        ContextUtils.ContextEntryPoint,
        RetainedComponentManager.RetainedBuilderEntryPoint,
        ServiceComponentManager.ServiceBuilderEntryPoint,
        ComponentManagerOwner {
}
