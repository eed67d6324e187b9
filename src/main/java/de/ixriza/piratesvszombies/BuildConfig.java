package de.ixriza.piratesvszombies;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
