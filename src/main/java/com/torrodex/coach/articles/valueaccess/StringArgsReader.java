package com.torrodex.coach.articles.valueaccess;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.inject.Provider;
import com.torrodex.coach.articles.inject.ProviderUtils;

public final class StringArgsReader implements Provider<String> {
    /**
     * Each call queries the module again for the fragment's string argument.
     */
    public static String fromFragment(Fragment fragment) {
        return ProviderUtils.unwrap(ValueAccessModule.INSTANCE.provideStringArgument(fragment));
    }
}
