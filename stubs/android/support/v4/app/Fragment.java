package android.support.v4.app;

/**
 * Stand-in for the old Android support library's Fragment (com.android.support, not served).
 * The Facebook SDK's LoginManager has overloads that take it, so javac needs the class to choose
 * among them; the game passes activities and never makes one.
 */
public class Fragment {
}
