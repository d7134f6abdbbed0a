/*
 * Applies colour effects by reading all of a photo's pixels into an int array, passing each
 * through a small PixelOperation and building a new ARGB_8888 bitmap from the results. Each public
 * method only supplies its per-pixel rule; mapPixels does the reading and writing, and greyLevel,
 * gammaTable and clamp are shared helpers. Every effect carries alpha through unchanged.
 */
package com.midevex.collagemaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The one-photo editor's per-pixel effects. Each returns a new bitmap and leaves its source as it
 * was.
 */
public class EffectProcessor {
    // Luma weights of red, green and blue.
    private static final double GREY_RED = 0.299;
    private static final double GREY_GREEN = 0.587;
    private static final double GREY_BLUE = 0.114;

    private Context context;

    public EffectProcessor(Context context) {
        this.context = context;
    }

    /**
     * Sepia toning: each pixel's grey level is lifted by depth times each channel's tint, so a
     * larger tint or depth gives that channel more of the tone.
     */
    public Bitmap applySepiaToningEffect(Bitmap src, final int depth, final double red, final double green,
            final double blue) {
        return mapPixels(src, new PixelOperation() {
            @Override
            public int apply(int pixel) {
                int grey = greyLevel(pixel);
                // For pixel (200, 100, 50) the grey level is 124; with depth 20 and tints 1.0, 0.5
                // and 0.0 the result is (144, 134, 124), each channel clamped to 0..255.
                return Color.argb(Color.alpha(pixel), clamp(grey + depth * red), clamp(grey + depth * green),
                        clamp(grey + depth * blue));
            }
        });
    }

    /**
     * Sepia toning built from a grey image: each pixel's grey level is scaled by depth, and each
     * channel is that grey plus the channel's own offset (red, green or blue).
     */
    public Bitmap createSepiaToningEffect(Bitmap src, final int depth, final double red, final double green,
            final double blue) {
        return mapPixels(src, new PixelOperation() {
            @Override
            public int apply(int pixel) {
                // Depth 2 leaves the grey level as it is and depth 1 halves it; with grey 124,
                // depth 2 and a red offset of 110, red becomes 234.
                double grey = greyLevel(pixel) * depth / 2.0;
                return Color.argb(Color.alpha(pixel), clamp(grey + red), clamp(grey + green), clamp(grey + blue));
            }
        });
    }

    /**
     * Gamma correction per channel: each value v becomes 255 * (v / 255) ^ (1 / gamma).
     */
    public Bitmap applyGammaEffect(Bitmap src, double red, double green, double blue) {
        // The tables are built once per call, so Math.pow runs 256 times a channel rather than
        // once a pixel.
        final int[] redTable = gammaTable(red);
        final int[] greenTable = gammaTable(green);
        final int[] blueTable = gammaTable(blue);
        return mapPixels(src, new PixelOperation() {
            @Override
            public int apply(int pixel) {
                return Color.argb(Color.alpha(pixel), redTable[Color.red(pixel)], greenTable[Color.green(pixel)],
                        blueTable[Color.blue(pixel)]);
            }
        });
    }

    /**
     * Shading: each channel of each pixel is ANDed with the shading colour's, which keeps only
     * the channels the colour has.
     */
    public Bitmap applyShadingFilter(Bitmap src, final int shadingColor) {
        return mapPixels(src, new PixelOperation() {
            @Override
            public int apply(int pixel) {
                // ORing in the alpha bits keeps each pixel's alpha whatever the shading colour's
                // alpha is; with 0xFF00FF00 only green survives, and a red of 0xC8 against a
                // shading red of 0x80 becomes 0x80.
                return pixel & (shadingColor | 0xff000000);
            }
        });
    }

    private interface PixelOperation {
        int apply(int pixel);
    }

    // A new bitmap of the source's size whose every pixel is the operation applied to the source's.
    private static Bitmap mapPixels(Bitmap src, PixelOperation operation) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        // Pixels are read row by row with a stride of the width, so index y * width + x holds
        // pixel (x, y).
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = operation.apply(pixels[i]);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int greyLevel(int pixel) {
        // The weights sum to 1, so the result stays within 0..255; the cast truncates, so 124.2
        // gives 124.
        return (int) (GREY_RED * Color.red(pixel) + GREY_GREEN * Color.green(pixel) + GREY_BLUE * Color.blue(pixel));
    }

    private static int[] gammaTable(double gamma) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            // The added 0.5 rounds before clamp truncates: with gamma 2.0, level 64 gives 127.75 +
            // 0.5 and so 128, and gamma 1.0 maps every level to itself.
            table[i] = clamp(255.0 * Math.pow(i / 255.0, 1.0 / gamma) + 0.5);
        }
        return table;
    }

    private static int clamp(double value) {
        // Limits to 0..255 and then truncates toward zero, so 127.9 gives 127.
        return (int) Math.max(0, Math.min(255, value));
    }
}
