/*
 * Hands the platform TopicsManager to TopicsBridge and maps each request by copying adsSdkName and
 * shouldRecordObservation into a builder from TopicsManagerProvider.
 */
package topics;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;

import com.google.android.gms.internal.ads.ij1;

import platform.TopicsManagerProvider;

/**
 * Topics bridge that turns a {@link TopicsRequest} into a platform {@link GetTopicsRequest}.
 */
public final class TopicsManagerAdapter extends TopicsBridge {

    public TopicsManagerAdapter(TopicsManager mManager) {
        super(mManager);
    }

    @Override
    public final GetTopicsRequest toPlatformRequest(TopicsRequest request) {
        ij1.l("request", request);
        // Only these two fields are copied; any other setting of the platform request stays as the
        // builder leaves it.
        GetTopicsRequest platformRequest = TopicsManagerProvider.requestBuilder()
                .setAdsSdkName(request.adsSdkName)
                .setShouldRecordObservation(request.shouldRecordObservation)
                .build();
        ij1.k("Builder()\n            .s\u2026ion)\n            .build()", platformRequest);
        return platformRequest;
    }

}
