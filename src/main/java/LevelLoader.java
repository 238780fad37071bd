/**
 * prepare arms Loading from step 0; load records the stage id for BattleRenderer.
 */
public class LevelLoader {
    static void prepare() {
        Loading.active = true;
        Loading.step = 0;
    }

    static void load(int stageId) {
        BattleRenderer.stageId = stageId;
    }
}
