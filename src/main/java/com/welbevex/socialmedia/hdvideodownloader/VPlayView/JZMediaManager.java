package com.welbevex.socialmedia.hdvideodownloader.VPlayView;

// SKELETON (to be written)
public class JZMediaManager {
    public static class MediaInterface { public long getCurrentPosition() { return 0; } }
    public MediaInterface jzMediaInterface = new MediaInterface();
    private static final JZMediaManager INSTANCE = new JZMediaManager();
    public static JZMediaManager instance() { return INSTANCE; }
    public static void pause() { }
}
