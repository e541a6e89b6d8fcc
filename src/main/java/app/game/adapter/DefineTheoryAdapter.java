/*
 * Binds vocabulary items to cards in a RecyclerView and shows either the word or its short meaning
 * for each item, outlining clicked items. The display mode controls card height and the stored
 * theme picks the fill colour. Each card click is wrapped in a ClickListener built with this
 * adapter, and the adapter passes any selected ID on to its listener.
 */
package app.game.adapter;

import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter3.ClickListener;
import app.data.store.TaggedHolder;
import app.language.AppPreferences;
import app.listening.FocusShape;
import speaking.BackgroundFactory;
import util.TextFormatter;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;

public final class DefineTheoryAdapter extends RouteAdapter implements app.banner.events.IdCallback {
    public final Context context;
    public final AppPreferences preferenceHelper;
    public ArrayList items;
    public final FocusShape listener;
    /**
     * A value of 1 collapses each card to zero height and 2 makes it wrap its content; any other
     * value leaves the height as it is.
     */
    public int displayMode;
    public boolean isEnabled;

    public DefineTheoryAdapter(Context context, AppPreferences preferenceHelper, ArrayList items, FocusShape listener, int displayMode) {
        super();
        ij1.l("preferenceHelper", preferenceHelper);
        this.context = context;
        this.preferenceHelper = preferenceHelper;
        this.items = items;
        this.listener = listener;
        this.displayMode = displayMode;
        this.isEnabled = true;
    }

    /** A tile click at position goes to the game. */
    @Override
    public void onIdSelected(Integer position) {
        // The position is passed straight through without a check, so a null value reaches the
        // listener unchanged.
        listener.onIdSelected(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RouteItemViewHolder holder, int position) {
        DefineTheoryViewHolder viewHolder = (DefineTheoryViewHolder) holder;
        // Positions past the end of the list are skipped without an error.
        if (position < items.size()) {
            TheoryVocabObject data = (TheoryVocabObject) items.get(position);
            TaggedHolder binding = viewHolder.binding;
            // Flag 0 shows the word in 18sp text; any other flag shows the short meaning in
            // smaller 14sp text.
            if (data.getFlag() == 0) {
                ((TextView) binding.tertiary).setText(data.getWord());
                ((TextView) binding.tertiary).setTextSize(18.0F);
            } else {
                ((TextView) binding.tertiary).setText(data.getShortMean());
                ((TextView) binding.tertiary).setTextSize(14.0F);
            }
            // Other modes set nothing, so a recycled card keeps whatever height it last had.
            if (displayMode == 1) {
                ((CardView) binding.secondary).getLayoutParams().height = 0;
            } else if (displayMode == 2) {
                ((CardView) binding.secondary).getLayoutParams().height = -2;
            }
            AppPreferences prefs = this.preferenceHelper;
            Context context = this.context;
            int colorBlackRes = R.color.colorBlack_5;
            // Unclicked cards get a plain rounded fill and clicked ones the same fill with a
            // 2-unit gray stroke. Theme 0 means white and any other theme black-5, both with a
            // radius of 6.
            if (!data.isClicked()) {
                ((CardView) binding.secondary).setBackground(BackgroundFactory.createRoundedBackground(context, (prefs.getThemeValue() == 0 ? R.color.colorWhite : colorBlackRes), (float) 6));
            } else {
                ((CardView) binding.secondary).setBackground(BackgroundFactory.createStrokedBackground(context, (prefs.getThemeValue() == 0 ? R.color.colorWhite : colorBlackRes), R.color.colorGray, (float) 2, (float) 6));
            }
            ClickListener clickListener = new ClickListener(this, data, position, 9);
            viewHolder.itemView.setOnClickListener(clickListener);
        }
    }

    @Override
    public RouteItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = TextFormatter.inflaterFor("parent", parent, "from(...)").inflate(R.layout.item_game_define_theory, parent, false);
        ij1.k("inflate(...)", view);
        return new DefineTheoryViewHolder(view);
    }
}
