/*
 * Drives one game session in name order, each test starting where the previous one left off: the
 * empty items screen, the level 4 offer and its request, refused sends and retries, paid replies
 * filling four slots, other replies, the rewards form, and the claim code that empties the slots.
 * Sends are counted from the log's network lines, replies are injected with Network.deliver, and
 * Network.refuse and Server.paid switch how the network answers.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import sms.Network;
import sms.Server;

/**
 * The items screen, opening and claiming items by SMS, and the server's replies.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ItemsTest {
	/**
	 * Prefix that every request must start with; replies are built from it, once in lower case.
	 */
	private static final String TAG = "TAYNGUYENOLA";

	@BeforeClass
	public static void start() {
		GameHarness.startPlaying();
	}

	/**
	 * A menu screen with a left soft key marks the items screen here.
	 */
	private static MenuScreen items() {
		GameHarness.waitFor(() -> Game.currentScreen instanceof MenuScreen && Game.currentScreen.leftKey != null);
		return (MenuScreen) Game.currentScreen;
	}

	/**
	 * Reads the dialog's private text by reflection, once the dialog has a left key.
	 */
	private static String message() {
		GameHarness.waitFor(() -> Game.dialog instanceof TextScreen && Game.dialog.leftKey != null);
		try {
			java.lang.reflect.Field text = TextScreen.class.getDeclaredField("text");
			text.setAccessible(true);
			return (String) text.get(Game.dialog);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * "Có" on the offer after level 4: the items screen with the first empty slot pending.
	 */
	private static MenuScreen offer(int slot) {
		GameHarness.offerAfterLevelFour();
		assertEquals(TextResources.okText[0], Game.dialog.leftKey.label);
		assertEquals(TextResources.noText[0], Game.dialog.rightKey.label);
		// The left key accepts, opening the items screen with a slot pending.
		GameHarness.press(17);
		MenuScreen menu = items();
		GameHarness.waitFor(() -> menu.frameCount > 1);
		// The pending slot is the first empty one: 0 on the first offer, 1 after one slot is
		// filled.
		assertEquals(slot, SaveManager.getRewardIndex());
		return menu;
	}

	private static int sent() {
		// Pieces minus one counts the markers: a log with two send lines splits into three pieces,
		// giving 2.
		return GameHarness.log().split("\\[SMS network\\] send to").length - 1;
	}

	@Test
	public void a_itemsFromTheMenuShowFiveEmptySlotsAndGoBack() {
		GameHarness.idle();
		// The right soft key leaves the level for the main menu; two downs and fire open the third
		// entry, the items.
		GameHarness.press(18);
		GameHarness.waitFor(() -> Game.currentScreen instanceof MainMenu);
		GameHarness.press(13);
		GameHarness.press(13);
		GameHarness.press(16);
		MenuScreen menu = items();
		// -1 marks an empty slot.
		assertArrayEquals(new int[] { -1, -1, -1, -1, -1 }, SaveManager.getRewardSlots());
		assertEquals("Ph\u1ea7n th\u01b0\u1edfng", menu.leftKey.label);
		assertEquals(TextResources.backText[0], menu.rightKey.label);
		assertNull(menu.middleKey);
		GameHarness.press(18);
		GameHarness.waitFor(() -> Game.currentScreen instanceof MainMenu);
	}

	@Test
	public void b_levelFourOffersAnItemThatNoDeclinesAndYesOpensAndFireRequests() {
		PlayingScreen p = GameHarness.offerAfterLevelFour();
		// Declining returns to the same screen object, now on level 5, with nothing pending.
		GameHarness.press(18);
		assertSame(p, GameHarness.idle());
		assertEquals(5, p.level);
		assertEquals(-1, SaveManager.getRewardIndex());
		// Leaves the level so offer can wait for the main menu and play level 4 again.
		GameHarness.press(18);
		MenuScreen menu = offer(0);
		assertTrue(SaveManager.hasSave());
		GameHarness.press(16);
		assertEquals(TextResources.confirmResultText[0], message());
		String log = GameHarness.log();
		// 34 is the length of the marker up to the message, so request holds the sent text onward.
		String request = log.substring(log.lastIndexOf("[SMS network] send to sms://8531: ") + 34);
		assertTrue(request, request.startsWith(TAG + " v2 a2 o1 dOLA pasao r0 \"m"));
		// The first line must hold a quoted field followed by " e" and digits.
		assertTrue(request, request.matches("(?s)[^\\n]*\" e\\d+\\s.*"));
		GameHarness.press(17);
		assertNull(Game.dialog);
		assertSame(menu, Game.currentScreen);
	}

	@Test
	public void c_aRefusedSendAsksToSendAgain() {
		// Four sends in all: a refused first, a refused retry, an accepted second retry, and a
		// refused send whose retry key 18 declines.
		int before = sent();
		Network.refuse = true;
		GameHarness.press(16);
		assertTrue(message().startsWith(TextResources.cannotSendText[0]));
		GameHarness.press(17);
		GameHarness.waitFor(() -> sent() == before + 2);
		message();
		Network.refuse = false;
		GameHarness.press(17);
		assertEquals(TextResources.confirmResultText[0], message());
		GameHarness.press(17);
		Network.refuse = true;
		GameHarness.press(16);
		message();
		Network.refuse = false;
		GameHarness.press(18);
		assertNull(Game.dialog);
		// Leaves time for any unwanted retry to show up in the count.
		GameHarness.sleep(300);
		assertEquals(before + 4, sent());
	}

	@Test
	public void d_paidRepliesFillTheSlotsThenBringTheClaimCode() {
		Server.paid = true;
		for (int slot = 0; slot < 4; slot++) {
			// Slot 0 is still pending from the previous test; from slot 1 on, the items screen is
			// left so offer can earn the next one.
			if (slot > 0)
				GameHarness.press(18);
			MenuScreen menu = slot == 0 ? items() : offer(slot);
			GameHarness.press(16);
			assertEquals(TextResources.confirmResultText[0], message());
			GameHarness.press(17);
			assertEquals(TextResources.congratulationsText[0], message());
			GameHarness.press(17);
			// Slot n receives n, since n stays below 4.
			assertEquals(slot % 4, SaveManager.getRewardSlots()[slot]);
			assertEquals(-1, SaveManager.getRewardIndex());
			assertTrue(MenuScreen.isNewReward(menu));
		}
		MenuScreen menu = items();
		assertArrayEquals(new int[] { 0, 1, 2, 3, -1 }, SaveManager.getRewardSlots());
		assertEquals("Mot chiec xe may", SaveManager.getRewardText());
		assertEquals("Mot chiec xe may", MenuScreen.getRewardText(menu));
		assertNotNull(SaveStore.loadRecord("2"));
		assertEquals(TextResources.sendText, menu.middleKey.label);
	}

	@Test
	public void e_repliesWithOtherFieldsAreCheckedOrIgnored() {
		String slots = new String(SaveStore.loadRecord("1"));
		// A tagged reply with no usable field and one with another tag both leave no dialog and
		// slot record "1" unchanged.
		Network.deliver("17524", "8531", TAG + " a2");
		GameHarness.sleep(500);
		assertNull(Game.dialog);
		Network.deliver("17524", "8531", "OTHER a1 l1,1,1,1,1");
		GameHarness.sleep(500);
		assertNull(Game.dialog);
		assertEquals(slots, new String(SaveStore.loadRecord("1")));
		// The lower-case tag still counts as this game's; its bad field brings the invalid-message
		// dialog.
		Network.deliver("17524", "8531", TAG.toLowerCase() + " ax");
		assertEquals(TextResources.smsInvalidText[0], message());
		GameHarness.press(17);
		assertNull(Game.dialog);
		// Field "r" carries quoted text, shown without its quotes.
		Network.deliver("17524", "8531", TAG + " a3 \"rXin chao ban\"");
		assertEquals("Xin chao ban", message());
		GameHarness.press(17);
	}

	@Test
	public void f_theRewardsFormMarksTheRewardRead() {
		MenuScreen menu = items();
		// Opening the rewards form writes 0 to record "needread".
		GameHarness.press(17);
		GameHarness.waitFor(() -> Game.dialog instanceof ScrollableForm);
		assertEquals(0, BinaryReader.toInt(SaveStore.loadRecord("needread")));
		GameHarness.press(17);
		assertNull(Game.dialog);
		assertSame(menu, Game.currentScreen);
		assertEquals("tr\u1edf v\u1ec1", menu.leftKey.label);
		GameHarness.press(17);
		GameHarness.waitFor(() -> Game.currentScreen instanceof MainMenu);
		GameHarness.press(13);
		GameHarness.press(13);
		GameHarness.press(16);
		items();
	}

	@Test
	public void g_sendingTheClaimCodeClearsTheItems() {
		MenuScreen menu = items();
		String code = new String(SaveStore.loadRecord("2"));
		GameHarness.press(16);
		// Fire sends the claim code; the wait ends once record "2" is gone and no dialog shows.
		GameHarness.waitFor(() -> SaveStore.loadRecord("2") == null && Game.dialog == null);
		assertTrue(GameHarness.log().indexOf("send to sms://8031: " + TAG + " v2 a5 c" + code + " pasao \"m") >= 0);
		assertArrayEquals(new int[] { -1, -1, -1, -1, -1 }, SaveManager.getRewardSlots());
		assertNull(SaveStore.loadRecord("3"));
		assertNull(menu.middleKey);
		// the server's receipt changes nothing on screen
		GameHarness.sleep(1500);
		assertNull(Game.dialog);
	}

	@Test
	public void h_aRequestQueuedAsTheSenderGoesBackToWaitIsSent() throws Exception {
		int before = sent();
		// The first send, refused, is started while Game's lock is held; the second is queued as
		// the sender goes back to wait and must still go out.
		GameHarness.queueAsWorkerGoesBackToWait(SmsSender.getInstance(), () -> {
			Network.refuse = true;
			MessageReceiver2.sendMessage("first", "8531", null);
		}, () -> {
			Network.refuse = false;
			MessageReceiver2.sendMessage("second", "8531", null);
		});
		GameHarness.waitFor(() -> sent() == before + 2);
		assertTrue(GameHarness.log().contains("send to sms://8531: second"));
		// The first send's refusal still reaches the screen; key 18 closes it.
		assertTrue(message().startsWith(TextResources.cannotSendText[0]));
		GameHarness.press(18);
	}
}
