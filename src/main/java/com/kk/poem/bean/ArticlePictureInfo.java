/*
 * Holds the layout for one poem picture card: canvas width and height, a title, a content and an
 * author block, a background picture reference, and a list of overlay images. Title, Content and
 * Author each pair their text with a shared-shape Place anchor and FontInfo, nested as the sample
 * JSON below shows. Every field starts at 0 or null and changes only through its setter or through
 * whatever fills fields by name, and no method checks or derives any value. The field names match
 * the sample's keys, so renaming one breaks that match.
 */
package com.kk.poem.bean;

import java.util.List;

/**
 * 诗词图片 article_list实体类数据结构
 */

public class ArticlePictureInfo {

    /**
     * pic_width : 0
     * pic_height : 0
     * title : {"title":"","lineSpacing":22,"place":{"x":40,"y":120},"fontInfo":{"fontColor":"#473A2C","bold":1,"fontSize":36,"font":""}}
     * content : {"lineSpacing":22,"content":"何当脱攀降，挂树若<font color='red'>飞</font>仙。","place":{"x":29,"y":250},"fontInfo":{"fontColor":"#473A2C","bold":0,"fontSize":30,"font":""}}
     * author : {"place":{"x":470,"y":561},"name":"唐·韩愈《蝉》","fontInfo":{"fontColor":"#63544E","bold":0,"fontSize":20,"font":""}}
     */

    private int pic_width;
    private int pic_height;
    private Title title;
    private Content content;
    private Author author;
    /**
     * Not in the sample above, so it stays null when the source leaves it out, and readers must
     * allow for that.
     */
    private String background_pic;
    /**
     * The setter stores the given list reference and the getter returns it unchanged, so edits
     * made through either side show up in both places; it is null until set.
     */
    private List<Images> images;

    public int getPic_width() {
        return pic_width;
    }

    public void setPic_width(int pic_width) {
        this.pic_width = pic_width;
    }

    public int getPic_height() {
        return pic_height;
    }

    public void setPic_height(int pic_height) {
        this.pic_height = pic_height;
    }

    public Title getTitle() {
        return title;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public String getBackground_pic() {
        return background_pic;
    }

    public void setBackground_pic(String background_pic) {
        this.background_pic = background_pic;
    }

    public List<Images> getImages() {
        return images;
    }

    public void setImages(List<Images> images) {
        this.images = images;
    }

    /**
     * Text block with its own line spacing, anchor point and font; the sample leaves the title
     * text empty while still setting bold to 1 and size to 36.
     */
    public static class Title {
        /**
         * title :
         * lineSpacing : 22
         * place : {"x":40,"y":120}
         * fontInfo : {"fontColor":"#473A2C","bold":1,"fontSize":36,"font":""}
         */

        private String title;
        private int lineSpacing;
        private Place place;
        private FontInfo fontInfo;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getLineSpacing() {
            return lineSpacing;
        }

        public void setLineSpacing(int lineSpacing) {
            this.lineSpacing = lineSpacing;
        }

        public Place getPlace() {
            return place;
        }

        public void setPlace(Place place) {
            this.place = place;
        }

        public FontInfo getFontInfo() {
            return fontInfo;
        }

        public void setFontInfo(FontInfo fontInfo) {
            this.fontInfo = fontInfo;
        }
    }

    /**
     * Body block. The sample content string carries inline font-colour markup around a single
     * character, so the value is not plain text and anything drawing it must handle that markup.
     */
    public static class Content {
        /**
         * lineSpacing : 22
         * content : 何当脱攀降，挂树若<font color='red'>飞</font>仙。
         * place : {"x":29,"y":250}
         * fontInfo : {"fontColor":"#473A2C","bold":0,"fontSize":30,"font":""}
         */

        private int lineSpacing;
        private String content;
        private Place place;
        private FontInfo fontInfo;

        public int getLineSpacing() {
            return lineSpacing;
        }

        public void setLineSpacing(int lineSpacing) {
            this.lineSpacing = lineSpacing;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Place getPlace() {
            return place;
        }

        public void setPlace(Place place) {
            this.place = place;
        }

        public FontInfo getFontInfo() {
            return fontInfo;
        }

        public void setFontInfo(FontInfo fontInfo) {
            this.fontInfo = fontInfo;
        }
    }

    /**
     * Unlike Title and Content it has no line spacing, and name holds the whole attribution line
     * as one string.
     */
    public static class Author {
        /**
         * place : {"x":470,"y":561}
         * name : 唐·韩愈《蝉》
         * fontInfo : {"fontColor":"#63544E","bold":0,"fontSize":20,"font":""}
         */

        private Place place;
        private String name;
        private FontInfo fontInfo;

        public Place getPlace() {
            return place;
        }

        public void setPlace(Place place) {
            this.place = place;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public FontInfo getFontInfo() {
            return fontInfo;
        }

        public void setFontInfo(FontInfo fontInfo) {
            this.fontInfo = fontInfo;
        }
    }

    /**
     * Only an x,y anchor, with no width or height; it is a separate type from
     * PoemPictureInfo.Place, so values cannot be passed between the two.
     */
    public static class Place {
        /**
         * x : 470
         * y : 561
         */

        int x;
        /**
         * x and y have no access modifier, so any class in this package can read or write them
         * directly without the accessors.
         */
        int y;

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }
    }

    /**
     * Shared by all three text blocks; in the samples bold is 0 or 1, font is an empty string, and
     * fontColor is a hash-prefixed hex string.
     */
    public static class FontInfo {
        /**
         * fontColor : #473A2C
         * bold : 0
         * fontSize : 36
         * font :
         */

        private String fontColor;
        private int bold;
        private int fontSize;
        private String font;

        public String getFontColor() {
            return fontColor;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public int getBold() {
            return bold;
        }

        public void setBold(int bold) {
            this.bold = bold;
        }

        public int getFontSize() {
            return fontSize;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
        }

        public String getFont() {
            return font;
        }

        public void setFont(String font) {
            this.font = font;
        }
    }

    /**
     * The sample shows only place, so pic stays null when the source has no such key.
     */
    public static class Images {
        /**
         * place : {"x":195,"y":143}
         */

        private String pic;
        private Place place;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public Place getPlace() {
            return place;
        }

        public void setPlace(Place place) {
            this.place = place;
        }
    }
}
