/*
 * Builds the request body for creating a ticket: customer contact data, account, topic, message,
 * consent and attachment files, with Gson names for the hyphenated and capitalised keys. It can be
 * filled through the full constructor or through setters and the public fields. It also travels
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor use one
 * fixed field sequence, so any new field must be added at the same point in both.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body for creating a new ticket
 */
public class TicketAddBody implements Parcelable {

	/**
	 * Always set to 0 by the full constructor, and written first in the parcel.
	 */
	private int source;

	/**
	 * Personal account number (ЛС)
	 */
	private String ls;

	private String hash;

	/**
	 * Customer name
	 */
	private String name;

	/**
	 * Customer email address
	 */
	private String email;

	/**
	 * Customer phone
	 */
	@SerializedName(value = "cust-phone")
	private String cust_phone;

	/**
	 * Customer home address
	 */
	private String address;

	/**
	 * Ticket topic id
	 */
	private int topicId;

	/**
	 * Neither constructor sets this value; it is filled only through setTID or a parcel. It is
	 * written to the parcel right after the file list.
	 */
	private String TID;

	private String REGION;
	private String CITY;

	/**
	 * Ticket message
	 */
	private String message;

	/**
	 * Attachments path
	 */
	@SerializedName(value = "path")
	private String path;

	@SerializedName(value = "cust-name")
	private String cust_name;

	/**
	 * Ticket subject
	 */
	private String subject;

	/**
	 * Customer consent
	 */
	private int consent;

	/**
	 * Attachment files
	 */
	private List<TicketAttachment> file;

	/**
	 * The five public fields start as null and are assigned directly, since they have no
	 * accessors. They are written as the last five parcel values, in this order.
	 */
	@SerializedName(value = "ZavodNomer")
	public String zavodNomer = null;

	@SerializedName(value = "PredPok")
	public String predPok = null;

	@SerializedName(value = "DatePok")
	public String datePok = null;

	@SerializedName(value = "UserDate")
	public String userDate = null;

	@SerializedName(value = "RowID")
	public String rowId = null;

	/**
	 * The file list stays null here, so toString prints an empty "files: []" until setFile is
	 * called.
	 */
	public TicketAddBody() {
		this.file = null;
	}

