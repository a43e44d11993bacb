/*
 * Runnable that waits until the game is ready, then receives one message from the given connection
 * and passes its text to the listener's handleResponse. A text message gives its payload text. Any
 * other message is read as binary, and its bytes become a string in the platform's default
 * encoding.
 */
package unnamed;

import java.io.IOException;

import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class MessageReceiver implements Runnable {
    private MessageConnection connection;
    private Message message;
    private String address;
    private String text;
    private Session listener;

    public MessageReceiver(Session listener, MessageConnection connection) {
        this.text = "";
        this.connection = connection;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Polls every 100 ms until Game.ready is set, ignoring any exception from sleep.
        while(!Game.ready) {
            try {
                Thread.sleep(100);
            } catch(Exception ex) {
            }
        }
        try {
            // receive blocks until a message arrives; each run handles one message, and an
            // IOException ends the run quietly.
            this.message = this.connection.receive();
            if(this.message == null)
                return;
            this.address = this.message.getAddress();
            if(this.message instanceof TextMessage) {
                this.text = ((TextMessage) this.message).getPayloadText();
                System.out.println("recieve form " + this.address + ":");
                System.out.println(this.text);
                // Without a listener, the received text is kept in the field but not passed on.
                if(this.listener == null)
                    return;
                this.listener.handleResponse(this.text);
            } else {
                byte[] bytes = ((BinaryMessage) this.message).getPayloadData();
                this.text = new String(bytes);
                if(this.listener == null)
                    return;
                this.listener.handleResponse(this.text);
            }

        } catch(IOException e) {
        }
    }
}
