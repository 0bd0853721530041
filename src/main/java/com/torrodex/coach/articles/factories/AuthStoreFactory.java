/*
 * Creates the mail client from the build configuration, the SchedulersWrapper and the Secrets
 * object by delegating to the mail module's provideMandrillClient. The arguments are passed
 * through unchanged, and a null client is turned into a NullPointerException at creation.
 */
package com.torrodex.coach.articles.factories;

import com.torrodex.coach.articles.activity3.BuildConfiguration;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.articles.mail.MandrillClient;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.torrodex.coach.core.Secrets;

public final class AuthStoreFactory implements Provider<MandrillClient> {

  public static MandrillClient provideAuthStore(BuildConfiguration config, SchedulersWrapper clock, Secrets secrets) {
    return Preconditions.checkNotNull(MandrillModule.INSTANCE.provideMandrillClient(config, clock, secrets));
  }

}
