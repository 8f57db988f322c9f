package com.welbevex.socialmedia.hdvideodownloader.AllMediaCllass;

import java.util.ArrayList;

/**
 * A folder of videos: its name, its directory, its videos and their count. Two folders are the same
 * when both the name and the directory's last-modified time match, which is how Folders groups
 * videos.
 */
public class FolderMedia {

    private String mVideoFolderName;
    private ArrayList<Model_Video> mVideoList;
    private long mLastModified;
    private int noOfVideos;
    private String parent;

    public FolderMedia(String videoFolderName, ArrayList<Model_Video> videoList, long lastModified) {
        this.mVideoFolderName = videoFolderName;
        this.mVideoList = videoList;
        this.mLastModified = lastModified;
        if (videoList != null && !videoList.isEmpty()) {
            this.parent = videoList.get(0).getStr_fpath();
        }
        setNoOfVideos();
    }

    public String getVideoFolderName() {
        return mVideoFolderName;
    }

    public void setmVideoFolderName(String videoFolderName) {
        this.mVideoFolderName = videoFolderName;
    }

    public ArrayList<Model_Video> getVideoList() {
        return mVideoList;
    }

    public int getNoOfVideos() {
        return noOfVideos;
    }

    public void setNoOfVideos() {
        this.noOfVideos = mVideoList == null ? 0 : mVideoList.size();
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FolderMedia)) return false;
        FolderMedia other = (FolderMedia) o;
        return mLastModified == other.mLastModified
                && (mVideoFolderName == null ? other.mVideoFolderName == null : mVideoFolderName.equals(other.mVideoFolderName));
    }

    @Override
    public int hashCode() {
        return 31 * (mVideoFolderName == null ? 0 : mVideoFolderName.hashCode()) + Long.hashCode(mLastModified);
    }
}
