package app.pool;

/**
 * Tracks whether a pooled object is in its pool, so a pool can mark it on release and clear the mark
 * on acquire.
 */
public abstract class StateVerifier {

    public static final class DefaultVerifier extends StateVerifier {
        public volatile boolean inPool;
    }
}
