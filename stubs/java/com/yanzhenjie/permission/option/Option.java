/*
 * Small replacement of the AndPermission 2 library, written from the project's callers because no registry here
 * serves it: the result of AndPermission.with(...); runtime() starts a runtime-permission request.
 */
package com.yanzhenjie.permission.option;

import com.yanzhenjie.permission.runtime.Runtime;
import com.yanzhenjie.permission.source.Source;

public class Option {
    private final Source source;

    public Option(Source source) {
        this.source = source;
    }

    public Runtime runtime() {
        return new Runtime(source);
    }
}
