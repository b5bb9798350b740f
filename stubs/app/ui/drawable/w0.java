package app.ui.drawable;

import d.f.a.z0.l;

/** Stand-in for Stripe's TokenCallback: onSuccess with the token, a on error. */
public abstract class w0 {
    public abstract void onSuccess(l token);

    public abstract void a(Exception error);
}
