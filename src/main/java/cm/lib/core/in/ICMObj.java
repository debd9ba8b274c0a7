package cm.lib.core.in;

/**
 * Anything a CMFactory can create and serve.
 */
public interface ICMObj {
}
