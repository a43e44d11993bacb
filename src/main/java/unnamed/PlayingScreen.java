/*
 * Runs one timed box-pushing level on a grid of cell codes (0 blank, 2 box, 3 target, 4 box on
 * target, 5 a cell that triggers fallTo). startLevel builds the Level and player Sprite; key and
 * pointer input become moves that tryPush checks and applies to the cells and box sprites. Each
 * frame updateLogic advances player, map and camera, drives the level-end slide, then playing()
 * counts the timer down. Running out of time either uses a life and slides the same level in
 * again, or returns to the menu; completing the map saves the next level and may offer a reward.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.zendator.smsgame.main.Command2;

public final class PlayingScreen extends BaseWidget{
	/**
	 * Frames per level: timer drops by one per updateLogic, and drawOverlay shows timer/1500 as
	 * minutes and timer/25 mod 60 as seconds, so 7500 reads 5:0.
	 */
	private static final int levelTime=7500; //5p
	/**
	 * state stays stateNormal during play and becomes stateLevelEnd while the slide transition
	 * runs after the timer expires.
	 */
	static final int stateNormal = 0;
	static final int stateLevelEnd = 1;
	int state;
		
	Level map;
	int level;
	Sprite player;
	private Image[] directionImages;
	private Image[] effectImages;
	private Command2 fallListener;
	/**
	 * The offsets shift the map against the viewport; viewX/viewY, which are minX/minY minus these
	 * offsets, give the screen position where map and player are drawn.
	 */
	private int cameraOffsetX, cameraOffsetY;
	/**
	 * Viewport edges inside the screen, with a one-tile margin; startLevel narrows them to centre
	 * maps smaller than the viewport.
	 */
	private int minX, maxX, minY, maxY;
	private int centerX, centerY;
	private int viewX, viewY;
	private boolean cameraMoving;
	private Command2 winListener;
	/**
	 * Set when the map is completed so playing() does not run again for this level.
	 */
	private boolean finished;
	/**
	 * x of the sweeping slide image, advanced 20 px per frame; slideIn tells the covering pass
	 * from the uncovering pass.
	 */
	private int slideX;
	private Image slideImage;
	private boolean slideIn;
	private int timer;
	/**
	 * Read from save record "5" on each startLevel; a missing record or a negative value gives 0.
	 */
	private int lives;
	private Image lifeImage;
	
	// levels after which a reward item is offered
	private boolean[] rewardedLevels = { 
		false, false, false, false, true, false, false, false, true,
		false, false, false, true, false, false, true, false, false,
		true, false, false, true, false, false, true, false, false,
		true, false, false, true, false, false, true, false, true,
		false, true, false, true, false, true, false, true, false,
		true, false, true, false, true, false, true, true, true,
		true, true, true, true, true, true, true, true,
	};
		
	/**
	 * Builds the first level for lv: loads images first because startLevel hands them to the
	 * player sprite, then sets soft keys and starts the looping music.
	 */
	public PlayingScreen(int lv) {
		state = stateNormal;
		this.level = lv;
		
		this.loadResources();
				
		// The listeners must exist before startLevel, which attaches them to the new player
		// sprite.
		fallListener = new ContinueAction(this);
		winListener = new ScrollAction(this);
		startLevel(level);
		initSoftKeys();
		
		SoundManager.getInstance().play("playing", -1);
	}
	
	private void loadResources(){
		directionImages = new Image[4];		
		
		this.effectImages = new Image[5];
		
		String[] str = new String[]{"right", "up", "down", "fall"};
		try{
			for(int i = 0; i < directionImages.length; i ++)
				directionImages[i] = Game.loadImage("charac/" + str[i]);
			
			// Loaded in reverse: effectImages[0] comes from file 5 and effectImages[4] from file
			// 1.
			for(int i = 0; i < effectImages.length; i++)
				effectImages[i] = Game.loadImage("charac/effect/" + (5 - i));
			
			this.slideImage = Game.loadImage("changemap");
			
			this.lifeImage = Game.loadImage("life");
		}
		catch (Exception e) {
			// On a failed load the remaining images stay null and construction continues.
			e.printStackTrace();
		}
	}
	
	/**
	 * Layout: 4 skipped bytes, then ints startX, startY, timer and totalCells, then one cell byte
	 * per tile, row by row, from offset 20. Boxes and targets reuse the map's existing sprites in
	 * row-major order of appearance, so those lists need at least as many entries as the data
	 * holds.
	 */
	public final void loadMap(byte[] mapData) {
		int offset = 4;

		int startX = BinaryReader.readInt(mapData, offset);
		offset += 4;
		int startY = BinaryReader.readInt(mapData, offset);
		offset += 4;
		int timer = BinaryReader.readInt(mapData, offset);
		offset += 4;
		int totalCells = BinaryReader.readInt(mapData, offset);
		offset += 4;
		// A negative start or too few cells leaves everything untouched; e.g. a 10x8 grid needs
		// totalCells of at least 80.
		if (startX < 0 || startY < 0 || totalCells < map.columns * map.rows)
			return;

		int countBoxes = 0, countTargets = 0;
		for (int y = 0; y < map.rows; y++)
			for (int x = 0; x < map.columns; x++) {
				map.cells[y][x] = mapData[offset++];
				if (map.cells[y][x] == 3) { // target
					Target target = (Target) map.targets.get(countTargets++);
					target.x = x;
					target.y = y;
				} else if (map.cells[y][x] == 2) { // box
					AnimatedSprite box = (AnimatedSprite) map.boxes.get(countBoxes++);
					box.setCol(x);
					box.setRow(y);
					box.setOnTarget(false);
				} else if (map.cells[y][x] == 4) { // box standing on a target
					Target target = (Target) map.targets.get(countTargets++);
					target.x = x;
					target.y = y;
					AnimatedSprite box = (AnimatedSprite) map.boxes.get(countBoxes++);
					box.setCol(x);
					box.setRow(y);
					box.setOnTarget(true);
				}
			}

		player.setGridY(startY);
		player.setGridX(startX);
		// The local timer shadows the field until this assignment.
		this.timer = timer;
	}
	
	/**
	 * Used when the timer runs out and when the map is completed; initSoftKeys restores the left
	 * and right keys after the slide.
	 */
	private void clearSoftKeys(){
		this.leftKey = null;
		this.rightKey = null;
		this.middleKey = null;
	}
	
	/**
	 * These static helpers give other classes in the package access to the private slide, timer
	 * and soft-key members.
	 */
	static Image getSlideImage(PlayingScreen p) {
		return p.slideImage;
	}

	static void setSlideX(PlayingScreen p, int x) {
		p.slideX = x;
	}

	static void startSlide(PlayingScreen p, boolean in) {
		p.slideIn = in;
	}

	static int getTimer(PlayingScreen p) {
		return p.timer;
	}

	static void clearSoftKeys(PlayingScreen p) {
		p.clearSoftKeys();
	}

	/**
	 * Also used when time runs out and no continue is available; the loader thread is started
	 * after the session screen is shown.
	 */
	final void returnToMenu() {
		GameSession.getInstance().reset();
		Game.setScreen(GameSession.getInstance(), true);
		new SceneLoaderThread(this).start();
	}
	
	/**
	 * Both labels use language entry 0 regardless of languageIndex.
	 */
	private void initSoftKeys(){
		this.clearSoftKeys();
		leftKey = new SoftKey(TextResources.replayText[0], new PlayAgainPrompt(this));
		rightKey = new SoftKey(TextResources.exitText[0], new SaveAndStartAction(this));
	}
	
	/**
	 * Level 61 leaves for a LevelScreen; otherwise timer, map, player and camera bounds are reset
	 * and the level is saved with full time.
	 */
	private void startLevel(int lv){
		if(lv == 61){
			Game.setScreen(new LevelScreen(), true);
			return;
		}
		timer = levelTime;
		finished = false;
		
		map = new Level(lv);
		
		player = new Sprite(map.startPosition[0], map.startPosition[1], map.tileWidth, map.tileHeight, directionImages, 4);
		player.setOnFallEnd(this.fallListener);
		player.setOnWinEnd(this.winListener);
		player.setEffects(effectImages);
		
		// Example: a 240 px screen with 16 px tiles gives minX 16 and maxX 224; a 160 px map is
		// narrower than that 208 px span, so d is 24 and the map lies between 40 and 200.
		minX = map.tileWidth; maxX = screenWidth - map.tileWidth;
		// A further 17 px is kept off the bottom.
		minY = map.tileHeight; maxY = screenHeight - map.tileHeight - 17;
		centerX = minX + (maxX - minX) / 2;
		centerY = minY + (maxY - minY) / 2;
		if (maxX - minX > map.pixelWidth){
			int d=(maxX - minX - map.pixelWidth) / 2;
			minX += d;
			maxX -= d;
		}
		if (maxY - minY > map.pixelHeight){
			int d=(maxY - minY - map.pixelHeight) / 2;
			minY += d;
			maxY -=d;
		}
		// Starts easing the camera toward the player.
		cameraMoving = true;
		
		SaveManager.saveGame(level, -1, -1, levelTime, null);
		
		byte[] bytes = SaveStore.loadRecord("5");
		if(bytes == null)
			lives = 0;
		else{
			lives = BinaryReader.toInt(bytes);
			if(lives <= 0)
				lives = 0;		
		}
		
	}
	
	public final void onKeyDown(int key) {
		super.onKeyDown(key);
		
		// Input is ignored while the player sprite is in a non-zero state, during the level-end
		// slide, or while the map is in state 1.
		if (player.getState() != 0 || state != stateNormal
				|| map.getState() == 1)
			return;

		// Any key reaching here restarts camera tracking.
		this.cameraMoving = true;
		
		// moving keys
		if (key == 14 || key == 4) { // move left
			// Each key pair maps to one move; the direction codes passed to tryPush are 0 right, 1
			// up, 2 down and 3 left.
			int x = player.gridX - 1, y = player.gridY;
			if (tryPush(x, y, 3)) 
				player.moveTo(x, y);
		} else if (key == 15 || key == 6) { // move right
			int x = player.gridX + 1, y = player.gridY;
			if (tryPush(x, y, 0)) 
				player.moveTo(x, y);
		} else if (key == 12 || key == 2) { // move up
			int x = player.gridX, y = player.gridY - 1;
			if (tryPush(x, y, 1)) 
				player.moveTo(x, y);
		} else if (key == 13 || key == 8) { // move down
			int x = player.gridX, y = player.gridY + 1;
			if (tryPush(x, y, 2)) 
				player.moveTo(x, y);
		}
	}

	/**
	 * Returns true when the player may step into (nx, ny), first pushing a box there one cell
	 * further if that is possible; returning false leaves the cells unchanged.
	 */
	private boolean tryPush(int nx, int ny, int direction) {
		// out of border
		if (nx < 0 || nx >= map.columns || ny < 0 || ny >= map.rows) {
			// Outside the grid the player only makes the fallTo motion and stays in place; cell 5
			// gets the same handling below.
			player.fallTo(nx, ny);
			return false;
		}
		// Codes other than 0, 2, 3, 4 and 5 block the move.
		switch (map.cells[ny][nx]) {
		case 0: // blank
		case 3: // target (can go over it)
			return true;
		default:
			return false;
		case 5:
			player.fallTo(nx, ny);
			return false;
		case 2: // box
		case 4: // box on a target
			break;
		}

		// try to push the box at (nx, ny)
		int nx2 = nx, ny2 = ny;
		// Finds the cell behind the box in the move direction.
		switch (direction) {
		case 0:
			nx2++;
			break;
		case 1:
			ny2--;
			break;
		case 2:
			ny2++;
			break;
		case 3:
			nx2--;
			break;
		}
		if (nx2 < 0 || nx2 >= map.columns || ny2 < 0 || ny2 >= map.rows)
			return false;
		// Only a blank or target behind the box allows the push, so two boxes in a row cannot be
		// moved.
		switch (map.cells[ny2][nx2]) {
		case 3: // target (can go over it)
			break;
		case 0: // blank
			break;
		default: // must be blank or target
			return false;
		}

		// do actual pushing
		AnimatedSprite unit = null;
		// Locates the box sprite by grid position; tryPush and loadMap keep sprite positions and
		// cell codes in step.
		for (int i = 0; i < map.boxes.capacity(); i++) {
			unit = (AnimatedSprite) map.boxes.get(i);
			if (unit.col == nx && unit.row == ny)
				break;
		}
		// pull the original subject
		if (map.cells[ny][nx] == 2) // box
			map.cells[ny][nx] = 0;
		else
			// box on a target
			map.cells[ny][nx] = 3;
		// push into the new space
		if (map.cells[ny2][nx2] == 0) {
			// no target
			map.cells[ny2][nx2] = 2;
			unit.moveTo(nx2, ny2, false);
		} else {
			// push to the target
			map.cells[ny2][nx2] = 4;
			unit.moveTo(nx2, ny2, true);
		}

		// Example: pushing right onto a box at (4,2) with a target at (5,2) turns cell (4,2) from
		// 2 to 0 and cell (5,2) from 3 to 4, and moves the box sprite there with the on-target
		// flag true.
		return true;
	}

	protected final void drawContent(Graphics g) {
		// During the uncovering pass the map is clipped to x below slideX; a negative slideX clips
		// it away entirely.
		if (state == stateLevelEnd && !slideIn) {
			//only use transition effect within original map
			g.setClip(0, 0, slideX < 0 ? 0 : slideX, screenHeight);
		}
		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);
		map.paint(g, viewX, viewY);
	}

	protected final void drawOverlay(Graphics g) {
		// The player is drawn only while the map is in state 0.
		if (map.getState() == 0)
			player.paint(g, this.viewX, this.viewY);
		
		// Below 200 frames left the small font is used; e.g. timer 3125 shows 2:5, since seconds
		// are not zero-padded.
		if (timer < 200)
			TextWrapper.smallText.drawString(g, "" + timer / (levelTime / 5) + ":" + timer / 25 % 60, screenWidth / 2, 2, 1);
		else
			TextWrapper.largeText.drawString(g, "" + timer / (levelTime / 5) + ":" + timer / 25 % 60, screenWidth / 2, 2, 1);
		
		// Level number near the right edge, then the lives count beside the life icon.
		TextWrapper.largeText.drawString(g, "V\u00f2ng " + level, screenWidth - 1, 4, 2);
		g.drawImage(lifeImage, 1, 2, Graphics.TOP | Graphics.LEFT);
		TextWrapper.largeText.drawString(g, "x " + lives, 3 + lifeImage.getWidth(), 4, 0);
		
		
		// The clip is reset before the transition so the slide image can cover the whole screen;
		// the HUD above is still drawn under the narrowed clip.
		if (state == stateLevelEnd)
			g.setClip(0, 0, screenWidth, screenHeight);
		paintTransition(g);
	}
	
	private void paintTransition(Graphics g) {
		if (state == stateLevelEnd) {
			// During the covering pass the slide image is tiled down a column at slideX and
			// everything to its left is filled black, so the sweep hides the screen from left to
			// right.
			for (int y = 0; y <= screenHeight; y += slideImage.getHeight())
				if (slideIn)
					g.drawImage(slideImage, slideX, y, Graphics.TOP | Graphics.LEFT);
			if (slideIn && slideX > 0) {
				g.setColor(0x000000);
				g.fillRect(0, 0, slideX, screenHeight);
			}
		}
	}
	
	public final String getTitle()
	{
		return "playingscreen";
	}

	protected final void updateLogic() {		
		// The player is frozen while the map is in state 1; if the map leaves that state during
		// this frame, the player is sent home.
		boolean mapShowing = false;
		if (map.getState() != 1){
			player.update();
		}
		else
			mapShowing = true;
		
		map.update();
		
		if(mapShowing && map.getState() != 1)
			player.returnHome();
								
		//for camera
		if (cameraMoving) {
			boolean stopX = false, stopY = false;
			int x = player.pixelX - cameraOffsetX, y = player.pixelY - cameraOffsetY;
			
			if (x != centerX) {
				int diff = x - centerX;
				if (Math.abs(diff) > 2)
					cameraOffsetX += diff / 2;
				else {
					cameraOffsetX += diff;
					stopX = true;
				}
			}
			if (y != centerY) {
				int diff = y - centerY;
				if (Math.abs(diff) > 2)
					cameraOffsetY += diff / 2;
				else {
					cameraOffsetY += diff;
					stopY = true;
				}
			}
			// Clamps keep the map edge from moving inside the viewport: the offset never goes
			// below 0, and the right edge at minX + pixelWidth - offset never lies left of maxX.
			if (cameraOffsetX <= 0) {
				cameraOffsetX = 0;
				stopX = true;
			} else {
				int visibleRight = minX + (map.pixelWidth - cameraOffsetX);
				if (visibleRight <= maxX){
					cameraOffsetX -= maxX - visibleRight;
					stopX = true;
				}
			}
			if (cameraOffsetY <= 0) {
				cameraOffsetY = 0;
				stopY = true;
			} else {
				int visibleBottom = minY + (map.pixelHeight - cameraOffsetY);
				if (visibleBottom <= maxY){
					cameraOffsetY -= maxY - visibleBottom;
					stopY = true;
				}
			}
			viewX = minX - cameraOffsetX;
			viewY = minY - cameraOffsetY;
			// Tracking stops once both axes have snapped or been clamped in the same frame.
			if (stopX & stopY){
				cameraMoving = false;
				System.out.println("+++++++++stop+++++++++");
			}
		}
		
		// There are two passes at 20 px per frame. When the covering pass reaches screenWidth,
		// startLevel rebuilds the same level number and the uncovering pass starts from minus the
		// image width; when that pass ends, the soft keys return and play resumes.
		if (state == stateLevelEnd) {
			if (slideX >= screenWidth) {
				if (slideIn) {
					slideIn = false;
					slideX = -slideImage.getWidth();
					startLevel(level);
				} else {
					initSoftKeys();
					state = stateNormal;
				}
			}
			slideX += 20;
		}
		
		// After completion nothing below runs, so the timer freezes.
		if (finished)
			return;
				
		playing();
	}
	
	//for determine state in updateLogic()
	private void playing(){	
		// On expiry the slide starts; a life is used if SaveManager allows a continue, otherwise
		// the game returns to the menu and the completion check is skipped.
		if(state == stateNormal){
			if(timer > 0)
				timer--;
			else{
				clearSoftKeys();
				state = stateLevelEnd;				
				
				slideX = -slideImage.getWidth();
				slideIn = true;
							
				if(SaveManager.canContinue())
					SaveManager.useLife();
				else {
					returnToMenu();
					return;
				}
			}
		}
		
		// Completion saves the next level with full time, removes the soft keys, sets player state
		// 3 and marks the level finished.
		if (map.isCompleted()) {
			int levelNew = level + 1;
			
			SaveManager.saveGame(levelNew, -1, -1, levelTime, null);
				
			clearSoftKeys();
			player.setState(3);
			finished = true;			
			
			// Past level 60 no reward is offered.
			if(levelNew > 60)
				return;
							
			// Indexed by the level just completed; e.g. finishing level 4 reads rewardedLevels[4],
			// which is true.
			if(rewardedLevels[level]){
				int indexReward = SaveManager.getRewardIndex();
				
				// With no reward index from SaveManager, the first slot holding -1 is taken; the
				// loop never examines the last slot.
				if(indexReward < 0){
					int[] indexes = SaveManager.getRewardSlots();
					for(int i = 0; i < indexes.length - 1; i++){
						if(indexes[i] == -1){
							indexReward = i;
							break;
						}
					}
				}
				
				// No free slot means no dialog.
				if(indexReward < 0)
					return;
				else
					System.out.println("indexReward=" + indexReward);
				
				// Confirming runs LevelSelectAction with the chosen slot; the other choice runs
				// DelayedRefresh.
				Game.showDialog(TextResources.aboutText[0], "Ch\u00fac m\u1eebng b\u1ea1n \u0111\u00e3 nh\u1eadn \u0111\u01b0\u1ee3c 1 v\u1eadt ph\u1ea9m. B\u1ea1n c\u00f3 mu\u1ed1n m\u1edf v\u1eadt ph\u1ea9m ngay kh\u00f4ng? (Tham kh\u1ea3o gi\u00e1 t\u1ea1i http://free.games.example)",
						TextResources.okText[0], new LevelSelectAction(this, indexReward), TextResources.noText[0],
						new  DelayedRefresh(this), 1);
			}
			
			return;
		} 
	}
	
	public final void onPointerPressed(int cx, int cy) {
		super.onPointerPressed(cx, cy);

		if (cy > 0 && cy < screenHeight - 20) {
			// Example: with viewX 40 and 16 px tiles, a tap at cx 100 maps to column 3; integer
			// division truncates toward zero, so taps up to one tile left of the map still give
			// column 0.
			int nx = (cx - viewX) / map.tileWidth, ny = (cy - viewY) / map.tileHeight;
			// A column difference takes priority over a row difference. The code sets
			// Game.keyPressed for key 14, 15, 12 or 13, the codes onKeyDown reads as left, right,
			// up and down.
			if (nx != player.gridX) {
				if (nx < player.gridX)
					Game.keyPressed[14] = true;
				else
					Game.keyPressed[15] = true;
			} else if (ny != player.gridY) {
				if (ny < player.gridY)
					Game.keyPressed[12] = true;
				else
					Game.keyPressed[13] = true;
			}
		}

	}
	
}
