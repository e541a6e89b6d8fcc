package app.practice2;

/**
 * Keeps a single VocabListFragment reference and has no behaviour.
 */
public final class FragmentHolder {
    public final VocabListFragment fragment;

    public FragmentHolder(VocabListFragment vocabListFragment) {
        this.fragment = vocabListFragment;
    }
}
