package com.ixvera.guluclub.bean;

/**
 * EventBus event. type is one of the Const event codes; the other fields carry what the poster
 * hands on: the address for the address events, the city name in label, the logistics company
 * name in time, its id in day and the tracking number in hour.
 */
public class MessageEvent {

    public int type;
    public AddressBean bean;
    public String time;
    public String day;
    public String hour;
    public String label;

    public MessageEvent(int type) {
        this.type = type;
    }

    public MessageEvent(int type, AddressBean bean) {
        this.type = type;
        this.bean = bean;
    }

    public MessageEvent(int type, String label) {
        this.type = type;
        this.label = label;
    }

    public MessageEvent(int type, String time, String day) {
        this.type = type;
        this.time = time;
        this.day = day;
    }

    public MessageEvent(int type, String time, String day, String hour) {
        this.type = type;
        this.time = time;
        this.day = day;
        this.hour = hour;
    }
}
