/*
 * Holds one calendar event with its timing, place, link and record metadata, and implements
 * Parcelable so Android can pass it between components. writeToParcel writes the seventeen fields
 * in a fixed order, and the protected Parcel constructor reads them back in that same order.
 * CREATOR calls that constructor when the system rebuilds an instance. The public no-argument
 * constructor leaves every field at its default, for code that fills it through the setters.
 */
package com.belriren.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CalendarEventsModel implements Parcelable {
    private long createdAt;
    private String createdBy;
    private long updatedAt;
    private String updatedBy;
    private String recordStatus;
    private String eventId;
    /**
     * The event has two pairs of longs, eventStartDate/eventEndDate and startTime/endTime, kept
     * and parcelled separately; nothing here checks that an end comes after its start.
     */
    private long eventStartDate;
    private long eventEndDate;
    private String eventTitle;
    private String eventDescription;
    private long startTime;
    private long endTime;
    private String eventLocation;
    private String eventAddress;
    /**
     * eventLatLong is one string rather than two numbers, so any split into coordinates happens
     * outside this class.
     */
    private String eventLatLong;
    private String url;
    private String inAppFlag;
    /**
     * Android requires a public static CREATOR field with this exact name to unparcel the class;
     * newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<CalendarEventsModel> CREATOR = new Creator<CalendarEventsModel>() {
        @Override
        public CalendarEventsModel createFromParcel(Parcel in) {
            return new CalendarEventsModel(in);
        }

        @Override
        public CalendarEventsModel[] newArray(int size) {
            return new CalendarEventsModel[size];
        }
    };

    /**
     * Leaves longs at 0 and strings at null.
     */
    public CalendarEventsModel(){

    }
    /**
     * Reads fields in exactly the order writeToParcel writes them, because a Parcel carries no
     * field names: swapping two reads, or adding a field to only one side, shifts every later
     * value, so reading createdBy before createdAt would misparse the stream.
     */
    protected CalendarEventsModel(Parcel in) {
        createdAt = in.readLong();
        createdBy = in.readString();
        updatedAt = in.readLong();
        updatedBy = in.readString();
        recordStatus = in.readString();
        eventId = in.readString();
        eventStartDate = in.readLong();
        eventEndDate = in.readLong();
        eventTitle = in.readString();
        eventDescription = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        eventLocation = in.readString();
        eventAddress = in.readString();
        eventLatLong = in.readString();
        url = in.readString();
        inAppFlag = in.readString();
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getEventAddress() {
        return eventAddress;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public long getEventEndDate() {
        return eventEndDate;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventLatLong() {
        return eventLatLong;
    }

    public String getEventLocation() {
        return eventLocation;
    }

    public long getEventStartDate() {
        return eventStartDate;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public String getInAppFlag() {
        return inAppFlag;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getUrl() {
        return url;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEventAddress(String eventAddress) {
        this.eventAddress = eventAddress;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public void setEventEndDate(long eventEndDate) {
        this.eventEndDate = eventEndDate;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventLatLong(String eventLatLong) {
        this.eventLatLong = eventLatLong;
    }

    public void setEventLocation(String eventLocation) {
        this.eventLocation = eventLocation;
    }

    public void setEventStartDate(long eventStartDate) {
        this.eventStartDate = eventStartDate;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public void setInAppFlag(String inAppFlag) {
        this.inAppFlag = inAppFlag;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the contract for the Parcel constructor, so add any new field at the
     * same position in both; null strings are written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(createdAt);
        dest.writeString(createdBy);
        dest.writeLong(updatedAt);
        dest.writeString(updatedBy);
        dest.writeString(recordStatus);
        dest.writeString(eventId);
        dest.writeLong(eventStartDate);
        dest.writeLong(eventEndDate);
        dest.writeString(eventTitle);
        dest.writeString(eventDescription);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeString(eventLocation);
        dest.writeString(eventAddress);
        dest.writeString(eventLatLong);
        dest.writeString(url);
        dest.writeString(inAppFlag);
    }
}
