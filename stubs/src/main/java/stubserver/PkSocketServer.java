// Local server that replaces the app's servers: the PK game's WebSocket (text frames, RFC 6455), beside the HTTP server.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small WebSocket server on a loopback port of its own (the JDK HTTP server cannot switch
 * protocols). Each connection runs on its own thread; text frames go to the {@link Listener},
 * and {@link Conn#send} writes one text frame.
 */
final class PkSocketServer {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static final Pattern KEY = Pattern.compile("(?im)^Sec-WebSocket-Key:\\s*(\\S+)\\s*$");

    interface Listener {
        void onText(Conn conn, String text);

        void onClose(Conn conn);
    }

    final class Conn {
        private final Socket socket;
        private final OutputStream out;
        /** The user this connection logged in as, or null. */
        volatile String user;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        synchronized void send(String text) {
            byte[] payload = text.getBytes(StandardCharsets.UTF_8);
            try {
                out.write(0x81);
                if (payload.length < 126) {
                    out.write(payload.length);
                } else if (payload.length < 65536) {
                    out.write(126);
                    out.write(payload.length >> 8);
                    out.write(payload.length & 0xff);
                } else {
                    out.write(127);
                    for (int i = 7; i >= 0; i--) {
                        out.write(i > 3 ? 0 : (payload.length >>> (8 * i)) & 0xff);
                    }
                }
                out.write(payload);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private final ServerSocket serverSocket;
    private final Listener listener;

    PkSocketServer(Listener listener) throws IOException {
        this.listener = listener;
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    Thread t = new Thread(() -> serve(socket), "pk-socket");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "pk-socket-accept");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return serverSocket.getLocalPort();
    }

    private void serve(Socket socket) {
        Conn conn = null;
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            Matcher key = KEY.matcher(readHead(in));
            // Only the Sec-WebSocket-Key header is checked, and a request without it gets the
            // socket closed with no reply; RFC 6455 servers also check the Upgrade and version
            // headers and answer a bad handshake with an HTTP error such as 400.
            if (!key.find()) {
                socket.close();
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key.group(1) + GUID).getBytes(StandardCharsets.US_ASCII)));
            conn = new Conn(socket);
            synchronized (conn) {
                conn.out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                        + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                conn.out.flush();
            }
            while (true) {
                int b0 = in.readUnsignedByte();
                int b1 = in.readUnsignedByte();
                long len = b1 & 0x7f;
                if (len == 126) {
                    len = in.readUnsignedShort();
                } else if (len == 127) {
                    len = in.readLong();
                }
                byte[] mask = new byte[4];
                // Unmasked client frames are accepted here with an all-zero mask, whereas RFC 6455
                // requires a server to close the connection on them.
                if ((b1 & 0x80) != 0) {
                    in.readFully(mask);
                }
                byte[] payload = new byte[(int) len];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                // Only close, ping and text opcodes are acted on, so binary and continuation
                // frames are dropped, unlike RFC 6455 servers, which deliver them and reassemble
                // fragmented messages.
                int opcode = b0 & 0x0f;
                if (opcode == 8) {
                    synchronized (conn) {
                        conn.out.write(new byte[]{(byte) 0x88, 0});
                        conn.out.flush();
                    }
                    break;
                } else if (opcode == 9) {
                    synchronized (conn) {
                        conn.out.write(new byte[]{(byte) 0x8a, (byte) payload.length});
                        conn.out.write(payload);
                        conn.out.flush();
                    }
                } else if (opcode == 1) {
                    listener.onText(conn, new String(payload, StandardCharsets.UTF_8));
                }
            }
        } catch (Exception ignored) {
            // the connection ended
        } finally {
            if (conn != null) {
                conn.close();
                listener.onClose(conn);
            }
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int state = 0;
        while (state < 4) {
            int c = in.read();
            if (c < 0) {
                throw new IOException("closed");
            }
            head.write(c);
            state = (c == '\r' && state % 2 == 0) || (c == '\n' && state % 2 == 1) ? state + 1 : 0;
        }
        return head.toString("ISO-8859-1");
    }

    void stop() throws IOException {
        serverSocket.close();
    }
}
