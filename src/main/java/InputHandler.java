public class InputHandler {

    // Frame per sprite index for SpriteDispatcher2 state 0.
    static int[] frames = new int[294];
}
