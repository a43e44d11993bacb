package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The items screen: five slots, each empty or holding a crystal (black, green, red, purple).
 * Fire on the pending slot asks the server to open that item.
 */
public final class MenuScreen extends BaseWidget {
	private Image background;
	/**
	 * Indexed by a slot's value, 0 to 3.
	 */
	private Image[] potionImages = new Image[4];
	private int[] slots;
	private String rewardText;
	private boolean newReward;
	private boolean reportPending;
	private int cursor;
	/**
	 * -1 means no pending slot, which never matches the cursor.
	 */
	private int pending = -1;

	/**
	 * The flag is not used.
	 */
	public MenuScreen(boolean flag) {
		try {
			background = Game.loadImage("mainmenubg");
			for (int i = 0; i < potionImages.length; i++)
				potionImages[i] = Game.loadImage("potion/" + i);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Read once here; handleServerReply replaces them while this screen is shown.
		slots = SaveManager.getRewardSlots();
		rewardText = SaveManager.getRewardText();
	}

	public final void selectSlot(int slot) {
		cursor = slot;
	}

	static String getRewardText(MenuScreen m) {
		return m.rewardText;
	}

	static Image[] getPotionImages(MenuScreen m) {
		return m.potionImages;
	}

	static Image getBackground(MenuScreen m) {
		return m.background;
	}

	static boolean isNewReward(MenuScreen m) {
		return m.newReward;
	}

	static void setNewReward(MenuScreen m, boolean unread) {
		m.newReward = unread;
	}

	static void setReportPending(MenuScreen m, boolean pending) {
		m.reportPending = pending;
	}

	static void setSlots(MenuScreen m, int[] slots) {
		m.slots = slots;
	}

	static void setRewardText(MenuScreen m, String text) {
		m.rewardText = text;
	}

	/**
	 * Rebuilds the keys, the pending slot and the unread mark from the records; "Gửi" only while
	 * a claim code is stored.
	 */
	static void refresh(MenuScreen m) {
		m.pending = SaveManager.getRewardIndex();
		byte[] unread = SaveStore.loadRecord("needread");
		// Unread when the record holds a non-zero int; a missing record counts as read.
		m.newReward = unread != null && BinaryReader.toInt(unread) != 0;
		m.leftKey = new SoftKey("Ph\u1ea7n th\u01b0\u1edfng", new RewardScreen(m));
		m.rightKey = new SoftKey(TextResources.backText[0], new ContinueGameAction(m));
		m.middleKey = SaveStore.loadRecord("2") == null ? null : new SoftKey(TextResources.sendText, new LoadLevelAction(m));
	}

	public final void onKeyDown(int key) {
		// Left is key 14 or digit 4, right 15 or 6; adding slots.length keeps it non-negative, so
		// 0 wraps to 4.
		if (key == 14 || key == 4)
			cursor = (cursor + slots.length - 1) % slots.length;
		else if (key == 15 || key == 6)
			cursor = (cursor + 1) % slots.length;
		else if (key == 16 && cursor == pending)
			StatsReporter.sendReport(String.valueOf(cursor), 1);
	}

	/**
	 * The first frame reads the records, after whatever showed this screen has stored the
	 * pending slot.
	 */
	protected final void updateLogic() {
		if (frameCount == 1) {
			refresh(this);
			if (pending >= 0)
				cursor = pending;
		}
	}

	protected final void drawContent(Graphics g) {
		if (background != null) {
			g.drawImage(background, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
		} else {
			g.setColor(0x0000FF);
			g.fillRect(0, 0, screenWidth, screenHeight);
		}
	}

	protected final void drawOverlay(Graphics g) {
		TextWrapper.screen.drawString(g, TextResources.itemText[0], screenWidth / 2, 10, 1);
		// Five 44-pixel slots with 2-pixel gaps take 230 pixels, so left is 5 on a 240-wide
		// screen.
		int size = 44, left = (screenWidth - slots.length * (size + 2)) / 2, top = screenHeight / 2 - size / 2;
		for (int i = 0; i < slots.length; i++) {
			int x = left + i * (size + 2);
			g.setColor(i == pending ? 0x7F0000 : 0x000000);
			g.fillRect(x, top, size, size);
			g.setColor(i == cursor ? 0xFFFF00 : 0x808080);
			g.drawRect(x, top, size - 1, size - 1);
			// A non-negative slot value must be 0 to 3 to index potionImages.
			if (slots[i] >= 0)
				g.drawImage(potionImages[slots[i]], x + size / 2, top + size / 2, Graphics.HCENTER | Graphics.VCENTER);
			else
				TextWrapper.menu.drawString(g, TextResources.notAvailableLabels[0], x + size / 2,
						top + (size - TextWrapper.menu.getHeight()) / 2, 1);
		}
	}

	public final String getTitle() {
		return TextResources.itemText[0];
	}
}
