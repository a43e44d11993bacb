/*
 * Full-screen form that stacks BaseScreen items vertically inside a fixed viewport, with a
 * background, an underlined title and up and down arrow icons. Keys, or taps on the arrows, move
 * scrollOffset by half a viewport. updateLogic then eases displayedOffset toward it each frame,
 * and displayedOffset is the offset used when drawing the items.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class ScrollableForm extends BaseWidget {
	private Image background;
	private BaseScreen[] items;
	private Image scrollIcon;
	private String title;
	private int displayedOffset;
	private int scrollOffset;
	private int contentHeight;
	private Bounds viewport;

	public ScrollableForm(String title, BaseScreen[] items, Image background) {
		this.background = background;

		// A null background falls back to the main menu image; if that is also null, drawContent
		// fills the screen with colour 255, which is pure blue in RGB.
		if (background == null) {
			this.background = MainMenu.menuBackground;
		}

		try {
			this.scrollIcon = Game.loadImage("raw");
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		this.title = title;
		this.items = items;

		if (items == null) {
			return;
		}
		// The viewport starts at (20, 47) and is 30 pixels narrower and 80 pixels shorter than the
		// screen, so 210 by 240 on a 240x320 screen. Each item is sized by setDisplay before its
		// height and its 10-pixel gap are added to contentHeight.
		this.viewport = new Bounds(20, 47, this.screenWidth - 30,
				this.screenHeight - 80);

		for (int i = 0; i < items.length; i++) {
			items[i].setDisplay(this.viewport);

			this.contentHeight += items[i].getHeight() + 10;
		}
	}

	public final void onPointerPressed(int x, int y) {
		super.onPointerPressed(x, y);

		// Tap on the up arrow
		if (this.scrollOffset > 0) {
			// The hit box is 10 by 15 pixels around the arrow's draw point. A hit sets the shared
			// key flag, so the scroll happens through onKeyDown on the next update.
			int arrowX = this.screenWidth / 2 + 2 - 5;
			int arrowY = this.viewport.y - 2 - 15;
			if (x > arrowX && x < arrowX + 10 && y > arrowY
					&& y < arrowY + 15) {
				Game.keyPressed[12] = true;
				return;
			}
		}
		// Tap on the down arrow
		if (this.contentHeight > this.viewport.height
				&& this.contentHeight - this.scrollOffset - this.viewport.height > 0) {
			int arrowX = this.screenWidth / 2 + 2 - 5;
			int arrowY = this.viewport.y + this.viewport.height + 2;
			if (x > arrowX && x < arrowX + 10 && y > arrowY
					&& y < arrowY + 15) {
				Game.keyPressed[13] = true;
				return;
			}
		}
	}

	public final void onKeyDown(int keyCode) {
		super.onKeyDown(keyCode);

		if (keyCode == 12 || keyCode == 2) {
			// Scrolling down clamps so the end of the content sits at the viewport bottom: with
			// contentHeight 300, viewport 240 and offset 0, the offset becomes 120 and is then
			// clamped to 60; content shorter than the viewport clamps to 0.
			this.scrollOffset -= this.viewport.height / 2;

			if (this.scrollOffset < 0) {
				this.scrollOffset = 0;
			}
		} else if (keyCode == 13 || keyCode == 8) {
			this.scrollOffset += this.viewport.height / 2;
			if (this.contentHeight - this.scrollOffset < this.viewport.height) {
				this.scrollOffset = this.contentHeight - this.viewport.height;
			}
			if (this.scrollOffset < 0) {
				this.scrollOffset = 0;
			}
		}
	}

	protected final void drawContent(Graphics graphics) {
		if (this.background != null)
			graphics.drawImage(this.background, this.screenWidth / 2,
					this.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
		else {
			graphics.setColor(255);
			graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
		}
	}

	protected final void drawOverlay(Graphics graphics) {
		if (this.title != null) {
			TextWrapper.screen.drawString(graphics, this.title, 2, 2, 0);

			graphics.setColor(16711680);
			graphics.fillRect(2, 4 + TextWrapper.screen.getHeight(),
					TextWrapper.screen.stringWidth(this.title) + 2, 2);
		}

		if (this.items != null) {
			// Clipping to the viewport band cuts off partly visible items; the loop stops once an
			// item would start below the viewport, and the clip is then reset.
			graphics.setClip(0, this.viewport.y, this.screenWidth,
					this.viewport.height);

			int offsetY = this.viewport.y - this.displayedOffset;
			int endY = this.viewport.y + this.viewport.height;

			for (int i = 0; i < this.items.length && offsetY <= endY; i++) {
				int itemX = this.viewport.x;
				int itemWidth = this.viewport.width;
				int itemHeight = this.items[i].getHeight();
				// Draw only items that intersect the viewport
				if (this.viewport.x < itemX + itemWidth
						&& itemX < this.viewport.x + this.viewport.width
						&& this.viewport.y < offsetY + itemHeight
						&& offsetY < this.viewport.y + this.viewport.height) {
					this.items[i].paintContent(graphics, this.viewport.x,
							offsetY);
				}

				offsetY += this.items[i].getHeight() + 10;
			}

			graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
		}

		// The arrows follow scrollOffset rather than the animated displayedOffset, so they switch
		// as soon as a scroll is requested.
		if (this.scrollOffset > 0) {
			graphics.drawRegion(this.scrollIcon, 0, 0,
					this.scrollIcon.getWidth(), this.scrollIcon.getHeight(),
					Sprite.TRANS_ROT180, this.screenWidth / 2 + 2,
					this.viewport.y - 2, Graphics.BOTTOM | Graphics.HCENTER);
		}

		if (this.contentHeight > this.viewport.height
				&& this.contentHeight - this.scrollOffset - this.viewport.height > 0) {
			graphics.drawImage(this.scrollIcon, this.screenWidth / 2 + 2,
					this.viewport.y + this.viewport.height + 2, Graphics.TOP
							| Graphics.HCENTER);
		}
	}

	public final String getTitle() {
		return "Form Screen";
	}

	protected final void updateLogic() {
		// The gap is halved each frame and snaps shut once it is under 3: going from 0 to 120 the
		// offset reads 60, 90, 105, 112, 116, 118, 120.
		if (this.displayedOffset != this.scrollOffset) {
			int diff = this.scrollOffset - this.displayedOffset;

			if (Math.abs(diff) < 3) {
				this.displayedOffset += diff;
			}
			else {
				this.displayedOffset += diff / 2;
			}
		}
	}
}
