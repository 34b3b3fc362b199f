/*
 * Thin Java front for a native MP3 encoder. Package-private instance methods forward one to one to
 * static native functions for setup, encoding, flushing and closing. Because the natives are
 * static and take no handle, every instance drives the same native state rather than an encoder of
 * its own.
 */
package com.kk.poem.media;

public class MP3Encoder {

    public static final int SAMPLE_RATE_48000 = 48000;
    public static final int SAMPLE_RATE_44100 = 44100;
    public static final int SAMPLE_RATE_32000 = 32000;
    public static final int SAMPLE_RATE_24000 = 24000;
    public static final int SAMPLE_RATE_22050 = 22050;
    public static final int SAMPLE_RATE_16000 = 16000;
    public static final int SAMPLE_RATE_12000 = 12000;
    public static final int SAMPLE_RATE_11025 = 11025;
    public static final int SAMPLE_RATE_8000 = 8000;

    static final int CHANNEL_MONO = 1;
    static final int CHANNEL_STEREO = 2;

    static {
        // Runs once, when the class is first initialised; if the library cannot be found, an
        // UnsatisfiedLinkError is thrown at that first use.
        System.loadLibrary("mp3lame");
    }

    MP3Encoder() {
    }

    void release() {
        close();
    }

    void initDefault() {
        // Example: 44100 Hz stereo input encoded to 44100 Hz output, with bit rate 32 and quality
        // 6 passed to the native code unchanged.
        init(SAMPLE_RATE_44100, CHANNEL_STEREO, SAMPLE_RATE_44100, 32, 6);
    }

    void initWithParams( int inSampleRate, int channel, int outSampleRate, int bitRate, int quality) {
        init(inSampleRate, channel, outSampleRate, bitRate, quality);
    }

    int encodeFrames(short[] leftBuffer, short[] rightBuffer, int samples, byte[] mp3buf) {
        return encode(leftBuffer, rightBuffer, samples, mp3buf);
    }

    int flushEncoder(byte[] mp3buf) {
        return flush(mp3buf);
    }

    private static native void init(int inSampleRate, int channel, int outSampleRate, int bitRate, int quality);

    private static native int encode(short[] buffer_l, short[] buffer_r, int samples, byte[] mp3buf);

    private static native int flush(byte[] mp3buf);

    private static native void close();

}
