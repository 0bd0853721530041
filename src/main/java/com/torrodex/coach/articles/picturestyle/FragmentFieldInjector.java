package com.torrodex.coach.articles.picturestyle;

import com.torrodex.coach.presentation.overlay.style.PictureStyleFragment;

import dagger.MembersInjector;

public final class FragmentFieldInjector implements MembersInjector<PictureStyleFragment> {

	/**
	 * Writes the presenter straight into the field, so pictureStylePresenter must stay visible in
	 * this package.
	 */
	public static void injectField(PictureStyleFragment instance, StylePickerPresenter presenter) {
		instance.pictureStylePresenter = presenter;
	}

}
