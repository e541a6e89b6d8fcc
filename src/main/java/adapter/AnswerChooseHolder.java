/*
 * Holds the ScreenBinding for an item_answer_choose row, with the binding's root as the item view.
 */
package adapter;

import app.listener.dispatch.RouteItemViewHolder;

import app.ui.binding.ScreenBinding;

public final class AnswerChooseHolder extends RouteItemViewHolder {

  public final ScreenBinding binding;
  public static final int DEFAULT_VIEW_TYPE = 0;

  public AnswerChooseHolder(ScreenBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
  }
}
