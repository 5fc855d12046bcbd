/*
 * One shared player for the app's looping background track, created lazily on the first resume and
 * reused afterwards.
 */
package unnamed;

import android.media.MediaPlayer;

import com.quateto.app.AppApplication;
import com.quateto.shenguanji.R;

/**
 * Background music: loops a short tone from res/raw.
 */
public class MusicPlayer {
    private static final MusicPlayer INSTANCE = new MusicPlayer();
    private MediaPlayer player;

    public static MusicPlayer getInstance() {
        return INSTANCE;
    }

    public void resume() {
        if (player == null) {
            player = MediaPlayer.create(AppApplication.getAppContext(), R.raw.bg_music);
            // create gives null when the track cannot be loaded; resume then does nothing, and the
            // next call tries again.
            if (player == null) {
                return;
            }
            player.setLooping(true);
        }
        if (!player.isPlaying()) {
            player.start();
        }
    }

    public void pause() {
        // Does nothing until a resume has created the player.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }
}
