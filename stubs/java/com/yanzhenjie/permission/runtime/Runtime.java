/*
 * Small replacement of the AndPermission 2 library, written from the project's callers because no registry here
 * serves it: runtime permissions, either a request for some permissions (or permission groups) or the app's
 * settings screen.
 */
package com.yanzhenjie.permission.runtime;

import com.yanzhenjie.permission.runtime.setting.SettingRequest;
import com.yanzhenjie.permission.source.Source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Runtime {
    private final Source source;

    public Runtime(Source source) {
        this.source = source;
    }

    public PermissionRequest permission(String... permissions) {
        return new PermissionRequest(source, Arrays.asList(permissions));
    }

    public PermissionRequest permission(String[]... groups) {
        List<String> permissions = new ArrayList<>();
        for (String[] group : groups) {
            permissions.addAll(Arrays.asList(group));
        }
        return new PermissionRequest(source, permissions);
    }

    public SettingRequest setting() {
        return new SettingRequest(source);
    }
}
