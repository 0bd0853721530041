package com.torrodex.coach.articles.editweight;

/**
 * InjectableFragment casts its generated component to this type before injecting.
 */
public interface PresenterInjectable {

	void inject(EditWeightFragment fragment);

}
