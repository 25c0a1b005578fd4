package unnamed;

import java.util.Vector;

/**
 * A Vector that carries a name, so a list can be told apart when it is looked at.
 */
public class MyVector extends Vector {
    public final String name;

    public MyVector(String name) {
        this.name = name;
    }
}
