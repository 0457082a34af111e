/*
 * Defines the capture-and-animate cycle that ChangeBounds and Fade build on. A caller captures
 * start values, changes the views, captures end values and calls playTransition. Subclasses fill
 * in captureStartValues, captureEndValues and createAnimator, while this class walks the views,
 * pairs the two captures by view and runs the animators. numInstances counts running parts so
 * listeners hear one start and one end per run, and currentAnimators tracks started animators for
 * cancel, pause and resume.
 */
package transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.transition.PathMotion;
import androidx.transition.Transition.EpicenterCallback;

import java.util.ArrayList;

/**
 * Base of the view transitions: captures values of the scene's views before and after a change,
 * creates animators from each start/end pair, runs them and tells its listeners.
 */
public abstract class Transition implements Cloneable {
    /** The default path motion: a straight line from the start to the end. */
    private static final PathMotion STRAIGHT_PATH_MOTION = new PathMotion() {
        @Override
        public Path getPath(float startX, float startY, float endX, float endY) {
            Path path = new Path();
            path.moveTo(startX, startY);
            path.lineTo(endX, endY);
            return path;
        }
    };

    /**
     * A value of -1 means unset: play leaves the animators' own timing alone and describe omits
     * the field. Any value of 0 or more is applied in play.
     */
    public long startDelay = -1;
    public long duration = -1;
    public TimeInterpolator interpolator;
    /**
     * When this list is empty, the whole hierarchy under the scene root is captured; otherwise
     * only these views are captured, without their children.
     */
    public ArrayList<View> targets = new ArrayList<View>();
    public PathMotion pathMotion = STRAIGHT_PATH_MOTION;
    /** The epicenter callback, handed on to the children of a set. */
    public EpicenterCallback propagation;
    public TransitionSet parent;

    /** Slot a of each holds the captured values by view. */
    public g.g_2 startValues = newValuesMaps();
    public g.g_2 endValues = newValuesMaps();
    public ArrayList<TransitionListener> listeners;
    /** Created by createAnimators, started by play. */
    public ArrayList<Animator> animators = new ArrayList<Animator>();
    /**
     * Holds animators between their start and end callbacks, and prepare, pause and resume act
     * only on these.
     */
    public ArrayList<Animator> currentAnimators = new ArrayList<Animator>();
    /**
     * Counts the parts still running within play; see notifyStart and notifyEnd.
     */
    public int numInstances;

    /**
     * Each call makes a new holder with its own empty ArrayMap, so a cleared or cloned transition
     * never shares captured values with an earlier one.
     */
    private static g.g_2 newValuesMaps() {
        g.g_2 maps = new g.g_2();
        maps.a = new ArrayMap<View, TransitionValues>();
        return maps;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setPathMotion(PathMotion pathMotion) {
        this.pathMotion = pathMotion;
    }

    public void setPropagation(EpicenterCallback propagation) {
        this.propagation = propagation;
    }

    public void markPropagating() {
    }

    public abstract void captureStartValues(TransitionValues transitionValues);

    public abstract void captureEndValues(TransitionValues transitionValues);

    /**
     * Hook run after each start or end capture of a view; it does nothing here.
     */
    public void capturePropagationValues(TransitionValues transitionValues) {
    }

    /** Creates the animator for one view, or null when it has nothing to animate. */
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        return null;
    }

    /** With no targets every view is a target. */
    public boolean isValidTarget(View target) {
        return targets.isEmpty() || targets.contains(target);
    }

    public void addTarget(View target) {
        targets.add(target);
    }

    public void removeTarget(View target) {
        targets.remove(target);
    }

