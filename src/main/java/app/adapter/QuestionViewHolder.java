/*
 * Looks up seven child views of a result card by id and stops with a NullPointerException naming
 * the first id that is not found. It packs those views, with the root cast to CardView, into the
 * binding field. Once per holder it also resolves two colors, four dp sizes, a font and three
 * rounded backgrounds.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.language.AppUtils;
import app.listener.dispatch.RouteItemViewHolder;
import app.render.FontLoader;
import compat.ContextColors;
import speaking.BackgroundFactory;

import android.support.v4.media.b_2;

import com.bumptech.glide.c_2;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.custom_view.CircularProgressBar;
import com.google.android.gms.internal.ads.ij1;

public final class QuestionViewHolder extends RouteItemViewHolder {
    /**
     * Set only after all seven lookups succeed, which is why the constructor either fills it or
     * throws.
     */
    public final b_2 binding;
    public final GradientDrawable darkBackground;
    public final int greenColor;
    public final int redColor;
    public final int sizeLarge;
    public final int sizeSmall;
    public final Typeface typeface;
    public final int paddingSmall;
    public final int cornerSmall;
    public final GradientDrawable whiteBackground;
    public final GradientDrawable redBackground;

    public QuestionViewHolder(View view) {
        super(view);
        // i is reassigned before each lookup, so when a lookup fails it still holds that view's id
        // for the error message.
        int i = R.id.line_content;
        LinearLayout linearLayout = (LinearLayout) c_2.e(view, i);
        if (linearLayout != null) {
            i = R.id.process;
            CircularProgressBar circularProgressBar = (CircularProgressBar) c_2.e(view, i);
            if (circularProgressBar != null) {
                i = R.id.rela_process;
                RelativeLayout relativeLayout = (RelativeLayout) c_2.e(view, i);
                if (relativeLayout != null) {
                    i = R.id.tv_kind_parent;
                    TextView textView = (TextView) c_2.e(view, i);
                    if (textView != null) {
                        i = R.id.tv_number_correct_parent;
                        TextView textView2 = (TextView) c_2.e(view, i);
                        if (textView2 != null) {
                            i = R.id.txt_detail;
                            TextView textView3 = (TextView) c_2.e(view, i);
                            if (textView3 != null) {
                                i = R.id.txt_process;
                                TextView textView4 = (TextView) c_2.e(view, i);
                                if (textView4 != null) {
                                    // The root view is cast to CardView, so a layout with any
                                    // other root fails here with a ClassCastException.
                                    this.binding = new b_2((CardView) view, linearLayout, circularProgressBar, relativeLayout, textView, textView2, textView3, textView4, 15);
                                    // Colors are resolved from the view's context once per holder
                                    // instead of on every bind.
                                    this.redColor = ContextColors.getColor(view.getContext(), R.color.colorRed_2);
                                    this.greenColor = ContextColors.getColor(view.getContext(), R.color.colorGreen_6);
                                    Context context = view.getContext();
                                    ij1.k("getContext(...)", context);
                                    // The sizes 8, 12, 80 and 120 are given in dp and converted to
                                    // pixels through AppUtils.dpToPx.
                                    this.cornerSmall = AppUtils.dpToPx(context, 8);
                                    Context context2 = view.getContext();
                                    ij1.k("getContext(...)", context2);
                                    this.paddingSmall = AppUtils.dpToPx(context2, 12);
                                    Context context3 = view.getContext();
                                    ij1.k("getContext(...)", context3);
                                    this.sizeSmall = AppUtils.dpToPx(context3, 80);
                                    Context context4 = view.getContext();
                                    ij1.k("getContext(...)", context4);
                                    this.sizeLarge = AppUtils.dpToPx(context4, 120);
                                    this.typeface = FontLoader.getFont(view.getContext(), R.font.svn_avo);
                                    Context context5 = view.getContext();
                                    ij1.k("getContext(...)", context5);
                                    // The three backgrounds differ only in color resource, all
                                    // with radius 8.0f. Each holder builds its own drawable
                                    // instances.
                                    this.whiteBackground = BackgroundFactory.createRounded(context5, R.color.colorWhite_6, 8.0f);
                                    Context context6 = view.getContext();
                                    ij1.k("getContext(...)", context6);
                                    this.darkBackground = BackgroundFactory.createRounded(context6, R.color.colorPrimaryDark, 8.0f);
                                    Context context7 = view.getContext();
                                    ij1.k("getContext(...)", context7);
                                    this.redBackground = BackgroundFactory.createRounded(context7, R.color.colorRed, 8.0f);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. getResourceName gives the full resource name of
        // the failing id, for example the one for tv_kind_parent when that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
