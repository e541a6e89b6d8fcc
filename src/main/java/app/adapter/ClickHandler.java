/*
 * Routes one row click to the right adapter action. The integer type picks both the branch and the
 * class that target is cast to, so a handler built with a type that doesn't match its target
 * throws ClassCastException on click. Most branches pass the stored position to an IdCallback or
 * Function1 held by the adapter. Cases 2, 3, 5 and 7 instead run ViewAnimator.animateClick with a
 * ListenerRunnable that carries the adapter, the position and an action code.
 */
package app.adapter;

import android.view.View;

import adapter.ItemTypeHomeHolder;

import adapters.PeopleSettingAdapter;

import app.adapter.route.AnswerChooseAdapter;
import app.adapter3.HomeListAdapter;
import app.adapter3.ListenerRunnable;
import app.adapter3.NotebookAdapter;
import animation.ViewAnimator;
import app.banner.events.IdCallback;
import app.theory.adapter.SavedVocabAdapter;
import app.theory.adapter.SavedVocabAdapter2;
import app.theory.adapter.TheoryVocabAdapter;

import com.google.android.gms.internal.ads.ij1;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Branch selector: 0 QuestionListAdapter, 1 NotebookAdapter, 2, 3 and 7 HomeListAdapter, 4 a
     * bare IdCallback, 5 PeopleSettingAdapter, 6 AnswerChooseAdapter, 8 ResultAdapter, 9
     * TheoryVocabAdapter, 10 SavedVocabAdapter2, and any other value SavedVocabAdapter.
     */
    public final int type;
    public final Object target;
    /**
     * The row position captured when the handler was created. It is passed on unchanged, so a row
     * that moves keeps its old value until it is rebound with a new handler.
     */
    public final int position;

    public ClickHandler(Object target, int position, int type) {
        this.type = type;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                QuestionListAdapter adapter = (QuestionListAdapter) this.target;
                ij1.l("this$0", adapter);
                // The adapter's Function1 is called directly with the position, with no null check
                // on callback.
                adapter.callback.invoke(this.position);
                break;
            }
            case 1: {
                NotebookAdapter adapter = (NotebookAdapter) this.target;
                ij1.l("this$0", adapter);
                IdCallback callback = adapter.callback;
                if (callback != null) {
                    callback.onIdSelected(this.position);
                }
                break;
            }
            case 2: {
                HomeListAdapter adapter = (HomeListAdapter) this.target;
                ij1.l("this$0", adapter);
                // The third ListenerRunnable argument is the action code: cases 2, 3 and 7 send 0,
                // 1 and 3 to the same HomeListAdapter type, and case 5 sends 2. The 0.98f value
                // here and in case 3 becomes 0.96f in cases 5 and 7.
                ViewAnimator.animateClick(view, new ListenerRunnable(adapter, this.position, 0), 0.98f);
                break;
            }
            case 3: {
                HomeListAdapter adapter = (HomeListAdapter) this.target;
                ij1.l("this$0", adapter);
                ViewAnimator.animateClick(view, new ListenerRunnable(adapter, this.position, 1), 0.98f);
                break;
            }
            case 4: {
                // Here target is the callback itself rather than an adapter that owns one.
                IdCallback callback = (IdCallback) this.target;
                // Reads the holder's static field; the value is unused.
                int defaultIndex = ItemTypeHomeHolder.VIEW_TYPE_ITEM;
                ij1.l("$callbackItemType", callback);
                callback.onIdSelected(this.position);
                break;
            }
            case 5: {
                PeopleSettingAdapter adapter = (PeopleSettingAdapter) this.target;
                ij1.l("this$0", adapter);
                ViewAnimator.animateClick(view, new ListenerRunnable(adapter, this.position, 2), 0.96f);
                break;
            }
            case 6: {
                AnswerChooseAdapter adapter = (AnswerChooseAdapter) this.target;
                ij1.l("this$0", adapter);
                IdCallback listener = adapter.listener;
                if (listener != null) {
                    listener.onIdSelected(this.position);
                }
                break;
            }
            case 7: {
                HomeListAdapter adapter = (HomeListAdapter) this.target;
                ij1.l("this$0", adapter);
                ViewAnimator.animateClick(view, new ListenerRunnable(adapter, this.position, 3), 0.96f);
                break;
            }
            case 8: {
                ResultAdapter adapter = (ResultAdapter) this.target;
                ij1.l("this$0", adapter);
                // The clicked position is stored as the adapter's mode before the callback fires,
                // so the callback sees the new mode. notifyDataSetChanged then rebinds every row
                // against it. For example, clicking position 2 sets mode to 2.
                adapter.mode = this.position;
                IdCallback callback = adapter.callback;
                if (callback != null) {
                    callback.onIdSelected(this.position);
                }
                adapter.notifyDataSetChanged();
                break;
            }
            case 9: {
                TheoryVocabAdapter adapter = (TheoryVocabAdapter) this.target;
                ij1.l("this$0", adapter);
                IdCallback itemListener = adapter.itemListener;
                if (itemListener != null) {
                    itemListener.onIdSelected(this.position);
                }
                break;
            }
            case 10: {
                SavedVocabAdapter2 adapter = (SavedVocabAdapter2) this.target;
                ij1.l("this$0", adapter);
                IdCallback callback = adapter.onRemoveClick;
                if (callback != null) {
                    callback.onIdSelected(this.position);
                }
                break;
            }
            default: {
                // Any type outside 0 to 10 reaches this branch.
                SavedVocabAdapter adapter = (SavedVocabAdapter) this.target;
                ij1.l("this$0", adapter);
                IdCallback callback = adapter.deleteListener;
                if (callback != null) {
                    callback.onIdSelected(this.position);
                }
                break;
            }
        }
    }
}
