/*
 * Shows a study route as a list of cards, where practice items become progress cards and test
 * items become score cards. getItemViewType turns each item's type into view type 5 or 6,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder recomputes the type and
 * casts the holder by it, so all three must agree. Only the card at position 0 gets the themed
 * background and, for practice, a computed percentage. Later practice cards are gray and show
 * 100%, and later test cards use a gray button background. Taps go to RouteClickListener2 with
 * this adapter, the position, and 0 for practice or 1 for test.
 */
package app.adapter.route;

import app.banner.events.RouteProcessListener;
import app.language.AppUtils;
import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;
import app.ui.binding.ItemTestProcessBinding;
import app.ui.touch.IntroduceRouteOneBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.route.Detail;
import com.belmevex.migiitoeic.model.route.DetailRoute2;
import com.belmevex.migiitoeic.model.route.Result;
import com.belmevex.migiitoeic.view.custom_view.CircularProgressBar;
import com.google.android.gms.internal.ads.ij1;

import compat.ContextColors;
import compat.ContextDrawables;
import speaking.BackgroundFactory;
import util.TextFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RouteOverviewAdapter extends RouteAdapter {
    public final Context context;
    public final ArrayList items;
    public final RouteProcessListener listener;
    /**
     * 0 selects white for the first card's background; any other value selects colorBlack_5.
     */
    public final int theme;

    public RouteOverviewAdapter(Context context, ArrayList listDetailProcess, RouteProcessListener listener, int theme) {
        super();
        ij1.l("listDetailProcess", listDetailProcess);

        this.context = context;
        // The list is kept as given, not copied, and every element must be a DetailRoute2, or the
        // casts in getItemViewType and onBindViewHolder fail.
        this.items = listDetailProcess;
        this.listener = listener;
        this.theme = theme;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    // 5 = practice progress card, 6 = test card
    @Override
    public final int getItemViewType(int position) {
        ArrayList items = this.items;
        int size = items.size();
        // Out-of-range positions, a null item type and any type other than PROCESS_TEST all fall
        // back to 5.
        int viewType = 5;
        if (position < size) {
            Object o = items.get(position);
            ij1.k("get(...)", o);
            DetailRoute2.TypeItem itemType = ((DetailRoute2) o).getItemType();
            if (itemType != null) {
                switch (itemType) {
                    case PROCESS_PRACTICE:
                        break;
                    case PROCESS_TEST:
                        viewType = 6;
                        break;
                    default:
                        break;
                }
            }
        }

        return viewType;
    }

    @Override
    public final void onBindViewHolder(RouteItemViewHolder holder, int i) {
        ArrayList items = this.items;
        if (i < items.size()) {
            Object o = items.get(i);
            ij1.k("get(...)", o);
            DetailRoute2 item = (DetailRoute2) o;

            // The type is derived from the item again rather than from the holder, so the holder
            // casts below rely on getItemViewType giving the same answer as when the holder was
            // made.
            int viewType = this.getItemViewType(i);
            int darkColor = R.color.colorBlack_5;
            int theme = this.theme;
            Context ctx = this.context;
            if (viewType != 5) {
                if (viewType == 6) {
                    // This cast holds only while onCreateViewHolder builds TestProcessViewHolder
                    // for type 6.
                    ItemTestProcessBinding binding = ((TestProcessViewHolder) holder).binding;
                    View cardView = binding.cardView;
                    Drawable background;
                    // Position 0 uses a rounded background with radius 8 in the theme color; other
                    // test cards use the gray button drawable.
                    if (i == 0) {
                        background = BackgroundFactory.roundedBackground(ctx, theme == 0 ? R.color.colorWhite : darkColor, 8.0F);
                    } else {
                        Object lock = ContextColors.lock;
                        background = ContextDrawables.getDrawable(ctx, R.drawable.bg_button_gray_8);
                    }
                    cardView.setBackground(background);

                    TextView kindText = binding.kindText;
                    String lessonTest = ctx.getString(R.string.lesson_test);
                    ij1.k("getString(...)", lessonTest);
                    // The kind text is the lesson_test string filled with the item's test number.
                    TextFormatter.formatInto(new Object[]{item.getPosTest()}, 1, lessonTest, "format(...)", kindText);

                    List<Detail> details = item.getDetail();
                    // Both scores stay 0 unless found. Within the first detail whose status is
                    // true, the first process that has a true status and whose type matches the
                    // test literal supplies them, and a null field keeps its 0.
                    int sumScore = 0;
                    int maxScore = 0;
                    if (details != null) {
                        // Only the first finished detail is looked at
                        for (Detail detail : details) {
                            if (!ij1.c(detail.getStatus(), Boolean.TRUE)) {
                                continue;
                            }
                            List<com.belmevex.migiitoeic.model.route.Process> processes = detail.getProcess();
                            if (processes != null) {
                                for (com.belmevex.migiitoeic.model.route.Process process : processes) {
                                    if (ij1.c(process.getStatus(), Boolean.TRUE) && ij1.c(process.getType(), "toeic")) {
                                        Result result = process.getResult();
                                        Integer sum;
                                        if (result != null && (sum = result.getSumScore()) != null) {
                                            sumScore = sum;
                                        }
                                        Result result1 = process.getResult();
                                        if (result1 != null) {
                                            Integer max = result1.getMaxScore();
                                            if (max != null) {
                                                maxScore = max;
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                    }

                    // A card passes when the sum reaches half the maximum, using integer division.
                    // Example: a max of 990 gives a threshold of 495, so 495 shows passed and 494
                    // shows not pass; a zero sum or zero max always shows not pass with 0.
                    binding.scoreText.setText(sumScore != 0 && maxScore != 0
                            ? ctx.getString(sumScore >= maxScore / 2 ? R.string.passed : R.string.not_pass) + ": " + sumScore + " "
                            + ctx.getString(R.string.score)
                            : ctx.getString(R.string.not_pass) + ": 0 " + ctx.getString(R.string.score));

                    binding.cardView.setOnClickListener(new RouteClickListener2(this, i, 1));
                }
            } else {
                // This cast mirrors onCreateViewHolder building RouteProgressViewHolder for type
                // 5.
                IntroduceRouteOneBinding binding = ((RouteProgressViewHolder) holder).binding;

                // Progress is computed only here; the else branch below fixes every later card at
                // 100% on a gray rounded background.
                if (i == 0) {
                    ((CardView) binding.cardView).setBackground(BackgroundFactory.roundedBackground(ctx, theme == 0 ? R.color.colorWhite : darkColor, 8.0F));

                    List<Detail> details = item.getDetail();
                    // With null details, this card shows 0%.
                    if (details != null) {
                        int size = details.size();
                        Iterator<Detail> iterator = details.iterator();
                        // Count the leading finished details
                        int doneCount = 0;
                        // The loop stops at the first detail whose status is not true, including
                        // null. Example: statuses true, true, false, true over 4 details give
                        // doneCount 2 and 50%.
                        while (iterator.hasNext() && ij1.c(iterator.next().getStatus(), Boolean.TRUE)) {
                            doneCount++;
                        }

                        int percent;
                        // The size check avoids dividing by zero for an empty list.
                        if (size == 0) {
                            percent = 0;
                        } else {
                            // Integer division truncates, so 1 of 3 done shows 33%.
                            percent = doneCount * 100 / size;
                        }

                        ((CircularProgressBar) binding.progressBar).setProgress(percent);
                        ((TextView) binding.percentText).setText(percent + "%");
                    } else {
                        ((CircularProgressBar) binding.progressBar).setProgress(0);
                        ((TextView) binding.percentText).setText("0%");
                    }
                } else {
                    ((CardView) binding.cardView).setBackground(BackgroundFactory.roundedBackground(ctx, R.color.colorGray_10, 8.0F));
                    ((CircularProgressBar) binding.progressBar).setProgress(100);
                    ((TextView) binding.percentText).setText("100%");
                }

                // This runs for every practice card, not only for position 0.
                List<Detail> details = item.getDetail();
                int evaluateScore = 0;
                if (details != null) {
                    // Last evaluate score up to and including the first unfinished detail
                    for (Detail detail : details) {
                        List<com.belmevex.migiitoeic.model.route.Process> processes = detail.getProcess();
                        if (processes != null) {
                            for (com.belmevex.migiitoeic.model.route.Process process : processes) {
                                // A later finished evaluate process replaces any earlier value,
                                // and one with no result or no sum resets the score to 0 instead
                                // of keeping the earlier one.
                                if (ij1.c(process.getStatus(), Boolean.TRUE) && ij1.c(process.getType(), "evaluate")) {
                                    Result result = process.getResult();
                                    Integer sum = result != null ? result.getSumScore() : null;
                                    if (sum != null) {
                                        evaluateScore = sum;
                                    } else {
                                        evaluateScore = 0;
                                    }
                                }
                            }
                        }
                        // Only an explicit false status stops the scan; a null status lets it
                        // continue into the next detail.
                        if (ij1.c(detail.getStatus(), Boolean.FALSE)) {
                            break;
                        }
                    }
                }

                ((TextView) binding.scoreText).setText(evaluateScore + " " + ctx.getString(R.string.score));
                // AppUtils.getKindLabel is given the kind, or an empty string when kind is null;
                // an empty label falls back to the item's own name.
                String kind = item.getKind();
                String name = "";
                String kindLabel = AppUtils.getKindLabel(ctx, kind == null ? "" : kind);
                if (kindLabel.length() == 0) {
                    // The language resource decides which name is used: exactly vi picks the
                    // Vietnamese name and anything else the English one, and a null name leaves
                    // the label empty.
                    if (ij1.c(ctx.getString(R.string.language), "vi")) {
                        String nameVn = item.getNameVn();
                        if (nameVn != null) {
                            name = nameVn;
                        }
                    } else {
                        String nameEn = item.getNameEn();
                        if (nameEn != null) {
                            name = nameEn;
                        }
                    }

                    kindLabel = AppUtils.capitalizeFirst(name);
                }

                ((TextView) binding.kindText).setText(ctx.getString(R.string.kind) + " " + item.getPosKind() + ": " + kindLabel);

                ((CardView) binding.cardView).setOnClickListener(new RouteClickListener2(this, i, 0));
            }
        }
    }

    /**
     * View type 5 gives RouteProgressViewHolder and 6 gives TestProcessViewHolder; any other value
     * gets a TextViewHolder on the practice layout.
     */
    @Override
    public final RouteItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        RouteItemViewHolder holder;
        View view;
        LayoutInflater inflater = TextFormatter.inflaterFrom("parent", parent, "from(...)");

        if (viewType != 5) {
            if (viewType != 6) {
                view = inflater.inflate(R.layout.item_over_view_route_process_practice, parent, false);
                ij1.k("inflate(...)", view);
                holder = new TextViewHolder(view);
            } else {
                view = inflater.inflate(R.layout.item_over_view_route_process_test, parent, false);
                ij1.k("inflate(...)", view);
                holder = new TestProcessViewHolder(view);
            }
        } else {
            view = inflater.inflate(R.layout.item_over_view_route_process_practice, parent, false);
            ij1.k("inflate(...)", view);
            holder = new RouteProgressViewHolder(view);
        }

        return holder;
    }
}
