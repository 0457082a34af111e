/*
 * Receives a Transition's lifecycle events; notifyListeners calls one of these on each listener
 * for start, end, cancel, pause or resume.
 */
package transition;

/**
 * Listener of a {@link Transition}'s lifecycle.
 */
public interface TransitionListener {
    void onTransitionStart(Transition transition);

    void onTransitionEnd(Transition transition);

    void onTransitionCancel(Transition transition);

    void onTransitionPause(Transition transition);

    void onTransitionResume(Transition transition);
}
