package com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass;

import java.io.Serializable;

/**
 * One video (or song) as the lists show it. Serializable, so whole lists travel in Intent extras.
 */
public class Model_Video implements Serializable {

    private String str_path;
    private String str_thumb;
    private String str_title;
    private String str_duration;
    private String str_size;
    private String str_date;
    private String str_fpath;

    public String getStr_path() {
        return str_path;
    }

    public void setStr_path(String str_path) {
        this.str_path = str_path;
    }

    public String getStr_thumb() {
        return str_thumb;
    }

    public void setStr_thumb(String str_thumb) {
        this.str_thumb = str_thumb;
    }

    public String getStr_title() {
        return str_title;
    }

    public void setStr_title(String str_title) {
        this.str_title = str_title;
    }

    /**
     * The duration in milliseconds, as a decimal string.
     */
    public String getStr_duration() {
        return str_duration;
    }

    public void setStr_duration(String str_duration) {
        this.str_duration = str_duration;
    }

    public String getStr_size() {
        return str_size;
    }

    public void setStr_size(String str_size) {
        this.str_size = str_size;
    }

    public String getStr_date() {
        return str_date;
    }

    public void setStr_date(String str_date) {
        this.str_date = str_date;
    }

    /**
     * The directory that holds the video.
     */
    public String getStr_fpath() {
        return str_fpath;
    }

    public void setStr_fpath(String str_fpath) {
        this.str_fpath = str_fpath;
    }

    /**
     * Two entries are the same video when they have the same path, so a list reloaded from the media
     * store still finds an entry taken from the list before.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Model_Video && java.util.Objects.equals(str_path, ((Model_Video) o).str_path);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(str_path);
    }
}
