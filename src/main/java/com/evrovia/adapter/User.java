/*
 * Plain holder of strings filled from server JSON, with a getter and setter per string field. It
 * does no validation, so any field not set stays null.
 */
package com.evrovia.adapter;

/**
 * One list row from the server; the screens reuse the fields for subjects, chapters, exercises and videos.
 */
public class User {
    /**
     * Each field's meaning depends on the screen. Subject_list_Adapter reads email and gender as
     * counts and lname as an icon URL. VideoList fills only name and id, with a video's title and
     * video_id.
     */
    private String id, name, lname, read, attendance, email, gender, user_group;
    private boolean ad;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getAttendance() {
        return attendance;
    }

    public void setAttendance(String attendance) {
        this.attendance = attendance;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUser_group() {
        return user_group;
    }

    public void setUser_group(String user_group) {
        this.user_group = user_group;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }
}
