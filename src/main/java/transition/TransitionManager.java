/*
 * Starts a transition that animates the changes a caller makes to a view tree before its next
 * frame. beginDelayedTransition pauses transitions already tracked for that root, records start
 * values on a clone of the given transition, and hooks a MultiListener onto the root to finish the
 * work at pre-draw time. Running transitions are kept per thread in a map keyed by scene root, and
 * sPendingTransitions holds the roots waiting for their pre-draw.
 */
package transition;

import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.core.view.ViewCompat;
import androidx.transition.Scene;

import com.rallerel.app.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class TransitionManager {
    public static final AutoTransition sDefaultTransition = new AutoTransition();

    public static final ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>>
            sRunningTransitions = new ThreadLocal<WeakReference<ArrayMap<ViewGroup,
            ArrayList<Transition>>>>();

    /**
     * Shared by all threads rather than kept per thread; this class only adds roots to it.
     */
    public static final ArrayList<ViewGroup> sPendingTransitions = new ArrayList<ViewGroup>();

    public static void beginDelayedTransition(ViewGroup sceneRoot, Transition transition) {
        // The root is skipped while it already waits for its pre-draw pass, so a second call
        // before that frame adds nothing. It is also skipped unless
        // ViewCompat.isLaidOut(sceneRoot) returns true.
        if (!sPendingTransitions.contains(sceneRoot) && ViewCompat.isLaidOut(sceneRoot)) {
            sPendingTransitions.add(sceneRoot);
            if (transition == null) {
                // A null transition means the shared AutoTransition; only its clone is captured
                // and attached below, so the shared instance itself stays untouched.
                transition = sDefaultTransition;
            }
            Transition transitionClone = transition.clone();
            ArrayList<Transition> runningTransitions = getRunningTransitions().
                    getOrDefault(sceneRoot, null);
            if (runningTransitions != null && runningTransitions.size() > 0) {
                for (Transition running : runningTransitions) {
                    running.pause(sceneRoot);
                }
            }
            if (transitionClone != null) {
                transitionClone.captureValues(sceneRoot, true);
            }
            // Any scene set on the root is exited and the tag cleared, since the root's contents
            // are about to change outside any scene.
            Scene currentScene = (Scene) sceneRoot.getTag(R.id.transition_current_scene);
            if (currentScene != null) {
                currentScene.exit();
            }
            sceneRoot.setTag(R.id.transition_current_scene, null);
            if (transitionClone != null) {
                MultiListener listener = new MultiListener();
                listener.transition = transitionClone;
                listener.sceneRoot = sceneRoot;
                sceneRoot.addOnAttachStateChangeListener(listener);
                sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
            }
        }
    }

    public static ArrayMap<ViewGroup, ArrayList<Transition>> getRunningTransitions() {
        // The map sits behind a weak reference, so after garbage collection a fresh empty map is
        // made and stored for this thread; entries can vanish while nothing else holds the map.
        WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>> runningTransitions =
                sRunningTransitions.get();
        ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitionsMap = null;
        if (runningTransitions != null) {
            runningTransitionsMap = runningTransitions.get();
        }
        if (runningTransitionsMap == null) {
            runningTransitionsMap = new ArrayMap<ViewGroup, ArrayList<Transition>>();
            runningTransitions = new WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>(
                    runningTransitionsMap);
            sRunningTransitions.set(runningTransitions);
        }
        return runningTransitionsMap;
    }
}
