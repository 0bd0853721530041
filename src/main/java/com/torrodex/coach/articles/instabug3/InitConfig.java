/*
 * Singleton exposing two fixed name lists, one of startup task names and one of builder thread
 * names.
 */
package com.torrodex.coach.articles.instabug3;

public final class InitConfig {
    public static final InitConfig INSTANCE = new InitConfig();

    private static final String[] BUILDER_THREAD_NAMES = {"builder-main", "builder-bg"};

    private static final String[] INIT_TASK_NAMES = {"core-cp-init", "cr-cp-init", "apm-cp-init"};

    private InitConfig() {
    }

    public final String[] getInitTaskNames() {
        // Returns the shared array itself, so a caller that writes into it changes what every
        // later caller sees.
        return INIT_TASK_NAMES;
    }

    public final String[] getBuilderThreadNames() {
        return BUILDER_THREAD_NAMES;
    }
}
