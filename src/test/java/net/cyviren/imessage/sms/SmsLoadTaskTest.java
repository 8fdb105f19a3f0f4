/*
 * Runs SmsLoadTask for one thread and collects the list its callback delivers, to check how
 * messages are chosen. An empty thread id loads every message whose address matches the number.
 * Any other id loads only that thread.
 */
package net.cyviren.imessage.sms;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import net.cyviren.imessage.AppTestBase;
import net.cyviren.imessage.entities.ItemSMS;
import net.cyviren.imessage.host.Device;
import net.cyviren.imessage.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmsLoadTaskTest extends AppTestBase {

    private ArrayList<ItemSMS> load(String number, String threadId) {
        ItemSMS thread = new ItemSMS();
        thread.setNumber(number);
        thread.setThreadId(threadId);
        final ArrayList<ItemSMS> loaded = new ArrayList<>();
        new SmsLoadTask(app, thread, null, new SmsListCallback() {
            @Override
            public void onListLoaded(ArrayList<ItemSMS> result) {
                loaded.addAll(result);
            }
        }).execute();
        // loaded is read after idle(), and the assertions need the callback to have filled it by
        // then.
        idle();
        return loaded;
    }

    @Test
    public void anEmptyThreadIdLoadsByAddressAndAnyOtherByThatThreadAlone() {
        Device.addSms(app, "+15551234", 2, "sent", 2000);
        Device.addSms(app, "+15551234", 1, "received", 1000);
        Device.addSms(app, "5559999", 1, "other", 1500);
        for (int thread = 3; thread <= 12; thread++) {
            Device.addSms(app, "55500" + thread, 1, "thread " + thread, 3000);
        }

        // "5551234" finds the messages stored under "+15551234", so the stored form need not match
        // exactly. Both messages come back oldest first, the received one at 1000 before the sent
        // one at 2000, with their types as strings.
        ArrayList<ItemSMS> byAddress = load("5551234", "");
        assertEquals(2, byAddress.size());
        assertEquals("received", byAddress.get(0).getBody());
        assertEquals("1", byAddress.get(0).getType());
        assertEquals("2", byAddress.get(1).getType());

        // Thread 2 loads only its own messages, not those of thread 12.
        ArrayList<ItemSMS> byThread = load("ignored", AppUtils.getThreadId(app, "5559999"));
        assertEquals(1, byThread.size());
        assertEquals("other", byThread.get(0).getBody());
        // A null thread id is not treated like an empty one, and nothing loads.
        assertEquals(0, load("5551234", null).size());
    }
}
