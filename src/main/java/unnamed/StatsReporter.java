/*
 * Builds short text reports, sends them by SMS through MessageReceiver2 after showing a sending
 * notice, and parses incoming replies. The three send methods share one layout of space-separated
 * fields headed by a fixed tag, where each field is a one-letter key followed by its value, and
 * the device platform and current time are appended. They differ in the action field, the
 * destination number and the command run on completion. handleResponse splits a reply, drops it
 * unless its first token matches the tag ignoring case, reads the known fields and hands them to
 * Game.
 */
package unnamed;

import com.zendator.smsgame.main.Command2;

import java.util.Vector;

public final class StatsReporter implements Session {

	private static final String tag = "TAYNGUYENOLA";

	/**
	 * Appended as-is; while it is null, StringBuffer writes the text null into the message.
	 */
	public static String partner = null;

	private static StatsReporter instance = null;

	private static final String reportNumber = "8531";
	private static final String reportAltNumber = "8531";

	protected StatsReporter() {
	}

	public static void sendReport(String id, int action) {
		Game.showNotice(TextResources.noticeText[0],
				TextResources.sendingSmsText[0]);

		// The platform name is capped at 80 characters and replaced by Unknown when the property
		// is absent.
		String phone = System.getProperty("microedition.platform");
		if (phone == null) {
			phone = "Unknown";
		} else if (phone.length() >= 80) {
			phone = phone.substring(0, 80);
		}
		String deviceInfo = new StringBuffer().append(" \"m").append(phone).append("\"")
				.append(" e")
				.append(System.currentTimeMillis()).toString();
		// With action 3, no id and platform X, the message is the tag, then v2, a2, o3, dOLA and
		// pnull, then "mX" and e followed by the milliseconds.
		String msg = new StringBuffer().append(tag).append(" v").append(2)
				.append(" a2").append(" o")
				.append(action).append(" d").append("OLA").append(" p")
				.append(partner).toString();
		if (id != null) {
			msg = new StringBuffer().append(msg).append(" r").append(id)
					.toString();
		}
		msg = new StringBuffer().append(msg).append(deviceInfo).toString();

		MessageReceiver2.sendMessage(msg, reportNumber, new ReportSentAction());
	}

	/**
	 * Same layout as sendReport, but with field a4 and ShowMessageAction as the completion
	 * command.
	 */
	public static void sendReportAlt(String id, int action) {
		Game.showNotice(TextResources.noticeText[0],
				TextResources.sendingSmsText[0]);

		String phone = System.getProperty("microedition.platform");
		if (phone == null) {
			phone = "Unknown";
		} else if (phone.length() >= 80) {
			phone = phone.substring(0, 80);
		}
		String deviceInfo = new StringBuffer().append(" \"m").append(phone).append("\"")
				.append(" e")
				.append(System.currentTimeMillis()).toString();
		String msg = new StringBuffer().append(tag).append(" v").append(2)
				.append(" a4").append(" o")
				.append(action).append(" d").append("OLA").append(" p")
				.append(partner).toString();
		if (id != null) {
			msg = new StringBuffer().append(msg).append(" r").append(id)
					.toString();
		}
		msg = new StringBuffer().append(msg).append(deviceInfo).toString();

		MessageReceiver2.sendMessage(msg, reportAltNumber,
				new ShowMessageAction());
	}

	public static void sendCallbackReport(String id, Command2 callback) {
		Game.showNotice(TextResources.noticeText[0],
				TextResources.sendingSmsText[0]);

		String phone = System.getProperty("microedition.platform");
		if (phone == null) {
			phone = "Unknown";
		} else if (phone.length() >= 80) {
			phone = phone.substring(0, 80);
		}
		String deviceInfo = new StringBuffer().append(" \"m").append(phone).append("\"")
				.append(" e")
				.append(System.currentTimeMillis()).toString();
		// The id is always written after c, so a null id becomes cnull; the caller's command is
		// wrapped in SmsCallbackAction.
		String msg = new StringBuffer().append(tag).append(" v").append(2)
				.append(" a5").append(" c").append(id)
				.append(" p").append(partner).append(deviceInfo).toString();

		String number = "8031";

		MessageReceiver2.sendMessage(msg, number, new SmsCallbackAction(callback));
	}

