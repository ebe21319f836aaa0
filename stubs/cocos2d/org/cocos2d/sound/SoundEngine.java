/*
 * Stand-in for the cocos2d-android engine (not the real engine): sounds handed on to android.media.SoundPool,
 * keyed by raw resource id. While muted nothing plays.
 */
package org.cocos2d.sound;

import java.util.HashMap;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundEngine {
    private static SoundEngine instance;

    private SoundPool pool;
    /** resId -> SoundPool sound id */
    private final HashMap<Integer, Integer> sounds = new HashMap<Integer, Integer>();
    /** resId -> stream last played for it */
    private final HashMap<Integer, Integer> streams = new HashMap<Integer, Integer>();
    private boolean muted;

    public static SoundEngine sharedEngine() {
        if (instance == null)
            instance = new SoundEngine();
        return instance;
    }

    public static void purgeSharedEngine() {
        if (instance != null && instance.pool != null)
            instance.pool.release();
        instance = null;
    }

    @SuppressWarnings("deprecation")
    private int load(Context context, int resId) {
        if (pool == null)
            pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
        Integer id = sounds.get(resId);
        if (id == null) {
            id = pool.load(context, resId, 1);
            sounds.put(resId, id);
        }
        return id;
    }

    public void preloadEffect(Context context, int resId) {
        load(context, resId);
    }

    public void preloadSound(Context context, int resId) {
        load(context, resId);
    }

    public void playEffect(Context context, int resId) {
        playEffect(context, resId, 1, 0, 1.0f);
    }

    /** priority, loop (-1 = forever) and rate as SoundPool.play takes them. */
    public void playEffect(Context context, int resId, int priority, int loop, float rate) {
        if (muted)
            return;
        int id = load(context, resId);
        int stream = pool.play(id, 1f, 1f, priority, loop, rate);
        if (stream != 0)
            streams.put(resId, stream);
    }

    public void stopEffect(Context context, int resId) {
        Integer stream = streams.remove(resId);
        if (stream != null && pool != null)
            pool.stop(stream);
    }

    /**
     * In this stub, background sounds share the SoundPool and loop by passing -1, unlike the
     * engine, which plays them through MediaPlayer.
     */
    public void playSound(Context context, int resId, boolean loop) {
        playEffect(context, resId, 1, loop ? -1 : 0, 1.0f);
    }

    /**
     * Here autoPause halts every pool stream, short effects included, unlike the engine, which
     * pauses only its MediaPlayer music.
     */
    public void pauseSound() {
        if (pool != null)
            pool.autoPause();
    }

    public void resumeSound() {
        if (pool != null && !muted)
            pool.autoResume();
    }

    public void mute() {
        muted = true;
        for (Integer stream : streams.values())
            pool.stop(stream);
        streams.clear();
    }

    public void unmute() {
        muted = false;
    }

    public void realesAllEffects() {
        for (Integer stream : streams.values())
            pool.stop(stream);
        streams.clear();
        if (pool != null)
            for (Integer id : sounds.values())
                pool.unload(id);
        sounds.clear();
    }

    public void realesAllSounds() {
        realesAllEffects();
        if (pool != null)
            pool.release();
        pool = null;
    }
}
