package unnamed;

/**
 * Combat toggles: use the skill in focus, go back to the zone, and the HP and KI percentage under
 * which beans are eaten.
 */
public final class CombatSettings {
    public static boolean useSkillOnTarget;
    public static boolean zoneSwitch;
    public static int buffLimit = 30;
}
