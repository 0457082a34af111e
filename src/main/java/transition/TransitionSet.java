/*
 * Groups child transitions and runs them either all at once or one after another. Settings applied
 * to the set (duration, interpolator, path motion, propagation and the propagating mark) are
 * pushed to each current child and remembered in flags, so addTransition can replay them on
 * children added later. Lifecycle calls such as prepare, pause, resume, capture and
 * createAnimators fan out to the children, and clone copies the whole tree. play wires one shared
 * TransitionSetListener to all children, so the set reports its start once and its end after the
 * last child ends.
 */
package transition;

import android.animation.TimeInterpolator;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.PathMotion;
import androidx.transition.Transition.EpicenterCallback;

import java.util.ArrayList;

public class TransitionSet extends Transition {
    /**
     * Flag bits record which settings must be replayed on new children; bit 1, set by
     * propagateInterpolator, stands for the interpolator.
     */
    private static final int FLAG_PROPAGATE_PAINT = 2;
    private static final int FLAG_PROPAGATE_PATH_MOTION = 4;
    private static final int FLAG_PROPAGATE_PROPAGATION = 8;

    /**
     * Children in play order; addTransition and clone point each child they add back at its set
     * through parent.
     */
    public ArrayList<Transition> transitions = new ArrayList<Transition>();
    /**
     * Count of children that have not yet ended in the current run; play sets it and
     * TransitionSetListener counts it down.
     */
    public int pendingChildren;

    public boolean playTogether = true;

    /**
     * Set once the first child starts, so the set's start is announced only once per run.
     */
    public boolean started = false;
    public int flags = 0;

    @Override
    public final void setDuration(long duration) {
        propagateDuration(duration);
    }

