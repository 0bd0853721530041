/*
 * Abstract class with no body that merges BlurViewInjector, ViewComponentSource and
 * GeneratedComponentManagerHolder into one supertype for a concrete subclass to implement.
 */
package com.torrodex.coach.articles.setup;

import com.torrodex.coach.articles.blurview.BlurViewInjector;
import com.torrodex.coach.articles.components.ViewComponentSource;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class DialogComponentBase implements BlurViewInjector, ViewComponentSource, GeneratedComponentManagerHolder {
}
