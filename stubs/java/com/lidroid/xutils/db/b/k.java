// Stand-in for the xUtils query condition builder (obfuscated name as the app calls it): one
// "column op ?" condition whose value is bound as a parameter.
package com.lidroid.xutils.db.b;

import java.util.Arrays;
import java.util.List;

public class k {
    private static final List<String> OPERATORS = Arrays.asList("=", "!=", "<>", "<", ">", "<=", ">=", "LIKE");

    private final String column;
    private final String operator;
    private final Object value;

    private k(String column, String operator, Object value) {
        if (!column.matches("[A-Za-z_][A-Za-z0-9_]*") || !OPERATORS.contains(operator.toUpperCase())) {
            throw new IllegalArgumentException("bad condition: " + column + " " + operator);
        }
        this.column = column;
        this.operator = operator;
        this.value = value;
    }

    /** A condition "column operator value". */
    public static k a(String column, String operator, Object value) {
        return new k(column, operator, value);
    }

    /** The SQL text of the condition with one placeholder. */
    public String sql() {
        return "\"" + column + "\" " + operator + " ?";
    }

    /** The bound value. */
    public String[] args() {
        return new String[] { value == null ? null : String.valueOf(value) };
    }
}
