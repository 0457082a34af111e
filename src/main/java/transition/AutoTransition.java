package transition;

/**
 * The default transition: fades out disappearing views, then moves and resizes, then fades in
 * appearing views.
 */
public class AutoTransition extends TransitionSet {
    public AutoTransition() {
        setOrdering(1);
        addTransition(new Fade(Fade.OUT));
        addTransition(new ChangeBounds());
        addTransition(new Fade(Fade.IN));
    }
}
