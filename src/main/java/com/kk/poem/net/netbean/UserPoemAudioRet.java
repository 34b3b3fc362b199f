/*
 * Holds a response that lists user-made poem recordings. The top level has status and message, and
 * data wraps a map from string keys to Audio entries, which callers reach through
 * getData().getAudios(). There is no logic here, only field access. Any field never set keeps its
 * default of null or 0.
 */
package com.kk.poem.net.netbean;

import java.util.Map;

public class UserPoemAudioRet {
    private AudioList data;
    private int status;
    private String message;

    public AudioList getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void setData(AudioList data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class AudioList {
        /**
         * The map is public and also has accessors, so code can replace or change it directly
         * without calling the setter. Each Audio carries its own poemId, so the map key is not
         * needed to tell which poem a recording belongs to.
         */
        public Map<String, UserPoemAudioRet.Audio> audios;

        public Map<String, UserPoemAudioRet.Audio> getAudios() {
            return audios;
        }

        public void setAudios(Map<String, UserPoemAudioRet.Audio> audios) {
            this.audios = audios;
        }
    }

    /**
     * One recording: the creator's id, nickname and portrait strings, the poem id, an audio
     * string, a creation time and two counters.
     */
    public static class Audio {

        private String createdUserId;
        private int poemId;
        private String audio;
        private String createdNickname;
        private String createdPortrait;
        /**
         * createdTime is a long whose unit is not fixed here; 0 means it was never set.
         */
        private long createdTime;
        /**
         * praise and view are int counters that default to 0 when absent from the data.
         */
        private int praise;
        private int view;

        public String getCreatedUserId() {
            return createdUserId;
        }

        public void setCreatedUserId(String createdUserId) {
            this.createdUserId = createdUserId;
        }

        public int getPoemId() {
            return poemId;
        }

        public void setPoemId(int poemId) {
            this.poemId = poemId;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public String getCreatedNickname() {
            return createdNickname;
        }

        public void setCreatedNickname(String createdNickname) {
            this.createdNickname = createdNickname;
        }

        public String getCreatedPortrait() {
            return createdPortrait;
        }

        public void setCreatedPortrait(String createdPortrait) {
            this.createdPortrait = createdPortrait;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(long createdTime) {
            this.createdTime = createdTime;
        }

        public int getPraise() {
            return praise;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public int getView() {
            return view;
        }

        public void setView(int view) {
            this.view = view;
        }
    }
}
