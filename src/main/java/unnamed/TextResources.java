/*
 * Static UI text. Most arrays hold one string per language, with index 0 the first language and
 * index 1 English where given, and languageIndex starts at 0 for choosing between them. Non-ASCII
 * letters are written as Unicode escape sequences, so the source stays ASCII while the strings
 * keep their accented characters. PlayingScreen reads entry 0 directly for its soft keys and
 * reward dialog.
 */
package unnamed;

public class TextResources {
/**
 * A single non-final string rather than a per-language array, so any class can reassign it.
 */
public static String sendText="G\u1eedi";

	/**
	 * The second entry is a single space rather than English text.
	 */
	public static final String[] backText = new String[] { "Tr\u1EDF v\u1EC1", " " };
	public static final String[] selectText = new String[] { "Ch\u1ECDn", "Select" };
	public static final String[] exitText = new String[] { "Tho\u00E1t", "Exit" };
	/**
	 * Entry 0 of okText and noText labels the two buttons of the reward dialog in PlayingScreen.
	 */
	public static final String[] okText = new String[] { "C\u00F3", "OK" };
	public static final String[] noText = new String[] { "Kh\u00F4ng", "No" };
	public static final String[] noticeText = new String[] { "Ch\u00FA \u00FD", "Notice" };
	public static final String[] quitText = new String[] { "B\u1EA1n c\u00F3 mu\u1ED1n tho\u00E1t kh\u1ECFi tr\u00F2 ch\u01A1i?", "Do you want to quit?" };
	/**
	 * SMS transfer status and error messages; every array from here through cannotSendText has a
	 * first-language entry and an English one.
	 */
	public static final String[] smsNetworkErrorText = new String[] {
				"M\u1EA1ng di \u0111\u1ED9ng \u0111ang c\u00F3 v\u1EA5n \u0111\u1EC1 ho\u1EB7c qu\u00E1 t\u1EA3i, vui l\u00F2ng th\u1EED l\u1EA1i sau",
				"There'r some problem when transfering SMS, please try again later!" };
	public static final String[] errorText = new String[] { "C\u00F3 l\u1ED7i", "Error" };
	public static final String[] smsInvalidText = new String[] { "Tin sai c\u00FA ph\u00E1p", "SMS data is invalid" };
	public static final String[] sendingSmsText = new String[] { "\u0110ang g\u1EEDi tin nh\u1EAFn SMS", "Sending SMS" };
	public static final String[] sentSmsText = new String[] { "\u0110\u00E3 g\u1EEDi tin th\u00E0nh c\u00F4ng, \u0111ang ch\u1EDD ph\u1EA3n h\u1ED3i t\u1EEB h\u1EC7 th\u1ED1ng",
			"Sent SMS success, now waiting for reply form server" };
	public static final String[] confirmResultText = new String[] { "\u0110\u00E3 g\u1EEDi tin c\u1EADp nh\u1EADt k\u1EBFt qu\u1EA3 th\u00E0nh c\u00F4ng, s\u1EBD c\u00F3 tin nh\u1EAFn t\u1EEB h\u1EC7 th\u1ED1ng g\u1EEDi v\u1EC1 cho b\u1EA1n",
	"Confirm the result success, you will receive some SMS form server" };
	public static final String[] cannotSendText = new String[] { "Kh\u00F4ng th\u1EC3 g\u1EEDi tin SMS.", "Can not send SMS" };
	/**
	 * Texts around server-started challenges; challengeInfoText and confirmSmsText end
	 * mid-sentence, before a reward that is shown elsewhere.
	 */
	public static final String[] challengeInfoText = new String[] {"M\u00E0n ch\u01A1i \u0111\u01B0\u1EE3c kh\u1EDFi \u0111\u1ED9ng t\u1EEB h\u1EC7 th\u1ED1ng, n\u1EBFu b\u1EA1n chi\u1EBFn th\u1EAFng, ph\u1EA7n th\u01B0\u1EDFng c\u1EE7a b\u1EA1n s\u1EBD l\u00E0", "A game has started by server with reward:"};
	public static final String[] startGameText = new String[] {"B\u1EAFt \u0111\u1EA7u", "Start"};
	public static final String[] confirmSmsText = new String[] {"B\u1EA1n ch\u01A1i th\u1EADt tuy\u1EC7t, vui l\u00F2ng g\u1EEDi tin nh\u1EAFn c\u1EADp nh\u1EADt k\u1EBFt qu\u1EA3 \u0111\u1EBFn h\u1EC7 th\u1ED1ng \u0111\u1EC3 l\u1EA5y", "Verry good, please send a confirm result SMS to get"};
	public static final String[] congratulationsText = new String[] {"Ch\u00FAc m\u1EEBng", "Congratulation"};
	public static final String[] challengeText = new String[] {"Th\u1EED th\u00E1ch", "Challenge"};
	public static final String[] trainingText = new String[] {"Luy\u1EC7n t\u1EADp", "Training"};
	/**
	 * PlayingScreen uses entry 0 as the reward dialog title.
	 */
	public static final String[] aboutText = new String[] { "Th\u00F4ng tin", "About" };
	public static final String[] chatText = new String[] { "Chat Ola", "Ola Chat" };
	public static final String[] moreGamesText = new String[] { "Game kh\u00E1c", "More Games" };
	public static final String[] supplierText = new String[] { "Game \u0111\u01B0\u1EE3c cung c\u1EA5p b\u1EDFi Lotus Games Ltd.",
		"This game was supplied by Lotus Games Ltd." };
	/**
	 * These two arrays describe an extra entry in the more-games list: its name and a one-line
	 * description.
	 */
	public static final String[] moreGames2Text = new String[] { "Chat Ola", "Ola Messenger" };
	public static final String[] moreGames2DescText = new String[] { "Chat tr\u00EAn \u0111i\u1EC7n tho\u1EA1i di \u0111\u1ED9ng v\u1EDBi chi ph\u00ED c\u1EF1c th\u1EA5p, k\u1EBFt n\u1ED1i Yahoo, chia s\u1EBB h\u00ECnh \u1EA3nh tr\u1EF1c ti\u1EBFp, t\u1EEB \u0111i\u1EC3n tr\u1EF1c tuy\u1EBFn...",
		"Chat on mobile and PC with instant messages, instant pictures, instant dictionary..." };
	public static final String[] downloadText = new String[] { "T\u1EA3i v\u1EC1", "Download" };
	public static final String[] cancelText = new String[] { "Tr\u1EDF v\u1EC1", "Cancel" };
	public static final String[] continueText = new String[] { "Ch\u01A1i ti\u1EBFp", "Continue" };

