/*
 * Pairs a fixed int image value with a public title that can be changed.
 */
package com.torvivan.adapters;

public class ImageItem {

    private final int image;
    public String title;

    public ImageItem(int image, String title) {
        this.image = image;
        this.title = title;
    }

    /**
     * Returns the stored int, not a Bitmap object.
     */
    public int getBitmap() {
        return image;
    }
}
