package com.braberel.manager.dbuitls;

/**
 * Thrown by {@link DbUtils} when an SQL statement fails or an entity cannot be mapped to or from
 * its table.
 */
public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }

    public DbException(String message, Throwable cause) {
        super(message, cause);
    }
}
