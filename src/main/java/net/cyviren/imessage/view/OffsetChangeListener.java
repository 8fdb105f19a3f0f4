/*
 * Callback interface whose single method receives a new offset as a float.
 */
package net.cyviren.imessage.view;

public interface OffsetChangeListener {

    void onOffsetChanged(float fractionShown);
}
