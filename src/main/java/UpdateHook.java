/**
 * Static hook for after an update; its body changes no state.
 */
public class UpdateHook {
    static void afterUpdate() {
    }
}
