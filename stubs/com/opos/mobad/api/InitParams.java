// Stand-in for the OPPO ad SDK (an ad service): settings passed to MobAdManager.init.
package com.opos.mobad.api;

public class InitParams {

    private final boolean debug;

    private InitParams(Builder builder) {
        this.debug = builder.debug;
    }

    @Override
    public String toString() {
        return "InitParams{debug=" + debug + "}";
    }

    public static class Builder {

        private boolean debug;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public InitParams build() {
            return new InitParams(this);
        }
    }
}
