package unnamed;

import com.zendator.smsgame.main.GameMIDlet;

import java.io.IOException;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import teldetec.microedition.lcdui.MIDhack;

import javax.microedition.io.Connector;

/**
 * A single background thread that sends one pending SMS at a time and sleeps on lock while nothing
 * is queued.
 */
public final class SmsSender implements Runnable {
    private static SmsSender instance;
    private SaveStore pending;
    private Object lock = new Object();
    private boolean sending;

    public static SmsSender getInstance() {
        if(instance == null) {
            instance = new SmsSender();
        }
        // prepare() runs on every call, not only when the instance is first created.
        Game.prepare();
        return instance;
    }

    protected SmsSender() {
        // The worker thread starts from the constructor, so creating the instance starts it.
        new Thread(this).start();
    }

    @Override
    public final void run() {
        sending = false;
        while(true) {
            if(pending == null) {
                try {
                    synchronized(lock) {
                        // Checked again under the lock, so a request queued since the first check
                        // is not missed.
                        if(pending == null)
                            lock.wait();
                    }
                } catch(Throwable t) {
                    t.printStackTrace();
                }
            } else {
                // A blocked state ends the MIDlet instead of sending, and the loop exits.
                if(SaveData.isBlocked()) {
                    ((MIDhack) GameMIDlet.instance).notifyDestroyed();
                    break;
                }
                // The request is taken under the lock, so a send() during it is sent after it.
                SaveStore request;
                synchronized(lock) {
                    request = pending;
                    pending = null;
                }
                String url = "sms://" + request.number;
                System.out.println(">>>>>>>>: " + url);
                MessageConnection mc = null;
                try {
                    mc = (MessageConnection) Connector.open(url);
                    TextMessage smsMessage = (TextMessage) mc.newMessage("text");
                    smsMessage.setAddress(url);
                    System.out.println("Data gui di: |" +  request.text + "|");
                    System.out.println("Kich thuoc cua goi byte gui di la :" + request.text.length());
                    smsMessage.setPayloadText(request.text);
                    mc.send(smsMessage);

                    // The count is incremented only after send returns without throwing.
                    SaveData.incrementSmsCount();
                    
                    // The request's callback runs once the message has gone out.
                    if(request.action != null)
                        request.action.execute();
                } catch(Throwable e) {
                    System.out.println("Send caught: ");
                    e.printStackTrace();
                    // The failed request is no longer pending, so the loop goes back to waiting;
                    // resending queues it again.
                    Game.showDialog(TextResources.noticeText[0], TextResources.cannotSendText[0] + " Bạn có muốn gửi lại không?", TextResources.okText[0], new ResendAction(this, request), TextResources.noText[0], new CancelAction(this), 1);
                }
                // The connection is closed after both success and failure.
                if(mc != null) {
                    try {
                        mc.close();
                    } catch(IOException e) {
                        System.out.println("Closing connection caught: ");
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public final void send(SaveStore saveStore) {
        if(saveStore == null) return;
        // pending is set before notify, so the woken thread sees the new request; a second call
        // before the worker takes the first replaces it.
        synchronized(lock) {
            pending = saveStore;
            lock.notify();
        }
    }
}
