/*
 * Describes a poem picture template: canvas size, a title, a content and a date-mark block,
 * optional background pictures, and overlay images. Text blocks combine a FontInfo with a Place
 * that, unlike ArticlePictureInfo.Place, also carries width and height. Title and Content can each
 * hold a background description, TitleBackground or ContentBackground, and ContentBackground can
 * split its picture into pieces through BackgroundMerge. The int constants at the top give names
 * to the numeric codes stored in the type, gravity, orientation and bold fields. Nothing here
 * validates or computes, and every field defaults to 0, false or null until set.
 */
package com.kk.poem.bean;

import java.util.List;

/**
 * 诗词图片数据结构
 */

public class PoemPictureInfo {

    /**
     * Codes for the type field of Images and TitleBackground; the list on TitleBackground.type
     * gives the same numbers 0 to 4.
     */
    public static final int IMAGE_TYPE_NORMAL = 0;
    public static final int IMAGE_TYPE_NINEPATCH = 1;
    public static final int IMAGE_TYPE_FIXED = 2;
    public static final int IMAGE_TYPE_DOTLINE = 3;
    public static final int IMAGE_TYPE_MERGE = 4;

    /**
     * Codes for a gravity field, naming the four corners.
     */
    public static final int GRAVITY_LEFT_TOP = 0;
    public static final int GRAVITY_RIGHT_TOP = 1;
    public static final int GRAVITY_LEFT_BOTTOM = 2;
    public static final int GRAVITY_RIGHT_BOTTOM = 3;

    /**
     * Codes that match the range of Title.orientation and BackgroundMerge.picMergeOrientation
     * values.
     */
    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    /**
     * Bold codes 0 and 1, the same numbers FontInfo.bold takes in the samples; nothing in this
     * class links the two.
     */
    public static final int TEXT_NORMAL = 0;
    public static final int TEXT_BOLD = 1;

    /**
     * pic_width : 540
     * pic_height : 1110
     * title : {"title":"","fontInfo":{"fontColor":"#000000","bold":0,"fontSize":18,"font":""},"place":{"x":0,"y":0,"width":0,"height":0}}
     * content : {"fontInfo":{"fontColor":"#000000","bold":0,"fontSize":15,"font":""},"content":"","place":{"x":0,"y":0,"width":0,"height":0},"lineSpacing":10}
     * dateMark : {"fontInfo":{"fontColor":"#B2A495","bold":0,"fontSize":16,"font":""},"place":{"x":0,"y":0,"width":0,"height":0}}
     * images : []
     * largerFontSize : false
     * editline_color : #6bB2A495
     */

    private int pic_width;
    private int pic_height;
    private Title title;
    private Content content;
    private DateMark dateMark;
    private String background_pic;
    /**
     * A colour string with eight hex digits in the sample, longer than the six-digit font colours.
     */
    private String editline_color;
    /**
     * False unless set, since the sample and the field default agree.
     */
    private boolean largerFontSize;
    /**
     * Empty in the sample; the list reference is stored and returned as given, with no copy.
     */
    private List<Images> images;

    public String getBackground_pic() {
        return background_pic;
    }

    public Content getContent() {
        return content;
    }

    public DateMark getDateMark() {
        return dateMark;
    }

    public String getEditline_color() {
        return editline_color;
    }

    public List<Images> getImages() {
        return images;
    }

    public int getPic_height() {
        return pic_height;
    }

    public int getPic_width() {
        return pic_width;
    }

    public Title getTitle() {
        return title;
    }

    /**
     * A boolean getter uses the is prefix rather than get, following JavaBean naming.
     */
    public boolean isLargerFontSize() {
        return largerFontSize;
    }

