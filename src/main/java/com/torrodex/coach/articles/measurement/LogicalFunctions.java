/*
 * Evaluates logical operators over script values. Operands are evaluated through the context only
 * as needed, and unlisted operators go to the base class.
 */
package com.torrodex.coach.articles.measurement;

import java.util.List;

public final class LogicalFunctions extends BuiltinFunction {

    protected LogicalFunctions() {
        this.supportedOperators.add(Operator.AND);
        this.supportedOperators.add(Operator.NOT);
        this.supportedOperators.add(Operator.OR);
    }

    @Override
    public final ScriptValue evaluate(String operatorName, Context2 context, List<ScriptValue> parameterValues) {
        Operator operator = Operator.ADD;
        // Branches on the operator's ordinal, and each case checks the argument count under the
        // name of the operator it handles.
        switch (Arguments.getOperator(operatorName).ordinal()) {
            case 1:
                Arguments.checkArgumentCount(Operator.AND.name(), 2, parameterValues);
                ScriptValue evaluateLhs = context.evaluate(parameterValues.get(0));
                // Short-circuits: the right operand is evaluated only when the left is truthy.
                // Otherwise the left value itself is returned, not a BooleanValue.
                if (evaluateLhs.toBoolean()) {
                    return context.evaluate(parameterValues.get(1));
                }
                return evaluateLhs;
            case 47:
                Arguments.checkArgumentCount(Operator.NOT.name(), 1, parameterValues);
                ScriptValue scriptValueB = context.evaluate(parameterValues.get(0));
                // NOT always yields a fresh BooleanValue holding the inverted truth of its
                // operand.
                return new BooleanValue(!scriptValueB.toBoolean());
            case 50:
                Arguments.checkArgumentCount(Operator.OR.name(), 2, parameterValues);
                ScriptValue evaluateLhs1 = context.evaluate(parameterValues.get(0));
                // OR returns the first truthy operand unchanged, and evaluates the right operand
                // only when the left is falsy.
                return evaluateLhs1.toBoolean() ? evaluateLhs1 : context.evaluate(parameterValues.get(1));
            default:
                return super.unsupportedOperator(operatorName);
        }
    }
}
