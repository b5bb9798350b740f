/*
 * Lets the user fill in the company references of a ride. onCreate reads the ServiceOption list
 * from the intent and injects the presenter and tracker. A sticky Ride event then supplies the
 * ride's stored values, hands the ride to the presenter and starts it, and the presenter calls
 * back displayReferences to inflate one row per reference. On back or up, collectReferences copies
 * each row's value into its ServiceOption, and the presenter saves and reposts the ride. Rows and
 * list entries are matched only by position.
 */
package com.evladex.customerandroid.ui.booking.references;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.ride.Ride;
import com.evladex.customerandroid.options.OptionReference;
import com.evladex.customerandroid.options.ServiceOption;
import com.evladex.customerandroid.ui.base.BaseActivity;
import com.evladex.taxistrasbourg.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReferencesActivity extends BaseActivity implements ReferencesView {

    AnalyticsTracker tracker;

    ReferencesPresenter presenter;

    ViewGroup referencesContainer;

    /**
     * Read once in onCreate. collectReferences writes into these same objects and returns this
     * list.
     */
    private ArrayList<ServiceOption> references;

    /**
     * Stored values of the last delivered ride; null until onMessageEvent runs.
     */
    private List<OptionReference> referenceOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.references_activity);
        ButterKnife.bind(this);

        // The starting intent must carry this list, because displayReferences and
        // collectReferences both use it.
        references = getIntent().getExtras()
                .getParcelableArrayList("com.evladex.customerandroid.extras.EXTRA_COMPANY_REFERENCES");

        // Builds the references component and injects presenter and tracker, so both stay null
        // until this call.
        injectDependencies();

    }
    @Subscribe(sticky = true)
    public void onMessageEvent(Ride ride) {
        // Removing the sticky copy stops later subscribers from receiving this same ride again.
        EventBus.getDefault().removeStickyEvent(ride);

        // Set before start, because start leads to displayReferences, whose findOptionName reads
        // this list.
        referenceOptions = ride.getReferences();

        presenter.setRide(ride);
        presenter.start();
    }

    private void bindReferenceView(View refView, ServiceOption reference) {
        TextView title = (TextView) refView.findViewById(R.id.reference_name);
        // For the name "PO" the text becomes "PO *", and the red span covers only index 3 to 4,
        // which is the asterisk.
        if (reference.isRequired()) {
            SpannableStringBuilder str = new SpannableStringBuilder();
            str.append(reference.getName());
            str.append(" ");

            int start = str.length();
            str.append("*");
            int end = str.length();
            str.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            title.setText(str);
        } else {
            title.setText(reference.getName());
        }
    }

    /**
     * Returns the value of the first option with this company reference id, or an empty string,
     * which leaves the row blank.
     */
    private String findOptionName(int refId) {
        for (OptionReference optionReference : referenceOptions) {
            if (optionReference.getCompanyReferenceId() == refId) {
                return optionReference.getValue();
            }
        }
        return "";
    }

    @Override
    public void displayReferences() {
        if (references.isEmpty()) {
            return;
        }

        for (ServiceOption reference : references) {

            View referenceView;
            String value = findOptionName(reference.getId());

            // Locked references allow only the listed values, through a spinner. Others take free
            // text, with those values offered as suggestions.
            if (reference.isLocked()) {
                referenceView = getLayoutInflater().inflate(R.layout.item_reference_spinner, referencesContainer, false);
                Spinner spinner = (Spinner) referenceView.findViewById(R.id.reference_input);

                // The reference name is shown as the first, placeholder entry
                List<String> values = new ArrayList<>();
                values.addAll(reference.getValueStrings());
                values.add(0, reference.getName());

                spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, values));

                // For ["Dept", "A", "B"] and a stored "B" this selects 2. With no match the
                // spinner stays on the placeholder.
                for (int i = 0; i < values.size(); i++) {
                    if (TextUtils.equals(values.get(i), value)) {
                        spinner.setSelection(i);
                        break;
                    }
                }
            } else {
                referenceView = getLayoutInflater().inflate(R.layout.item_reference_input, referencesContainer, false);
                AutoCompleteTextView input = (AutoCompleteTextView) referenceView.findViewById(R.id.reference_input);

                input.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, reference.getValueStrings()));
                input.setText(value);
            }

            bindReferenceView(referenceView, reference);

            referenceView.setTag(reference.getId());
            // One row per reference, in list order, so collectReferences can map child i back to
            // references.get(i).
            referencesContainer.addView(referenceView);
        }
    }

    @Override
    public List<ServiceOption> collectReferences() {
        // Child i must be the row for references.get(i); any other child in the container would
        // shift this mapping.
        for (int i = 0; i < referencesContainer.getChildCount(); i++) {
            View description = referencesContainer.getChildAt(i);
            View input = description.findViewById(R.id.reference_input);

            String value;
            if (input instanceof Spinner) {
                // Position 0 is the placeholder entry, meaning nothing was chosen
                value = ((Spinner) input).getSelectedItemPosition() == 0 ? "" : (String) ((Spinner) input).getSelectedItem();
            } else {
                // The autocomplete input is an EditText, so free-text rows are read here.
                value = ((EditText) input).getText().toString();
            }

            references.get(i).setSelectedValue(value);
        }
        return references;
    }

    protected void injectDependencies() {
        DaggerReferencesComponent.builder()
                .appComponent(EvlaDexApplication.getAppComponent())
                .referencesModule(new ReferencesModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onBackPressed() {
        // Unregistering first means the ride posted by finishReferences is not delivered back to
        // onMessageEvent, which would remove it and add the rows again.
        EventBus.getDefault().unregister(this);
        presenter.finishReferences();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up takes the same path as back, so edits are saved either way.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Without an action bar, the title and up arrow are skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.company_references_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
