/*
 * A broadcast receiver with a public no-argument constructor, which is the form Android uses to
 * create receivers it instantiates itself.
 */
package net.cyviren.imessage.myservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BroadcastMMS extends BroadcastReceiver {

    public BroadcastMMS() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
