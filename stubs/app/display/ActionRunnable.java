// Stand-in for the ads SDK (not rebuilt here): only the members the app calls.
package app.display;

public final class ActionRunnable implements Runnable {
    public final ActionInfo info;
    public final int caseId;

    public ActionRunnable(ActionInfo info, int caseId) {
        this.info = info;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        info.proceed();
    }
}
