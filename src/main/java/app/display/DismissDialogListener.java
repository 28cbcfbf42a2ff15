/*
 * Dialog click listener whose action code decides whether a click closes the dialog. Code 0 leaves
 * the dialog open, and every other code, including negative or unlisted ones, dismisses it.
 */
package app.display;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int action;

    public DismissDialogListener(int nofunction) {
        this.action = nofunction;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Cases 1 to 6 and default all dismiss. Using break or return makes no difference because
        // nothing follows the switch.
        switch (this.action) {
            case 0:
                break;
            case 1:
                dialogInterface.dismiss();
                break;
            case 2:
                dialogInterface.dismiss();
                return;
            case 3:
                dialogInterface.dismiss();
                return;
            case 4:
                dialogInterface.dismiss();
                return;
            case 5:
                dialogInterface.dismiss();
                return;
            case 6:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }

    private final void doNothing(DialogInterface dialogInterface, int which) {
    }
}
