package cm.lib.core.im;

import cm.lib.core.in.IManager;

/**
 * Base of the managers served by a factory.
 */
public abstract class BaseManager implements IManager {
}
