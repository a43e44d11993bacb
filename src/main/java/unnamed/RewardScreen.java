/*
 * Command that builds a scrollable reward form and shows it as a popup. The form holds an intro
 * message, a label and icon for each of four potion images taken from the owning MenuScreen, and a
 * closing note. Its left soft key closes the dialog through CloseRewardAction. If the owner
 * reports a new reward, a "needread" record is saved, the flag is cleared, and the owner's left
 * key is replaced with a NewGameAction.
 */
package unnamed;

import com.zendator.smsgame.main.Command2;

final class RewardScreen extends Command2 {
    private MenuScreen owner;

    RewardScreen(MenuScreen menuScreen) {
        this.owner = menuScreen;
    }

    public final void execute() {
        String message;
        String intro = "Bạn cố gắng sưu tập đủ bộ vật phẩm như sau để nhận ";
        // If the owner has no reward text, a generic phrase completes the intro sentence instead.
        if (MenuScreen.getRewardText(this.owner) == null) {
            message = new StringBuffer(intro).append("các phần quà giá trị").toString();
        } else {
            message = new StringBuffer(intro).append(MenuScreen.getRewardText(this.owner)).toString();
        }
        TextWidget rewardText = new TextWidget(message, 0);
        TextWidget blackLabel = new TextWidget("-Pha lê đen:", 0);
        // The owner's potion images must hold at least four entries, indices 0–3, matching the
        // four labels in order.
        ImageWidget blackIcon = new ImageWidget(MenuScreen.getPotionImages(this.owner)[0]);
        TextWidget greenLabel = new TextWidget("-Pha lê xanh:", 0);
        ImageWidget greenIcon = new ImageWidget(MenuScreen.getPotionImages(this.owner)[1]);
        TextWidget redLabel = new TextWidget("-Pha lê đỏ:", 0);
        ImageWidget redIcon = new ImageWidget(MenuScreen.getPotionImages(this.owner)[2]);
        TextWidget purpleLabel = new TextWidget("-Pha lê tím:", 0);
        ImageWidget purpleIcon = new ImageWidget(MenuScreen.getPotionImages(this.owner)[3]);
        TextWidget noteText = new TextWidget("Chú Ý: Phần quà sẽ thay đổi khi bạn nhận được vật phẩm mới. Để tránh bị mất quà thưởng, bạn không nên thay đổi số điện thoại trong quá trình chơi.", 0);
        // Only the note uses the screen renderer; the other text widgets keep their default.
        noteText.setRenderer(TextWrapper.screen);
        // The array order is the order the form shows the widgets.
        BaseScreen[] widgets = new BaseScreen[]{
            rewardText, blackLabel, blackIcon, greenLabel, greenIcon, redLabel, redIcon, purpleLabel, purpleIcon, noteText
        };
        BaseWidget rewardForm = new ScrollableForm("Phần thưởng", widgets, MenuScreen.getBackground(this.owner));
        rewardForm.leftKey = new SoftKey("Đóng", new CloseRewardAction(this));
        Game.getInstance().showPopup(rewardForm);
        // Clearing the flag after saving the record means the record and the key swap happen only
        // the first time a new reward is shown.
        if (MenuScreen.isNewReward(this.owner)) {
            SaveStore.saveRecord("needread", new byte[4], 0, 4);
            MenuScreen.setNewReward(this.owner, false);
            this.owner.leftKey = new SoftKey("trở về", new NewGameAction(this));
        }
    }
}
