/*
 * Receives one page of conversation rows, whether it is the first page, and whether paging is
 * exhausted.
 */
package net.cyviren.imessage.sms;

import java.util.ArrayList;

import net.cyviren.imessage.entities.ItemSMS;

public interface PagedListCallback {
	void onPageLoaded(boolean firstPage, ArrayList<ItemSMS> conversations,
			boolean reachedEnd);
}
