/*
 * Sends analytics events to the Batch SDK, switched on or off by a boolean resource. getInstance
 * creates the shared instance lazily, and its constructor configures the SDK, so Batch is set up
 * before the first event sent through that instance.
 */
package com.evladex.customerandroid.analytics2;

import com.batch.android.Batch;
import com.batch.android.Config;
import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.taxistrasbourg.R;

public class BatchHelper {

    private static BatchHelper instance;

    public BatchHelper() {
        initBatch();
    }

    public static BatchHelper getInstance() {
        if (instance == null) {
            instance = new BatchHelper();
        }
        return instance;
    }

    /**
     * Read from resources on every call, so setup and each tracked event follow the same flag.
     */
    private boolean isEnabled() {
        return EvlaDexApplication.getInstance().getResources().getBoolean(R.bool.batch_enabled);
    }

    public void initBatch() {
        if (!isEnabled())
            return;

        String apiKey = EvlaDexApplication.getInstance().getResources().getString(R.string.batch_api_key);
        Batch.setConfig(new Config(apiKey));

        int id = EvlaDexApplication.getInstance().getResources().getIdentifier("ic_app_notification", "drawable",
                EvlaDexApplication.getInstance().getPackageName());
        // getIdentifier returns 0 when the package has no drawable of that name; in that case the
        // SDK's small icon is left as it was.
        if (id != 0) {
            Batch.Push.setSmallIconResourceId(id);
        }
    }

    public void trackEvent(String eventName) {
        trackEvent(eventName, null);
    }

    public void trackEvent(String eventName, String label) {
        if (!isEnabled())
            return;

        // A null label selects the one-argument SDK call, which is how the single-argument
        // overload reaches Batch.
        if (label == null)
            Batch.User.trackEvent(eventName);
        else
            Batch.User.trackEvent(eventName, label);
    }
}
