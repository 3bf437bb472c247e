/* Stand-in for the vivo ad SDK: the parameters of a splash request. */
package com.vivo.mobilead.splash;

public class SplashAdParams {
    final String posId;
    final String title;
    final String desc;

    SplashAdParams(Builder builder) {
        posId = builder.posId;
        title = builder.title;
        desc = builder.desc;
    }

    public static class Builder {
        private final String posId;
        private String title = "";
        private String desc = "";

        public Builder(String posId) {
            this.posId = posId;
        }

        public Builder setAppTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setAppDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams(this);
        }
    }
}
