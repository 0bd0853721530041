/*
 * Holds two deprecated static templates and a registry name, all built from single-letter helper
 * types. It runs a registration sequence once when the class loads: c.e() always runs, and
 * a.m(true) runs only when md0.a.a() returns false.
 */
package com.torrodex.coach.articles.crypto;

import com.torrodex.coach.articles.crypto.a;
import com.torrodex.coach.articles.crypto.c;
import com.torrodex.coach.articles.messages.j0;

import java.security.GeneralSecurityException;

public final class CryptoConfig {
    public static final String registryName = new a().d();

    @Deprecated
    public static final j0 primaryTemplate = j0.X();

    @Deprecated
    public static final j0 secondaryTemplate = j0.X();


    static {
        try {
            initialize();
        } catch (GeneralSecurityException e) {
            // Static initializers cannot throw checked exceptions, so a failed registration is
            // rethrown as an error, and the class then fails to load.
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Runs the registration steps; the last one is skipped when the check returns true. */
    public static void initialize() throws GeneralSecurityException {
        c.e();
        if (com.torrodex.coach.articles.md0.a.a()) { return; }
        a.m(true);
    }
}
