/*
 * Helpers for script objects: callMethod dispatches a method call on a JsObject, and keyIterator
 * walks a map's keys through a KeyIterator.
 */
package com.torrodex.coach.articles.measurement;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ObjectFunctions {

  public static ScriptValue callMethod(JsObject object,
      ScriptValue methodName,
      Context2 context,
      List arguments) {
    // A property with the method's name wins over the built-in hasOwnProperty. If that property is
    // not a Function2, the call fails instead of falling through.
    if (object.hasProperty(methodName.typeName())) {
      ScriptValue function = object.getProperty(methodName.typeName());
      if (function instanceof Function2) {
        return ((Function2) function).call(context, arguments);
      } else {
        throw new IllegalArgumentException(
            String.format("%s is not a function", methodName.typeName()));
      }
    }
    if ("hasOwnProperty".equals(methodName.typeName())) {
      Arguments.checkArgumentCount("hasOwnProperty", 1, arguments);
      // The single argument is resolved, and its typeName() is used as the property key.
      return object.hasProperty(context.resolve((ScriptValue) arguments.get(0)).typeName())
          ? ScriptValue.TRUE : ScriptValue.FALSE;
    }

    throw new IllegalArgumentException(
        String.format("Object has no function %s", methodName.typeName()));
  }

  public static Iterator keyIterator(Map map) {
    Iterator iterator = map.keySet().iterator();
    return new KeyIterator(iterator);
  }

}
