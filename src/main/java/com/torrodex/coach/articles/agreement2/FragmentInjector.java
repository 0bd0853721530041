/*
 * Declares the component method that fills an AgreementsFragment's injected members.
 */
package com.torrodex.coach.articles.agreement2;

import com.torrodex.coach.presentation.authorization.agreements.AgreementsFragment;

public interface FragmentInjector {

    void inject(AgreementsFragment fragment);

}
