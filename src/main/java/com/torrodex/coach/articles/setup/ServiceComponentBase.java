/*
 * Abstract, empty class merging eight interfaces, so a concrete subclass must implement
 * inject(DCApplication) from ApplicationInjector. It must also implement whatever
 * ForegroundReceiverListener, ApiProvider, DataHolder, Hilt's
 * FragmentGetContextFix.ContextEntryPoint, and the retained and service builder entry points
 * declare. Code needing one of these roles can hold an instance as that interface alone.
 */
package com.torrodex.coach.articles.setup;

import com.torrodex.coach.articles.api.ApiProvider;
import com.torrodex.coach.articles.componentmanagers.RetainedComponentManager;
import com.torrodex.coach.articles.componentmanagers.ServiceComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.torrodex.coach.articles.dataholder.DataHolder;
import com.torrodex.coach.articles.foreground2.ForegroundReceiverListener;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class ServiceComponentBase implements
        ForegroundReceiverListener,
        ApiProvider,
        ApplicationInjector,
        DataHolder,
        FragmentGetContextFix.ContextEntryPoint,
        RetainedComponentManager.RetainedBuilderEntryPoint,
        ServiceComponentManager.ServiceBuilderEntryPoint,
        GeneratedComponentManagerHolder {
}
