// Stand-in for the game server: a plain replacement that lets the client run. It is NOT the real
// server. It serves the small world in stubs/world.txt, prints every request it receives, answers
// the requests the client waits for, and sends each line typed on standard input as a server
// message (a plain line is a NOTICE; lines starting with '/' build other messages, see USAGE).
//
//   javac -encoding UTF-8 -d /tmp/stubout stubs/GameServer.java
//   java -cp /tmp/stubout GameServer [stubs/world.txt] [port]     (port also -Dgame.port, 14445)

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

public class GameServer {
    static final String[] USAGE = {
        "TEXT (plain line = NOTICE)", "/popup TEXT", "/popupat TEXT", "/box TEXT", "/queue TEXT",
        "/ask TEXT", "/dialog PAGE1|PAGE2|...", "/link URL PAGE1|PAGE2|...", "/captcha [TEXT]",
        "/travel MODE SECONDS TICKETS", "/shop TITLE", "/effect TYPE FOLLOWUP X Y",
        "/anim ID X Y LAYER FRAMES", "/status TYPE SECONDS LIST TEXT", "/veff OP KEY TYPE v1 v2 ...",
        "/fireworks SECONDS", "/bubble TEXT", "/message ID STATE PHASE LABEL|TEXT",
        "/combine MODE OPT1|OPT2|...", "/stars N", "/drop ID TEMPLATE X", "/mob ID TEMPLATE X",
        "/char ID TYPE X NAME", "/remove ID", "/world"};
    static final long[] CAP = {100000, 100000, 10000, 1000}; // caps of baseHp, baseMp, baseDamage, baseArmor
    static final int GROUND = 240;

    static PrintStream log;
    static File imageDir;
    static String mapName = "Map";
    static int zoneCount = 1, zone, myId, myX, myY, stars, panelMode;
    static String[] panelOptions = {}; // the options of the last /combine panel
    static String myName = "Tester";
    static long[] me = new long[12]; // power potential hp mp damage stamina maxStamina baseHp baseMp baseDamage baseArmor addCost
    static long[] pet;               // power potential hp mp damage stamina maxStamina; null = no pet
    // Records keep the fields of their world.txt line, in the same order.
    static final List<String[]> itemT = new ArrayList<>(), mobT = new ArrayList<>();
    static final List<String[]> chars = new ArrayList<>(), mobs = new ArrayList<>(), items = new ArrayList<>();
    static final Random rnd = new Random();
    static final Object lock = new Object();
    static Socket client;
    static DataOutputStream out;

