/*
 * Holds the template list; each TopicTemplate has an id, a name, cover and background images, and
 * the vip and tacit flags, all read-only.
 */
package com.kk.poem.net.netbean;

import java.util.List;

/**
 * Payload of the poetry-template list. vip 1 marks a members-only template, tacit 1 one that is
 * open to everyone.
 */
public class TopicTemplateResp {

    private List<TopicTemplate> templates;

    public List<TopicTemplate> getTemplates() {
        return templates;
    }

    public static class TopicTemplate {

        /**
         * Integer rather than int, so an id missing from the reply stays null instead of turning
         * into 0.
         */
        private Integer id;
        private String name;
        private String cover;
        private String background;
        /**
         * Compare against 1; the int default 0 also stands for an absent field.
         */
        private int vip;
        private int tacit;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getBackground() {
            return background;
        }

        public int getVip() {
            return vip;
        }

        public int getTacit() {
            return tacit;
        }
    }
}
