/*
 * Gives an ImageView subclass its dependencies as soon as it is built. Each constructor calls
 * inject(). inject() gets the component through a ViewComponentManager that is created lazily and
 * then kept, casts the component to BlurViewInjector, and hands it this view.
 */
package com.torrodex.coach.presentation.dashboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torrodex.coach.articles.blurview.BlurViewInjector;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltInjectedImageView extends ImageView implements GeneratedComponentManager {
    /**
     * Stays null until getComponentManager() first needs it, then holds the one manager this view
     * reuses.
     */
    private ViewComponentManager componentManager;
    private boolean injected;

    HiltInjectedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ViewComponentManager getComponentManager() {
        if (componentManager == null) {
            componentManager = createComponentManager();
        }

        return componentManager;
    }

    /**
     * Subclasses can override this to supply a different manager; getComponentManager() calls it
     * at most once per view.
     */
    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    protected void inject() {
        // The flag makes any call after the first a no-op, so fields are injected once even if a
        // subclass calls inject() again.
        if(!injected) {
            injected = true;
            ((BlurViewInjector) generatedComponent()).injectBlurView(UnsafeCasts.unsafeCast(this));
        }

    }

    /**
     * Three-argument path for a style attribute, with the same immediate injection as the
     * two-argument constructor.
     */
    HiltInjectedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inject();
    }

}
