// Stand-in for the missing sound system: there are no sound resources.
public class SoundManager {

    static SoundManager instance;

    static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    void pause() {
    }

    int getMode() {
        return 0;
    }
}
