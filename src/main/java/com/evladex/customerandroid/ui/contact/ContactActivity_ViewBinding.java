/*
 * Looks up the contact form's three EditTexts by id in the inflated layout and wires the send
 * button's clicks to ContactActivity.sendMessage, after the base binding has run.
 */
package com.evladex.customerandroid.ui.contact;

import android.view.View;
import android.widget.EditText;

import com.evladex.customerandroid.ui.base.BaseActivity_ViewBinding;
import com.evladex.taxistrasbourg.R;

/**
 * Binds the views of the corresponding layout file.
 */
public class ContactActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Uses the window's decor view as the root, so any view in the activity's layout can be found.
     */
    public ContactActivity_ViewBinding(ContactActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ContactActivity_ViewBinding(final ContactActivity target, View source) {
        super(target, source);

        target.subject = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.contact_subject, "field 'subject'", EditText.class);
        target.email = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.contact_email, "field 'email'", EditText.class);
        target.message = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.contact_message, "field 'message'", EditText.class);
        // DebouncingOnClickListener ignores clicks that come in quick succession, which keeps a
        // double tap from sending the message twice.
        butterknife.internal.Utils.findRequiredView(source, R.id.send_message, "method 'sendMessage'").setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendMessage();
            }
        });
    }
}
