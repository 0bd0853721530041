package com.torrodex.coach.articles.lifecycle4;

import android.content.ComponentCallbacks2;

/**
 * {@link ComponentCallbacks2} whose empty default bodies
 * live in {@link ComponentCallbacksExtensions}.
 */

public interface ComponentCallbacks3 extends ComponentCallbacks2 {
}
