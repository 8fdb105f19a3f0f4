/*
 * A service class with a public no-argument constructor, which is the form Android uses when it
 * creates a service.
 */
package net.cyviren.imessage.myservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SmsSendService extends Service {
    public SmsSendService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
