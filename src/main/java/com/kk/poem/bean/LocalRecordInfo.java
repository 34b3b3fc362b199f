package com.kk.poem.bean;

/**
 * A recitation recorded on this device and not uploaded yet: its row in LocalRecordDao (mId, 0
 * before it is saved), the poem, the MP3 file, the length in seconds, the start time (epoch
 * milliseconds as text) and the description the user gave it (rename).
 */
public class LocalRecordInfo {
    public int mId;
    public int poemId;
    public String localFile;
    public int recordDuration;
    public String recordTime;
    public String rename;
}
