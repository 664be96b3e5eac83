/*
 * Carries the server reply for one ticket: the ticket itself, a list of child tickets and an
 * optional parent ticket, on top of the status fields inherited from SimpleServerData. Parcelable
 * support writes the inherited status first and then the three ticket parts in a fixed order. The
 * Parcel constructor reads them back in that same order.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TicketDetailModel extends SimpleServerData implements Parcelable {

    public final static String TICKETDETAIL_MODEL_TAG = "ticket_detail_model_tag";

    private TicketData ticketData;
    private List<TicketData> ticketChildData;
    private TicketData ticketParentData;

    public TicketDetailModel(){
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base status fields must come first, because the Parcel constructor calls super(in)
        // before reading anything else.
        super.writeToParcel(dest, flags);
        // writeParcelable records the class name along with the data. A null ticket is written as
        // a marker and read back as null.
        dest.writeParcelable(this.ticketData, flags);
        dest.writeTypedList(this.ticketChildData);
        dest.writeParcelable(this.ticketParentData, flags);
    }

    protected TicketDetailModel(Parcel in) {
        super(in);
        // The TicketData class loader is passed so that the stored class name can be resolved when
        // the ticket is rebuilt.
        this.ticketData = in.readParcelable(TicketData.class.getClassLoader());
        this.ticketChildData = in.createTypedArrayList(TicketData.CREATOR);
        this.ticketParentData = in.readParcelable(TicketData.class.getClassLoader());
    }

    public static final Creator<TicketDetailModel> CREATOR = new Creator<TicketDetailModel>() {
        @Override
        public TicketDetailModel createFromParcel(Parcel source) {
            return new TicketDetailModel(source);
        }

        @Override
        public TicketDetailModel[] newArray(int size) {
            return new TicketDetailModel[size];
        }
    };

    public TicketData getTicketData() {
        return ticketData;
    }

    public void setTicketData(TicketData ticketData) {
        this.ticketData = ticketData;
    }

    public List<TicketData> getTicketChildData() {
        return ticketChildData;
    }

    public void setTicketChildData(List<TicketData> ticketChildData) {
        this.ticketChildData = ticketChildData;
    }

    public TicketData getTicketParentData() {
        return ticketParentData;
    }

    public void setTicketParentData(TicketData ticketParentData) {
        this.ticketParentData = ticketParentData;
    }
}
