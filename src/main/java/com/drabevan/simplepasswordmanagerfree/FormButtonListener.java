/*
 * Click handler for NewForm's buttons, where mode picks the action: 0 submits the form, and any
 * other value finishes the activity without submitting.
 */
package com.drabevan.simplepasswordmanagerfree;

import android.view.View;

public final class FormButtonListener implements View.OnClickListener {
    public final int mode;
    public final NewForm form;

    public FormButtonListener(NewForm form, int mode) {
        this.mode = mode;
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        NewForm form = this.form;
        switch (mode) {
            case 0: {
                form.submitForm();
                break;
            }

            default: {
                form.finish();
            }
        }
    }
}
