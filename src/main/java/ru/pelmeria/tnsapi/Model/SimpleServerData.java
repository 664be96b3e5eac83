/*
 * Holds the common status part of a server reply: a three-state result, an error code, a flag, and
 * an error header and message. Gson maps four of these fields by their declared names. Parcelable
 * support lets the reply pass between Android components. Subclasses call super.writeToParcel
 * before writing their own fields, and super(in) before reading them, so the field order here is
 * the start of every subclass's parcel layout.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SimpleServerData implements Parcelable {
	/*
		false - результат не успешен
		true - результат успешен
		null - результат не определен
	 */
	@SerializedName(value = "result")
	private Boolean result = false;
	private int error = 0;
	@SerializedName(value = "errorHeader")
	private String errorHeader = "";
	@SerializedName(value = "errorMessage")
	private String errorMessage = "";
	@SerializedName(value = "flag")
	private int flag = 0;

	public SimpleServerData() {
	}

	public int getError() {
		return error;
	}

	public void setError(int error) {
		this.error = error;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The three-state result is packed into one byte: null becomes 0, true becomes 1 and false
		// becomes 2. The constructor reverses this, with 0 giving null, 1 giving true and 2 giving
		// false.
		dest.writeByte((byte) (this.result == null ? 0 : this.result ? 1 : 2));
		dest.writeInt(this.error);
		// The order of writes must match the reads in the Parcel constructor (error, flag, header,
		// message), or every later value will shift.
		dest.writeInt(this.flag);
		dest.writeString(this.errorHeader);
		dest.writeString(this.errorMessage);
	}

	protected SimpleServerData(Parcel in) {
		byte tmpResult = in.readByte();
		this.result = tmpResult == 0 ? null : tmpResult == 1;
		this.error = in.readInt();
		this.flag = in.readInt();
		this.errorHeader = in.readString();
		this.errorMessage = in.readString();
	}

	public static final Creator<SimpleServerData> CREATOR = new Creator<SimpleServerData>() {
		public SimpleServerData createFromParcel(Parcel source) {
			return new SimpleServerData(source);
		}

		public SimpleServerData[] newArray(int size) {
			return new SimpleServerData[size];
		}
	};

	public String getErrorMessage() {
		// Returns an empty string in place of null, which can come from a setter or from a null
		// string read back from a parcel.
		return errorMessage == null ? "" : errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public Boolean getResult() {
		return result;
	}

	public void setResult(Boolean result) {
		this.result = result;
	}

	public String getErrorHeader() {
		return errorHeader == null ? "" : errorHeader;
	}

	public void setErrorHeader(String errorHeader) {
		this.errorHeader = errorHeader;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String toString() {
		return "SimpleServerData: result = " + getResult() + "; error = " + getError() + "; errorFlag = " + getFlag() + "; errorHeader: "
				   + "\"" + (getErrorHeader() != null ? getErrorHeader() : "") + "\"; errorMessage: \""
				   + (getErrorMessage() != null ? getErrorMessage() : "") + "\";";
	}
}
