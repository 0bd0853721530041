/*
 * The script function behind each "log" entry. It resolves its arguments in the context and sends
 * one event to the owner's EventLogger, using the silent and monitored flags fixed at
 * construction. A single argument is logged as a message at level 3. With two or more, the first
 * argument picks the level, the second is the event text and the rest become parameters.
 */
package com.torrodex.coach.articles.measurement;

import com.torrodex.coach.sportstrackingdata.logger.InternalLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class LogFunction extends ScriptFunction {

    final InternalLogger logger;
    final boolean silent;
    final boolean monitored;

    public LogFunction( InternalLogger internalLogger, boolean silent, boolean monitored) {
        super("log");
        this.logger = internalLogger;
        this.silent = silent;
        this.monitored = monitored;
    }

    @Override
    public ScriptValue call(Context2 context, List<ScriptValue> arguments) {
        Arguments.checkArity("log", 1, arguments);
        int level;
        if (arguments.size() == 1) {
            // Each argument's text is taken from typeName() of its resolved value, here and below.
            String message = context.resolve(arguments.get(0)).typeName();
             InternalLogger.getLogSink(logger).logEvent(3,
                    message,
                    Collections.emptyList(),
                    silent,
                    monitored);
            return ScriptValue.UNDEFINED;
        }
        // Level mapping: 2 gives 4, 3 gives 1, 5 gives 5, 6 gives 2, and any other number gives 3.
        // A first argument of 6 therefore logs at level 2.
        switch (Arguments.toInt(context.resolve(arguments.get(0)).asDouble())) {
            case 2:
                level = 4;
                break;
            case 3:
                level = 1;
                break;
            case 5:
                level = 5;
                break;
            case 6:
                level = 2;
                break;
            default:
                level = 3;
                break;
        }
        String event = context.resolve(arguments.get(1)).typeName();
        if (arguments.size() == 2) {
             InternalLogger.getLogSink(logger).logEvent(level,
                    event,
                    Collections.emptyList(),
                    silent,
                    monitored);
            return ScriptValue.UNDEFINED;
        }
        List<String> parameters = new ArrayList();
        // At most three parameters are taken, from arguments 2 to 4; with seven arguments, the
        // last two are ignored.
        for (int i = 2; i < Math.min(arguments.size(), 5); i++) {
            parameters.add(context.resolve(arguments.get(i)).typeName());
        }
        InternalLogger.getLogSink(logger).logEvent(level,
                event,
                parameters,
                silent,
                monitored);
        return ScriptValue.UNDEFINED;
    }
}
