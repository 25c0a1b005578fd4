package unnamed;

/**
 * "Tự Kết Nối Lại": whether a lost link to the server is made again.
 */
public final class ReconnectSettings {
    public static boolean autoReconnect;
}
