/*
 * Holds the logic layer's single factory. Its map has one entry, so
 * createInstance(IConfigMgr.class) lazily builds one ConfigManager and serves that same object on
 * every later call.
 */
package cm.logic;

import cm.lib.core.im.CMFactory;
import cm.lib.core.in.ICMObj;
import cm.logic.config.impl.ConfigManager;
import cm.logic.core.config.in.IConfigMgr;

import java.util.HashMap;

/**
 * The logic layer's factory: serves IConfigMgr as ConfigManager.
 */
public class CMLogicFactory extends CMFactory {

    private static final CMLogicFactory INSTANCE = new CMLogicFactory();

    public static CMLogicFactory getInstance() {
        return INSTANCE;
    }

    private CMLogicFactory() {
        mCMFactoryInterfaceMap = new HashMap<>();
        // One implementation class with one matching instance slot.
        mCMFactoryInterfaceMap.put(IConfigMgr.class,
                new FactoryEntry(new Class<?>[]{ConfigManager.class}, new ICMObj[1]));
    }
}
