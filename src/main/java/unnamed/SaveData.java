/*
 * Keeps a small persisted state in record "0": a mode digit, an SMS send count digit, and three
 * checksum characters. isBlocked loads and verifies the record, creates it when absent, and
 * reports whether play should stop. incrementSmsCount and markReceiveDone change the static state
 * and rewrite the record through save. Once mode is 1, none of these methods read or write the
 * record again.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

public final class SaveData {
    /**
     * 0 until markReceiveDone runs, then 1; at 1, every later check and update returns early.
     */
    private static int mode = 0;
    private static boolean isBlocked = false;
    private static int sendSMSCount = 0;

    protected SaveData() {
    }

    public final static boolean isBlocked() {
        // Reset on each call, so a block only comes from this check, never from an earlier one.
        isBlocked = false;
        if(mode != 1) {
            LogScreen.log("[CHECK] Load data");
            String saveID = "0";
            String[] recordStores = RecordStore.listRecordStores();
            boolean found = false;
            if(recordStores != null) {
                for(int i = 0; i < recordStores.length; i++) {
                    if(recordStores[i].toLowerCase().equals(saveID.toLowerCase())) {
                        found = true;
                        break;
                    }
                }

            }
            // A missing store is created with mode 0 and count 0, and that first run is not
            // blocked.
            if(!found) {
                mode = 0;
                sendSMSCount = 0;
                save();
            } else {
                String loadStr = new String(SaveStore.loadRecord("0"));
                LogScreen.log("[CHECK] String: " + loadStr);
                // The checksum covers only the first two characters, the mode and the count
                // digits.
                String checksum = Checksum.encode(new Checksum(loadStr.substring(0, 2)).digest());
                // The record's last three characters must match the last three of the checksum of
                // its first two; any mismatch blocks play.
                if(checksum.substring(checksum.length() - 3).equals(loadStr.substring(loadStr.length() - 3, loadStr.length()))) {
                    // Each digit is read by subtracting 48, the character code of '0'.
                    mode = loadStr.charAt(0) - 48;
                    sendSMSCount = loadStr.charAt(1) - 48;
                    LogScreen.log("[CHECK] Mode = " + mode + "; sendSMSCount = " + sendSMSCount);
                    // Three or more sends with mode still 0 block play.
                    if(sendSMSCount >= 3 && mode == 0) {
                        LogScreen.log("[CHECK] Playing on emulator!!!");
                        isBlocked = true;
                    }
                } else {
                    LogScreen.log("[CHECK] Wrong checksum!!!");
                    isBlocked = true;
                }
            }
        }
        return isBlocked;
    }

    private final static void save() {
        String saveStr = "";
        saveStr += (mode == 0) ? "0" : "1";
        // Example: mode 0 and count 2 give "02", followed by the last three characters of its
        // encoded checksum.
        saveStr += String.valueOf(sendSMSCount);
        String tmp = Checksum.encode(new Checksum(saveStr).digest());
        saveStr += tmp.substring(tmp.length() - 3, tmp.length());
        byte[] data = saveStr.getBytes();
        SaveStore.saveRecord("0", data, 0, data.length);
    }

    /**
     * Counts one sent message and saves, unless mode is already 1.
     */
    public final static void incrementSmsCount() {
        if(mode == 1) {
            return;
        }
        LogScreen.log("[CHECK] Update send SMS");
        sendSMSCount++;
        save();
    }
    public final static void markReceiveDone() {
        if(mode == 1) {
            return;
        }
        LogScreen.log("[CHECK] Update receive SMS");
        mode = 1;
        save();
    }
    /**
     * Shows a message whose single button runs ExitAction, ending the app.
     */
    public final static void showThanks() {
        Game.showMessage("Chý ý", "Cảm ơn bạn đã ủng hộ chúng tôi. Nhưng xin vui lòng chơi game trên điện thoại! Xin cảm ơn.", "Đồng ý", new ExitAction(null), 1);
    }
}
