/*
 * Request carrying the ads SDK name and whether to record an observation; TopicsManagerAdapter
 * copies both fields into the platform request.
 */
package topics;

import com.google.android.gms.internal.ads.ij1;

/**
 * Request for topics, converted to a platform {@code GetTopicsRequest}.
 */
public final class TopicsRequest {
    public final String adsSdkName;

    public final boolean shouldRecordObservation;


    public TopicsRequest(String adsSdkName, boolean shouldRecordObservation) {
        ij1.l("adsSdkName", adsSdkName);
        this.adsSdkName = adsSdkName;
        this.shouldRecordObservation = shouldRecordObservation;
    }

    /**
     * @return String representation of the object.
     */
    @Override
    public String toString() {
        return "GetTopicsRequest: adsSdkName=" + adsSdkName + ", shouldRecordObservation"
                + "=" + shouldRecordObservation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof TopicsRequest)) {
            return false;
        }

        TopicsRequest that = (TopicsRequest) o;

        return ij1.c(this.adsSdkName, that.adsSdkName)
                && this.shouldRecordObservation == that.shouldRecordObservation;
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the hash
        // covers both fields that equals compares. For example, flag true gives
        // adsSdkName.hashCode()*31+1231.
        return adsSdkName.hashCode() * 31
                + (shouldRecordObservation ? 1231 : 1237);
    }

}
