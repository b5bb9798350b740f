package d.d.a;

import android.content.Context;

/** Stand-in for the country picker's resource helper. */
public final class g_2 {

    private g_2() {
    }

    /** The id of a drawable by name, 0 when the app has none. */
    public static int a(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
