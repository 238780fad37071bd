/*
 * Runs the level load one stage per update call and then increments step. The stages are sprites,
 * battle images, seeds, reanims and the level's dialog trigger. At step 5 it clears active, marks
 * the renderer ready and restores game state. Calls after step 5 only advance step. paint covers
 * the whole canvas in black.
 */
import javax.microedition.lcdui.Graphics;

public class Loading {
    static boolean active;
    static int step;

    static void update() {
        switch (step) {
            case 0:
                ImageLoader.loadPlaceholders();
                break;
            case 1:
                BattleScreen.loadImages();
                break;
            case 2:
                PlayerResources.spawnSeeds();
                break;
            case 3:
                PlayerResources.spawnReanims();
                break;
            case 4:
                CrazyDaveDialog.onTriggerId(GameManager.level);
                break;
            case 5:
                active = false;
                BattleRenderer.initialized = true;
                GameManager.restoreState();
                break;
        }
        step++;
    }

    static void paint(Graphics g) {
        g.setColor(0);
        g.setClip(0, 0, MainCanvas.canvasWidth, MainCanvas.canvasHeight);
        g.fillRect(0, 0, MainCanvas.canvasWidth, MainCanvas.canvasHeight);
    }
}
