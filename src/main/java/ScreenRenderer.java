// Per-screen hooks of the screen engine: ids 0..50 are screens, ids >= 51 are commands.
public class ScreenRenderer {

    static void showScreen(int screen, boolean quiet) {
        // The picker screens and the award screen prepare their content before their touch zones
        // are laid out.
        if (screen == 33 || screen == 34) {
            Catalog.initSeedPicker(screen);
        } else if (screen == 47) {
            SeedOverlay.pickAwardText();
        }
        int[][] list = TitleScreen.items[screen];
        if (list != null) {
            int first = EffectManager.getFirstZone(screen);
            for (int i = 0; i < list.length; i++) {
                int w = ItemIconRenderer.iconWidth(list[i]);
                int h = ItemIconRenderer.labelHeight(list[i]);
                // Each item zone is centred about x 320 and offset down from y 180, numbered on
                // from the screen's first zone. For example, an item at (0, 20) that is 100 wide
                // spans x 270..370 from y 200.
                int x = 320 + list[i][0] - w / 2;
                int y = 180 + list[i][1];
                EffectManager.setZoneBounds(first + i, x, y, x + w, y + h);
            }
        }
    }

    static void refreshScreen(int screen) {
        // A per-frame refresh that only the picker screens and the dialog screen 50 need.
        if (screen == 33 || screen == 34) {
            Catalog.updateAll();
        } else if (screen == 50) {
            CrazyDaveDialog.updateDialog();
        }
    }

    static void runCommand(int command) {
        // Ids not listed, such as 56, do nothing. Commands that start play go to screen -1 first
        // so that no screen stays open over the level.
        switch (command) {
        case 51:
            ScreenManager.goToScreen(-1);
            GameManager.selectAdventure(0);
            break;
        case 52:
            MainMenu.menuOpen = true;
            break;
        case 53:
            ScreenManager.goBack();
            break;
        case 54:
            ScreenManager.goToScreen(-1);
            GameManager.restartLevel(false);
            break;
        case 55:
            Popup.createInstance();
            break;
        case 57:
            ScreenManager.goToScreen(47);
            break;
        case 58:
            ScreenManager.goToScreen(50);
            break;
        case 88:
            Flags.promptSeen = true;
            break;
        case 144:
            CrazyDaveDialog.advanceDialog(true);
            break;
        case 150:
            // Releases the base image before restarting, unlike command 54, which otherwise does
            // the same.
            SeedOverlay.releaseBaseImage();
            ScreenManager.goToScreen(-1);
            GameManager.restartLevel(false);
            break;
        case 999:
            ScreenManager.goToScreen(38);
            break;
        case 1000:
            SelectionController.toggleMode();
            break;
        }
    }

    static void handleKeys(int screen, int kind, int[] keys) {
        // Screens with their own controllers take the keys first. Otherwise kind 1 goes to
        // handleInput and any other kind goes to handleKeys.
        if (screen == 33 || screen == 34) {
            Catalog.handleKeyInput(screen, keys);
        } else if (screen == 50) {
            CrazyDaveDialog.handleDialogChoice(screen, keys);
        } else if (screen == 47) {
            SeedOverlay.handleKeyPress(keys);
        } else if (kind == 1) {
            ScreenManager.handleInput(screen, keys);
        } else {
            ScreenManager.handleKeys(screen, keys);
        }
    }

    static void onValueChanged(int screen, int value, int old, int delta) {
    }
}
