/*
 * Stand-in for the cocos2d-android engine (not the real engine): textures by asset path. A texture is the
 * image's size, read from the asset's header (PNG IHDR or JPEG SOF); a missing asset throws.
 */
package org.cocos2d.nodes;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.cocos2d.opengl.CCTexture2D;

import android.app.Activity;

/**
 * Loads no pixels and creates no OpenGL texture, unlike the engine. Each cached CCTexture2D holds
 * only the asset path and the size read from the file.
 */
public class CCTextureCache {
    private static CCTextureCache instance;
    private final HashMap<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

    public static CCTextureCache sharedTextureCache() {
        if (instance == null)
            instance = new CCTextureCache();
        return instance;
    }

    public CCTexture2D addImage(String path) {
        CCTexture2D tex = textures.get(path);
        if (tex == null) {
            int[] size;
            try {
                size = imageSize(openAsset(path));
            } catch (IOException e) {
                throw new RuntimeException("cannot read image asset " + path, e);
            }
            tex = new CCTexture2D(path, size[0], size[1]);
            textures.put(path, tex);
        }
        return tex;
    }

    public void releaseTexture(String path) {
        textures.remove(path);
    }

    /** Opens an asset of the director's activity. */
    static InputStream openAsset(String path) throws IOException {
        Activity activity = CCDirector.sharedDirector().getActivity();
        if (activity == null)
            throw new IOException("no activity: CCDirector.attachInView was not called");
        return activity.getAssets().open(path);
    }

    /** {width, height} from a PNG or JPEG header. */
    private static int[] imageSize(InputStream raw) throws IOException {
        DataInputStream in = new DataInputStream(raw);
        try {
            int b0 = in.readUnsignedByte(), b1 = in.readUnsignedByte();
            if (b0 == 0x89 && b1 == 'P') {
                in.readFully(new byte[14]); // rest of the signature, chunk length, "IHDR"
                return new int[] { in.readInt(), in.readInt() };
            }
            if (b0 == 0xFF && b1 == 0xD8) {
                while (true) {
                    int m = in.readUnsignedByte();
                    if (m != 0xFF)
                        continue;
                    do {
                        m = in.readUnsignedByte();
                    } while (m == 0xFF);
                    if (m == 0x01 || (m >= 0xD0 && m <= 0xD7))
                        continue;
                    int len = in.readUnsignedShort();
                    if (m >= 0xC0 && m <= 0xCF && m != 0xC4 && m != 0xC8 && m != 0xCC) {
                        in.readUnsignedByte(); // precision
                        int h = in.readUnsignedShort();
                        return new int[] { in.readUnsignedShort(), h };
                    }
                    in.readFully(new byte[len - 2]);
                }
            }
            throw new IOException("not a PNG or JPEG image");
        } finally {
            in.close();
        }
    }
}
