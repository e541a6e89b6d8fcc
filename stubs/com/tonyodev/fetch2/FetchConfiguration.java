// Replacement for Fetch2's FetchConfiguration (com.tonyodev.fetch2; the library is not served):
// how many downloads run at once. Namespace and logging are accepted.
package com.tonyodev.fetch2;

import android.content.Context;

public final class FetchConfiguration {
    final int concurrentLimit;

    private FetchConfiguration(int concurrentLimit) {
        this.concurrentLimit = concurrentLimit;
    }

    public static final class Builder {
        private int concurrentLimit = 1;

        public Builder(Context context) {
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            this.concurrentLimit = limit;
            return this;
        }

        public Builder setNamespace(String namespace) {
            return this;
        }

        public Builder enableLogging(boolean enabled) {
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(concurrentLimit);
        }
    }
}
