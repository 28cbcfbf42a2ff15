// Stand-in for the ads SDK (not rebuilt here): only the members the app calls.
package com.google.android.gms.ads.initialization;

// What initialisation reports; the app reads nothing of it.
public interface InitializationStatus {
}
