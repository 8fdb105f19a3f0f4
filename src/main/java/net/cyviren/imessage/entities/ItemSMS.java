/*
 * Holds one SMS row for the UI (id, address, body, contact name, date, thread, type, read flag,
 * avatar and three selection flags) and makes it Parcelable so it can travel in a Bundle or
 * Intent. Only the eight String fields cross a parcel, written and read in the same fixed order.
 * After a parcel round trip, avatar comes back null and the three booleans come back false. The
 * field-by-field constructor stores the address as number and leaves type unset, so a caller that
 * needs type must call setType.
 */
package net.cyviren.imessage.entities;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class ItemSMS implements Parcelable {
	private String id;
	private String name;
	private String number;
	private Bitmap avatar;
	private String body;
	private String date;
	private String threadId;
	private String type;
	private String read;
	private boolean exist;
	private boolean checkVisible;
	private boolean checkDelete;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isExist() {
		return exist;
	}

	public void setExist(boolean exist) {
		this.exist = exist;
	}

	public String getThreadId() {
		return threadId;
	}

	public void setThreadId(String threadId) {
		this.threadId = threadId;
	}

	public String getRead() {
		return read;
	}

	public void setRead(String read) {
		this.read = read;
	}

	public Bitmap getAvatar() {
		return avatar;
	}

	public void setAvatar(Bitmap avatar) {
		this.avatar = avatar;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getType() {
		return type;
	}

	public void setCheckVisible(boolean checkV) {
		this.checkVisible = checkV;

	}

	public boolean isCheckDelete() {
		return checkDelete;
	}

	public void setCheckDelete(boolean check) {
		this.checkDelete = check;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getNumber() {
		return number;
	}

	public String getDate() {
		return date;
	}

	public boolean isCheckVisible() {
		return checkVisible;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public ItemSMS(String id, String address, String body, String name,
			boolean exist, String datetime, String threadId, String read,
			boolean visible, boolean delete) {
		this.id = id;
		this.body = body;
		this.name = name;
		this.exist = exist;
		this.date = datetime;
		this.threadId = threadId;
		this.number = address;
		this.read = read;
		this.checkVisible = visible;
		this.checkDelete = delete;

	}

	public ItemSMS() {
	}

	@Override
	public int describeContents() {
		// Zero means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The order here must match readFromParcel field for field; inserting or moving one write
		// shifts every later read onto the wrong field.
		parcel.writeString(id);
		parcel.writeString(body);
		parcel.writeString(name);
		parcel.writeString(date);
		parcel.writeString(threadId);
		parcel.writeString(type);
		parcel.writeString(number);
		parcel.writeString(read);
	}

	/**
	 * Used by CREATOR to rebuild an instance; fields that are not in the parcel keep their Java
	 * defaults.
	 */
	public ItemSMS(Parcel parcel) {
		readFromParcel(parcel);
	}

	public void readFromParcel(Parcel parcel) {
		id = parcel.readString();
		body = parcel.readString();
		name = parcel.readString();
		date = parcel.readString();
		threadId = parcel.readString();
		type = parcel.readString();
		number = parcel.readString();
		read = parcel.readString();
	}

	/**
	 * Required by Parcelable: Bundle.getParcelable and Intent extras use this to rebuild ItemSMS
	 * objects and typed arrays.
	 */
	public static final Parcelable.Creator<ItemSMS> CREATOR = new Parcelable.Creator<ItemSMS>() {
		public ItemSMS createFromParcel(Parcel parcel) {
			return new ItemSMS(parcel);
		}

		public ItemSMS[] newArray(int size) {
			return new ItemSMS[size];
		}
	};

}
