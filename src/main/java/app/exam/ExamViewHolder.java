/*
 * Row holder for ExamAdapter that keeps the ResourceHolder built in onCreateViewHolder and uses
 * its LinearLayoutCompat source as the item view.
 */
package app.exam;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.listener.dispatch.RouteItemViewHolder;

import question.cache.ResourceHolder;

public final class ExamViewHolder extends RouteItemViewHolder {
    public final ResourceHolder binding;

    public ExamViewHolder(ResourceHolder binding) {
        super((LinearLayoutCompat) binding.source);
        this.binding = binding;
    }
}
