/*
 * Replacement of DBFlow 4 (com.raizlabs.android.dbflow), written from the project's callers and its
 * committed generated *_Table classes: only the members they use, working on Android's SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

/** Settings for {@link FlowManager#init(FlowConfig)}: the application context. */
public final class FlowConfig {

    private final Context context;

    private FlowConfig(Builder builder) {
        this.context = builder.context;
    }

    public Context getContext() {
        return context;
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
