// Local server that replaces the app's servers: poem recitation files (audio.example) and font files (static.example).
package stubserver;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

/**
 * Endpoints of the audio-play area.
 * <ul>
 * <li>audio.example/voice/&lt;md5(poem id + salt)&gt;.mp3: the recitation of a poem that has one
 * (poem.yinpin = 1 in the shipped poem data); every recitation is the short MP3 shipped with the
 * server (stubs/audio/voice.mp3, or the file named by kkpoem.voicefile).</li>
 * <li>static.example/font/&lt;name&gt;.ttf: the downloadable fonts of the font settings; each is the
 * font file the app ships (assets/fonts/font_hwzs.ttf, or the file named by kkpoem.fontfile).</li>
 * </ul>
 * Both honour "Range: bytes=N-" with 206, so a stopped download goes on where it stopped.
 */
final class AudioEndpoints implements Endpoints {

    private static final String VOICE_SALT = "VOICE_URL_SALT";
    private static final List<String> FONTS = Arrays.asList("font_ksj", "font_SentyZHAO", "font_ruifs",
            "font_ruikt", "font_ruinb", "font_ruiyt");

    @Override
    public void register(StubServer server) {
        for (Object[] poem : PoemSqlData.rows("poem")) {
            if (((Long) poem[7]) != 1) {
                continue;
            }
            server.on("audio.example/voice/" + md5(poem[0] + VOICE_SALT) + ".mp3", req ->
                    file(req, System.getProperty("kkpoem.voicefile", "stubs/audio/voice.mp3"), "audio/mpeg"));
        }
        for (String font : FONTS) {
            server.on("static.example/font/" + font + ".ttf", req ->
                    file(req, System.getProperty("kkpoem.fontfile", "src/main/assets/fonts/font_hwzs.ttf"), "font/ttf"));
        }
    }

    private static Reply file(Req req, String path, String type) throws IOException {
        byte[] bytes = Files.readAllBytes(Paths.get(path));
        String range = req.headers.get("range");
        if (range != null && range.matches("bytes=\\d+-")) {
            int from = Integer.parseInt(range.substring(6, range.length() - 1));
            if (from < bytes.length) {
                return Reply.bytes(Arrays.copyOfRange(bytes, from, bytes.length), type).httpStatus(206);
            }
        }
        return Reply.bytes(bytes, type);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
