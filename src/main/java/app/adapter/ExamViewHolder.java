/*
 * Holds one exam card's binding and the adapter that made it, passing the binding's d() view to
 * the base holder.
 */
package app.adapter;

import app.listener.dispatch.RouteItemViewHolder;
import com.google.android.gms.internal.ads.ut;

public final class ExamViewHolder extends RouteItemViewHolder {
    public final ExamQuestionAdapter adapter;
    public final ut binding;

    public ExamViewHolder(ExamQuestionAdapter adapter, ut binding) {
        super(binding.d());
        this.adapter = adapter;
        this.binding = binding;
    }
}