	public static StatsReporter getInstance() {
		// Created on the first call and reused afterwards.
		if (instance == null) {
			instance = new StatsReporter();
		}
		return instance;
	}

	public final void handleResponse(String message) {
		String closeQuote = "\"";
		String openQuote = "\"";
		String separator = " ";

		Vector vec = new Vector();
		int curState = 0;
		int lastMatch = 0;
		String seg = message;

		// Split on spaces; text between double quotes stays one token
		for (int i = 0; i < seg.length() - separator.length() + 1; i++) {
			if (separator.equals(seg.substring(i, i + separator.length()))
					&& curState == 0) {
				vec.addElement(seg.substring(lastMatch, i));
				i += separator.length();
				lastMatch = i;
				i--;
			} else if (openQuote != null && closeQuote != null) {
				if (openQuote.equals(seg.substring(i, i + openQuote.length()))
						&& curState == 0) {
					vec.addElement(seg.substring(lastMatch, i));
					i += openQuote.length();
					lastMatch = i;
					curState = 1;
					i--;
				} else if (closeQuote.equals(seg.substring(i, i + closeQuote.length()))
						&& curState != 0) {
					vec.addElement(seg.substring(lastMatch, i));
					i += closeQuote.length();
					lastMatch = i;
					curState = 0;
					i--;
				}
			}
		}

		// Text after the last separator becomes the final token, and a trailing space adds
		// nothing.
		if (lastMatch < seg.length()) {
			vec.addElement(seg.substring(lastMatch));
		}

		String[] receivedMessageTokens = null;
		if (vec.size() > 0) {
			String[] tokens = new String[vec.size()];
			for (int i = 0; i < vec.size(); i++) {
				tokens[i] = (String) vec.elementAt(i);
			}
			receivedMessageTokens = tokens;
		}

		// An empty message leaves receivedMessageTokens null and is ignored.
		if (receivedMessageTokens == null || !receivedMessageTokens[0].toUpperCase().equals(tag.toUpperCase())) {
			return;
		}

		try {
			int action = 0;
			String levelData = null;
			String heading = null;
			String text = null;
			String imageId = null;

			// Each token's first character selects the field and the rest is its value; a
			// one-character token gives a null value, and a repeated field keeps its last value.
			for (int x = 1; x < receivedMessageTokens.length; x++) {
				if (receivedMessageTokens[x].length() == 0) {
					continue;
				}
				char opCode = receivedMessageTokens[x].charAt(0);

				String opText = null;
				if (receivedMessageTokens[x].length() > 1) {
					opText = receivedMessageTokens[x].substring(1);
				}

				switch (opCode) {
				case 'a':
					// A missing or non-numeric action throws, and the catch turns that into the
					// invalid-SMS message.
					action = Integer.parseInt(opText);
					break;
				case 'l':
					levelData = opText;
					break;
				case 'c':
					heading = opText;
					break;
				case 'r':
					text = opText;
					break;
				case 'i':
					imageId = opText;
					try {
						Integer.parseInt(imageId);
					} catch (Exception e) {
					}
					break;
				default:
					break;
				}
			}

			// Receipt is recorded before the action check, so a reply with action 2 is still
			// marked done but is not handed to Game.
			SaveData.markReceiveDone();

			if (action == 2) {
				return;
			}

			Game.handleServerReply(action, levelData, heading, text);

			Game.requestState = 0;
		} catch (Exception e) {
			e.printStackTrace();

			Game.hideNotice();
			Game.showMessage(TextResources.errorText[0],
					TextResources.smsInvalidText[0], TextResources.okText[0],
					new ErrorOkAction(this), 1);
		}
	}
}
