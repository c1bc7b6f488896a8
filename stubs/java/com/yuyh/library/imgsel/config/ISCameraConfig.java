// Stand-in for ImageSelector's ISCameraConfig (not served): only the crop size is kept.
package com.yuyh.library.imgsel.config;

public class ISCameraConfig {
    public int outputX = 400, outputY = 400;

    public static class Builder {
        private final ISCameraConfig c = new ISCameraConfig();

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            c.outputX = outputX;
            c.outputY = outputY;
            return this;
        }

        /**
         * Ignored: the image always comes back at the crop size, unlike ImageSelector, which crops
         * only when asked.
         */
        public Builder needCrop(boolean needCrop) {
            return this;
        }

        public ISCameraConfig build() {
            return c;
        }
    }
}
