package d.d.a;

/** Stand-in for the country picker's listener: told the chosen country and its flag drawable. */
public interface c_2 {
    void a(a_2 country, int flagDrawableResID);
}