    public static void main(String[] args) throws Exception {
        log = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        File world = new File(args.length > 0 ? args[0] : "stubs/world.txt");
        int port = Integer.parseInt(args.length > 1 ? args[1] : System.getProperty("game.port", "14445"));
        imageDir = new File(world.getAbsoluteFile().getParentFile(), "images");
        loadWorld(world);
        log.println("world " + world + ": " + mapName + ", " + zoneCount + " zones, " + chars.size() + " characters, "
                + mobs.size() + " mobs, " + items.size() + " items");
        ServerSocket ss = new ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(() -> acceptLoop(ss), "accept");
        acceptor.start();
        log.println("listening on 127.0.0.1:" + port);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            synchronized (lock) { typed(line.trim()); }
        }
        log.println("standard input closed; still serving");
    }

    // ---- world file ----
    static void loadWorld(File f) throws IOException {
        int n = 0;
        for (String raw : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
            n++;
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] p = line.split("\\|");
            for (int i = 0; i < p.length; i++) p[i] = p[i].trim();
            String[] r = Arrays.copyOfRange(p, 1, p.length);
            try {
                switch (p[0]) {
                    case "map": need(r, 3); mapName = r[0]; zoneCount = Integer.parseInt(r[1]); zone = Integer.parseInt(r[2]); break;
                    case "me": need(r, 4); myId = Integer.parseInt(r[0]); myName = r[1];
                        myX = Integer.parseInt(r[2]); myY = Integer.parseInt(r[3]); break;
                    case "stats": need(r, 12); me = longs(r); break;
                    case "pet": need(r, 7); pet = longs(r); break;
                    case "itemT": need(r, 4); itemT.add(r); break;
                    case "mobT": need(r, 2); mobT.add(r); break;
                    case "char": need(r, 11); chars.add(r); break;
                    case "mob": need(r, 6); mobs.add(r); break;
                    case "item": need(r, 7); items.add(r); break;
                    default: throw new IllegalArgumentException("unknown record " + p[0]);
                }
            } catch (RuntimeException e) {
                throw new IOException(f + " line " + n + ": " + e.getMessage() + ": " + line);
            }
        }
    }

    static void need(String[] r, int n) {
        if (r.length != n) throw new IllegalArgumentException("expected " + n + " fields, got " + r.length);
    }

    static long[] longs(String[] r) {
        long[] v = new long[r.length];
        for (int i = 0; i < r.length; i++) v[i] = Long.parseLong(r[i]);
        return v;
    }

    static boolean inZone(String spec, int z) {
        return spec.equals("*") || Arrays.asList(spec.split(",")).contains(String.valueOf(z));
    }

    // ---- connection ----
    static void acceptLoop(ServerSocket ss) {
        while (true) {
            try {
                Socket s = ss.accept();
                synchronized (lock) {
                    if (client != null) { log.println("new client replaces the old one"); closeQuietly(client); }
                    client = s;
                    out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
                    log.println("client connected from " + s.getRemoteSocketAddress());
                    sendWorld(true);
                }
                new Thread(() -> readLoop(s), "reader").start();
            } catch (IOException | RuntimeException e) {
                log.println("accept failed: " + e);
            }
        }
    }

    static void readLoop(Socket s) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            while (true) {
                byte cmd = in.readByte();
                byte[] payload = new byte[in.readInt()];
                in.readFully(payload);
                synchronized (lock) {
                    if (s != client) break;
                    try {
                        handle(cmd, new DataInputStream(new ByteArrayInputStream(payload)));
                    } catch (IOException | RuntimeException e) {
                        log.println("<- cmd " + cmd + ": cannot handle " + payload.length + " bytes: " + e);
                    }
                }
            }
        } catch (IOException e) {
            // connection closed
        }
        synchronized (lock) {
            if (s == client) { log.println("client disconnected"); client = null; out = null; }
        }
        closeQuietly(s);
    }

    static void closeQuietly(Socket s) {
        try { s.close(); } catch (IOException ignored) { }
    }

    // ---- sending ----
    // fmt has one letter per value: b byte, s short, i int, l long, z boolean, U UTF, B raw bytes.
    static void send(String name, int cmd, String fmt, Object... v) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(bo);
        StringBuilder sb = new StringBuilder("-> ").append(name);
        try {
            for (int i = 0; i < fmt.length(); i++) {
                Object o = v[i];
                switch (fmt.charAt(i)) {
                    case 'b': d.writeByte((int) num(o)); break;
                    case 's': d.writeShort((int) num(o)); break;
                    case 'i': d.writeInt((int) num(o)); break;
                    case 'l': d.writeLong(num(o)); break;
                    case 'z': d.writeBoolean((Boolean) o); break;
                    case 'U': d.writeUTF(o.toString()); o = "\"" + o + "\""; break;
                    case 'B': d.write((byte[]) o); o = "<" + ((byte[]) o).length + " bytes>"; break;
                    default: throw new IllegalStateException("format " + fmt);
                }
                sb.append(' ').append(o);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e); // cannot happen on a byte array
        }
        if (out == null) { log.println(sb.append("  (no client)")); return; }
        try {
            out.writeByte(cmd);
            out.writeInt(bo.size());
            bo.writeTo(out);
            out.flush();
            log.println(sb);
        } catch (IOException e) {
            log.println(sb.append("  (send failed: ").append(e.getMessage()).append(')'));
            closeQuietly(client);
            client = null;
            out = null;
        }
    }

    static long num(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : Long.parseLong(o.toString().trim());
    }

    static String rep(String s, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(s);
        return b.toString();
    }

    static Object[] box(long[] a) {
        Object[] r = new Object[a.length];
        for (int i = 0; i < a.length; i++) r[i] = a[i];
        return r;
    }

    static void notice(String text) { send("NOTICE", -26, "U", text); }
    static void sendStats() { send("MY_STATS", -30, "lliiisslllll", box(me)); }
    static void sendChar(String[] c) { send("CHAR_INFO", -5, "iUbssbbibs", (Object[]) c); }
    static void sendMob(String[] m) { send("MOB_INFO", 7, "isssi", (Object[]) m); }

    static void sendItem(String[] it) {
        int y = Integer.parseInt(it[4]);
        send("ITEM_DROP", 68, "sssssssi", it[0], it[1], it[2], it[3], y - 40, it[3], y, it[5]);
    }

    static void sendWorld(boolean templates) {
        if (templates) {
            for (String[] t : itemT) send("ITEM_TEMPLATE", 12, "sUsb", (Object[]) t);
            for (String[] t : mobT) send("MOB_TEMPLATE", 11, "sU", (Object[]) t);
        }
        send("MAP_INFO", -24, "UbbiUss", mapName, zone, zoneCount, myId, myName, myX, myY);
        sendStats();
        if (pet == null) send("PET_STATS", -107, "z", false);
        else {
            List<Object> v = new ArrayList<>(Arrays.asList(box(pet)));
            v.add(0, true);
            send("PET_STATS", -107, "zlliiiss", v.toArray());
        }
        for (String[] c : chars) if (inZone(c[10], zone)) sendChar(c);
        for (String[] m : mobs) if (inZone(m[5], zone)) sendMob(m);
        for (String[] it : items) if (inZone(it[6], zone)) sendItem(it);
    }

    // ---- requests ----
    static void handle(byte cmd, DataInputStream d) throws IOException {
        switch (cmd) {
            case 21: {
                int z = d.readByte();
                log.println("<- CHANGE_ZONE zone=" + z);
                zone = Math.max(0, Math.min(zoneCount - 1, z));
                sendWorld(false);
                break;
            }
            case 6: {
                int type = d.readByte(), id = d.readByte();
                String title = d.readUTF();
                log.println("<- BUY type=" + type + " itemId=" + id + " title=\"" + title + "\"");
                notice(type == 4 ? "Đệ tử đã mua" : "Mua thành công");
                break;
            }
            case -7:
                myX = d.readShort();
                myY = d.readShort();
                log.println("<- MOVE x=" + myX + " y=" + myY);
                break;
            case -20: {
                int id = d.readShort();
                log.println("<- PICK itemMapId=" + id);
                String[] found = null;
                for (String[] it : items) if (Integer.parseInt(it[0]) == id && inZone(it[6], zone)) found = it;
                if (found == null) { notice("Không có vật phẩm"); break; }
                items.remove(found);
                send("ITEM_PICKED", 69, "si", id, myId);
                break;
            }
            case -109: {
                int stat = d.readByte(), amount = d.readShort();
                log.println("<- ADD_POTENTIAL stat=" + stat + " amount=" + amount);
                addPotential(stat, amount);
                break;
            }
            case -81: {
                int action = d.readByte(), arg = d.readInt();
                log.println("<- COMBINE action=" + action + " arg=" + arg);
                if (action == 2) {
                    boolean ok = stars < 8 && rnd.nextBoolean();
                    if (ok) stars++;
                    send("ITEM_STARS", -79, "b", stars);
                    notice(ok ? "Pha lê hóa thành công, " + stars + " sao" : "Pha lê hóa thất bại");
                } else if (action == 1) {
                    notice("Ép sao thành công");
                }
                break;
            }
            case -40: {
                int item = d.readByte();
                log.println("<- USE_ITEM item=" + item);
                notice(item == 0 ? "Đã dùng Capsule" : item == 1 ? "Đã dùng Bông tai" : "Không có vật phẩm");
                break;
            }
            case -41: {
                int mode = d.readByte(), index = d.readByte();
                log.println("<- PANEL_OPTION mode=" + mode + " option=" + index);
                boolean known = mode == panelMode && index >= 0 && index < panelOptions.length;
                notice(known ? "Đã chọn " + panelOptions[index] : "Không có lựa chọn này");
                break;
            }
            case -62: {
                int id = d.readByte();
                log.println("<- CLAN_IMAGE clanId=" + id);
                send("CLAN_IMAGE", -62, "bU", id, "Clan " + id);
                break;
            }
            case 66: {
                String name = d.readUTF();
                log.println("<- IMAGE name=\"" + name + "\"");
                File f = new File(imageDir, name + ".png");
                if (name.contains("/") || name.contains("\\") || name.contains("..") || !f.isFile()) {
                    log.println("   no image " + f);
                    break;
                }
                byte[] png = Files.readAllBytes(f.toPath());
                send("IMAGE", 66, "UbiB", name, 0, png.length, png);
                break;
            }
            default:
                log.println("<- cmd " + cmd + " (unknown, " + d.available() + " bytes)");
        }
    }

    static void addPotential(int stat, int amount) {
        if (stat < 0 || stat > 3) { notice("Chỉ số không hợp lệ"); return; }
        int idx = 7 + stat;
        long base = me[idx];
        if (base >= CAP[stat]) { notice("Chỉ số đã đạt tối đa"); return; }
        if (stat == 3) amount = 1;
        long cost = stat < 2 ? amount * (base + 1000) : stat == 2 ? amount * base * me[11] : base * 1000 + 50000;
        if (me[1] < cost) { notice("Bạn cần thêm " + (cost - me[1]) + " tiềm năng"); return; }
        me[idx] = Math.min(CAP[stat], base + amount);
        me[1] -= cost;
        if (stat < 3) me[2 + stat] = me[idx]; // hp, mp, damage follow their base
        sendStats();
        if (me[idx] >= CAP[stat]) notice("Chỉ số đã đạt tối đa");
    }

    // ---- standard input ----
    static void typed(String line) {
        if (line.isEmpty()) return;
        if (!line.startsWith("/")) { notice(line); return; }
        String[] p = line.split("\\s+", 2);
        String c = p[0], rest = p.length > 1 ? p[1].trim() : "";
        try {
            command(c, rest);
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            String u = null;
            for (String s : USAGE) if (s.equals(c) || s.startsWith(c + " ")) u = s;
            if (u == null) log.println("unknown command " + c + "; commands: " + String.join(", ", USAGE));
            else log.println("usage: " + u);
        } catch (RuntimeException e) {
            log.println("error: " + e);
        }
    }

    // A typed "\n" stands for a new line.
    static String text(String s) {
        if (s.isEmpty()) throw new IllegalArgumentException();
        return s.replace("\\n", "\n");
    }

    static String[] args(String rest, int n) {
        String[] a = rest.isEmpty() ? new String[0] : rest.split("\\s+", n);
        if (a.length < n) throw new IllegalArgumentException();
        return a;
    }

    static void command(String c, String rest) {
        String[] a;
        switch (c) {
            case "/popup": send("POPUP", -25, "bbU", 0, 0, text(rest)); break;
            case "/popupat": send("POPUP", -25, "bbU", 1, 0, text(rest)); break;
            case "/box": send("POPUP", -25, "bbU", 2, 0, text(rest)); break;
            case "/queue": send("POPUP", -25, "bbU", 3, 0, text(rest)); break;
            case "/ask": send("POPUP", -25, "bbU", 0, 13, text(rest)); break;
            case "/dialog": dialog(text(rest), ""); break;
            case "/link": a = args(rest, 2); dialog(a[1], a[0]); break;
            case "/captcha": send("CAPTCHA", -85, "U", rest); break;
            case "/travel": a = args(rest, 3); send("TRAVEL", -82, "bsb", a[0], a[1], a[2]); break;
            case "/shop": {
                List<Object> v = new ArrayList<>(Arrays.asList(text(rest), 12));
                for (int i = 1; i <= 12; i++) {
                    boolean gold = i % 2 == 0;
                    v.addAll(Arrays.asList(i, "Áo số " + i, gold ? 1000 * i : 0, gold ? 0 : 5 * i, 60));
                }
                send("SHOP", -44, "Ub" + rep("sUiis", 12), v.toArray());
                break;
            }
            case "/effect": a = args(rest, 4); send("EFFECT", -66, "bbbss", 0, a[0], a[1], a[2], a[3]); break;
            case "/anim": a = args(rest, 5); send("EFFECT", -66, "bsssbb", 1, a[0], a[1], a[2], a[3], a[4]); break;
            case "/status": a = args(rest, 4); send("STATUS", -94, "sUib", a[0], a[3], a[1], a[2]); break;
            case "/veff": {
                args(rest, 3); // at least OP KEY TYPE
                a = rest.split("\\s+");
                List<Object> v = new ArrayList<>(Arrays.asList(a[0], a[1], a[2], a.length - 3));
                v.addAll(Arrays.asList(a).subList(3, a.length));
                send("VEFF", -95, "biib" + rep("i", a.length - 3), v.toArray());
                break;
            }
            case "/fireworks": a = args(rest, 1); send("FIREWORKS", -96, "b", a[0]); break;
            case "/bubble": send("BUBBLE", -97, "U", text(rest)); break;
            case "/message": {
                a = args(rest, 4);
                String[] lt = a[3].split("\\|", 2);
                send("MESSAGE", -98, "iUUbb", a[0], lt[0], lt.length > 1 ? lt[1] : "", a[1], a[2]);
                break;
            }
            case "/combine": {
                a = args(rest, 2);
                String[] opts = a[1].split("\\|");
                panelMode = Integer.parseInt(a[0]);
                panelOptions = opts;
                List<Object> v = new ArrayList<>(Arrays.asList(a[0], opts.length));
                v.addAll(Arrays.asList(opts));
                send("COMBINE_PANEL", -80, "bb" + rep("U", opts.length), v.toArray());
                break;
            }
            case "/stars": a = args(rest, 1); stars = Integer.parseInt(a[0]); send("ITEM_STARS", -79, "b", stars); break;
            case "/drop": {
                a = args(rest, 3);
                send("ITEM_DROP", 68, "sssssssi", a[0], a[1], 1, a[2], GROUND - 60, a[2], GROUND, -1);
                items.add(new String[]{a[0], a[1], "1", a[2], "" + GROUND, "-1", "" + zone});
                break;
            }
            case "/mob": {
                a = args(rest, 3);
                String[] m = {a[0], a[1], a[2], "" + GROUND, "1000", "" + zone};
                sendMob(m);
                mobs.add(m);
                break;
            }
            case "/char": {
                a = args(rest, 4);
                String[] ch = {a[0], a[3], a[1], a[2], "" + GROUND, "0", "0", "1000", "1", "-1", "" + zone};
                sendChar(ch);
                chars.add(ch);
                break;
            }
            case "/remove": {
                String id = args(rest, 1)[0];
                send("CHAR_REMOVE", -6, "i", id);
                chars.removeIf(ch -> ch[0].equals(id));
                break;
            }
            case "/world": sendWorld(true); break;
            default: throw new IllegalArgumentException();
        }
    }

    static void dialog(String pages, String link) {
        String[] pg = pages.split("\\|");
        List<Object> v = new ArrayList<>();
        v.add(pg.length);
        v.addAll(Arrays.asList(pg));
        v.add(link);
        send("DIALOG", 38, "b" + rep("U", pg.length) + "U", v.toArray());
    }
}
