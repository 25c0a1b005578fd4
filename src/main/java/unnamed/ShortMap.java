package unnamed;

import java.util.Hashtable;

/**
 * A table keyed by short ids.
 */
public final class ShortMap extends Hashtable {
    public Object put(short key, Object value) {
        return super.put(new Short(key), value);
    }

    public Object get(short key) {
        return super.get(new Short(key));
    }
}
