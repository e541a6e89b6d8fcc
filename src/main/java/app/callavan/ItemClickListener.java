/*
 * Shared click handler whose mode decides how its three untyped slots and the position are read.
 * Each mode casts the slots to its own types, then calls ViewAnimator.animateClick on the tapped
 * view and hands it a task built from them. The event mode uses a factor of 0.98, and the
 * vocabulary modes use 0.96.
 */
package app.callavan;

import android.view.View;

import animation.ViewAnimator;
import app.ui.binding.ItemTheoryVocabBinding;
import app.theory.adapter.AnimationCallback;
import app.theory.adapter.ChooseVocabViewHolder;
import app.theory.adapter.SavedVocabAdapter;
import app.theory.adapter.SavedVocabAdapter2;
import app.theory.adapter.SavedVocabViewHolder;
import app.theory.adapter.TheoryVocabAdapter;
import app.theory.adapter.VocabClickRunnable;

import com.belmevex.migiitoeic.model.exam_online.ObjectListEvent;
import com.belmevex.migiitoeic.model.exam_online.ObjectTypeMireNor;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.google.android.gms.internal.ads.ij1;

public final class ItemClickListener
        implements View.OnClickListener {
    public final int index;
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    public ItemClickListener(Object first, Object second, Object third, int index,
            int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // index is fixed at construction, so the position passed on is the one given when the
        // listener was created.
        int pos = this.index;
        switch (this.mode) {
            case 0: {
                ObjectTypeMireNor detailEvent = (ObjectTypeMireNor) this.first;
                ObjectListEvent.Event event = (ObjectListEvent.Event) this.second;
                EventListAdapter this$0 = (EventListAdapter) this.third;
                ij1.l("$detailEvent", detailEvent);
                ij1.l("this$0", this$0);
                // Mode 0 does nothing when the event detail already reports notify; otherwise it
                // hands animateClick a NotifyEventTask with the event, adapter and position.
                if (!detailEvent.isNotify()) {
                    ViewAnimator.animateClick(view,
                            new NotifyEventTask(event, this$0, pos), 0.98f);
                    break;
                } else
                    break;
            }
            case 1: {
                // Mode 1 expects a TheoryVocabAdapter, a TheoryVocabObject and an
                // ItemTheoryVocabBinding in this slot order; other objects fail the casts with a
                // ClassCastException.
                TheoryVocabAdapter this$0 = (TheoryVocabAdapter) this.first;
                TheoryVocabObject vocabObject = (TheoryVocabObject) this.second;
                ItemTheoryVocabBinding this$6 = (ItemTheoryVocabBinding) this.third;
                ij1.l("this$0", this$0);
                ij1.l("$vocabObject", vocabObject);
                ij1.l("$this_apply", this$6);
                ViewAnimator.animateClick(view,
                        new AnimationCallback(this$0, vocabObject, this$6, pos), 0.96f);
                break;
            }
            case 2: {
                SavedVocabAdapter2 this$02 = (SavedVocabAdapter2) this.first;
                TheoryVocabObject theory2 = (TheoryVocabObject) this.second;
                ChooseVocabViewHolder holder3 = (ChooseVocabViewHolder) this.third;
                ij1.l("this$0", this$02);
                ij1.l("$theory", theory2);
                ij1.l("$holder", holder3);
                // Mode 2 passes 0 as the VocabClickRunnable's last argument. The default branch
                // below passes 1, with a SavedVocabAdapter and a SavedVocabViewHolder.
                ViewAnimator.animateClick(view,
                        new VocabClickRunnable(this$02, theory2, holder3, pos, 0), 0.96f);
                break;
            }
            // Every mode other than 0, 1 and 2 lands here.
            default: {
                SavedVocabAdapter this$03 = (SavedVocabAdapter) this.first;
                TheoryVocabObject theory3 = (TheoryVocabObject) this.second;
                SavedVocabViewHolder holder4 = (SavedVocabViewHolder) this.third;
                ij1.l("this$0", this$03);
                ij1.l("$theory", theory3);
                ij1.l("$holder", holder4);
                ViewAnimator.animateClick(view,
                        new VocabClickRunnable(this$03, theory3, holder4, pos, 1), 0.96f);
                break;
            }
        }
    }
}
