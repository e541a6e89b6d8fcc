/*
 * Handles long presses for two owner types chosen by kind. Kinds 0 and 1 both treat the owner as a
 * VocabularyDetailAdapter and pass its current word to detailListener when one is set. Any other
 * kind treats the owner as a ReviewQuestionAdapter and invokes its progressStore. Every branch
 * returns true, so Android counts the long press as consumed and does not also fire a click.
 */
package adapters;

import app.listener.dispatch.RouteAdapter;

import android.view.View;

import com.google.android.gms.internal.ads.ij1;

import app.banner.events.ImageClickListener;

import adapter.ReviewQuestionAdapter;

public final class ItemLongClickListener implements View.OnLongClickListener {
  public final int kind;
  public final RouteAdapter owner;

  public ItemLongClickListener(RouteAdapter owner, int i) {
    this.kind = i;
    this.owner = owner;
  }

  @Override
  public final boolean onLongClick(View view) {
    switch (this.kind) {
      case 0:
        VocabularyDetailAdapter owner = (VocabularyDetailAdapter) this.owner;
        ij1.l("this$0", owner);
        ImageClickListener imageClickListener = owner.detailListener;
        if (imageClickListener != null) {
          imageClickListener.onImage(owner.word);
        }
        return true;
      case 1:
        VocabularyDetailAdapter owner2 = (VocabularyDetailAdapter) this.owner;
        ij1.l("this$0", owner2);
        ImageClickListener imageClickListener2 = owner2.detailListener;
        if (imageClickListener2 != null) {
          imageClickListener2.onImage(owner2.word);
        }
        return true;
      default:
        ReviewQuestionAdapter owner3 = (ReviewQuestionAdapter) this.owner;
        ij1.l("this$0", owner3);
        owner3.progressStore.invoke();
        return true;
    }
  }
}
