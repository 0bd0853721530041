/*
 * Exposes two exemption loaders, one typed for service prompts and one for activity prompts, so
 * callers can load each kind separately.
 */
package com.torrodex.coach.articles.exemptions;

import com.torrodex.coach.articles.prompts.ActivityPrompt;
import com.torrodex.coach.articles.prompts.ServicePrompt;

public interface ExemptionLoaderSource {

  ExemptionLoaders.ExemptionLoader<ServicePrompt> getServiceLoader();

  ExemptionLoaders.ExemptionLoader<ActivityPrompt> getActivityLoader();

}
