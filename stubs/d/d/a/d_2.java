package d.d.a;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the country picker dialog: the countries that have a dialing code, by name; the
 * chosen one goes to the listener.
 */
public class d_2 {

    private final Activity activity;
    private final c_2 listener;

    public d_2(Activity activity, c_2 listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        final List<a_2> countries = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (String region : PhoneNumberUtil.getInstance().getSupportedRegions()) {
            countries.add(new a_2(region, Integer.toString(PhoneNumberUtil.getInstance().getCountryCodeForRegion(region))));
        }
        countries.sort((x, y) -> new Locale("", x.b()).getDisplayCountry().compareTo(new Locale("", y.b()).getDisplayCountry()));
        for (a_2 country : countries) {
            names.add(new Locale("", country.b()).getDisplayCountry() + " (+" + country.a() + ")");
        }
        new AlertDialog.Builder(activity)
                .setItems(names.toArray(new String[0]), (dialog, which) -> listener.a(countries.get(which),
                        g_2.a(activity, countries.get(which).b().toLowerCase() + "_flag")))
                .show();
    }
}
