/*
 * Relays every radio selection change in NewForm to updateFormType; the group and the checked id
 * are not passed on.
 */
package com.drabevan.simplepasswordmanagerfree;

import android.widget.RadioGroup;

public final class FormTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final NewForm form;

    public FormTypeChangeListener(NewForm form) {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        this.form.updateFormType();
    }
}
