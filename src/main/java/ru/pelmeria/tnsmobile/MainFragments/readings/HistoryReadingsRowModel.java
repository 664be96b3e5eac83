/*
 * Plain mutable row filled by the presenter and read by the history adapter. Which fields the
 * adapter reads depends on type: year for type 0, and date, status and counterData for any other
 * type.
 */
package ru.pelmeria.tnsmobile.MainFragments.readings;

import ru.pelmeria.tnsapi.Model.CounterHistoryData;

/**
 * Строка истории показаний: год (type 0) или показания счётчика за дату (type 1)
 */
public class HistoryReadingsRowModel {
    /**
     * Defaults to 0, so a row whose type is never set is drawn as a year row.
     */
    private int type;
    private String year;
    private String date;
    private String status;
    private CounterHistoryData counterData;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public CounterHistoryData getCounterData() {
        return counterData;
    }

    public void setCounterData(CounterHistoryData counterData) {
        this.counterData = counterData;
    }
}
