/*
 * Abstract, empty class joining ReceiverComponentSource and GeneratedComponentManagerHolder into
 * one supertype for a subclass to implement.
 */
package com.torrodex.coach.articles.setup;

import com.torrodex.coach.articles.components.ReceiverComponentSource;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class ProviderComponentBase implements ReceiverComponentSource, GeneratedComponentManagerHolder {
}
