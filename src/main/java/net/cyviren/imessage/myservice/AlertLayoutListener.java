/*
 * Runs once after the popup's first layout pass, because it unregisters itself at once: it stores
 * mainLayout's laid-out height in the service's alertHeight, then sizes containLayout to 85% of
 * screenWidth and centres it in its parent.
 */
package net.cyviren.imessage.myservice;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class AlertLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ServiceAlertSms alert;

    AlertLayoutListener(ServiceAlertSms alert) {
        this.alert=alert;
    }

    @Override
    public void onGlobalLayout() {
        alert.mainLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        alert.alertHeight = alert.mainLayout.getHeight();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (alert.screenWidth * 0.85), RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        alert.containLayout.setLayoutParams(params);
    }
}
