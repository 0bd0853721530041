package com.torrodex.coach.articles.componentmanagers;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.t;
import androidx.lifecycle.w;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import com.torrodex.coach.articles.entrypointaccess.EntryPointResolver;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.viewmodel.CreationExtras;
import dagger.hilt.EntryPoints;
import dagger.hilt.android.components.ActivityRetainedComponent;
import com.torrodex.coach.articles.viewmodelstore.ViewModelDefaults;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * A {@link GeneratedComponentManager} for {@link RetainedComponent}.
 */
public final class RetainedComponentManager implements GeneratedComponentManager<ActivityRetainedComponent> {
    /**
     * Guards the single creation of retainedComponent.
     */
    private final Object componentLock = new Object();

    /**
     * The provider for the ViewModel that holds the retained component.
     */
    private final w viewModelProvider;

    /**
     * The component to store. Non-null after it is created.
     */
    private volatile ActivityRetainedComponent retainedComponent;

    /**
     * Creates the ViewModel provider for the given activity.
     */
    RetainedComponentManager(ComponentActivity componentActivity) {
        // The activity serves both as the store owner and as the context that resolves the
        // retained builder.
        viewModelProvider = createViewModelProvider(componentActivity, componentActivity);
    }

    /**
     * Creates a {@link RetainedComponent} based on the viewModelProvider.
     */
    private ActivityRetainedComponent createRetainedComponent() {
        // Reads the component held by the RetainedComponentViewModel that viewModelProvider
        // returns.
        return viewModelProvider.a(RetainedComponentViewModel.class).getComponent();
    }

    /**
     * Interface for accessing the contextual builder for the ViewModel.
     */
    public interface ViewModelBuilderEntryPoint {

        ViewModelComponentBuilder getBuilder();
    }

    /**
     * Provides the builder interface for the {@link RetainedComponent}.
     */
    public interface RetainedBuilderEntryPoint {

        ActivityRetainedComponentBuilder getRetainedBuilder();
    }

    /**
     * Returns a lazily made {@link RetainedComponent}
     */
    @Override
    public ActivityRetainedComponent generatedComponent() {
        // Double-checked: the volatile field makes a finished component visible without locking.
        // The lock keeps createRetainedComponent to one call per manager.
        if (retainedComponent == null) {
            synchronized (componentLock) {
                if (retainedComponent == null) {
                    retainedComponent = createRetainedComponent();
                }
            }
        }

        return retainedComponent;
    }

    /**
     * Creates a ViewModelProvider to retrieve the ViewModel that stores the retained component.
     */
    private w createViewModelProvider(
            ViewModelStoreOwner viewModelStoreOwner, final Context context) {
        return new w(
                viewModelStoreOwner,
                new w.b() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public <T extends t> T b(Class<T> modelClass) {
                        // Each call builds a new RetainedComponent. modelClass is ignored and the
                        // result is cast unchecked, so only RetainedComponentViewModel may be
                        // requested.
                        ActivityRetainedComponent activityRetainedComponent =
                                EntryPointResolver.resolveFromContext(context, RetainedBuilderEntryPoint.class)
                                        .getRetainedBuilder()
                                        .build();
                        return (T) new RetainedComponentViewModel(activityRetainedComponent);
                    }

                    // Creation with extras goes through the default factory implementation.
                    @Override
                    public t a(Class modelClass, CreationExtras extras) {
                        return ViewModelDefaults.createWithExtras(this, modelClass, extras);
                    }
                });
    }

    /**
     * Owns the RetainedComponent, and releases its view-model builder state when cleared.
     */
    static final class RetainedComponentViewModel extends t {

        private final ActivityRetainedComponent component;

        RetainedComponentViewModel(ActivityRetainedComponent component) {
            this.component = component;
        }

        ActivityRetainedComponent getComponent() {
            return component;
        }

        @Override
        protected void onCleared() {
            // The builder from the entry point must be a ViewModelComponentBuilderImpl, or this
            // cast throws during clearing.
            super.onCleared();
            ((ViewModelComponentBuilder) EntryPoints.get(component, ViewModelBuilderEntryPoint.class).getBuilder())
                    .clear();
        }
    }

    abstract static class ComponentBuilderHolder {
        /**
         * Returns a new builder on every call, so no state is shared between callers.
         */
        static ViewModelComponentBuilder createBuilder() {
            return new ViewModelComponentBuilder();
        }
    }
}
