// Stand-in for the ads SDK (not rebuilt here): only the members the app calls.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public interface Sy extends Executor {
}
