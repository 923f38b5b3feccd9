/*
 * Only construction happens here: the delegate and loader classes are named as strings, so
 * renaming either class needs these strings changed too.
 */
package com.braberel.manager;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * 继承TinkerApplication，实际的应用逻辑由 LMmanagerApplication 承担
 */
public class ButlerApplication extends TinkerApplication {
    public ButlerApplication() {
        super(15, "com.braberel.manager.app.LMmanagerApplication",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
