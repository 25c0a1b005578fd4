package unnamed;

/**
 * Bean toggles: ask the clan for beans, give beans, collect the harvest.
 */
public final class BeanSettings {
    public static boolean requestBeans;
    public static boolean giveBeans;
    public static boolean collectBeans;
}
