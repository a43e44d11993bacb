package unnamed;

import java.io.IOException;

import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Waits for one incoming message and hands its payload text to the session listener; each run
 * handles at most one message.
 */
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
        // Polls every 100 ms until the game is ready, so the listener is never called before the
        // game is set up.
        while(!Game.ready) {
            try {
                Thread.sleep(100);
            } catch(Exception ex) {
            }
        }
        MessageReceiver self = this;
        try {
            self.message = self.connection.receive();
            // A null receive result ends the thread without notifying anyone.
            if(self.message == null)
                return;
            self.address = self.message.getAddress();
            if(self.message instanceof TextMessage) {
                self.text = ((TextMessage) self.message).getPayloadText();
                System.out.println("recieve form " + self.address + ":");
                System.out.println(self.text);
                if(self.listener == null)
                    return;
                self.listener.handleResponse(self.text);
            } else {
                // Any message that is not a TextMessage is cast to BinaryMessage, and its bytes
                // are decoded with the platform default charset.
                byte[] bytes = ((BinaryMessage) self.message).getPayloadData();
                self.text = new String(bytes);
                if(self.listener == null)
                    return;
                self.listener.handleResponse(self.text);
            }

        } catch(IOException e) {
        }
    }
}
