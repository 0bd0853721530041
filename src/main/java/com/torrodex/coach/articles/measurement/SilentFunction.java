package com.torrodex.coach.articles.measurement;

import com.torrodex.coach.sportstrackingdata.logger.InternalLogger;

import java.util.List;

/**
 * Script function named silent; its constructor ignores the logger and name it is given.
 */
final class SilentFunction extends Function2
{
    SilentFunction(InternalLogger logger, String name) {
        super("silent");
    }

    @Override
    public final ScriptValue evaluate(Context2 context, List list)
    {
        // Ignores the context and arguments and returns this same function object.
        return this;
    }
}
