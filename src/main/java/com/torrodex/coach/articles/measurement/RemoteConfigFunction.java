/*
 * Registers a getValue method backed by the given ConfigResolver on a function named
 * internal.remoteConfig; calling the function itself returns undefined.
 */
package com.torrodex.coach.articles.measurement;

import java.util.List;

public final class RemoteConfigFunction extends Function2 {
    private final ConfigResolver configSource;

    public RemoteConfigFunction(String str, ConfigResolver configSource) {
        super("internal.remoteConfig");
        this.configSource = configSource;
        this.methods.put("getValue", new GetValueFunction(this, "getValue", this.configSource));
    }

    @Override
    public final ScriptValue execute(Context2 context, List list) {
        return ScriptValue.UNDEFINED;
    }
}
