/*
 * Runs FileCleaner only when the stored cleanup try count is exactly 1.
 */
package com.torrodex.coach.articles.encryption;

import com.torrodex.coach.articles.settings.FeatureFlags;
import com.torrodex.coach.articles.annotation.WriteSelf;

public final class SdkCleanup {

	  @WriteSelf
	  public static final void cleanup() {
		  // For example, a count of 1 triggers clearFiles, which stores 2, so a second call does
		  // nothing.
		  int maxCleanUpTryCount = FeatureFlags.getCleanUpTryCount();
		  if (maxCleanUpTryCount == 1){
			  FileCleaner.instance.clearFiles();
		  }
	  }

	  private SdkCleanup() {}

	  static {
		  new SdkCleanup();
	  }
}
