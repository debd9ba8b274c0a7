package cm.lib.core.in;

/**
 * A manager that keeps state of its own, see BaseManager.
 */
public interface IManager extends ICMMgr {
}
