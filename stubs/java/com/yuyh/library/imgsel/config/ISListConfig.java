// Stand-in for ImageSelector's ISListConfig (not served): only the crop size is kept; the look of the
// device's picker is not modelled.
package com.yuyh.library.imgsel.config;

public class ISListConfig {
    public int outputX = 400, outputY = 400;

    public static class Builder {
        private final ISListConfig c = new ISListConfig();

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            c.outputX = outputX;
            c.outputY = outputY;
            return this;
        }

        /**
         * This is ignored, as are maxNum, needCrop, needCamera and rememberSelected. The list
         * result always holds exactly one drawn image, where ImageSelector lets the user pick up
         * to maxNum.
         */
        public Builder multiSelect(boolean b) {
            return this;
        }

        public Builder rememberSelected(boolean b) {
            return this;
        }

        public Builder needCrop(boolean b) {
            return this;
        }

        public Builder needCamera(boolean b) {
            return this;
        }

        public Builder btnBgColor(int color) {
            return this;
        }

        public Builder btnTextColor(int color) {
            return this;
        }

        public Builder statusBarColor(int color) {
            return this;
        }

        public Builder titleBgColor(int color) {
            return this;
        }

        public Builder titleColor(int color) {
            return this;
        }

        public Builder backResId(int resId) {
            return this;
        }

        public Builder maxNum(int maxNum) {
            return this;
        }

        public Builder title(String title) {
            return this;
        }

        public ISListConfig build() {
            return c;
        }
    }
}
