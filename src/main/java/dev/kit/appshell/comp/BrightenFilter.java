/*
 * Brightens each pixel as an RGBImageFilter: a nonzero channel below 10 is raised to 10 and every
 * channel is then divided by 0.9 and capped at 255, while pure black and the alpha byte are kept.
 */
package dev.kit.appshell.comp;

import java.awt.image.RGBImageFilter;

class BrightenFilter extends RGBImageFilter {
    public int filterRGB(int x, int y, int rgb) {
        int r = (rgb >> 16) & 0xFF;
        int g = (rgb >> 8) & 0xFF;
        int b = (rgb >> 0) & 0xFF;
        final int threshold = 10; 

        if (r == 0 && g == 0 && b == 0) {
            return rgb;
        }

        if (r > 0 && r < threshold) {
            r = threshold;
        }

        if (g > 0 && g < threshold) {
            g = threshold;
        }

        if (b > 0 && b < threshold) {
            b = threshold;
        }

        // Example: a channel of 100 becomes (int)(100 / 0.9) = 111, and 240 gives 266, which is
        // clamped to 255.
        return rgb & 0xff000000
            | ((Math.min((int)(r / 0.9), 255) & 0xFF) << 16)
            | ((Math.min((int)(g / 0.9), 255) & 0xFF) << 8)
            | ((Math.min((int)(b / 0.9), 255) & 0xFF) << 0);
    }
}
