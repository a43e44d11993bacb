/*
 * Player listener that acts when a player reports end of media: if the owner has a volume control,
 * it reapplies the configured level and mutes whenever sound is disabled.
 */
package unnamed;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

final class MusicVolumeListener implements PlayerListener {
    private SoundManager owner;

    MusicVolumeListener(SoundManager owner) {
        this.owner = owner;
    }

    @Override
    public void playerUpdate(Player player, String event, Object eventData) {
        if(event.equals("endOfMedia") && SoundManager.getVolumeControl(owner) != null) {
            SoundManager.getVolumeControl(owner).setLevel(GameConfig.volume);
            SoundManager.getVolumeControl(owner).setMute(!GameConfig.soundEnabled);
        }
    }
}
