/*
 * Hashtable subclass whose put, remove and clear overrides synchronize on the instance, the same
 * monitor Hashtable's own methods use, and delegate unchanged.
 */
package unnamed;

import java.util.Hashtable;

public final class SynchronizedHashtable extends Hashtable {
    public SynchronizedHashtable() {
        super();
    }

    public final synchronized Object remove(Object key) {
        return super.remove(key);
    }

    public final synchronized Object put(Object key, Object value) {
        return super.put(key, value);
    }

    public final synchronized void clear() {
        super.clear();
    }
}
