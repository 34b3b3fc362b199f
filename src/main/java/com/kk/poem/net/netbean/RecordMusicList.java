/*
 * Models a two-level music catalogue: the top level holds a list of named types, and each type
 * holds a list of entries that pair a name with an audio URL string.
 */
package com.kk.poem.net.netbean;

import java.util.List;

public class RecordMusicList {

    /**
     * Lists are returned as stored, not copied, so changes made through getTypes or getMusics
     * alter this object; both lists stay null until set.
     */
    private List<MusicTypeBean> types;

    public List<MusicTypeBean> getTypes() {
        return types;
    }

    public void setTypes(List<MusicTypeBean> types) {
        this.types = types;
    }

    public static class MusicTypeBean {

        private List<MusicUrlBean> musics;
        private String name;

        public List<MusicUrlBean> getMusics() {
            return musics;
        }

        public String getName() {
            return name;
        }

        public void setMusics(List<MusicUrlBean> musics) {
            this.musics = musics;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * Leaf entry of the catalogue; audioUrl is stored as a plain string and is never checked or
     * parsed here.
     */
    public static class MusicUrlBean {

        private String audioUrl;
        private String name;

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getName() {
            return name;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
