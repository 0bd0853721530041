/*
 * Contract for values in a script runtime. It provides shared singletons for undefined, null, the
 * continue, break and return control signals, the two booleans and the empty string.
 * Implementations unwrap themselves, name their type, convert to Boolean or Double, expose their
 * keys, and handle named calls given a context and an argument list.
 */
package com.torrodex.coach.articles.measurement;

import java.util.Iterator;
import java.util.List;

public interface ScriptValue {
    ScriptValue UNDEFINED = new UndefinedValue();
    ScriptValue NULL = new NullValue();
    ScriptValue CONTINUE = new ControlFlowValue("continue");
    ScriptValue BREAK = new ControlFlowValue("break");
    ScriptValue RETURN = new ControlFlowValue("return");
    ScriptValue TRUE = new BooleanValue(Boolean.TRUE);
    ScriptValue FALSE = new BooleanValue(Boolean.FALSE);
    ScriptValue EMPTY_STRING = new StringValue("");

    ScriptValue unwrapValue();

    String typeName();

    Boolean asBoolean();

    Iterator keys();

    Double asDouble();

    ScriptValue invoke(String str,
                       Context2 context,
                       List list);
}
