package unnamed;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

final class MusicVolumeListener implements PlayerListener {
    private SoundManager owner;

    MusicVolumeListener(SoundManager owner) {
        this.owner = owner;
    }

    @Override
    public void playerUpdate(Player player, String s, Object obj) {
        // At end of media, the saved volume level and mute setting are applied again.
        if(s.equals("endOfMedia") && SoundManager.getVolumeControl(owner) != null) {
            SoundManager.getVolumeControl(owner).setLevel(GameConfig.threshold);
            SoundManager.getVolumeControl(owner).setMute(!GameConfig.featureEnabled);
        }
    }
}
