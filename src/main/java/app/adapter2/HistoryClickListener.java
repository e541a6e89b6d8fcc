package app.adapter2;

import android.view.View;

import com.google.gson.Gson;

import app.banner.events.ImageClickListener;

/**
 * Click on a row of the practice or test history: the row's history entry goes to the listener as
 * JSON (the screens that open a result read it back). kind tells which row built it (the history
 * type of the entry); without a listener the click does nothing.
 */
public final class HistoryClickListener implements View.OnClickListener {
    public final ImageClickListener listener;
    public final Object item;
    public final int kind;

    public HistoryClickListener(ImageClickListener listener, Object item, int kind) {
        this.listener = listener;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onImage(new Gson().toJson(item));
        }
    }
}
