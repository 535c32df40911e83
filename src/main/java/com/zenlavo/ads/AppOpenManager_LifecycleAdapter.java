package com.zenlavo.ads;

import c.p.d_2;
import c.p.e_2;
import c.p.i_2;
import c.p.n;

public class AppOpenManager_LifecycleAdapter implements d_2 {
    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.appOpenManager = receiver;
    }

    @Override
    public void a(i_2 owner, e_2.a event, boolean onAny, n logger) {
        boolean hasLogger = logger != null;
        // Only specific events are handled; the onAny pass does nothing.
        if (onAny) return;
        if (event == e_2.a.ON_START) {
            if (hasLogger) {
                // call onStart only once per logger
                Integer calls = logger.a.get("onStart");
                // Bit 1 of the stored mask marks an onStart call, and it is written back before
                // the check so other bits survive.
                int mask = calls != null ? calls : 0;
                boolean alreadyCalled = (mask & 1) != 0;
                logger.a.put("onStart", mask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            // Without a logger, every ON_START reaches onStart.
            this.appOpenManager.onStart();
        }
    }
}
