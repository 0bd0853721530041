package com.torrodex.coach.articles.factories;

import com.torrodex.coach.articles.login.LoginViewModel;
import com.torrodex.coach.articles.stdsdk.LoginProvider;
import com.torrodex.coach.articles.inject.Provider;
import com.torrodex.coach.articles.inject.ProviderUtils;

/**
 * Supplies a LoginViewModel built by MiscModule.
 */
public final class ProfileServiceFactory implements Provider<LoginViewModel> {

  /**
   * loginManager is forwarded unchanged to provideLoginViewModel, and the result passes through
   * ProviderUtils.checkNotNull.
   */
  public static LoginViewModel provideProfileService(LoginProvider loginManager) {
    return ProviderUtils.checkNotNull(MiscModule.INSTANCE.provideLoginViewModel(loginManager));
  }

}
