/*
 * Loads every game sound effect and the background music once into a lazily created singleton, and
 * plays effects through a shared throttle. play skips any sound started within 100 ms of the
 * previous one and returns -1 unless forced, and mute blocks every play call. isAllowed and
 * reportPlayed let callers that play sounds themselves share the same timer. The mute flag is read
 * from and written to SaveManager, and reload disposes all loaded audio before building a fresh
 * instance.
 */
package de.ixriza.piratesvszombies.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import de.ixriza.piratesvszombies.game.SaveManager;

import java.util.ArrayList;

public class Sounds {

    private static Sounds instance;

    public static Sounds gI() {
        if (instance == null) {
            instance = new Sounds();
        }
        return instance;
    }

    /**
     * Minimum gap, in milliseconds, between two played sounds.
     */
    private final long deltaS = 100;

    private Sounds() {
        woodSounds = new Sound[2];
        stoneSounds = new Sound[2];
        mainTheme = Gdx.app.getAudio().newMusic(Gdx.files.internal("mfx/maintheme.mp3"));
        pirateargh = loadSoundMp3("pirateargh");
        zombiegroana = loadSoundMp3("zombiegroana");
        zombiegroanb = loadSoundMp3("zombiegroanb");
        zombiehita = loadSoundMp3("zombiehita");
        zombiehitb = loadSoundMp3("zombiehitb");
        cannon = loadSoundMp3("cannon");
        buttonClick = loadSoundMp3("buttonclick");
        paper = loadSoundMp3("paper");
        buttonweapon = loadSoundMp3("buttonweapon");
        woodSounds[0] = loadSoundMp3("whwa");
        woodSounds[1] = loadSoundMp3("whwb");
        wooddestruct = loadSoundMp3("wooddestruct");
        squish = loadSoundMp3("squish");
        fuse = loadSoundMp3("fuse");
        stonedestruct = loadSoundMp3("rockdestruct");
        stoneSounds[0] = loadSoundMp3("rhra");
        stoneSounds[1] = loadSoundMp3("rhrb");
        parrot = loadSoundMp3("parrot");
        explosion = loadSoundMp3("explosion");
        guna = loadSoundMp3("guna");
        gunb = loadSoundMp3("gunb");
        gunc = loadSoundMp3("gunc");
        clink = loadSoundMp3("clink");
        addpoints = loadSoundMp3("addpoints");
        swirl = loadSoundMp3("swirl");
        scorecount = loadSoundMp3("scorecount");
        coinclinc = loadSoundMp3("coinclinc");
        gamewon = loadSoundMp3("gamewon");
        cannonball = loadSoundWav("cannonball");
        isMute = SaveManager.gI().getMute();
    }

    public Sound[] woodSounds;
    int woodSoundIterator = 0;

    public Sound getNextWoodSound() {
        // The index advances before use, so with two sounds the first call returns index 1, then
        // 0, alternating.
        woodSoundIterator++;
        woodSoundIterator%=woodSounds.length;
        return woodSounds[woodSoundIterator];
    }

    public Sound[] stoneSounds;
    int stoneSoundIterator = 0;

    public Sound getNextStoneSound() {
        stoneSoundIterator++;
        stoneSoundIterator%=stoneSounds.length;
        return stoneSounds[stoneSoundIterator];
    }

    /**
     * Every sound loaded, so that reload can dispose them.
     */
    private ArrayList<Sound> loaded = new ArrayList<Sound>();

    /**
     * Field initializers such as loaded run before the constructor body, so the list exists when
     * the constructor calls here even though it is declared below. The music is not added; reload
     * disposes mainTheme separately.
     */
    private Sound loadSoundMp3(String s) {
        Sound ret = Gdx.app.getAudio().newSound(Gdx.files.internal("mfx/" + s + ".mp3"));
        loaded.add(ret);
        return ret;
    }

    private Sound loadSoundWav(String s) {
        Sound ret = Gdx.app.getAudio().newSound(Gdx.files.internal("mfx/" + s + ".wav"));
        loaded.add(ret);
        return ret;
    }

    /**
     * Disposes the old singleton's music and sounds, replaces it with a freshly loaded one and
     * rereads the mute flag.
     */
    public static void reload() {
        if (instance != null) {
            instance.mainTheme.dispose();
            for (Sound s : instance.loaded) {
                s.dispose();
            }
        }
        instance = new Sounds();
    }

    // backgroundmusic
    public Music mainTheme;
    public Sound pirateargh;
    public Sound zombiegroana, zombiegroanb;
    public Sound zombiehita, zombiehitb;
    public Sound cannon;
    public Sound buttonClick;
    public Sound paper;
    public Sound buttonweapon;
    public Sound wooddestruct;
    public Sound squish;
    public Sound fuse;
    public Sound stonedestruct;
    public Sound parrot;
    public Sound explosion;
    public Sound guna, gunb, gunc;
    public Sound clink;
    public Sound addpoints;
    public Sound swirl;
    public Sound scorecount, coinclinc;
    public Sound gamewon;
    public Sound cannonball;

    /**
     * Start time of the last played or reported sound. It is 0 by default, so the first play
     * passes the throttle.
     */
    long lastplayed;

    public long play(Sound s) {
        long handle;
        // Sounds are skipped, not queued: a second effect 50 ms after the first returns -1 and
        // leaves the timer unchanged.
        if (isMute || System.currentTimeMillis() - lastplayed <= deltaS) {
            handle = -1;
        } else {
            lastplayed = System.currentTimeMillis();
            handle = s.play();

        }
        return handle;
    }

    public long play(Sound s, boolean force) {
        long handle;
        // force bypasses only the throttle, never mute, and a forced play still resets the timer.
        if (isMute || (System.currentTimeMillis() - lastplayed <= deltaS && !force)) {
            handle = -1;
        } else {
            lastplayed = System.currentTimeMillis();
            handle = s.play();

        }
        return handle;
    }

    public boolean isAllowed() {
        // Same test as play, but without playing; a caller that plays anyway should then call
        // reportPlayed.
        return ((System.currentTimeMillis() - lastplayed > deltaS));
    }

    public void reportPlayed() {
        lastplayed = System.currentTimeMillis();
    }

    private boolean isMute;

    /**
     * Also stores the flag in SaveManager. Muting stops the main theme, but unmuting does not
     * restart it.
     */
    public void setMute(boolean mute) {
        this.isMute = mute;
        SaveManager.gI().setMute(mute);
        if (mute) {
            mainTheme.stop();
        }
    }

    public boolean isMute() {
        return isMute;
    }
}
