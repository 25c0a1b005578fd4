/*
 * Plain mutable holder of public step fields, with no behaviour.
 */
package unnamed;

public final class StepState {

    public int mode;

    public int key;

    public Config config;

    public int index;

    public int level;

}
