/*
 * Dagger factory whose static create builds a HeartRateGraphLoader from a BodyMetricsGateway and
 * an error classifier, through ArticleFragments.INSTANCE.
 */
package com.torrodex.coach.articles.measures2;

import com.torrodex.coach.articles.heartrate2.HeartRateGraphLoader;
import com.torrodex.coach.articles.auth.BodyMetricsGateway;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
public final class QuestionFactory implements Provider<HeartRateGraphLoader> {

	public static HeartRateGraphLoader create(BodyMetricsGateway articleGateway, ErrorClassifierApi errorReporter) {
		// A null result from createGraphLoader is rejected with NullPointerException rather than
		// handed on.
		return Preconditions.checkNotNullFromProvides(ArticleFragments.INSTANCE.createGraphLoader(articleGateway, errorReporter));
	}

}
