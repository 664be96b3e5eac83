/*
 * Wraps a server reply holding a list of tickets, adds the inherited status fields, and supports
 * parceling through the base class followed by the list. Its helpers group tickets by the year of
 * their update time, newest first within each year, optionally keeping only open or only closed
 * tickets. They also find a ticket's position by its id. Every helper iterates the list directly,
 * so it must be set before they are called.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.text.Collator;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TicketsListModel extends SimpleServerData implements Parcelable {

	public final static String TICKETSLIST_MODEL_TAG = "tickets_list_model_tag";

	/**
	 * Null after the default constructor; getYears and findTicketByID would throw a
	 * NullPointerException until this is set.
	 */
	List<TicketData> tickets;

	public TicketsListModel(){
		super();
	}

	/**
	 * Shares the same list object as the source. The inherited status fields keep their defaults
	 * instead of being copied.
	 */
	public TicketsListModel(TicketsListModel ticketsListModel) {
		this();
		this.tickets = ticketsListModel.getTickets();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(this.tickets);
	}

	protected TicketsListModel(Parcel in) {
		super(in);
		this.tickets = in.createTypedArrayList(TicketData.CREATOR);
	}

	public static final Creator<TicketsListModel> CREATOR = new Creator<TicketsListModel>() {
		@Override
		public TicketsListModel createFromParcel(Parcel source) {
			return new TicketsListModel(source);
		}

		@Override
		public TicketsListModel[] newArray(int size) {
			return new TicketsListModel[size];
		}
	};

	public List<TicketData> getTickets() {
		return tickets;
	}

	public void setTickets(List<TicketData> tickets) {
		this.tickets = tickets;
	}

	public List<TicketData> getTickets(String status, String sort) {
		List<TicketData> tickets = new ArrayList<>();
		return tickets;
	}

	/**
	 * Key is the year string from getYearFromDate, so each timestamp of the form yyyy-MM-dd
	 * HH:mm:ss falls under its four-digit year. The map is a HashMap, so the order of the years is
	 * not defined.
	 */
	public Map<String, List<TicketData>> getYears() {
		Map<String, List<TicketData>> years = new HashMap<>();
		for (TicketData ticketData: this.getTickets()) {
			List<TicketData> yearTickets = years.get(getYearFromDate(ticketData.getUpdated()));
			if (yearTickets == null) {
				yearTickets = new LinkedList<>();
			}
			yearTickets.add(ticketData);
			years.put(getYearFromDate(ticketData.getUpdated()), yearTickets);
		}
		// The returned map is ignored because sorting reorders each year's list in place.
		this.sortByUpdateDate(years);
		return years;
	}

	public Map<String, List<TicketData>> getYears(boolean open) {
		Map<String, List<TicketData>> years = new HashMap<>();
		for (TicketData ticketData: this.getTickets()) {
			// Keeps only tickets whose open flag equals the argument, so true gives open tickets
			// and false gives closed ones.
			if (ticketData.getfOpen() == open) {
				List<TicketData> yearTickets = years.get(getYearFromDate(ticketData.getUpdated()));
				if (yearTickets == null) {
					yearTickets = new LinkedList<>();
				}
				yearTickets.add(ticketData);
				years.put(getYearFromDate(ticketData.getUpdated()), yearTickets);
			}
		}
		this.sortByUpdateDate(years);
		return years;
	}

	private Map<String, List<TicketData>> sortByUpdateDate(Map<String, List<TicketData>> years) {
		for (Map.Entry<String, List<TicketData>> entry : years.entrySet()) {
			Collections.sort(entry.getValue(), new Comparator<TicketData>() {
				@Override
				public int compare(TicketData o1, TicketData o2) {
					// Compares the update strings as locale text, not as parsed dates. For
					// equal-width timestamps in one format this follows time order, and negating
					// the result puts the latest first.
					return Collator.getInstance().compare(o1.getUpdated(), o2.getUpdated()) * -1;
				}
			});
		}
		return years;
	}

	/**
	 * On a parse failure the exception is logged and the input string is returned unchanged, so an
	 * unparsable value becomes its own map key. Parsing and Calendar both use the default time
	 * zone, so the year matches the text.
	 */
	private String getYearFromDate(String date) {
		String year = date;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date tmp = format.parse(date);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(tmp);
			int yearInt = calendar.get(Calendar.YEAR);
			year = String.valueOf(yearInt);
		} catch (ParseException e) {
			Log.d("TicketsListModel", "getYearFromDate: " + e.getMessage());
		}
		return year;
	}

	/**
	 * Linear scan that returns the index of the first ticket whose id equals tid, or -1 if none
	 * does. A ticket with a null id makes the equals call throw.
	 */
	public int findTicketByID(String tid) {
		int index = 0;
		for(TicketData data : this.getTickets()) {
			if (data.getTicket_id().equals(tid))
				return index;
			index++;
		}
		return -1;
	}
}
