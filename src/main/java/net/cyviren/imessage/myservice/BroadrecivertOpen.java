package net.cyviren.imessage.myservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.cyviren.imessage.entities.ItemSMS;
import net.cyviren.imessage.screens.ActivityDetailSms;

public class BroadrecivertOpen extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both notification receivers put the item under "itemSms", and this key must match theirs;
        // ActivityDetailSms reads it under "messageapp".
        ItemSMS itemSMS = intent.getParcelableExtra("itemSms");
        Intent intentOpen = new Intent(context, ActivityDetailSms.class);
        intentOpen.putExtra("messageapp",itemSMS);
        intentOpen.putExtra("checkFrag",true);
        // NEW_TASK is required because a receiver context has no activity task to launch into.
        intentOpen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentOpen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intentOpen);
    }
}
