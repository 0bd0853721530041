/*
 * Abstract, empty class joining ServiceComponentSource,
 * ViewModelFactoriesProvider.ProviderEntryPoint and GeneratedComponentManagerHolder, so a concrete
 * subclass must implement the abstract methods of all three.
 */
package com.torrodex.coach.articles.setup;

import com.torrodex.coach.articles.components.ServiceComponentSource;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import com.torrodex.coach.articles.viewmodel.ViewModelFactoriesProvider;

public abstract class ReceiverComponentBase implements ServiceComponentSource, ViewModelFactoriesProvider.ProviderEntryPoint, GeneratedComponentManagerHolder {
}
