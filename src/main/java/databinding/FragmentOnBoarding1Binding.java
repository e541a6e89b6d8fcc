package databinding;

/**
 * View holder of three views or bindings, as the callers build it: the onboarding screen
 * (fragment_on_boarding1: root, guide binding, home binding; kind 8) and other small layouts (kinds
 * 7 and 10). The no-argument form holds the three texts of the change-password form while it is
 * away.
 */
public final class FragmentOnBoarding1Binding {
    public Object root;
    /** Second view: the guide binding of fragment_on_boarding1, or a layout. */
    public Object guide;
    public Object layout;
    /** Third view: the home binding of fragment_on_boarding1, or a text view. */
    public Object home;
    public Object homeBindings;
    public Object textView;
    public final int kind;

    public String currentPassword = "";
    public String newPassword = "";
    public String confirmPassword = "";

    public FragmentOnBoarding1Binding() {
        this.kind = 0;
    }

    public FragmentOnBoarding1Binding(Object root, Object second, Object third, int kind, int flags) {
        this.root = root;
        this.guide = second;
        this.layout = second;
        this.home = third;
        this.homeBindings = third;
        this.textView = third;
        this.kind = kind;
    }
}
