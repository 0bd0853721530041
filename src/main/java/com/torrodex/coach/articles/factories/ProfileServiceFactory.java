/*
 * Supplies a LoginViewModel by passing the LoginProvider to MiscModule's provideLoginViewModel,
 * and rejects a null result with NullPointerException.
 */
package com.torrodex.coach.articles.factories;

import com.torrodex.coach.articles.login.LoginViewModel;
import com.torrodex.coach.articles.stdsdk.LoginProvider;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProfileServiceFactory implements Provider<LoginViewModel> {

  public static LoginViewModel provideProfileService(LoginProvider loginManager) {
    return Preconditions.checkNotNull(MiscModule.INSTANCE.provideLoginViewModel(loginManager));
  }

}
