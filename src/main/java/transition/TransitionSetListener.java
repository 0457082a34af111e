/*
 * Tracks one TransitionSet run across its children. The first child start announces the set's
 * start, and the end that brings pendingChildren to zero announces its end and resets started for
 * the next run.
 */
package transition;

public final class TransitionSetListener extends TransitionListenerAdapter {
    public TransitionSet transitionSet;

    @Override
    public final void onTransitionStart(Transition transition) {
        TransitionSet set = this.transitionSet;
        if (!set.started) {
            set.notifyStart();
            set.started = true;
        }
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        TransitionSet set = this.transitionSet;
        set.pendingChildren--;
        if (set.pendingChildren == 0) {
            set.started = false;
            set.notifyEnd();
        }
        // The listener detaches from each child as it ends, so a later play can add a fresh one
        // without duplicates.
        transition.removeListener(this);
    }
}
