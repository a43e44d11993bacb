/*
 * Command that builds a scrollable credits form and shows it as a popup. The form has one text
 * widget per credits entry, is titled with the first about-text string, and has a left soft key
 * that closes it.
 */
package unnamed;

import com.zendator.smsgame.main.Command2;

final class ShowMenuAction extends Command2 {

    ShowMenuAction(MainMenu owner) {
    }

    @Override
    public void execute() {
        TextWidget[] entries = new TextWidget[TextResources.creditsEntries.length];
        for(int i = 0; i < entries.length; i++) {
            entries[i] = new TextWidget(TextResources.creditsEntries[i], true, 1);
        }
        ScrollableForm form = new ScrollableForm(TextResources.aboutText[0], entries, null);
        form.leftKey = new SoftKey("Đóng", new CloseMenuAction(this));
        Game.getInstance().showPopup(form);
    }

}
