package unnamed;

/**
 * "Vượt Địa Hình": whether the player steps across the terrain.
 */
public final class SkillConfig {
    public static boolean potionEnabled;
}
