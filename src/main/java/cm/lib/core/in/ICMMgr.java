package cm.lib.core.in;

/**
 * A manager served by a CMFactory.
 */
public interface ICMMgr extends ICMObj {
}