    @Override
    public final void setPropagation(EpicenterCallback transitionPropagation) {
        // The value is stored, flagged and pushed to the current children, so later additions get
        // the same value.
        this.propagation = transitionPropagation;
        flags |= FLAG_PROPAGATE_PROPAGATION;
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; i++) {
            transitions.get(i).setPropagation(transitionPropagation);
        }
    }

    @Override
    public final void setInterpolator(TimeInterpolator interpolator) {
        propagateInterpolator(interpolator);
    }

    @Override
    public final void setPathMotion(PathMotion pathMotion) {
        super.setPathMotion(pathMotion);
        flags |= FLAG_PROPAGATE_PATH_MOTION;
        if (transitions != null) {
            for (int i = 0; i < transitions.size(); i++) {
                transitions.get(i).setPathMotion(pathMotion);
            }
        }
    }

    @Override
    public final void markPropagating() {
        flags |= FLAG_PROPAGATE_PAINT;
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; i++) {
            transitions.get(i).markPropagating();
        }
    }

    @Override
    public final void setStartDelay(long startDelay) {
        // The delay is kept only on the set; createAnimators adds it to the children's delays when
        // the animators are built.
        this.startDelay = startDelay;
    }

    @Override
    public final String describe(String indent) {
        String result = super.describe(indent);
        for (int i = 0; i < transitions.size(); i++) {
            result = result + "\n" +
                    transitions.get(i).describe(indent + "  ");
        }
        return result;
    }

    public final void addTransition(Transition transition) {
        transitions.add(transition);
        transition.parent = this;
        // A negative duration is not pushed to the child; propagateDuration applies the same test.
        if (duration >= 0) {
            transition.setDuration(duration);
        }
        if ((flags & 1) != 0) {
            transition.setInterpolator(interpolator);
        }
        if ((flags & FLAG_PROPAGATE_PAINT) != 0) {
            transition.markPropagating();
        }
        if ((flags & FLAG_PROPAGATE_PATH_MOTION) != 0) {
            transition.setPathMotion(pathMotion);
        }
        if ((flags & FLAG_PROPAGATE_PROPAGATION) != 0) {
            transition.setPropagation(propagation);
        }
    }

    /**
     * The set always stores the value, but children only receive a non-negative duration.
     */
    public final void propagateDuration(long duration) {
        this.duration = duration;
        if (duration >= 0) {
            if (transitions != null) {
                int numTransitions = transitions.size();
                for (int i = 0; i < numTransitions; ++i) {
                    transitions.get(i).setDuration(duration);
                }
            }
        }
    }

    public final void propagateInterpolator(TimeInterpolator interpolator) {
        // The flag is set here so that a child added later inherits the interpolator too.
        flags |= 1;
        if (transitions != null) {
            int numTransitions = transitions.size();
            for (int i = 0; i < numTransitions; ++i) {
                transitions.get(i).setInterpolator(interpolator);
            }
        }
        this.interpolator = interpolator;
    }

    public final void setOrdering(int ordering) {
        // 0 plays children together and 1 plays them in sequence; any other value throws.
        switch (ordering) {
            case 1:
                playTogether = false;
                break;
            case 0:
                playTogether = true;
                break;
            default:
                throw new AndroidRuntimeException(
                        "Invalid parameter for TransitionSet ordering: " + ordering);
        }
    }

    @Override
    public final void addListener(TransitionListener listener) {
        super.addListener(listener);
    }

    @Override
    public final void addTarget(View target) {
        // The target goes to every child as well as the set, so the set and its children keep
        // matching target lists.
        for (int i = 0; i < transitions.size(); ++i) {
            transitions.get(i).addTarget(target);
        }
        targets.add(target);
    }

    @Override
    public final void prepare() {
        super.prepare();
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; ++i) {
            Transition childTransition = transitions.get(i);
            childTransition.prepare();
        }
    }

    @Override
    public final void captureStartValues(TransitionValues transitionValues) {
        // Each child that accepts the view writes into the same TransitionValues and is appended
        // to targetedTransitions, so later steps can find which children captured that view.
        if (isValidTarget(transitionValues.view)) {
            for (Transition t : transitions) {
                if (t.isValidTarget(transitionValues.view)) {
                    t.captureStartValues(transitionValues);
                    transitionValues.targetedTransitions.add(t);
                }
            }
        }
    }

    @Override
    public final void capturePropagationValues(TransitionValues transitionValues) {
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; ++i) {
            transitions.get(i).capturePropagationValues(transitionValues);
        }
    }

    @Override
    public final void captureEndValues(TransitionValues transitionValues) {
        if (isValidTarget(transitionValues.view)) {
            for (Transition t : transitions) {
                if (t.isValidTarget(transitionValues.view)) {
                    t.captureEndValues(transitionValues);
                    transitionValues.targetedTransitions.add(t);
                }
            }
        }
    }

    @Override
    public final Transition clone() {
        // Children are cloned one by one and reparented to the clone, so the clone and the
        // original share no child.
        TransitionSet clone = (TransitionSet) super.clone();
        clone.transitions = new ArrayList<Transition>();
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; ++i) {
            Transition childClone = transitions.get(i).clone();
            clone.transitions.add(childClone);
            childClone.parent = clone;
        }
        return clone;
    }

    @Override
    public final void createAnimators(ViewGroup sceneRoot, g.g_2 startValues,
            g.g_2 endValues, ArrayList<TransitionValues> startValuesList,
            ArrayList<TransitionValues> endValuesList) {
        long startDelay = this.startDelay;
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; ++i) {
            Transition childTransition = transitions.get(i);
            // Worked example: a set delay of 100 with a child delay of 50 gives 150, and with a
            // child delay of 0 gives 100. In sequence mode only child 0 is shifted; later children
            // keep their own delays.
            if (startDelay > 0 && (playTogether || i == 0)) {
                long childStartDelay = childTransition.startDelay;
                if (childStartDelay > 0) {
                    childTransition.setStartDelay(childStartDelay + startDelay);
                } else {
                    childTransition.setStartDelay(startDelay);
                }
            }
            childTransition.createAnimators(sceneRoot, startValues, endValues,
                    startValuesList, endValuesList);
        }
    }

    @Override
    public final void pause(View view) {
        super.pause(view);
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; ++i) {
            transitions.get(i).pause(view);
        }
    }

    @Override
    public final void removeListener(TransitionListener listener) {
        super.removeListener(listener);
    }

    @Override
    public final void removeTarget(View target) {
        for (int i = 0; i < transitions.size(); ++i) {
            transitions.get(i).removeTarget(target);
        }
        targets.remove(target);
    }

    @Override
    public final void resume(ViewGroup sceneRoot) {
        super.resume(sceneRoot);
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; ++i) {
            transitions.get(i).resume(sceneRoot);
        }
    }

    @Override
    public final void play() {
        // With no children the set announces its start and end at once, so listeners still see a
        // complete run.
        if (transitions.isEmpty()) {
            notifyStart();
            notifyEnd();
            return;
        }

        TransitionSetListener setListener = new TransitionSetListener();
        setListener.transitionSet = this;
        for (Transition child : transitions) {
            child.addListener(setListener);
        }
        // This is set before any child plays, since a child that ended at once would otherwise
        // count down from a stale value.
        pendingChildren = transitions.size();
        if (!playTogether) {
            // Each child except the last gets an OrderingListener holding the next child, and only
            // the first child is played here.
            for (int i = 1; i < transitions.size(); i++) {
                final Transition previousTransition = transitions.get(i - 1);
                final Transition nextTransition = transitions.get(i);
                previousTransition.addListener(new OrderingListener(this, 2,
                        nextTransition));
            }
            Transition firstTransition = transitions.get(0);
            if (firstTransition != null) {
                firstTransition.play();
            }
        } else {
            for (Transition childTransition : transitions) {
                childTransition.play();
            }
        }
    }
}
