// Stand-in for the OPPO ad SDK (an ad service): options for loading a reward video.
package com.opos.mobad.api.params;

public class RewardVideoAdParams {

    private final long fetchTimeout;

    private RewardVideoAdParams(Builder builder) {
        this.fetchTimeout = builder.fetchTimeout;
    }

    public static class Builder {

        private long fetchTimeout;

        public Builder setFetchTimeout(long fetchTimeout) {
            this.fetchTimeout = fetchTimeout;
            return this;
        }

        public RewardVideoAdParams build() {
            return new RewardVideoAdParams(this);
        }
    }
}
