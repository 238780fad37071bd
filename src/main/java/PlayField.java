/**
 * Steps the pre-play states through GameManager. In state 2, once no screen is open, it opens
 * screen 33 when more slots are filled than the seed bank holds outside a bonus turn, and
 * otherwise requests state 3. State 3 moves straight on to state 5. enterStateTwo opens screen 58
 * when a dialog starts for the level.
 */
public class PlayField {
    static void init() {
    }

    static void reset() {
    }

    static void enterStateTwo() {
        if (CrazyDaveDialog.startDialogById(GameManager.level, 0)) {
            ScreenManager.goToScreen(58);
        }
    }

    static void update() {
        if (GameManager.currentState == 2) {
            if (ScreenManager.currentScreen == -1) {
                if (!GameState.bonusTurn && Catalog.filledSlots > SeedPlanter.bankSize) {
                    ScreenManager.goToScreen(33);
                } else {
                    GameManager.requestState(3);
                }
            }
        } else if (GameManager.currentState == 3) {
            GameManager.requestState(5);
        }
    }

    static void enterStateThree() {
    }

    static void endChooser() {
        ScreenManager.goToScreen(-1);
        GameManager.requestState(3);
    }
}
