// Stand-in for the missing per-device input configuration (no device-specific layout here).
public class DeviceConfig {
    static int customInput = -1;
    static int[] actionLevels = {};

    static void handleSoftKey(int side) {
        if (side == 0) {
            GameInput.pressLeftSoftKey();
        } else if (side == 1) {
            GameInput.pressRightSoftKey();
        }
    }
}
