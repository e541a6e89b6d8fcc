/*
 * Wraps an item view that must itself be a TextView into a b5_2 binding, passing the same TextView
 * twice along with the constant 7. Any other view type fails the cast.
 */
package app.adapter.route;

import app.listener.dispatch.RouteItemViewHolder;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.b5_2;

public final class TextViewHolder extends RouteItemViewHolder {
    public final b5_2 binding;

    public TextViewHolder(View view) {
        super(view);
        TextView textView = (TextView) view;
        this.binding = new b5_2(textView, 7, textView);
    }
}
