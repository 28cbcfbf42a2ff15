/*
 * Checks, through the shared install helper, whether the context, key and payload held in an
 * ActionInfo are available. If they are not, it calls install with the same three values and
 * stops. If they are, it wraps the ActionInfo in an ActionRunnable and passes it to the stored
 * executor. The caseId chosen at construction only selects the mode number given to
 * ActionRunnable: 0 gives 4 and any other value gives 5.
 */
package app.display;

import app.core.Services;

import com.google.android.gms.internal.ads.Sy;
import com.google.android.gms.internal.ads.ie;

public final class CheckAndInstallTask implements Runnable {
    /**
     * Any value other than 0 takes the default branch, so 1, 7 or -3 all behave the same.
     */
    public final int caseId;
    public final ActionInfo info;
    public final Sy executor;

    public CheckAndInstallTask(ActionInfo actionData, ie sy, int caseId) {
        this.caseId = caseId;
        this.info= actionData;
        this.executor = sy;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                ActionInfo actionInfo = this.info;
                // Throws NullPointerException here if info is null, before the install helper is
                // touched.
                actionInfo.getClass();
                Services services = Services.INSTANCE;
                // When the helper reports the values as not available, install is the only action
                // and no ActionRunnable is created.
                if (!services.installHelper.isAvailable(actionInfo.context, actionInfo.key, actionInfo.payload)) {
                    services.installHelper.install(actionInfo.context, actionInfo.key, actionInfo.payload);
                    return;
                } else {
                    ActionRunnable task = new ActionRunnable(actionInfo, 4);
                    executor.execute(task);
                    return;
                }
            default:
                actionInfo = this.info;
                actionInfo.getClass();
                services = Services.INSTANCE;
                if (!services.installHelper.isAvailable(actionInfo.context, actionInfo.key, actionInfo.payload)) {
                    services.installHelper.install(actionInfo.context, actionInfo.key, actionInfo.payload);
                    return;
                } else {
                    ActionRunnable task = new ActionRunnable(actionInfo, 5);
                    executor.execute(task);
                    return;
                }
        }
    }
}
