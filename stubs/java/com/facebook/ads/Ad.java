// Stand-in for Audience Network's Ad (audience-network-sdk >= 6 is not served), with the load config
// that buildLoadAdConfig() builds.
package com.facebook.ads;

/**
 * Ignores the ad and layout arguments and shows nothing.
 */
public interface Ad {
    void destroy();

    boolean isAdInvalidated();

    final class LoadConfigBuilder<L extends AdListener> {
        private L listener;

        LoadConfigBuilder() {
        }

        public LoadConfigBuilder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig<L> build() {
            return new LoadAdConfig<>(listener);
        }
    }

    final class LoadAdConfig<L extends AdListener> {
        final L listener;

        LoadAdConfig(L listener) {
            this.listener = listener;
        }
    }
}
