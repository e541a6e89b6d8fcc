package databinding;

/** View binding of layout fragment_on_boarding2_child_fragment: the root, its image and its title. */
public final class FragmentOnBoarding2ChildFragmentBinding {
    public final Object root;
    public final Object first;
    public final Object second;

    public FragmentOnBoarding2ChildFragmentBinding(Object root, Object first, Object second, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
    }
}
