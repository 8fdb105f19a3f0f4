/*
 * Plain holder for one chat line: sender name, message text and time, all Strings. The constructor
 * takes name, then time, then message text.
 */
package net.cyviren.imessage.entities;

public class Message {
	private String name;
	private String sms;
	private String time;

	public Message() {

	}

	public Message(String name, String time, String sms) {
		this.name = name;
		this.sms = sms;
		this.time = time;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSms(String sms) {
		this.sms = sms;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getName() {
		return name;
	}

	public String getSms() {
		return sms;
	}

	public String getTime() {
		return time;
	}
}
