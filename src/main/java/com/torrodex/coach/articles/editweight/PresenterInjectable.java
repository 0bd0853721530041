/*
 * Injection entry point that the generated component exposes for an EditWeightFragment.
 */
package com.torrodex.coach.articles.editweight;

import com.torrodex.coach.presentation.main.report.followup.weight.edit.EditWeightFragment;

public interface PresenterInjectable {

	void inject(EditWeightFragment fragment);

}
