/*
 * ButterKnife binding that ButterKnife.bind uses to fill ChangePasswordActivity's views and wire
 * its submit button. The one-argument constructor looks views up under the window's decor view.
 * The two-argument one runs the base binding first, then finds each view.
 */
package com.evladex.customerandroid.ui.password;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evladex.customerandroid.ui.base.BaseActivity_ViewBinding;
import com.evladex.taxistrasbourg.R;
import com.google.android.material.textfield.TextInputLayout;

public class ChangePasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        this(target, target.getWindow()
                .getDecorView());
    }

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
        super(target, source);

        // Each lookup fails with an exception naming the quoted field if the id is missing from
        // the layout or has another view type, so the layout must contain all six.
        target.oldPassword = Utils.findRequiredViewAsType(source, R.id.form_old_password, "field 'oldPassword'", EditText.class);
        target.newPassword = Utils.findRequiredViewAsType(source, R.id.form_password, "field 'newPassword'", EditText.class);
        target.newPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.form_password_confirm, "field 'newPasswordConfirm'", EditText.class);
        target.oldPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.form_old_password_input_layout, "field 'oldPasswordInputLayout'", TextInputLayout.class);
        target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.form_password_input_layout, "field 'passwordInputLayout'", TextInputLayout.class);
        target.passwordConfirmInputLayout = Utils.findRequiredViewAsType(source, R.id.form_password_confirm_input_layout, "field 'passwordConfirmInputLayout'", TextInputLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.update_password, "method 'updatePassword'");
        // DebouncingOnClickListener drops rapid repeat clicks, which limits duplicate
        // updatePassword submissions from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.updatePassword();
            }
        });
    }
}
