/*
 * Unchecked exception holding a d_2 feature; the message is "Missing " plus the feature's string
 * form, so a null feature gives "Missing null".
 */
package app.tasks3;

import va.d_2;

public final class MissingFeatureException extends UnsupportedOperationException {
    public final d_2 feature;

    public MissingFeatureException(d_2 feature) {
        this.feature = feature;
    }

    @Override
    public final String getMessage() {
        return "Missing ".concat(String.valueOf(this.feature));
    }
}
