/*
 * Holds the title, message and time of one stored notification; the fields are set once in the
 * constructor and only read afterwards.
 */
package com.zentatia.prod.dao;

public class NotificationPOJO {

    private String title;
    private String message;
    private String time;

    public NotificationPOJO(String title, String message, String time) {
        this.title = title;
        this.message = message;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }
}
