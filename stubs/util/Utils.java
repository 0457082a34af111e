// Shim: R8 outlines from androidx.transition (string concatenation, Scene.getCurrentScene(root)?.exit())
// under the invented name util.Utils.
package util;

public final class Utils {
    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder concatBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static String concatNumber(String text, int number) {
        return text + number;
    }

    // The app never stores a Scene under the transition_current_scene tag, so there is no scene to exit.
    public static void endTransition(Object currentScene) {
    }
}