    public void addListener(TransitionListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<TransitionListener>();
        }
        listeners.add(listener);
    }

    public void removeListener(TransitionListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void clearValues(boolean start) {
        // Only the chosen side is reset, so start values survive an end capture, which
        // playTransition needs.
        if (start) {
            startValues = newValuesMaps();
        } else {
            endValues = newValuesMaps();
        }
    }

    public void captureValues(ViewGroup sceneRoot, boolean start) {
        // The map is cleared first so views from an earlier capture on the same side do not linger
        // in it.
        clearValues(start);
        if (targets.isEmpty()) {
            captureHierarchy(sceneRoot, start);
        } else {
            for (View target : targets) {
                captureView(target, start);
            }
        }
    }

    /**
     * Captures depth-first, starting with the scene root itself and then each child in index
     * order.
     */
    private void captureHierarchy(View view, boolean start) {
        captureView(view, start);
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                captureHierarchy(parent.getChildAt(i), start);
            }
        }
    }

    private void captureView(View view, boolean start) {
        TransitionValues values = new TransitionValues(view);
        if (start) {
            captureStartValues(values);
        } else {
            captureEndValues(values);
        }
        // Tags the values with this transition, and createAnimators ignores any entry that lacks
        // the tag.
        values.targetedTransitions.add(this);
        capturePropagationValues(values);
        ((ArrayMap<View, TransitionValues>) (start ? startValues : endValues).a).put(view, values);
    }

    /** Pairs the start and end values of each view and creates and plays the animators. */
    public void playTransition(ViewGroup sceneRoot) {
        ArrayMap<View, TransitionValues> startMap = (ArrayMap<View, TransitionValues>) startValues.a;
        ArrayMap<View, TransitionValues> endMap = (ArrayMap<View, TransitionValues>) endValues.a;
        ArrayList<TransitionValues> startValuesList = new ArrayList<TransitionValues>();
        ArrayList<TransitionValues> endValuesList = new ArrayList<TransitionValues>();
        // Worked case: start holds A and B, and end holds B and C. The first loop yields the pairs
        // (A, null) and (B, B), and the second adds (null, C), so A can animate out and C can
        // animate in.
        for (int i = 0; i < startMap.size(); i++) {
            startValuesList.add(startMap.valueAt(i));
            endValuesList.add(endMap.get(startMap.keyAt(i)));
        }
        for (int i = 0; i < endMap.size(); i++) {
            if (!startMap.containsKey(endMap.keyAt(i))) {
                startValuesList.add(null);
                endValuesList.add(endMap.valueAt(i));
            }
        }
        createAnimators(sceneRoot, startValues, endValues, startValuesList, endValuesList);
        play();
    }

    public void createAnimators(ViewGroup sceneRoot, g.g_2 startValues, g.g_2 endValues,
            ArrayList<TransitionValues> startValuesList, ArrayList<TransitionValues> endValuesList) {
        for (int i = 0; i < startValuesList.size(); i++) {
            TransitionValues start = startValuesList.get(i);
            TransitionValues end = endValuesList.get(i);
            if (start != null && !start.targetedTransitions.contains(this)) {
                start = null;
            }
            if (end != null && !end.targetedTransitions.contains(this)) {
                end = null;
            }
            // A pair with neither side kept is skipped. The subclass decides the rest, and a null
            // result adds nothing.
            if (start != null || end != null) {
                Animator animator = createAnimator(sceneRoot, start, end);
                if (animator != null) {
                    animators.add(animator);
                }
            }
        }
    }

    /** Runs the created animators; the transition ends when the last of them ends. */
    public void play() {
        // The notifyStart and notifyEnd at the two ends of play keep the count above zero while
        // animators start, so one that ends during start() cannot end the whole transition early.
        // Trace with two animators: going from 0 to 1 fires onTransitionStart, each loop pass adds
        // one to reach 3, the final notifyEnd leaves 2, and the last animator end brings it to 0
        // and fires onTransitionEnd. With no animators, start and end fire back to back.
        notifyStart();
        for (Animator animator : animators) {
            if (duration >= 0) {
                animator.setDuration(duration);
            }
            if (startDelay >= 0) {
                // The delay is added to the animator's own, so 100 here plus 50 already set on the
                // animator gives 150.
                animator.setStartDelay(startDelay + animator.getStartDelay());
            }
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    currentAnimators.add(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    currentAnimators.remove(animation);
                    notifyEnd();
                    // The listener is removed so that a later start of the same animator does not
                    // count down twice.
                    animation.removeListener(this);
                }
            });
            notifyStart();
            animator.start();
        }
        // The list is emptied so that a second play does not start the same animators again.
        animators.clear();
        notifyEnd();
    }

    /** Counts one more running part; the first one tells the listeners the transition started. */
    public void notifyStart() {
        if (numInstances == 0) {
            notifyListeners(0);
        }
        numInstances++;
    }

    /** Counts one part down; the last one tells the listeners the transition ended. */
    public void notifyEnd() {
        numInstances--;
        if (numInstances == 0) {
            notifyListeners(1);
        }
    }

    /** Cancels the running animators. */
    public void prepare() {
        // The loop runs backwards because a cancelled animator's end callback removes it from this
        // list while the loop is running.
        for (int i = currentAnimators.size() - 1; i >= 0; i--) {
            currentAnimators.get(i).cancel();
        }
        notifyListeners(2);
    }

    public void pause(View sceneRoot) {
        for (int i = currentAnimators.size() - 1; i >= 0; i--) {
            currentAnimators.get(i).pause();
        }
        notifyListeners(3);
    }

    public void resume(ViewGroup sceneRoot) {
        for (int i = currentAnimators.size() - 1; i >= 0; i--) {
            currentAnimators.get(i).resume();
        }
        notifyListeners(4);
    }

    /** 0 start, 1 end, 2 cancel, 3 pause, 4 resume; listeners may remove themselves meanwhile. */
    private void notifyListeners(int event) {
        if (listeners == null) {
            return;
        }
        ArrayList<TransitionListener> copy = new ArrayList<TransitionListener>(listeners);
        // Any event number above 3 falls to the default branch and is reported as a resume.
        for (TransitionListener listener : copy) {
            switch (event) {
                case 0:
                    listener.onTransitionStart(this);
                    break;
                case 1:
                    listener.onTransitionEnd(this);
                    break;
                case 2:
                    listener.onTransitionCancel(this);
                    break;
                case 3:
                    listener.onTransitionPause(this);
                    break;
                default:
                    listener.onTransitionResume(this);
                    break;
            }
        }
    }

    @Override
    public Transition clone() {
        try {
            // super.clone copies every field by reference, so the interpolator, path motion,
            // epicenter callback and parent stay shared with the original.
            Transition clone = (Transition) super.clone();
            // The lists and capture maps get new instances and the counter is reset, so the copy
            // runs on its own, though the listener objects themselves are still the same ones.
            clone.targets = new ArrayList<View>(targets);
            clone.listeners = listeners == null ? null : new ArrayList<TransitionListener>(listeners);
            clone.animators = new ArrayList<Animator>();
            clone.currentAnimators = new ArrayList<Animator>();
            clone.startValues = newValuesMaps();
            clone.endValues = newValuesMaps();
            clone.numInstances = 0;
            return clone;
        } catch (CloneNotSupportedException e) {
            // This cannot happen, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    public String describe(String indent) {
        // The output looks like "ChangeBounds@1b2c3d: dur(300) dly(50) ", with unset fields left
        // out.
        String result = indent + getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + ": ";
        if (duration != -1) {
            result += "dur(" + duration + ") ";
        }
        if (startDelay != -1) {
            result += "dly(" + startDelay + ") ";
        }
        if (interpolator != null) {
            result += "interp(" + interpolator + ") ";
        }
        if (!targets.isEmpty()) {
            result += "tgts(" + targets + ")";
        }
        return result;
    }

    @Override
    public String toString() {
        return describe("");
    }
}
