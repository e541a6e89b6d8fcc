/*
 * Wraps a DetailNotebookFragment as a FragmentProvider, holding only the fragment passed to its
 * constructor and defining no methods.
 */
package app.notebook.listener;

import app.banner.events.FragmentProvider;

import com.belmevex.migiitoeic.view.fragment.notebook.DetailNotebookFragment;

public final class NotebookFragmentProvider implements FragmentProvider {
    public final DetailNotebookFragment fragment;

    public NotebookFragmentProvider(DetailNotebookFragment fragment) {
        this.fragment = fragment;
    }
}
