package d.d.a;

import android.content.Context;

/** Stand-in for the country picker's resource helper. */
public final class g_2 {

    private g_2() {
    }

    /** The id of a drawable by name; a country's flag is the one placeholder flag. */
    public static int a(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id != 0 || !name.endsWith("_flag") ? id : context.getResources().getIdentifier("country_flag", "drawable", context.getPackageName());
    }
}
