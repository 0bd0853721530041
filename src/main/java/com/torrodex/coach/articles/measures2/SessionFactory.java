package com.torrodex.coach.articles.measures2;

import com.torrodex.coach.articles.heartrate2.HeartRateInfoLoader;
import com.torrodex.coach.articles.auth.BodyMetricsGateway;
import com.torrodex.coach.articles.x11.Provider;
import com.torrodex.coach.articles.x11.ProviderUtils;
import com.torrodex.coach.articles.contract.ErrorReporter;

public final class SessionFactory implements Provider<HeartRateInfoLoader> {

	/**
	 * The loader is built by the shared ArticleFragments.INSTANCE and passed through
	 * ProviderUtils.ensureNotNull before it is returned.
	 */
	public static HeartRateInfoLoader create(BodyMetricsGateway articleGateway, ErrorReporter errorReporter) {
		return ProviderUtils.ensureNotNull(ArticleFragments.INSTANCE.createInfoLoader(articleGateway, errorReporter));
	}

}
