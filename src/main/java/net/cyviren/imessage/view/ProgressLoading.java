package net.cyviren.imessage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The loading indicator of the conversation list and the conversation screen.
 */
public class ProgressLoading extends ProgressBar {

    /**
     * Used from code, as for the list footer; the two-argument form lets layouts inflate it.
     */
    public ProgressLoading(Context context) {
        super(context);
    }

    public ProgressLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
