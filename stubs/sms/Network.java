/*
 * Stand-in for the phone's SMS network (not part of the game): MicroEmulator's own sms
 * connection is empty. Every sent message goes to the game's SMS server stand-in and is printed;
 * only deliver() hands a message to the connection listening on a port.
 */
package sms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectorDelegate;

public final class Network implements ConnectorDelegate {
	/** Set by a test to make every send fail, as a network that refuses it. */
	public static boolean refuse;
	private static final Hashtable ports = new Hashtable();
	private static final Server server = new Server();

	public Connection open(String url) throws IOException {
		String target = url.substring("sms://".length());
		if (!target.startsWith(":"))
			return new Sms(target);
		synchronized (ports) {
			Sms listening = (Sms) ports.get(target.substring(1));
			if (listening == null) {
				listening = new Sms(null);
				ports.put(target.substring(1), listening);
			}
			return listening;
		}
	}

	public Connection open(String url, int mode) throws IOException {
		return open(url);
	}

	public Connection open(String url, int mode, boolean timeouts) throws IOException {
		return open(url);
	}

	public DataInputStream openDataInputStream(String url) throws IOException {
		throw new IOException("not a stream: " + url);
	}

	public DataOutputStream openDataOutputStream(String url) throws IOException {
		throw new IOException("not a stream: " + url);
	}

	public InputStream openInputStream(String url) throws IOException {
		throw new IOException("not a stream: " + url);
	}

	public OutputStream openOutputStream(String url) throws IOException {
		throw new IOException("not a stream: " + url);
	}

	/**
	 * Hands a message from number to the connection listening on port, if one is open.
	 */
	public static void deliver(String port, String from, String text) {
		Sms listening;
		synchronized (ports) {
			listening = (Sms) ports.get(port);
		}
		System.out.println("[SMS network] " + from + " -> :" + port + ": " + text);
		if (listening != null)
			listening.arrive(new Text("sms://" + from, text));
	}

	/** A sending connection to a number, or the receiving one of a port (number null). */
	static final class Sms implements MessageConnection {
		private final String number;
		private final Vector inbox = new Vector();
		private MessageListener listener;

		Sms(String number) {
			this.number = number;
		}

		/**
		 * The type is ignored and a text message is always made, unlike WMA, where the binary type
		 * gives a BinaryMessage.
		 */
		public Message newMessage(String type) {
			return new Text(number == null ? null : "sms://" + number, null);
		}

		public Message newMessage(String type, String address) {
			return new Text(address, null);
		}

		public void send(Message message) throws IOException {
			String text = ((TextMessage) message).getPayloadText();
			System.out.println("[SMS network] send to " + message.getAddress() + ": " + text);
			if (refuse)
				throw new IOException("network refused the message");
			String to = message.getAddress().substring("sms://".length());
			if (to.indexOf(':') >= 0)
				to = to.substring(0, to.indexOf(':'));
			server.receive(to, text);
		}

		public Message receive() throws IOException {
			synchronized (inbox) {
				while (inbox.isEmpty()) {
					try {
						inbox.wait();
					} catch (InterruptedException e) {
						throw new IOException("interrupted");
					}
				}
				Message first = (Message) inbox.elementAt(0);
				inbox.removeElementAt(0);
				return first;
			}
		}

		void arrive(Message message) {
			synchronized (inbox) {
				inbox.addElement(message);
				inbox.notifyAll();
			}
			if (listener != null)
				listener.notifyIncomingMessage(this);
		}

		public void setMessageListener(MessageListener listener) {
			this.listener = listener;
		}

		/**
		 * Always one segment here, unlike WMA, which counts what a long message needs.
		 */
		public int numberOfSegments(Message message) {
			return 1;
		}

		/**
		 * Does nothing here; in WMA a closed connection throws on later use.
		 */
		public void close() {
		}
	}

	static final class Text implements TextMessage {
		private String address;
		private String text;

		Text(String address, String text) {
			this.address = address;
			this.text = text;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public java.util.Date getTimestamp() {
			return null;
		}

		public String getPayloadText() {
			return text;
		}

		public void setPayloadText(String text) {
			this.text = text;
		}
	}
}
