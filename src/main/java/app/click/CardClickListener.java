/*
 * Handles a card tap according to the mode given at construction. In mode 3 it starts the entry
 * form straight from Home. In every other mode it shows a Material confirmation dialog: the
 * positive button runs the chosen backup or restore listener, and the negative button gets a
 * DismissDialogListener. The type that target must have depends on mode: Home for 3, BackupRestore
 * for 2, and a BackupFile otherwise.
 */
package app.click;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import app.display.DialogActionListener;
import app.display.DismissDialogListener;
import app.display.MultiActionClickListener;

import com.drabevan.simplepasswordmanagerfree.BackupFile;
import com.drabevan.simplepasswordmanagerfree.BackupRestore;
import com.drabevan.simplepasswordmanagerfree.Home;
import com.drabevan.simplepasswordmanagerfree.ItemAdapter;
import com.drabevan.simplepasswordmanagerfree.NewForm;
import com.drabevan.simplepasswordmanagerfree.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

// 2: confirm, then back up; 3: open the new entry form; 4: confirm, then restore the backup file
public final class CardClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Cast in onClick to the type its mode expects, so a wrong pairing throws ClassCastException
     * on the tap rather than at construction.
     */
    public final Object target;

    public CardClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 3: {
                Home home = (Home) target;
                home.startActivity(new Intent(home, NewForm.class));
                break;
            }
            case 2: {
                BackupRestore backupRestore = (BackupRestore) target;
                confirm(backupRestore, R.string.backup_message, new DialogActionListener(backupRestore, 3));
                break;
            }
            // Every mode other than 2 and 3 lands here, not only 4. The dialog's screen comes from
            // the static ItemAdapter.listener, so that field must hold a BackupRestore when a file
            // card is tapped.
            default: {
                BackupRestore backupRestore = (BackupRestore) ItemAdapter.listener;
                confirm(backupRestore, R.string.restore_message,
                        new MultiActionClickListener(backupRestore, ((BackupFile) target).file, 2));
            }
        }
    }

    /**
     * Nothing runs until the positive button calls action; dismissing or cancelling never reaches
     * it.
     */
    private static void confirm(BackupRestore backupRestore, int message, DialogInterface.OnClickListener action) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(backupRestore);
        builder.setTitle(R.string.confirmation);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.confirm, action);
        builder.setNegativeButton(R.string.cancel, new DismissDialogListener(2));
        builder.create().show();
    }
}
