/*
 * Stand-in for the game's SMS server at 8531 and 8031 (not part of the game). It is a premium
 * SMS billing service: unpaid, as it is by default, it sends no reply. Only a test sets it paid;
 * then it answers each request on port 17524, computed from the request.
 */
package sms;

public final class Server {
	/** Set only by a test's own call. */
	public static boolean paid;
	private final int[] slots = { -1, -1, -1, -1, -1 };

	/**
	 * "a2 ... r<slot>": the slot gets colour slot % 4; the reply lists the slots, plus a claim
	 * code and the reward once all four colours are held. "a5 c<code>": the claim is confirmed.
	 */
	synchronized void receive(String number, String request) {
		if (!paid || !(number.equals("8531") || number.equals("8031")))
			return;
		String[] fields = request.split(" ");
		String action = field(fields, 'a'), slot = field(fields, 'r'), time = field(fields, 'e');
		String reply = null;
		if ("2".equals(action) && slot != null) {
			int index = Integer.parseInt(slot);
			slots[index] = index % 4;
			StringBuilder list = new StringBuilder();
			boolean[] held = new boolean[4];
			for (int i = 0; i < slots.length; i++) {
				list.append(i > 0 ? "," : "").append(slots[i]);
				if (slots[i] >= 0)
					held[slots[i]] = true;
			}
			reply = fields[0] + " a1 l" + list;
			if (held[0] && held[1] && held[2] && held[3])
				reply += " c" + time + " \"rMot chiec xe may\"";
		} else if ("5".equals(action)) {
			reply = fields[0] + " a2";
		}
		if (reply != null)
			answer(number, reply);
	}

	/**
	 * The reply comes back a second later, as over a real network.
	 */
	private static void answer(final String number, final String reply) {
		new Thread() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}
				Network.deliver("17524", number, reply);
			}
		}.start();
	}

	private static String field(String[] fields, char name) {
		for (int i = 1; i < fields.length; i++)
			if (fields[i].length() > 1 && fields[i].charAt(0) == name)
				return fields[i].substring(1);
		return null;
	}
}
