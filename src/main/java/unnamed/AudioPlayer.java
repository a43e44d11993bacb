/*
 * Plays one MIDI effect at a time from /audio/<name>.mid through a shared instance: each playSound
 * closes the previous player, then builds, configures and starts a new one under the effect,
 * volume and sound settings in GameConfig.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays the short sound effects, one at a time, each once.
 */
public final class AudioPlayer {
	private static AudioPlayer instance;
	private Player player;
	private VolumeControl volumeControl;

	public static AudioPlayer getInstance() {
		if (instance == null)
			instance = new AudioPlayer();
		return instance;
	}

	public final void playSound(String name) {
		if (!GameConfig.effectsEnabled)
			return;
		try {
			// Closing the previous player first is what keeps only one effect sounding.
			release();
			player = Manager.createPlayer(getClass().getResourceAsStream("/audio/" + name + ".mid"), "audio/midi");
			player.realize();
			player.prefetch();
			player.addPlayerListener(new MusicEndListener(this));
			// The control may be absent, so volume and mute are set only when it exists; with
			// effects on but sound off, the effect still plays, muted.
			volumeControl = (VolumeControl) player.getControl("VolumeControl");
			if (volumeControl != null) {
				volumeControl.setLevel(GameConfig.volume);
				volumeControl.setMute(!GameConfig.soundEnabled);
			}
			player.start();
		} catch (Throwable ex) {
			LogScreen.log("Sound " + name + ": " + ex);
		}
	}

	/**
	 * Resumes the music on the task queue when sound is on.
	 */
	public final void restartIfEnabled() {
		if (GameConfig.soundEnabled)
			TaskQueue.getInstance().enqueue(SoundManager.getInstance());
	}

	public final void release() {
		if (player == null)
			return;
		// Close failures are ignored, and both fields are nulled either way so a second release
		// returns at once.
		try {
			player.close();
		} catch (Throwable ex) {
		}
		player = null;
		volumeControl = null;
	}

	static VolumeControl getVolumeControl(AudioPlayer audioPlayer) {
		return audioPlayer.volumeControl;
	}

	static Player getPlayer(AudioPlayer audioPlayer) {
		return audioPlayer.player;
	}
}
