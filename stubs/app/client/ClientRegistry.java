// Stand-in for the ads SDK (not rebuilt here): only the members the app calls.
package app.client;

import app.util.DisplayUtil;

public final class ClientRegistry {
    public static final ClientRegistry INSTANCE = new ClientRegistry();
    public final DisplayUtil displayUtil = new DisplayUtil();
}
