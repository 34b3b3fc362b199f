/*
 * Holds one PK subject: two int ids, six text fields and the user's answer with an int correctness
 * value. It travels between Android components as a Parcel, and the two @Expose fields can be
 * picked out for Gson output. CREATOR rebuilds an instance by reading values in the same order
 * that writeToParcel writes them, so the two methods must always change together.
 */
package com.kk.poem.net.netbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class PKSubject implements Parcelable {

    /**
     * The codes 1 and 2 both differ from the int default 0, so the int fields of a freshly built
     * instance match neither code.
     */
    public static final int ANSWER_RIGHT = 1;
    public static final int ANSWER_WRONG = 2;

    /**
     * Reads two ints, six strings, then one int, mirroring writeToParcel field by field. An extra,
     * missing or differently typed read would shift every later value.
     */
    public static final Parcelable.Creator<PKSubject> CREATOR = new Parcelable.Creator<PKSubject>() {
        @Override
        public PKSubject createFromParcel(Parcel source) {
            // The no-arg constructor leaves every field at its default, and each one is then
            // overwritten from the parcel.
            PKSubject pkSubject = new PKSubject();
            pkSubject.subjectId = source.readInt();
            pkSubject.poemId = source.readInt();
            pkSubject.mingcheng = source.readString();
            pkSubject.zuozhe = source.readString();
            pkSubject.showLine = source.readString();
            pkSubject.hideLine = source.readString();
            pkSubject.optionWord = source.readString();
            pkSubject.userAnswer = source.readString();
            pkSubject.isUserAnswerCorrect = source.readInt();
            return pkSubject;
        }

        @Override
        public PKSubject[] newArray(int size) {
            return new PKSubject[size];
        }
    };

    private int subjectId;

    private int poemId;

    private String mingcheng;

    private String zuozhe;

    private String showLine;

    private String hideLine;

    private String optionWord;

    @Expose
    private String userAnswer;

    @Expose
    private int isUserAnswerCorrect;

    public String getHideLine() {
        return hideLine;
    }

    public int getIsUserAnswerCorrect() {
        return isUserAnswerCorrect;
    }

    public String getMingcheng() {
        return mingcheng;
    }

    public String getOptionWord() {
        return optionWord;
    }

    public int getPoemId() {
        return poemId;
    }

    public String getShowLine() {
        return showLine;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public String getZuozhe() {
        return zuozhe;
    }

    public void setHideLine(String hideLine) {
        this.hideLine = hideLine;
    }

    public void setIsUserAnswerCorrect(int isUserAnswerCorrect) {
        this.isUserAnswerCorrect = isUserAnswerCorrect;
    }

    public void setMingcheng(String mingcheng) {
        this.mingcheng = mingcheng;
    }

    public void setOptionWord(String optionWord) {
        this.optionWord = optionWord;
    }

    public void setPoemId(int poemId) {
        this.poemId = poemId;
    }

    public void setShowLine(String showLine) {
        this.showLine = showLine;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public void setZuozhe(String zuozhe) {
        this.zuozhe = zuozhe;
    }

    /**
     * Returns 0 because the parcel holds only ints and strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel writeString and readString carry null through, so a text field that was never set
     * comes back as null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(subjectId);
        dest.writeInt(poemId);
        dest.writeString(mingcheng);
        dest.writeString(zuozhe);
        dest.writeString(showLine);
        dest.writeString(hideLine);
        dest.writeString(optionWord);
        dest.writeString(userAnswer);
        dest.writeInt(isUserAnswerCorrect);
    }
}
