// Stand-in for the ads SDK (not rebuilt here): only the members the app calls.
package com.google.android.gms.internal.ads;

// Runs each task on the calling thread.
public final class ie implements Sy {
    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
