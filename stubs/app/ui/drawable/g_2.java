package app.ui.drawable;

/** Stand-in for Stripe's ApiResultCallback: onSuccess with the result, a on error. */
public interface g_2<T> {
    void onSuccess(T result);

    void a(Exception error);
}
