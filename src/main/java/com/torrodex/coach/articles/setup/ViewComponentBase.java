/*
 * Abstract, empty class joining ForegroundNotificationListener, ActivityComponentSource and
 * GeneratedComponentManagerHolder into one supertype whose concrete subclass implements all three.
 */
package com.torrodex.coach.articles.setup;

import com.torrodex.coach.articles.components.ActivityComponentSource;
import com.torrodex.coach.articles.foreground2.ForegroundNotificationListener;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class ViewComponentBase implements ForegroundNotificationListener, ActivityComponentSource, GeneratedComponentManagerHolder {
}
