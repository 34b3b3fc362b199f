// Stand-in for the speech-input SDK's dictation callback (no recogniser runs here, so no result ever comes).
package speech;

public interface SpeechCallback {
    void onStart();

    void onEnd();

    void onError(int errorCode, String message);

    void onResult(int resultType, String result, boolean last);
}
