/*
 * Callback that stores each value it receives under the captured key in the captured Context2 and
 * returns that same context, so repeated calls update one target.
 */
package com.torrodex.coach.articles.measurement;

final class PropertySetterCallback implements ValueCallback {
    private final Context2 target;
    private final String name;

    public PropertySetterCallback(Context2 context, String key) {
        this.target = context;
        this.name = key;
    }

    @Override
    public final Context2 apply(ScriptValue value) {
        Context2 context = this.target;
        String key = this.name;
        context.put(key, value);
        return this.target;
    }
}
