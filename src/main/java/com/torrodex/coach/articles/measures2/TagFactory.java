package com.torrodex.coach.articles.measures2;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.x11.Provider;
import com.torrodex.coach.articles.x11.ProviderUtils;

public final class TagFactory implements Provider<String> {

	/**
	 * The tag is built by ArticleFragments.INSTANCE for the given fragment and passed through
	 * ensureNotNull.
	 */
	public static String create(Fragment fragment) {
		return ProviderUtils.ensureNotNull(ArticleFragments.INSTANCE.createTag(fragment));
	}

}
