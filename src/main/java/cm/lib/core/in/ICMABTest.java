package cm.lib.core.in;

/**
 * The A/B test group this install belongs to.
 */
public interface ICMABTest extends ICMMgr, IJsonLoader {

    String getId();

    /**
     * The A/B index.
     */
    int getIndex();
}
