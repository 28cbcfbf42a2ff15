// Stand-in for the ads SDK (not rebuilt here): only the members the app calls.
package app.display;

// The display cutout as recorded by the insets listener: rectangles "l,t,r,b" joined by "|".
public final class CutoutStore {
    private String cutout;

    public String getCutout() {
        return cutout;
    }

    public void setCutout(String cutout) {
        this.cutout = cutout;
    }
}
