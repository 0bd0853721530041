package com.torrodex.coach.articles.hangmonitor;

import com.torrodex.coach.articles.kotlininternal.x;
import com.torrodex.coach.articles.diagnostics2.CoreDependencies;
import com.torrodex.coach.articles.fatalhangs.FatalHangsSettings;

final class HangDetectorProvider extends x implements com.torrodex.coach.articles.a51.a {
    public static final HangDetectorProvider INSTANCE = new HangDetectorProvider();

    HangDetectorProvider() {
        super(0);
    }

    @Override
    public final FatalHangsSettings invoke() {
        return CoreDependencies.INSTANCE.getStore();
    }
}
