package net.cyviren.imessage.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import net.cyviren.imessage.AppTestBase;
import net.cyviren.imessage.R;
import net.cyviren.imessage.entities.ItemSMS;
import net.cyviren.imessage.host.Device;
import net.cyviren.imessage.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConversationScreenTest extends AppTestBase {

    private ActivityDetailSms openThread(String number) {
        ItemSMS thread = new ItemSMS();
        thread.setNumber(number);
        thread.setThreadId(AppUtils.getThreadId(app, number));
        Intent intent = new Intent(app, ActivityDetailSms.class)
                .putExtra("messageapp", thread).putExtra("checkFrag", true);
        ActivityDetailSms activity = Robolectric.buildActivity(ActivityDetailSms.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void openingAThreadShowsItsMessagesInDateOrderWithTheContactsName() {
        Device.addContact(app, "Alice", "5551234");
        Device.addSms(app, "5551234", 1, "hello", 1000);
        Device.addSms(app, "5559999", 1, "other thread", 1500);
        Device.addSms(app, "5551234", 2, "hi back", 2000);
        ActivityDetailSms activity = openThread("5551234");

        assertEquals(2, activity.smsList.size());
        assertEquals("hello", activity.smsList.get(0).getBody());
        assertEquals("hi back", activity.smsList.get(1).getBody());
        View received = activity.adapter.getView(0, null, activity.messageListView);
        View sent = activity.adapter.getView(1, null, activity.messageListView);
        assertEquals("hello", ((TextView) received.findViewById(R.id.tvComing)).getText().toString());
        assertEquals("hi back", ((TextView) sent.findViewById(R.id.tvGoing)).getText().toString());
        assertEquals(1, activity.messageListView.getLastVisiblePosition());
        TextView name = (TextView) activity.findViewById(R.id.tvTitle).findViewById(R.id.name);
        assertEquals("Alice", name.getText().toString());
        assertTrue(activity.loadingView.getVisibility() == View.GONE);
    }
}
