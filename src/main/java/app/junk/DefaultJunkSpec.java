package app.junk;

import recycler.PublishResultCoroutine;

/**
 * Shared instance used by the junk list differ.
 */
public final class DefaultJunkSpec extends PublishResultCoroutine {

    /**
     * One shared instance is passed into the differ config of every kind-0 JunkListAdapter.
     */
    public static final DefaultJunkSpec INSTANCE = new DefaultJunkSpec();
}
