/*
 * Stores one byte value per record store name. loadRecord returns record 1 or null, saveRecord
 * overwrites or creates that record, and deleteRecord removes the whole store. Every record-store
 * exception is printed and swallowed, so callers see null or an unchanged store instead of an
 * exception.
 */
package unnamed;

import com.zendator.smsgame.main.Command2;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Each named record store holds a single record, always record id 1; the instance fields hold an
 * SMS request: the number, the text and the action run once it is sent.
 */
public class SaveStore
{

    public String text;
    public String number;
    public Command2 action;

    public SaveStore(String number, String text, Command2 action)
    {
        this.number = number;
        this.text = text;
        this.action = action;
    }

    public SaveStore()
    {
    }

    /**
     * Returns null both for an empty store and on any failure. Because the store is opened with
     * create set to true, loading an unknown name leaves an empty store behind.
     */
    public static byte[] loadRecord(String recordName)
    {
    	int len = 0;
        byte[] bytes = null;
        try
        {
            RecordStore rs = RecordStore.openRecordStore(recordName, true);
            len = rs.getNumRecords();
            if (len > 0)
            {
                bytes = rs.getRecord(1);
            }
            rs.closeRecordStore();
        }
        catch (RecordStoreFullException ex)
        {
            ex.printStackTrace();
        }
        catch (RecordStoreNotFoundException ex)
        {
            ex.printStackTrace();
        }
        catch (RecordStoreException ex)
        {
            ex.printStackTrace();
        }
        return bytes;
    }

    public static void saveRecord(String recordName, byte[] data, int offset, int numBytes)
    {
        try
        {
            RecordStore rs = RecordStore.openRecordStore(recordName, true);
            try
            {
                int len = rs.getNumRecords();
                if (len > 0)
                {
                    // An existing record 1 is overwritten. Otherwise the bytes are added as the
                    // store's first record, which loadRecord reads back as id 1.
                    rs.setRecord(1, data, 0, numBytes);
                }
                else
                {
                    rs.addRecord(data, 0, numBytes);
                }
            }
            finally
            {
                // The store is closed even when the write throws, before the outer catch prints
                // the error.
                rs.closeRecordStore();
            }
        }
        catch (RecordStoreFullException ex)
        {
            ex.printStackTrace();
        }
        catch (RecordStoreNotFoundException ex)
        {
            ex.printStackTrace();
        }
        catch (RecordStoreException ex)
        {
            ex.printStackTrace();
        }
    }

    public static void deleteRecord(String id)
    {
        try
        {
            // Removes the store with every record in it. A missing store raises
            // RecordStoreNotFoundException, and a store still open raises RecordStoreException;
            // both are only printed.
            RecordStore.deleteRecordStore(id);
        }
        catch (RecordStoreNotFoundException ex)
        {
            ex.printStackTrace();
        }
        catch (RecordStoreException ex)
        {
            ex.printStackTrace();
        }
    }

}
