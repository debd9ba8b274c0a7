package cm.lib.core.im;

import cm.lib.core.in.ICMObj;

import java.util.Map;

/**
 * Serves one lazily made instance per registered interface. Subclasses fill
 * mCMFactoryInterfaceMap with an entry per interface: its implementation classes and one instance
 * slot each; the first class is the one served.
 */
public class CMFactory {

    protected Map<Class<?>, FactoryEntry> mCMFactoryInterfaceMap;

    @SuppressWarnings("unchecked")
    public synchronized <T extends ICMObj> T createInstance(Class<T> api) {
        FactoryEntry entry = mCMFactoryInterfaceMap == null ? null : mCMFactoryInterfaceMap.get(api);
        if (entry == null || entry.classes.length == 0) {
            return null;
        }
        if (entry.instances[0] == null) {
            try {
                entry.instances[0] = (ICMObj) entry.classes[0].getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create " + entry.classes[0].getName(), e);
            }
        }
        return (T) entry.instances[0];
    }

    public static class FactoryEntry {
        final Class<?>[] classes;
        final ICMObj[] instances;

        public FactoryEntry(Class<?>[] classes, ICMObj[] instances) {
            this.classes = classes;
            this.instances = instances;
        }
    }
}
