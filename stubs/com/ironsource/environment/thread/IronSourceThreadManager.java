// Plain stand-in for com.ironsource.environment.thread.IronSourceThreadManager of the IronSource SDK (not on the class path): only the members the app calls.
package com.ironsource.environment.thread;

import java.util.concurrent.CountDownLatch;

public class IronSourceThreadManager {
    public static void b(Runnable action, CountDownLatch latch) {
        action.run();
        latch.countDown();
    }
}
