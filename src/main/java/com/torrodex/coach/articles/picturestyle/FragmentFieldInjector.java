/*
 * Fills PictureStyleFragment's pictureStylePresenter field. injectMembers requests a
 * StylePickerPresenter from the provider on every call and passes it to the static injectField,
 * which does the plain assignment and can also be called on its own.
 */
package com.torrodex.coach.articles.picturestyle;

import com.torrodex.coach.presentation.overlay.style.PictureStyleFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentFieldInjector implements MembersInjector<PictureStyleFragment> {

	private final Provider<StylePickerPresenter> stylePickerPresenterProvider;

	public FragmentFieldInjector(Provider<StylePickerPresenter> stylePickerPresenterProvider) {
		this.stylePickerPresenterProvider = stylePickerPresenterProvider;
	}

	@Override
	public void injectMembers(PictureStyleFragment instance) {
		injectField(instance, stylePickerPresenterProvider.get());
	}

	public static void injectField(PictureStyleFragment instance, StylePickerPresenter presenter) {
		instance.pictureStylePresenter = presenter;
	}

}
