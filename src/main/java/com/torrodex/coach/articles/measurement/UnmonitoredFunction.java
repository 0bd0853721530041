/*
 * Script function registered under the name "unmonitored". Its call ignores the context and the
 * arguments and returns the function itself.
 */
package com.torrodex.coach.articles.measurement;

import com.torrodex.coach.sportstrackingdata.logger.InternalLogger;

import java.util.List;

final class UnmonitoredFunction
        extends Function2 {
    UnmonitoredFunction(InternalLogger logger,
                        String str) {
        // The logger and the string arguments are not stored.
        super("unmonitored");
    }

    @Override
    public final ScriptValue call(Context2 context,
                                  List list) {
        return this;
    }
}