    public void setBackground_pic(String background_pic) {
        this.background_pic = background_pic;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setDateMark(DateMark dateMark) {
        this.dateMark = dateMark;
    }

    public void setEditline_color(String editline_color) {
        this.editline_color = editline_color;
    }

    public void setImages(List<Images> images) {
        this.images = images;
    }

    public void setLargerFontSize(boolean largerFontSize) {
        this.largerFontSize = largerFontSize;
    }

    public void setPic_height(int pic_height) {
        this.pic_height = pic_height;
    }

    public void setPic_width(int pic_width) {
        this.pic_width = pic_width;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    /**
     * Adds width and height to the x,y anchor; the sample leaves all four at 0. Its fields have no
     * access modifier, so this package can reach them directly.
     */
    public static class Place {
        /**
         * x : 0
         * y : 0
         * width : 0
         * height : 0
         */

        int x;
        int y;
        int width;
        int height;

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setX(int x) {
            this.x = x;
        }

        public void setY(int y) {
            this.y = y;
        }
    }

    /**
     * Same shape as ArticlePictureInfo.FontInfo but a separate type; the sample bold 0 and size 18
     * apply to the title.
     */
    public static class FontInfo {
        /**
         * fontColor : #000000
         * bold : 0
         * fontSize : 18
         * font :
         */

        private String fontColor;
        private int bold;
        private int fontSize;
        private String font;

        public int getBold() {
            return bold;
        }

        public String getFont() {
            return font;
        }

        public String getFontColor() {
            return fontColor;
        }

        public int getFontSize() {
            return fontSize;
        }

        public void setBold(int bold) {
            this.bold = bold;
        }

        public void setFont(String font) {
            this.font = font;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
        }
    }

    /**
     * The sample orientation 1 equals ORIENTATION_HORIZONTAL. titleBackground is missing from the
     * sample, so it stays null unless given.
     */
    public static class Title {

        /**
         * title : ""
         * fontInfo : {"fontColor":"#000000","bold":0,"fontSize":18,"font":""}
         * place : {"x":0,"y":0,"width":0,"height":0}
         * wordSpacing : 10
         * orientation : 1
         */

        private String title;
        private FontInfo fontInfo;
        private Place place;
        private int orientation;
        private TitleBackground titleBackground;

        public FontInfo getFontInfo() {
            return fontInfo;
        }

        public int getOrientation() {
            return orientation;
        }

        public Place getPlace() {
            return place;
        }

        public String getTitle() {
            return title;
        }

        public TitleBackground getTitleBackground() {
            return titleBackground;
        }

        /**
         * Declared in the middle of the accessors but still an ordinary instance field, defaulting
         * to 0 like the others.
         */
        private int wordSpacing;

        public int getWordSpacing() {
            return wordSpacing;
        }

        public void setFontInfo(FontInfo fontInfo) {
            this.fontInfo = fontInfo;
        }

        public void setOrientation(int orientation) {
            this.orientation = orientation;
        }

        public void setPlace(Place place) {
            this.place = place;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleBackground(TitleBackground titleBackground) {
            this.titleBackground = titleBackground;
        }

        public void setWordSpacing(int wordSpacing) {
            this.wordSpacing = wordSpacing;
        }
    }

    /**
     * The sample content runs over many lines and wraps a whole phrase in inline font-colour
     * markup, so the string mixes text and markup. contentBackground is missing from the sample
     * and stays null unless set.
     */
    public static class Content {

        /**
         * fontInfo : {"fontColor":"#000000","bold":0,"fontSize":15,"font":""}
         * content : 春江潮水连海平，海上明月共潮生。<font color="#E3A04F">滟滟随波千万里</font>，何处春江无月明！江流宛转绕芳甸，月照花林皆似霰。
         空里流霜不觉飞，汀上白沙看不见。江天一色无纤尘，皎皎空中孤月轮。
         江畔何人初见月？江月何年初照人？人生代代无穷已，江月年年只相似。
         不知江月待何人，但见长江送流水。白云一片去悠悠，青枫浦上不胜愁。
         谁家今夜扁舟子？何处相思明月楼？檐檐明月不应有情，应照离人妆镜台。
         玉户的捲帘中，逐月华流照君。鸿雁长飞光不度，鱼龙潜跃水成文。
         昨夜闲潭梦落花，可怜春半不还家。江水流春去欲尽，江潭落月复西斜。
         斜月沉碣垂树中，碣月悠悠海霞碣。不知乘月几人归，落月摇情满江树。
         * place : {"x":0,"y":0,"width":0,"height":0}
         * lineSpacing : 10
         * wordSpacing : 10
         */

        private FontInfo fontInfo;
        private String content;
        private Place place;
        private int lineSpacing; //行间距
        private int wordSpacing; //字间距
        private ContentBackground contentBackground;

        public String getContent() {
            return content;
        }

        public ContentBackground getContentBackground() {
            return contentBackground;
        }

        public FontInfo getFontInfo() {
            return fontInfo;
        }

        public int getLineSpacing() {
            return lineSpacing;
        }

        public Place getPlace() {
            return place;
        }

        public int getWordSpacing() {
            return wordSpacing;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContentBackground(ContentBackground contentBackground) {
            this.contentBackground = contentBackground;
        }

        public void setFontInfo(FontInfo fontInfo) {
            this.fontInfo = fontInfo;
        }

        public void setLineSpacing(int lineSpacing) {
            this.lineSpacing = lineSpacing;
        }

        public void setPlace(Place place) {
            this.place = place;
        }

        public void setWordSpacing(int wordSpacing) {
            this.wordSpacing = wordSpacing;
        }
    }

    /**
     * Holds only font and position; the date text itself is not stored in this type.
     */
    public static class DateMark {
        /**
         * fontInfo : {"fontColor":"#B2A495","bold":0,"fontSize":16,"font":""}
         * place : {"x":0,"y":0,"width":0,"height":0}
         */

        private FontInfo fontInfo;
        private Place place;

        public FontInfo getFontInfo() {
            return fontInfo;
        }

        public Place getPlace() {
            return place;
        }

        public void setFontInfo(FontInfo fontInfo) {
            this.fontInfo = fontInfo;
        }

        public void setPlace(Place place) {
            this.place = place;
        }
    }

    /**
     * The sample gravity 1 and type 2 equal GRAVITY_RIGHT_TOP and IMAGE_TYPE_FIXED. Its place x
     * 317 plus width 223 gives 540, the same as the sample pic_width, so that image ends at the
     * canvas's right edge with y at 0.
     */
    public static class Images {

        /**
         * gravity : 1
         * place : {"x":317,"y":0,"width":223,"height":200}
         * type : 2
         */

        private int gravity;
        private String pic;
        private Place place;
        private int type;



        public int getGravity() {
            return gravity;
        }

        public String getPic() {
            return pic;
        }

        public Place getPlace() {
            return place;
        }

        public int getType() {
            return type;
        }

        public void setGravity(int gravity) {
            this.gravity = gravity;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPlace(Place place) {
            this.place = place;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Three picture pieces with a merge direction; the sample picMergeOrientation 0 equals
     * ORIENTATION_VERTICAL, and all three picture strings are empty.
     */
    public static class BackgroundMerge {
        /**
         * picTop :
         * picMiddle :
         * picBottom :
         * picMergeOrientation : 0
         */

        private String picTop;
        private String picMiddle;
        private String picBottom;
        private int picMergeOrientation;


        public String getPicBottom() {
            return picBottom;
        }

        public int getPicMergeOrientation() {
            return picMergeOrientation;
        }

        public String getPicMiddle() {
            return picMiddle;
        }

        public String getPicTop() {
            return picTop;
        }

        public void setPicBottom(String picBottom) {
            this.picBottom = picBottom;
        }

        public void setPicMergeOrientation(int picMergeOrientation) {
            this.picMergeOrientation = picMergeOrientation;
        }

        public void setPicMiddle(String picMiddle) {
            this.picMiddle = picMiddle;
        }

        public void setPicTop(String picTop) {
            this.picTop = picTop;
        }
    }

    /**
     * The sample type 1 equals IMAGE_TYPE_NINEPATCH and the sample bgSpacing is 70. bgMerge holds
     * the picture pieces and stays null unless set.
     */
    public static class ContentBackground {
        /**
         * type : 1
         * place : {"x":0,"y":977,"width":1080,"height":287}
         * bgMerge : {"picTop":"","picMiddle":"","picBottom":"","picMergeOrientation":0}
         * bgSpacing : 70
         */

        private int type;
        private Place place;
        private BackgroundMerge bgMerge;
        private int bgSpacing;

        public BackgroundMerge getBgMerge() {
            return bgMerge;
        }

        public int getBgSpacing() {
            return bgSpacing;
        }

        public Place getPlace() {
            return place;
        }

        public int getType() {
            return type;
        }

        public void setBgMerge(BackgroundMerge bgMerge) {
            this.bgMerge = bgMerge;
        }

        public void setBgSpacing(int bgSpacing) {
            this.bgSpacing = bgSpacing;
        }

        public void setPlace(Place place) {
            this.place = place;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Same four fields as Images, gravity, pic, place and type, but it is a distinct type, so
     * neither can stand in for the other.
     */
    public static class TitleBackground {
        /**
         * gravity : 0
         * pic :
         * place : {"x":0,"y":0,"width":0,"height":0}
         * type : 0
         */

        private int gravity; //位置 见GRAVITY_*常量
        private String pic;
        private Place place;
        /**
         * The listed values 0 through 4 are the same numbers as IMAGE_TYPE_NORMAL through
         * IMAGE_TYPE_MERGE above.
         */
        private int type; //背景图片的类型 0为正常图片 1为九宫格图片 2为固定的与图片同大小 3为虚线点 4拼接的图


        public int getGravity() {
            return gravity;
        }

        public String getPic() {
            return pic;
        }

        public Place getPlace() {
            return place;
        }

        public int getType() {
            return type;
        }

        public void setGravity(int gravity) {
            this.gravity = gravity;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPlace(Place place) {
            this.place = place;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
