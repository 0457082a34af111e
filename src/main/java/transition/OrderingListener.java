package transition;

/**
 * Chains the children of a sequential {@link TransitionSet}: kind 2 plays the next child when the
 * one it listens to ends.
 */
public final class OrderingListener extends TransitionListenerAdapter {
    public final TransitionSet set;
    public final int kind;
    public final Transition next;

    public OrderingListener(TransitionSet set, int kind, Transition next) {
        this.set = set;
        this.kind = kind;
        this.next = next;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        next.play();
        transition.removeListener(this);
    }
}
