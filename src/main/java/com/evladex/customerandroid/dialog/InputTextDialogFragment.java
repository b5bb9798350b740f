/*
 * Shows an alert dialog with a centred custom title, an optional message and one text field
 * pre-filled with earlier input, then reports what the user chose. The static factories pack the
 * texts into the arguments bundle. onCreate copies them into fields, and onCreateDialog builds the
 * dialog from those fields, so arguments must be set before the fragment is created. Pressing OK
 * hands the current text to the host activity if it implements InputListener, then to the listener
 * field. The negative button notifies a CancelListener activity and then cancelListener, in the
 * same order.
 */
package com.evladex.customerandroid.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evladex.customerandroid.util.DialogUtils;
import com.evladex.taxistrasbourg.R;

/**
 * Generic dialog for input on y EditText. Listeners to call back to the host
 * activity and parent listener are provided.
 */
public class InputTextDialogFragment extends DialogFragment {

    private String title;
    private String message;
    private String existingInput;
    private String negativeText;
    private InputListener listener;
    private CancelListener cancelListener;

    public InputTextDialogFragment() {
        // constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays null. With arguments, a missing or null message or
        // input becomes an empty string and a missing negative label becomes the cancel string,
        // but title has no default and may stay null.
        if (getArguments() != null) {
            title = getArguments().getString("DIALOG_TITLE");
            existingInput = getArguments().getString("EXISTING_INPUT", "");
            message = getArguments().getString("DIALOG_MSG", "");
            negativeText = getArguments().getString("NEGATIVE_TXT", getString(R.string.cancel));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The layout's root must itself be an EditText or this cast throws. It is inflated without
        // a parent because the builder attaches it as the dialog's view.
        final EditText editText = (EditText) LayoutInflater.from(getActivity()).inflate(R.layout.input_text_dialog, null);
        editText.setText(existingInput);

        TextView titleView = new TextView(getActivity());
        titleView.setText(title);
        // Horizontal padding is 10 raw pixels; the bottom padding is the dimension resource
        // converted to pixels and truncated to int.
        titleView.setPadding(10, 0, 10, (int) getActivity().getResources().getDimension(R.dimen.dialog_title_bottom_padding));
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        // A bare number here is taken in scaled pixels.
        titleView.setTextSize(20);

        AlertDialog.Builder builder = DialogUtils.createAlertDialogBuilder(getActivity());

        // set dialog title and msg
        builder.setCustomTitle(titleView);
        builder.setMessage(message);

        // set text input
        builder.setView(editText);

        // set button confirm
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            // The text is read when the button is clicked, so it reflects the user's edits. The
            // dialog closes on its own after this handler returns.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // pass value entered by user in EditText to Activity via InputListener
                if (getActivity() instanceof InputListener) {
                    ((InputListener) getActivity()).onInput(editText.getText().toString());
                }

                // pass value entered by user in EditText list to listener
                if (listener != null) {
                    // If the activity is also this listener, it receives onInput twice.
                    listener.onInput(editText.getText().toString());
                }
            }
        });

        // set button cancel
        builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // notify Activity of cancellation via CancelListener
                if (getActivity() instanceof CancelListener) {
                    ((CancelListener) getActivity()).onCancel();
                }

                // notify listener of cancellation
                if (cancelListener != null) {
                    // Only the negative button runs this; dismissing with back or a touch outside
                    // notifies neither cancel listener.
                    cancelListener.onCancel();
                }

                dialog.dismiss();
            }
        });

        // if we have a message, then show it
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }

        return builder.create();
    }

    /**
     * Interface called when user validates dialog
     */
    public interface InputListener {
        void onInput(String input);
    }

    /**
     * Interface called when user cancels the dialog
     */
    public interface CancelListener {
        void onCancel();
    }

    /*
     * Creates a new input text dialog fragment.
     */
    public static InputTextDialogFragment newInstance(String title, String existingInput) {
        // No message or negative label is stored, so onCreate falls back to an empty message and
        // the cancel string.
        InputTextDialogFragment fragment = new InputTextDialogFragment();
        Bundle args = new Bundle();
        args.putString("DIALOG_TITLE", title);
        args.putString("EXISTING_INPUT", existingInput);
        fragment.setArguments(args);
        return fragment;
    }

    public static InputTextDialogFragment newInstanceWithOptions(String title, String message,
                                                                 String negativeButton, String existingInput) {
        InputTextDialogFragment fragment = new InputTextDialogFragment();
        Bundle args = new Bundle();
        args.putString("DIALOG_TITLE", title);
        args.putString("DIALOG_MSG", message);
        args.putString("NEGATIVE_TXT", negativeButton);
        args.putString("EXISTING_INPUT", existingInput);
        fragment.setArguments(args);
        return fragment;
    }

    public static InputTextDialogFragment newInstanceWithListener(String title, String message,
                                                                  String negativeButton,
                                                                  String existingInput,
                                                                  InputListener listener) {
        InputTextDialogFragment fragment = new InputTextDialogFragment();
        // The listener is set directly on this instance rather than stored in the bundle.
        fragment.listener = listener;
        Bundle args = new Bundle();
        args.putString("DIALOG_TITLE", title);
        args.putString("DIALOG_MSG", message);
        args.putString("NEGATIVE_TXT", negativeButton);
        args.putString("EXISTING_INPUT", existingInput);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this for chaining, e.g. newInstance(title, text).setInputListener(l). Since the
     * field is read only at click time, it can also be set after the dialog is shown.
     */
    public InputTextDialogFragment setInputListener(InputListener inputListener) {
        listener = inputListener;
        return this;
    }
}
