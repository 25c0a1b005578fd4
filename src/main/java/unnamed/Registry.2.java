package unnamed;

/**
 * count is stored apart from nodes.length, and nothing here keeps the two in step.
 */
public final class Registry {
    public Node[] nodes;
    public int count;

}
