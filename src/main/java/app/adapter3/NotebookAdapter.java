package app.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.notebook.ChildNotebook;

import java.util.ArrayList;

import app.adapter.ClickHandler;
import app.adapter.ClickHandler2;
import app.banner.events.AnswerCallback;
import app.banner.events.IdCallback;
import app.banner.events.ImageClickListener;
import app.banner.events.ValdeToObject2;
import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;

/**
 * The words of one notebook (notebook detail screen): each row shows the word, its pronunciation
 * and short meaning. A tap on the star reports its position to callback (which removes the word, as
 * the saved words' star does), the speak icon opens the speak popup of wordListener at the icon, the
 * save icon hands the word to saveListener and a long press hands it to noteListener.
 */
public final class NotebookAdapter extends RouteAdapter {
    public final Context context;
    public ArrayList notebooks;
    public final ValdeToObject2 wordListener;
    public final AnswerCallback cardListener;
    public final ImageClickListener noteListener;
    public final IdCallback callback;
    public final ImageClickListener saveListener;

    public NotebookAdapter(Context context, ArrayList notebooks, ValdeToObject2 wordListener,
            AnswerCallback cardListener, ImageClickListener noteListener, IdCallback callback,
            ImageClickListener saveListener) {
        this.context = context;
        this.notebooks = notebooks;
        this.wordListener = wordListener;
        this.cardListener = cardListener;
        this.noteListener = noteListener;
        this.callback = callback;
        this.saveListener = saveListener;
    }

    @Override
    public int getItemCount() {
        return notebooks.size();
    }

    @Override
    public RouteItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notebook_word, parent, false);
        return new NotebookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RouteItemViewHolder holder, int position) {
        if (position >= notebooks.size()) {
            return;
        }
        NotebookViewHolder viewHolder = (NotebookViewHolder) holder;
        ChildNotebook word = (ChildNotebook) notebooks.get(position);
        ((TextView) viewHolder.binding.tvWord).setText(word.getWord());
        ((TextView) viewHolder.binding.tvPronounce).setText(word.getPro());
        ((TextView) viewHolder.binding.tvMean).setText(word.getShortMen());
        viewHolder.binding.tvDunno.setOnClickListener(new ClickActionListener(viewHolder, this, word, 0));
        viewHolder.binding.saveIcon.setOnClickListener(new ClickHandler2(this, 2, word));
        viewHolder.binding.starIcon.setOnClickListener(new ClickHandler(this, position, 1));
        viewHolder.itemView.setOnLongClickListener(new LongClickActionListener(this, 0, word));
    }
}
