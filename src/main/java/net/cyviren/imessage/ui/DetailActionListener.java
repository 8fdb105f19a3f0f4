/*
 * Callbacks the message detail fragment fires from its delete-selection bar.
 */
package net.cyviren.imessage.ui;

public interface DetailActionListener {
	void onCancelSelect();

	void onDeleteAll();
}