	public static final String[] helpText = new String[] { "H\u01B0\u1EDBng d\u1EABn", "Help" };

	public static final String[] topScoreText = new String[] { "Th\u00E0nh t\u00EDch", "High Score" };
	/**
	 * Each row is a label and value pair for a credits list, not a per-language pair.
	 */
	public static final String[][] creditsEntries = new String[][] { { "Kho b\u00E1u t\u00E2y nguy\u00EAn v1.0", "2009 Lotus Games" },
		{ "Th\u00f4ng tin v\u00e0 h\u1ed7 tr\u1ee3", "http://games.example" }, { "Thi\u1ebft K\u1ebf K\u1ecbch B\u1ea3n", "Tr\u1ea7n Minh Khoa" }, { "L\u1eadp Tr\u00ecnh", "Ph\u1ea1m V\u0103n Long" }, { "\u0110\u1ed3 H\u1ecda", "\u0110\u1ed7 Th\u1ecb Hoa" }, { "\u00C2m Thanh", "Tr\u1ea7n Minh Khoa" } };

	/**
	 * Arrays with a single entry, such as readingDataText, padText, aboutGameText, itemText and
	 * promptText, have no index 1, so reading them with languageIndex 1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final String[] readingDataText = new String[] { "\u0110\u1ECDc d\u1EEF li\u1EC7u..." };
	/**
	 * As in backText and buyShipTicketLabels, the second entry here is a blank space.
	 */
	public static final String[] notAvailableLabels = new String[] { "Ch\u01B0a c\u00F3", " " };
	public static final String[] buyShipTicketLabels = new String[] { "B\u1EA1n c\u1EA7n v\u00E9 t\u00E0u \u0111\u1EC3 ra \u0111\u1EA3o. B\u1EA1n c\u00F3 mu\u1ED1n mua kh\u00F4ng?", " " };	

	public static final String[] newGameText = new String[] {"Ch\u01A1i m\u1EDBi", "Newgame"};

	public static final String[] errorInvalidFormatText = new String[] {"B\u1EA1n kh\u00F4ng ho\u00E0n th\u00E0nh nhi\u1EC7m v\u1EE5 v\u01B0\u1EE3t qu\u00E1 4 l\u1EA7n cho ph\u00E9p. B\u1EA5m 'C\u00F3' \u0111\u1EC3 \u0111\u01B0\u1EE3c ch\u01A1i ti\u1EBFp. Tham kh\u1EA3o ph\u00ED t\u1EA1i http://free.games.example"
			, "Newgame"};
	public static final String[] padText = new String[] {"Th\u00EAm"};
	public static final String[] aboutGameText = new String[] {"T\u00E1c gi\u1EA3"};
	public static final String[] skipText = new String[] { "B\u1ecf qua", "Skip" };
	public static final String[] nextText = new String[] { "Ti\u1ebfp", "Next" };
	/**
	 * PlayingScreen labels its left soft key with entry 0, and exitText entry 0 labels the right
	 * one.
	 */
	public static final String[] replayText = new String[] { "Ch\u01A1i l\u1EA1i", "Replay" };

	public static final String[] itemText = new String[] { "V\u1EADt ph\u1EA9m" };

	public static final String[] promptText = new String[] { "b\u1EA1n c\u00F3 mu\u1ED1n ch\u01A1i l\u1EA1i t\u1EEB \u0111\u1EA7u kh\u00F4ng?" };
	/**
	 * A shared language selector any class can change; the arrays above are final references, yet
	 * their elements can still be replaced at run time.
	 */
	public static int languageIndex = 0;
}
