package com.braberel.manager.dbuitls.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * A query over one entity's table: {@code Selector.from(X.class).where("col", "=", v).and(...)}.
 * Values are bound as parameters; a null compared with "=" or "!=" becomes IS (NOT) NULL.
 */
public class Selector {

    private final Class<?> entityType;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        where.setLength(0);
        args.clear();
        appendCondition(null, columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        appendCondition("AND", columnName, op, value);
        return this;
    }

    private void appendCondition(String conj, String columnName, String op, Object value) {
        if (where.length() > 0 && conj != null) {
            where.append(' ').append(conj).append(' ');
        }
        where.append('"').append(columnName).append('"');
        String operator = op.trim();
        if (value == null && "=".equals(operator)) {
            where.append(" IS NULL");
        } else if (value == null && ("!=".equals(operator) || "<>".equals(operator))) {
            where.append(" IS NOT NULL");
        } else {
            where.append(' ').append(operator).append(" ?");
            args.add(value);
        }
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The WHERE condition with "?" placeholders, or "" when there is none. */
    public String getWhere() {
        return where.toString();
    }

    /** The values for the placeholders of {@link #getWhere()}, in order. */
    public List<Object> getArgs() {
        return args;
    }
}
