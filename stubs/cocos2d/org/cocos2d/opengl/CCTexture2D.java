/*
 * Stand-in for the cocos2d-android engine (not the real engine): a texture reduced to its file name and
 * pixel size (nothing is uploaded to GL).
 */
package org.cocos2d.opengl;

public class CCTexture2D {
    private final String name;
    private final int width, height;

    public CCTexture2D(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
