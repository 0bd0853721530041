/*
 * Builds a ChromaProgramUpdateCongratsTextFetcher by resolving an Android Context and a
 * UserProfileEntry from the caller's scope and passing both to its constructor. Nothing is
 * injected afterwards, and the flag methods report no scope, singleton or releasable annotation.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSettings;

import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry;

import toothpick.Factory;
import toothpick.Scope;

public final class ChromaProgramUpdateCongratsTextFetcher__Factory implements Factory<ChromaProgramUpdateCongratsTextFetcher> {

	@Override
	public ChromaProgramUpdateCongratsTextFetcher createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		// Context is looked up before UserProfileEntry. If either lookup throws, the exception
		// leaves createInstance and no fetcher is created.
		android.content.Context context = targetScope.getInstance(android.content.Context.class);
		UserProfileEntry userProfileEntry = targetScope.getInstance(UserProfileEntry.class);
		ChromaProgramUpdateCongratsTextFetcher chromaProgramUpdateCongratsTextFetcher = new ChromaProgramUpdateCongratsTextFetcher(context, userProfileEntry);
		return chromaProgramUpdateCongratsTextFetcher;
	}

	@Override
	public boolean hasScopeAnnotation() {
		return false;
	}

	@Override
	public boolean hasProvidesSingletonAnnotation() {
		return false;
	}

	@Override
	public boolean hasProvidesReleasableAnnotation() {
		return false;
	}

	@Override
	public boolean hasSingletonAnnotation() {
		return false;
	}

	@Override
	public boolean hasReleasableAnnotation() {
		return false;
	}

	@Override
	public Scope getTargetScope(Scope scope) {
		return scope;
	}

}
