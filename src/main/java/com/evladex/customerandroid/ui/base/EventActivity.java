/*
 * Base screen that turns app-wide bus events into UI: error dialogs, a shared progress dialog, a
 * network error bar and an account-blocked alert. The activity is registered on the EventBus only
 * between onResume and onPause, so a screen gets these events only while in the foreground, and
 * resumed mirrors that window. onLoaderEvent creates and shows progressDialog, and updateProgress
 * then reuses it to switch to a determinate bar, so a loader event must come first.
 */
package com.evladex.customerandroid.ui.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.events.FlagState;
import com.evladex.customerandroid.events.IntPair;
import com.evladex.customerandroid.events.ModelStub;
import com.evladex.customerandroid.api.ErrorMessage;
import com.evladex.customerandroid.api.NetworkErrorEvent;
import com.evladex.customerandroid.util.DialogUtils;
import com.evladex.taxistrasbourg.R;
import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class EventActivity extends AppCompatActivity {
    /**
     * Created lazily by onLoaderEvent and reused for later loader and progress events on this
     * screen.
     */
    ProgressDialog progressDialog;
    protected boolean resumed;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiErrorEvent(ErrorMessage message) {
        // check if progress dialog is visible and dismiss it
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // The server text is shown only when the message is marked presentable, and a title
        // resource of 0 means no title was given.
        String errorMessage = message.isPresentable() ? message.getMessage() : getString(R.string.err_unknown);
        int titleRes = message.getTitleRes() != 0 ? message.getTitleRes() : R.string.err_title;

        AlertDialog.Builder builder = DialogUtils.createAlertDialogBuilder(this);
        builder.setTitle(titleRes);
        builder.setMessage(errorMessage);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoaderEvent(FlagState state) {
        // An inactive state only hides the dialog; the instance stays for reuse.
        if (!state.isActive()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            return;
        }

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }

        progressDialog.setCancelable(true);
        // Back always cancels, but outside taps cancel only when the state is enabled.
        progressDialog.setCanceledOnTouchOutside(state.isEnabled());

        progressDialog.setIndeterminate(true);
        // A locked state shows a horizontal bar with the number and percent labels removed.
        if (state.isLocked()) {
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setProgressNumberFormat(null);
            progressDialog.setProgressPercentFormat(null);
        } else {
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }

        // A level of 0 picks the default loading text; any other value is used as a string
        // resource id.
        int stringRes = state.getLevel() == 0 ? R.string.loading : state.getLevel();
        progressDialog.setMessage(getString(stringRes));
        progressDialog.show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectionErrorEvent(NetworkErrorEvent message) {

        // The message text takes the app name string as its format argument, and the bar is then
        // recoloured to white text on a red background.
        Snackbar bar = Snackbar.make(findViewById(android.R.id.content),
                getString(R.string.internet_err, getString(com.zendesk.sdk.R.string.app_name)),
                Snackbar.LENGTH_LONG);

        View snackbarView = bar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_red_light));

        TextView textView = (TextView) snackbarView.findViewById(com.zendesk.sdk.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        bar.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // Unregistering here pairs with registering in onResume, which keeps one registration per
        // resume.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        EventBus.getDefault().register(this);
        EvlaDexApplication.resumeRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAccountBlackListedErr(ModelStub modelStub) {
        AlertDialog.Builder builder = DialogUtils.createAlertDialogBuilder(this);
        builder.setTitle(R.string.err_title);
        builder.setMessage(R.string.account_black_listed_msg);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateProgress(IntPair holder) {
        // A positive end switches to a determinate bar of that size, restarts it at 0 and makes
        // the dialog uncancellable.
        if (holder.getEnd() > 0) {
            progressDialog.setMax(holder.getEnd());
            progressDialog.setProgress(0);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        // A start of 0 means the default loading text; otherwise the start value is used as a
        // string resource id.
        int stringRes = holder.getStart() == 0 ? R.string.loading : holder.getStart();
        progressDialog.setMessage(getString(stringRes));
        // Progress is moved to the absolute count by adding the difference; for example, at 3 with
        // a count of 7 it adds 4.
        int delta = holder.getCount() - progressDialog.getProgress();
        progressDialog.incrementProgressBy(delta);
    }
}
