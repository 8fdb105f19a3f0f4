/*
 * Receives the full list of messages loaded for one conversation.
 */
package net.cyviren.imessage.sms;

import java.util.ArrayList;

import net.cyviren.imessage.entities.ItemSMS;

public interface SmsListCallback {
	void onListLoaded(ArrayList<ItemSMS> result);
}
