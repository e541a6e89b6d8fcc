/*
 * Forwards each incoming object to n on the stored nh.b_2 object, whether it arrives through the
 * AndroidX activity-result API or through tb.e_2's e. The kind field picks a switch branch in e,
 * but both branches make the same call.
 */
package app.home;

import androidx.activity.result.ActivityResultCallback;

public final class FunctionCallbackAdapter implements tb.e_2, ActivityResultCallback {
    public final int kind;
    public final nh.b_2 callback;

    public FunctionCallbackAdapter(int kind, nh.b_2 function) {
        this.kind = kind;
        this.callback = function;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        nh.b_2 function = this.callback;
        function.n(obj);
    }

    @Override // tb.e_2
    public final void e(Object obj) {
        int i = this.kind;
        nh.b_2 function = this.callback;
        switch (i) {
            case 0:
                function.n(obj);
                return;
            default:
                function.n(obj);
                return;
        }
    }
}
