/*
 * Reacts to the end of music playback: with sound off it releases the audio player, and otherwise
 * it reapplies the configured volume and mute state; other player events are ignored.
 */
package unnamed;

import com.zendator.smsgame.main.GameMIDlet;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

final class MusicEndListener implements PlayerListener {

	private AudioPlayer audioPlayer;

	MusicEndListener(AudioPlayer audioPlayer) {
		this.audioPlayer = audioPlayer;
	}

	@Override
	public final void playerUpdate(Player source, String event, Object eventData) {
		if (event.equals("endOfMedia")) {
			if (GameConfig.soundEnabled) {
				try {
					// Legacy devices get the level set and are then muted, while other devices set
					// mute from soundEnabled and then set the level.
					if (GameMIDlet.isLegacyDevice) {
						if (AudioPlayer.getVolumeControl(audioPlayer) != null) {
							AudioPlayer.getVolumeControl(audioPlayer).setLevel(
									GameConfig.volume);
							AudioPlayer.getVolumeControl(audioPlayer).setMute(
									true);
						}
						return;
					}
					if (AudioPlayer.getVolumeControl(audioPlayer) == null) {
						return;
					}
					AudioPlayer.getVolumeControl(audioPlayer)
							.setMute(!GameConfig.soundEnabled);
					AudioPlayer.getVolumeControl(audioPlayer).setLevel(
							GameConfig.volume);
					return;
				} catch (Exception e) {
					// The player is rewound to the start only when adjusting the volume throws,
					// and a failed rewind is ignored.
					try {
						AudioPlayer.getPlayer(audioPlayer).setMediaTime(0L);
					} catch (Exception e2) {
						// ignored
					}
				}
			} else {
				audioPlayer.release();
			}
		}
	}
}
