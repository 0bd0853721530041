/*
 * Creates the map object from the build configuration and the Secrets object through
 * DecathlonMapsModule's createMap, and throws NullPointerException when that call returns null.
 */
package com.torrodex.coach.articles.factories;

import com.torrodex.coach.articles.activity3.BuildConfiguration;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.torrodex.coach.core.Secrets;
import com.torrodex.map.DecathlonMap;

public final class MapFactory implements Provider<DecathlonMap> {

  public static DecathlonMap provideMap(BuildConfiguration config, Secrets secrets) {
    return Preconditions.checkNotNull(DecathlonMapsModule.INSTANCE.createMap(config, secrets));
  }

}
