/*
 * Gives each thread, on its first get, a soft reference to its own empty HashMap.
 */
package net.mivorio.dev279237.app348104;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class SoftMapThreadLocal extends ThreadLocal {
    @Override
    protected final Object initialValue() {
        return new SoftReference(new HashMap());
    }
}
