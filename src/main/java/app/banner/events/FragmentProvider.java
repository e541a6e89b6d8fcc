package app.banner.events;

/**
 * What the child-notebook sheet is handed to reach the notebook screen that opened it; the
 * implementation holds that screen.
 */
public interface FragmentProvider {
}