	/**
	 * The parameter concent fills consent, and source is fixed at 0. TID and the five public
	 * fields stay null.
	 */
	public TicketAddBody(String hash, String name, String email, String cust_phone, String address,
						 String ls, int topicId, String path, String REGION, String CITY,
						 String message, String cust_name, String subject, int concent,
						 List<TicketAttachment> f) {
		this.source = 0;
		this.hash = hash;
		this.name = name;
		this.email = email;
		this.cust_phone = cust_phone;
		this.address = address;
		this.ls = ls;
		this.topicId = topicId;
		this.path = path;
		this.REGION = REGION;
		this.CITY = CITY;
		this.message = message;
		this.cust_name = cust_name;
		this.subject = subject;
		this.consent = concent;
		this.file = f;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCust_phone() {
		return cust_phone;
	}

	public void setCust_phone(String cust_phone) {
		this.cust_phone = cust_phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLs() {
		return ls;
	}

	public void setLs(String ls) {
		this.ls = ls;
	}

	public int getTopicId() {
		return topicId;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	public String getREGION() {
		return REGION;
	}

	public void setREGION(String REGION) {
		this.REGION = REGION;
	}

	public String getCITY() {
		return CITY;
	}

	public void setCITY(String CITY) {
		this.CITY = CITY;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCust_name() {
		return cust_name;
	}

	public void setCust_name(String cust_name) {
		this.cust_name = cust_name;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public int getConsent() {
		return consent;
	}

	public void setConsent(int consent) {
		this.consent = consent;
	}

	public List<TicketAttachment>getFile() {
		return file;
	}

	public void setFile(List<TicketAttachment> file) {
		this.file = file;
	}

	public String getTID() {
		return TID;
	}

	public void setTID(String TID) {
		this.TID = TID;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them. The only field with extra
	 * framing is path, which is preceded by a presence byte.
	 */
	protected TicketAddBody(Parcel in) {
		this.source = in.readInt();
		this.hash = in.readString();
		this.name = in.readString();
		this.email = in.readString();
		this.cust_phone = in.readString();
		this.address = in.readString();
		this.ls = in.readString();
		this.topicId = in.readInt();
		// Reads the path string only when the presence byte is 1; otherwise path stays null and no
		// string is consumed.
		this.path = in.readByte() == 1 ? in.readString() : null;
		this.REGION = in.readString();
		this.CITY = in.readString();
		this.message = in.readString();
		this.cust_name = in.readString();
		this.subject = in.readString();
		this.consent = in.readInt();
		// A list written as null by writeTypedList comes back as null here, not as an empty list.
		this.file = in.createTypedArrayList(TicketAttachment.CREATOR);
		this.TID = in.readString();
		this.zavodNomer = in.readString();
		this.predPok = in.readString();
		this.datePok = in.readString();
		this.userDate = in.readString();
		this.rowId = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.source);
		dest.writeString(this.hash);
		dest.writeString(this.name);
		dest.writeString(this.email);
		dest.writeString(this.cust_phone);
		dest.writeString(this.address);
		dest.writeString(this.ls);
		dest.writeInt(this.topicId);
		// Writes 1 if path is present and 0 if not, so the reader knows whether a string follows.
		// The other strings are written with writeString alone.
		dest.writeByte((byte) (this.path == null ? 0 : 1));
		if (this.path != null) {
			dest.writeString(this.path);
		}
		dest.writeString(this.REGION);
		dest.writeString(this.CITY);
		dest.writeString(this.message);
		dest.writeString(this.cust_name);
		dest.writeString(this.subject);
		dest.writeInt(this.consent);
		// Each attachment is flattened through its own writeToParcel and rebuilt with
		// TicketAttachment.CREATOR on the reading side.
		dest.writeTypedList(this.file);
		dest.writeString(this.TID);
		dest.writeString(this.zavodNomer);
		dest.writeString(this.predPok);
		dest.writeString(this.datePok);
		dest.writeString(this.userDate);
		dest.writeString(this.rowId);
	}

	public static final Creator<TicketAddBody> CREATOR = new Creator<TicketAddBody>() {
		@Override
		public TicketAddBody createFromParcel(Parcel source) {
			return new TicketAddBody(source);
		}

		@Override
		public TicketAddBody[] newArray(int size) {
			return new TicketAddBody[size];
		}
	};

	/**
	 * Null string fields print as the quoted text "null", for example ls: "null", while path
	 * prints as a bare null. The five public fields are left out.
	 */
	public String toString() {
		String out = "TicketAddBody {";
		out += "ls: " + "\"" + ls + "\"";
		out += ", name: " + "\"" + name + "\"";
		out += ", source: " + source;
		out += ", email: " + "\"" + email + "\"";
		out += ", message: " + "\"" + message + "\"";
		out += ", address: " + "\"" + address + "\"";
		out += ", cust_phone: " + "\"" + cust_phone + "\"";
		out += ", topicId: " + "\"" + topicId + "\"";
		out += ", path: " + (path == null ? "null" : "\""+path+"\"");
		out += ", REGION: " + "\"" + REGION + "\"";
		out += ", CITY: " + "\"" + CITY + "\"";
		out += ", cust_name: " + "\"" + cust_name + "\"";
		out += ", subject: " + "\"" + subject + "\"";
		out += ", consent: " + "\"" + consent + "\"";
		out += ", hash: " + "\"" + hash + "\"";
		out += ", TID: " + "\"" + TID + "\"" + ", ";
		// Every attachment is followed by " | ", so two files give "[a | b | ]".
		StringBuilder files = new StringBuilder();
		if (file != null) {
			for (TicketAttachment s : file) {
				files.append(s.toString()).append(" | ");
			}
		}
		out += "files: [" + files.toString() + "]";
		out += "}";
		return out;
	}
}
