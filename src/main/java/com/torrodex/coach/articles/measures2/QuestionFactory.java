package com.torrodex.coach.articles.measures2;

import com.torrodex.coach.articles.heartrate2.HeartRateGraphLoader;
import com.torrodex.coach.articles.auth.BodyMetricsGateway;
import com.torrodex.coach.articles.x11.Provider;
import com.torrodex.coach.articles.x11.ProviderUtils;
import com.torrodex.coach.articles.contract.ErrorReporter;

public final class QuestionFactory implements Provider<HeartRateGraphLoader> {

	/**
	 * Whatever the class name, this returns a HeartRateGraphLoader built by
	 * ArticleFragments.INSTANCE from the gateway and reporter, checked by ensureNotNull.
	 */
	public static HeartRateGraphLoader create(BodyMetricsGateway articleGateway, ErrorReporter errorReporter) {
		return ProviderUtils.ensureNotNull(ArticleFragments.INSTANCE.createGraphLoader(articleGateway, errorReporter));
	}

}
