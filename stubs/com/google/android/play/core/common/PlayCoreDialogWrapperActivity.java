// Stand-in for Play Core's review dialog host (com.google.android.play.core.common). There is no
// store to show a review card, so it tells the "result_receiver" it was started with that the
// flow has completed, and closes. It needs an <activity> entry in the app's manifest.
package com.google.android.play.core.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public final class PlayCoreDialogWrapperActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
        if (receiver != null) {
            receiver.send(RESULT_OK, new Bundle());
        }
        finish();
    }
}
