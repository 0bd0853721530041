/*
 * Sets up the script runtime. The root context registers "require" and "runtime.counter", a global
 * context is created as its child, and the function registry gets "internal.platform". evaluate
 * converts each ClientConfig in order and returns the last result, or UNDEFINED when no configs
 * are given.
 */
package com.torrodex.coach.articles.measurement;

public final class ScriptEngine
{


    final ScriptRegistry registry;
    final Context2 rootContext;
    final Context2 globalContext;
    final FunctionRegistry functionRegistry;

    public ScriptEngine()
    {
        this.registry = new ScriptRegistry();
        this.rootContext = new Context2( null, this.registry);
        this.globalContext = this.rootContext.createChild();
        this.functionRegistry = new FunctionRegistry();
        // require is bound to the function registry, so scripts reach "internal.platform" and
        // other registered functions through it.
        this.rootContext.register("require", new RequireFunction(this.functionRegistry));

        this.functionRegistry.register("internal.platform", PlatformFunction::new);
        this.rootContext.register("runtime.counter", new NumberValue(0.0d));
    }

    public ScriptValue evaluate( Context2 context, ClientConfig... configs)
    {
        ScriptValue result = ScriptValue.UNDEFINED;
        for (ClientConfig config : configs)
        {
            ScriptValue converted = ValueConverter.fromConfig(config);
            result = converted;
            Arguments.checkContext(this.rootContext);

            // Only return and function values are run through the registry in the given context;
            // any other converted value becomes the result unchanged.
            if (converted instanceof ReturnValue || converted instanceof FunctionValue) {
                result = this.registry.evaluate(context, converted);
            }

        }
        return result;
    }


}
