/*
 * Renders two rows through a MessageAdapter and checks two things: that the message type picks the
 * bubble layout, and that getView updates adapter-wide selection state from the row it draws.
 */
package net.cyviren.imessage.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;

import net.cyviren.imessage.R;
import net.cyviren.imessage.entities.ItemSMS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageAdapterTest {

    /**
     * Only the type and the two check flags vary between the test messages.
     */
    private static ItemSMS message(String type, boolean checkVisible, boolean checkDelete) {
        ItemSMS sms = new ItemSMS("1", "5551234", "body", null, true, "now", "1", "1", checkVisible, checkDelete);
        sms.setType(type);
        return sms;
    }

    @Test
    public void type2IsGoingAnyOtherComingAndVisibleChecksTurnOnSelection() {
        ItemSMS sent = message("2", false, false);
        ItemSMS received = message("1", true, true);
        MessageAdapter adapter = new MessageAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(sent, received)));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        // Type 2 uses the going layout. With its check hidden, selection stays off and item clicks
        // stay on.
        assertNotNull(adapter.getView(0, null, parent).findViewById(R.id.llGoing));
        assertFalse(adapter.selectionMode);
        assertTrue(adapter.itemClickEnabled);

        // Drawing a row whose check is visible turns selection on and item clicks off, and only
        // the ticked row is reported as selected.
        assertNotNull(adapter.getView(1, null, parent).findViewById(R.id.llComing));
        assertTrue(adapter.selectionMode);
        assertFalse(adapter.itemClickEnabled);
        assertEquals(Arrays.asList(received), adapter.getSelectedItems());

        // In selection mode, a long click creates no popup menu.
        adapter.getView(1, null, parent).findViewById(R.id.llComing).performLongClick();
        assertNull(adapter.popupMenu);
    }
}
