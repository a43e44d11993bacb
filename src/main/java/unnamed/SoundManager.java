/*
 * Lazily created singleton that plays one MIDI track at a time from /audio/<name>.mid. play calls
 * startTrack, and after a failure it releases AudioPlayer and tries once more. startTrack does
 * nothing when sound is off or the same track is already current. execute reapplies mute and
 * volume from GameConfig and restarts the player. If that fails, it tears down the player, drops
 * the singleton, turns effects off and releases game resources.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundManager implements Executable
{

    private Player player;
    private VolumeControl volumeControl;
    private static SoundManager instance;
    private String currentTrack = "";

    protected SoundManager()
    {
    }

    public static SoundManager getInstance()
    {
        if (instance == null)
        {
            instance = new SoundManager();
        }
        return instance;
    }

    public final void play(String trackName, int loopCount)
    {
        try
        {
            // Every start uses loop count -1, which a Player treats as looping indefinitely.
            this.startTrack(trackName, -1);
        }
        catch (Throwable ex)
        {
            // The first failure releases AudioPlayer's resources before the single retry; a second
            // failure is only logged.
            LogScreen.log("Back ground 1: " + ex);
            AudioPlayer.getInstance().release();
            try
            {
                this.startTrack(trackName, -1);
            }
            catch (Exception ex2)
            {
                LogScreen.log("Back ground 2: " + ex2);
            }
        }

    }

    private void startTrack(String trackName, int loop) throws IOException, MediaException
    {
      if (!GameConfig.soundEnabled) return;
      // Asking for the track that is already playing does not restart it. The empty initial name
      // lets the first request through.
      if (currentTrack.equals(trackName)) return;
      if (player != null)
      {
          player.stop();
          player.deallocate();
          player.close();
          player = null;
          // Clearing the name first means that if creating the new player fails, the next request
          // retries instead of being treated as already playing.
          currentTrack = "";
      }
      
      // Example: "story" resolves to the resource /audio/story.mid.
      player = Manager.createPlayer("".getClass().getResourceAsStream("/audio/"+trackName+".mid"), "audio/midi");
      player.setLoopCount(loop);
      player.realize();
      player.prefetch();
      player.addPlayerListener(new MusicVolumeListener(this));
      volumeControl = (VolumeControl) player.getControl("VolumeControl");
      if (volumeControl != null)
      {
          volumeControl.setLevel(GameConfig.volume);
          // soundEnabled was true at the check above, so this unmutes unless another thread
          // changed the setting in between.
          volumeControl.setMute(!GameConfig.soundEnabled);
      }
      player.start();
      // The name is recorded only after start succeeds.
      currentTrack = trackName;
    }

    public final void execute()
    {
        try
        {
            if (player == null)
            {
                return;
            }
            if (volumeControl != null)
            {
                volumeControl.setMute(!GameConfig.soundEnabled);
                volumeControl.setLevel(GameConfig.volume);
            }
            player.start();
        }
        catch (Exception ex)
        {
            if (player != null)
            {
                try
                {
                    player.stop();
                    player.deallocate();
                    player.close();
                    player = null;
                    volumeControl = null;
                }
                catch (MediaException mediaException)
                {
                }
            }
            // Nulling the singleton makes the next getInstance build a fresh manager.
            instance = null;
            GameConfig.effectsEnabled = false;
            Game.releaseResources();
        }
    }

    /**
     * Lets other classes in the package reach the private volume control.
     */
    static VolumeControl getVolumeControl(SoundManager manager)
    {
        return manager.volumeControl;
    }

}
