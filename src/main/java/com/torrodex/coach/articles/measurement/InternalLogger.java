/*
 * A script object named "internal.logger" whose log entries all write to one EventLogger. Plain
 * log passes silent=false and monitored=true. silent.log passes true and true. unmonitored.log
 * passes false and false. Calling the object itself does nothing and returns UNDEFINED.
 */
package com.torrodex.coach.articles.measurement;

import java.util.List;

public final class InternalLogger extends ScriptFunction
{
    private final EventLogger logSink;

    public InternalLogger( EventLogger logger)
    {
        super("internal.logger");
        this.logSink = logger;
        ( this.functions).put("log", new LogFunction(this, false, true));
        ( this.functions).put("silent", new SilentFunction(this, "silent"));
        ((ScriptFunction)( this.functions).get("silent")).addSubFunction("log", new LogFunction(this, true, true));
         ( this.functions).put("unmonitored", new UnmonitoredFunction(this, "unmonitored"));
        ((ScriptFunction)( this.functions).get("unmonitored")).addSubFunction("log", new LogFunction(this, false, false));
    }

    static EventLogger getLogSink( InternalLogger logger) {
        return logger.logSink;
    }

    @Override
    public final ScriptValue call( Context2 context, List<ScriptValue> arguments) {
        return ScriptValue.UNDEFINED;
    }

}
