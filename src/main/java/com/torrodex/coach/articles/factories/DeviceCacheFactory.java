/*
 * Supplies the FileDownloadManager. get() takes an HttpLoggingProvider from the injected provider
 * and passes it to provideDeviceCache, which has ProviderModule build the download API and rejects
 * null.
 */
package com.torrodex.coach.articles.factories;

import com.torrodex.coach.articles.filedownload.FileDownloadManager;
import com.torrodex.coach.articles.stdsdk.HttpLoggingProvider;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DeviceCacheFactory implements Provider<FileDownloadManager> {

  /**
   * Provider of the logging dependency, queried lazily on each get() call rather than at
   * construction time.
   */
  private final Provider<HttpLoggingProvider> httpLoggingProviderProvider;

  public DeviceCacheFactory(Provider<HttpLoggingProvider> httpLoggingProviderProvider) {
    this.httpLoggingProviderProvider = httpLoggingProviderProvider;
  }

  @Override
  public FileDownloadManager get() {
    // Because the dependency is resolved here, any failure inside that provider surfaces when
    // get() runs, not when this factory is built.
    return provideDeviceCache(httpLoggingProviderProvider.get());
  }

  public static FileDownloadManager provideDeviceCache(HttpLoggingProvider httpLoggingProvider) {
    return Preconditions.checkNotNull(ProviderModule.INSTANCE.provideFileDownloadApi(httpLoggingProvider));
  }

}
