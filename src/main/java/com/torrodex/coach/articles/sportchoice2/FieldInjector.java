package com.torrodex.coach.articles.sportchoice2;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import dagger.MembersInjector;

/**
 * Writes the fragment's schedulers field directly, so that field cannot be private.
 */
public final class FieldInjector implements MembersInjector<SportChoiceFragment> {
    public static void injectSchedulers(SportChoiceFragment instance, SchedulersWrapper schedulers) {
        instance.schedulers = schedulers;
    }
}
