/*
 * Binds a list of notebooks to item_notebook_3 rows held by NotebookItemHolder. Each row shows the
 * notebook's name, its first letter upper-cased, its word count, its creation time and its colour.
 * A notebook that already holds the given word, compared case-insensitively, has its description
 * shown in red. That flag and the row position go to a ClickListener together with the callback,
 * so a click can tell whether the word is already in the chosen notebook.
 */
package app.adapter3;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;
import compat.ContextColors;
import speaking.BackgroundFactory;
import util.TextFormatter;
import app.banner.events.ItemCheckCallback;
import app.dialog.CallbackDispatcher;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.notebook.ChildNotebook;
import com.belmevex.migiitoeic.model.notebook.Notebook;
import com.google.android.gms.internal.ads.ij1;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import kotlin.jvm.internal.Ref.BooleanRef;

public final class NotebookAdapter2 extends RouteAdapter {
    public final Context context;
    /**
     * 0 picks black description text and any other value picks white, unless the row is
     * highlighted red.
     */
    public final int mode;
    /**
     * Not final, so the list can be replaced; getItemCount and the bind guard both read its
     * current size.
     */
    public ArrayList<Notebook> notebooks;
    public final ItemCheckCallback listener;
    /**
     * Word matched against each notebook's entries; it must be non-null, since it is lower-cased
     * for every comparison.
     */
    public final String word;

    public NotebookAdapter2(Context context, int mode, ArrayList<Notebook> listNoteBook,
            CallbackDispatcher listener, String word) {
        super();
        ij1.l("listNoteBook",
                listNoteBook);
        ij1.l("word", word);
        this.context = context;
        this.mode = mode;
        this.notebooks = listNoteBook;
        this.listener = listener;
        this.word = word;
    }

    @Override
    public int getItemCount() {
        return this.notebooks.size();
    }

    @Override
    public void onBindViewHolder(RouteItemViewHolder holder, int position) {
        NotebookItemHolder item = (NotebookItemHolder) holder;
        // A position beyond the current list leaves the row unbound.
        if (position < this.notebooks.size()) {
            Object object = this.notebooks.get(position);
            ij1.k("get(...)", object);
            Notebook noteBook = (Notebook) object;
            TextView textView = item.binding.nameFull;
            textView.setText(noteBook.getName());
            if (!noteBook.getName().isEmpty()) {
                String first = String.valueOf(noteBook.getName().charAt(0));
                Locale locale = Locale.getDefault();
                ij1.k("getDefault(...)", locale);
                String upperCase = first.toUpperCase(locale);
                ij1.k("toUpperCase(...)", upperCase);
                item.binding.nameNote.setText(upperCase);
            }
            // A mutable holder, so the flag computed here can be handed to the click listener; it
            // stays false for an empty notebook.
            BooleanRef evaluateState = new BooleanRef();
            int value = 0;
            if (noteBook.getListWord().isEmpty()) {
                TextView descNote = item.binding.desNote;
                descNote.setText(this.context.getString(R.string.not_data));
                descNote.setTextColor(ContextColors.b(this.context,
                        this.mode == 0 ? R.color.colorTextBlack : R.color.colorWhite));
                evaluateState.element = false;
            } else {
                TextView descNote2 = item.binding.desNote;
                // A notebook with 3 entries shows "3w".
                descNote2.setText(noteBook.getListWord().size() + "w");
                Iterator<ChildNotebook> it = noteBook.getListWord().iterator();
                while (it.hasNext()) {
                    ChildNotebook childNotebook = it.next();
                    // Both sides are lower-cased with Locale.ROOT so the match does not depend on
                    // the device locale; e.g. entry "Apple" and word "APPLE" both become "apple",
                    // the loop stops and the row turns colorRed_3.
                    String lowerCase = childNotebook.getWord().toLowerCase(Locale.ROOT);
                    ij1.k("toLowerCase(...)", lowerCase);
                    String lowerCase2 = this.word.toLowerCase(Locale.ROOT);
                    ij1.k("toLowerCase(...)", lowerCase2);
                    if (ij1.c(lowerCase, lowerCase2)) {
                        evaluateState.element = true;
                        break;
                    }
                }
                TextView textView2 = item.binding.desNote;
                if (evaluateState.element) {
                    value = R.color.colorRed_3;
                } else if (this.mode == 0) {
                    value = R.color.colorTextBlack;
                } else {
                    value = R.color.colorWhite;
                }
                textView2.setTextColor(ContextColors.b(this.context, value));
            }
            // A creation time of 0 counts as unset and shows an empty string; any other value is
            // read as epoch millis and formatted day/month/year hour:minute in the default locale.
            String format = noteBook.getTimeCreate() != 0
                    ? new SimpleDateFormat("dd/MM/yyyy HH:mm",
                            Locale.getDefault()).format(new Date(noteBook.getTimeCreate()))
                    : "";
            item.binding.desTime.setText(format);
            if (noteBook.getIntColor() != 0) {
                // Any exception while building the coloured background is swallowed, so the avatar
                // keeps its existing background.
                try {
                    item.binding.nameNote.setBackground(BackgroundFactory.l(this.context,
                            (int) noteBook.getIntColor()));
                } catch (Exception e2) {
                    // keep the default background if the colour cannot be applied
                }
            }
            // A new listener is built on every bind so that it carries this row's position and
            // flag.
            item.binding.root.setOnClickListener(new ClickListener(this.listener, position, evaluateState));
        }
    }

    @Override
    public RouteItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
                View view = TextFormatter.g("parent", parent, "from(...)")
                .inflate(R.layout.item_notebook_3, parent, false);
        ij1.k("inflate(...)", view);
        return new NotebookItemHolder(view);
    }
}
