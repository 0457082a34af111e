/*
 * Plays one transition when the scene root's next frame is about to draw, after the change has
 * been laid out. The listener handles a single event, since both pre-draw and detach remove both
 * registrations. On pre-draw it joins the root's running list, captures end values and plays. On
 * detach it drops the pending entry and the captured start values instead.
 */
package transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.collection.ArrayMap;

import java.util.ArrayList;

/**
 * Waits for the scene root's next draw after beginDelayedTransition, then captures the end values
 * and plays the transition; drops it if the root is detached first.
 */
public final class MultiListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public Transition transition;
    public ViewGroup sceneRoot;

    private void removeListeners() {
        sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        sceneRoot.removeOnAttachStateChangeListener(this);
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // Transitions already running on this root are resumed so that none stays held when the
        // root goes away.
        removeListeners();
        TransitionManager.sPendingTransitions.remove(sceneRoot);
        ArrayList<Transition> runningTransitions = TransitionManager.getRunningTransitions().get(sceneRoot);
        if (runningTransitions != null) {
            for (Transition running : runningTransitions) {
                running.resume(sceneRoot);
            }
        }
        transition.clearValues(true);
    }

    @Override
    public final boolean onPreDraw() {
        removeListeners();
        // Another call for this root may have taken it off the pending list already.
        if (!TransitionManager.sPendingTransitions.remove(sceneRoot)) {
            return true;
        }
        ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions = TransitionManager.getRunningTransitions();
        ArrayList<Transition> currentTransitions = runningTransitions.get(sceneRoot);
        ArrayList<Transition> previousRunningTransitions = null;
        if (currentTransitions == null) {
            currentTransitions = new ArrayList<Transition>();
            runningTransitions.put(sceneRoot, currentTransitions);
        } else if (currentTransitions.size() > 0) {
            // The snapshot is taken before this transition is added, so only the earlier ones are
            // resumed below.
            previousRunningTransitions = new ArrayList<Transition>(currentTransitions);
        }
        currentTransitions.add(transition);
        // When the transition ends, this listener takes it off the root's running list and
        // unregisters itself, so the list does not keep finished transitions.
        transition.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(Transition ended) {
                ArrayList<Transition> list = TransitionManager.getRunningTransitions().get(sceneRoot);
                if (list != null) {
                    list.remove(ended);
                }
                ended.removeListener(this);
            }
        });
        transition.captureValues(sceneRoot, false);
        if (previousRunningTransitions != null) {
            for (Transition running : previousRunningTransitions) {
                running.resume(sceneRoot);
            }
        }
        transition.playTransition(sceneRoot);
        // Returning true lets the frame draw as planned.
        return true;
    }
}
