/*
 * Callback that reports an anchor view with its four edge coordinates.
 */
package app.tutorial.spotlight;

import android.view.View;

public interface BoundsListener {

    void onBoundsChanged(View anchor, int left, int top, int right, int bottom);

}
