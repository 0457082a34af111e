// PC companion stand-in: a plain Java TCP server playing the PC side of the phone's protocol
// (status, bind, upload). Run it from the command line with
// `java pccompanion.PcCompanion [port] [storage dir]` (Gson on the class path), or in-process with start(port, root).
package pccompanion;

import com.google.gson.Gson;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class PcCompanion {
    public static final int PORT = 19527;

    private final Gson gson = new Gson();
    private final File root;
    private final String pcId = "PC-" + UUID.randomUUID().toString().substring(0, 6);
    private final String token = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    private final ServerSocket server;
    private volatile String boundPhoneId;
    private volatile int readDelayMillis;

    private PcCompanion(int port, File root) throws IOException {
        this.root = root;
        this.server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    }

    /** Listens on 127.0.0.1:port, stores uploads under root and prints the QR payload. */
    public static PcCompanion start(int port, File root) throws IOException {
        PcCompanion pc = new PcCompanion(port, root);
        Thread acceptor = new Thread(pc::acceptLoop, "pc-companion");
        acceptor.setDaemon(true);
        acceptor.start();
        System.out.println(pc.qrPayload());
        return pc;
    }

    public static void main(String[] args) throws Exception {
        PcCompanion pc = start(args.length > 0 ? Integer.parseInt(args[0]) : PORT,
                new File(args.length > 1 ? args[1] : "pc-received"));
        System.out.println("PC companion on 127.0.0.1:" + pc.server.getLocalPort() + ", storing in " + pc.root.getAbsolutePath());
        Thread.currentThread().join();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    public String qrPayload() {
        Map<String, String> qr = new LinkedHashMap<>();
        qr.put("type", "bind");
        qr.put("pc_id", pcId);
        qr.put("token", token);
        qr.put("ip", "127.0.0.1");
        return gson.toJson(qr);
    }

    public String token() {
        return token;
    }

    public String pcId() {
        return pcId;
    }

    public String boundPhoneId() {
        return boundPhoneId;
    }

    /** Slows the receiving of upload bodies (a pause per 8 KiB), as a slow network would. */
    public void setReadDelay(int millis) {
        readDelayMillis = millis;
    }

    /** The bind rule of the protocol: null when bound, else the reason for the refusal. */
    public String bind(String offeredToken, String phoneId) {
        if (!token.equals(offeredToken)) {
            return "绑定码无效，请重新扫描电脑端的二维码";
        }
        if (phoneId == null || phoneId.isEmpty()) {
            return "缺少手机 ID";
        }
        boundPhoneId = phoneId;
        return null;
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread worker = new Thread(() -> serve(socket), "pc-companion-client");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            byte[] header = new byte[256];
            in.readFully(header);
            int length = header.length;
            while (length > 0 && header[length - 1] == 0) {
                length--;
            }
            Map<?, ?> request = gson.fromJson(new String(header, 0, length, StandardCharsets.UTF_8), Map.class);
            Object action = request == null ? null : request.get("action");
            Map<String, Object> reply;
            if ("status".equals(action)) {
                reply = result("ok", null);
            } else if ("bind".equals(action)) {
                String reason = bind((String) request.get("token"), (String) request.get("phone_id"));
                reply = result(reason == null ? "ok" : "fail", reason);
                reply.put("bound", reason == null);
            } else if ("upload".equals(action)) {
                reply = receive(request, in);
            } else {
                reply = result("fail", "unknown action");
            }
            OutputStream out = s.getOutputStream();
            out.write(gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            out.flush();
        } catch (Exception ignored) {
            // A broken or cut connection gets no reply; the phone counts it as failed.
        }
    }

    private Map<String, Object> receive(Map<?, ?> header, DataInputStream in) throws IOException, InterruptedException {
        long size = ((Number) header.get("size")).longValue();
        Object phoneId = header.get("phone_id");
        boolean bound = phoneId != null && phoneId.equals(boundPhoneId);
        File target = new File(new File(root, String.valueOf(header.get("folder"))), String.valueOf(header.get("name")));
        boolean skip = bound && target.isFile() && target.length() == size;
        File part = new File(target.getPath() + ".part");
        if (bound && !skip) {
            target.getParentFile().mkdirs();
        }
        // The body is read in full in every case, so that the phone always gets its reply.
        try (OutputStream out = bound && !skip ? new FileOutputStream(part) : OutputStream.nullOutputStream()) {
            byte[] buffer = new byte[8192];
            for (long left = size; left > 0; left -= buffer.length) {
                int n = (int) Math.min(buffer.length, left);
                in.readFully(buffer, 0, n);
                out.write(buffer, 0, n);
                if (readDelayMillis > 0) {
                    Thread.sleep(readDelayMillis);
                }
            }
        } catch (IOException | InterruptedException cut) {
            part.delete();
            throw cut;
        }
        if (!bound) {
            return result("fail", "手机未绑定此电脑");
        }
        if (!skip) {
            Files.move(part.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return result(skip ? "skip" : "ok", null);
    }

    private static Map<String, Object> result(String result, String reason) {
        Map<String, Object> reply = new LinkedHashMap<>(Collections.singletonMap("result", result));
        if (reason != null) {
            reply.put("reason", reason);
        }
        return reply;
    }
}
