/**
 * Hooks for a tutorial step number and for completion; calling them changes no state.
 */
public class TutorialHooks {
    static void onStep(int step) {
    }

    static void onComplete() {
    }
}
