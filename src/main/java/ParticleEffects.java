// Particle spawn patterns. Speeds come from a per-type table; angles are fixed point, 12867 being about pi.

public class ParticleEffects {

    // Scatters particles of type 11 around a point at random angles from 12867 to 25734
    static void sparkScatter(int x, int y, int range, int count, int layer) {
        for(int k = 0; k < count; k++) {
            int frame = 13;
            if(k > count / 2) frame = 12;
            int speed = MathUtil.randomRange(4096 * (short)"\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt(11), 4096 * (short)"\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003".charAt(11));
            int offsetX = ArrayUtil.randomRange(-range, range);
            int offsetY = ArrayUtil.randomRange(-range, range);
            int px = x + offsetX;
            int py = y + offsetY;
            int angle = MathUtil.randomRange(12867, 25734);
            ParticleEmitter.emit(11, px, py, MathUtil.mul(MathUtil.cos(angle), speed), MathUtil.mul(MathUtil.sin(angle), speed), frame, 0, layer);
        }
    }

    // Burst of particles around a point; types 15 and 16 use their own angle ranges
    static void puffParticles(int particleType, int centerX, int centerY, int spreadX, int spreadY, int count, int layer) {
        int frame = ObjectTypes.imageOf(particleType);
        int offsetX = 0;
        int offsetY = 0;
        for(int k = 0; k < count; k++) {
            int speed = MathUtil.randomRange(4096 * (short)"\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt(particleType), 4096 * (short)"\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003".charAt(particleType));
            if(spreadX > 0) offsetX = ArrayUtil.randomRange(-spreadX, spreadX);
            if(spreadY > 0) offsetY = ArrayUtil.randomRange(-spreadY, spreadY);
            int px = centerX + offsetX;
            int py = centerY + offsetY;
            int angle;
            if(particleType == 15) angle = MathUtil.randomRange(16083, 22518);
            else if(particleType == 16) angle = MathUtil.randomRange(-12867, 6433);
            else angle = MathUtil.randomRange(12867, 25734);
            ParticleEmitter.emit(particleType, px, py, MathUtil.mul(MathUtil.cos(angle), speed), MathUtil.mul(MathUtil.sin(angle), speed), frame, 0, layer);
        }
    }

    // Spawns a sprite particle at the layer-offset position, starting from the layer's bottom edge
    static void spawnSpriteAt(int type, int centerX, int centerY, int layer, int spriteIdx, boolean clip, boolean flip) {
        int speed = MathUtil.randomRange(4096 * (short)"\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt(type), 4096 * (short)"\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003".charAt(type));
        int rowOffset = BattleRenderer.getTierOffsetAt(centerX, layer);
        int px = centerX + BattleRenderer.getPaddingX();
        int py = centerY + 2 * rowOffset;
        Cursor.loadRowRect(layer, 0);
        int floorY = Cursor.rect[Cursor.rectY] + Cursor.rect[Cursor.rectH] - MainCanvas.getSpriteHeight(SeedUtil.frameImages[spriteIdx]) / 2;
        int angle;
        if(type == 1) angle = 16083 + MathUtil.randomRange(0, 6433);
        else angle = 12867 + MathUtil.randomRange(0, 12867);
        SpriteRenderer.spawnExtended(type, px, py, MathUtil.mul(MathUtil.cos(angle), speed) / 2, MathUtil.mul(MathUtil.sin(angle), speed), floorY, spriteIdx, clip, flip, layer);
    }

    // Spawns a sprite particle at the given position (no layer offset)
    static void spawnSprite(int type, int centerX, int centerY, int layer, int spriteIdx, boolean clip) {
        int speed = MathUtil.randomRange(4096 * (short)"\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt(type), 4096 * (short)"\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003".charAt(type));
        Cursor.loadRowRect(layer, 0);
        int floorY = Cursor.rect[Cursor.rectY] + Cursor.rect[Cursor.rectH] - MainCanvas.getSpriteHeight(SeedUtil.frameImages[spriteIdx]) / 2;
        int angle = 16083 + MathUtil.randomRange(0, 6433);
        SpriteRenderer.spawn(type, centerX, centerY, MathUtil.mul(MathUtil.cos(angle), speed), MathUtil.mul(MathUtil.sin(angle), speed), floorY, spriteIdx, clip, layer);
    }

    // Particles moving outward from the center, each in the quadrant of its offset
    static void scatterOutward(int type, int centerX, int centerY, int range, int count, int frame, int layer) {
        for(int k = 0; k < count; k++) {
            int speed = MathUtil.randomRange(4096 * (short)"\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt(type), 4096 * (short)"\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003".charAt(type));
            int offsetX = ArrayUtil.randomRange(-range, range);
            int offsetY = ArrayUtil.randomRange(-range, range);
            int px = centerX + offsetX;
            int py = centerY + offsetY;
            int angle = quadrantAngle(offsetX, offsetY, 0);
            ParticleEmitter.emit(type, px, py, MathUtil.mul(MathUtil.cos(angle), speed), MathUtil.mul(MathUtil.sin(angle), speed), frame, 0, layer);
        }
    }

    // Spawns count particles of type 19 in the range, then 6 of type 20 in a quarter of it
    static void drawOrbit(int x, int y, int range, int count, int layer) {
        short duration = (short)"\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012".charAt(19);
        short lifetime = (short)"\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012".charAt(19);
        for(int k = 0; k < count; k++) {
            int speed = MathUtil.randomRange(4096 * (short)"\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt(19), 4096 * (short)"\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003".charAt(19));
            int offsetX = ArrayUtil.randomRange(-range, range);
            int offsetY = ArrayUtil.randomRange(-range, range);
            int px = x + offsetX;
            int py = y + offsetY;
            int angle = quadrantAngle(offsetX, offsetY, 0);
            ParticleRenderer.spawn(19, px, py, MathUtil.mul(MathUtil.cos(angle), speed), MathUtil.mul(MathUtil.sin(angle), speed), 1, ArrayUtil.randomInt(duration), lifetime, layer, 196608);
        }
        int innerRange = range / 4;
        short duration2 = (short)"\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012".charAt(20);
        for(int k = 0; k < 6; k++) {
            int speed = MathUtil.randomRange(4096 * (short)"\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt(20), 4096 * (short)"\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003".charAt(20));
            int offsetX = ArrayUtil.randomRange(-innerRange, innerRange);
            int offsetY = ArrayUtil.randomRange(-innerRange, innerRange);
            int px = x + offsetX;
            int py = y + offsetY;
            int angle = quadrantAngle(offsetX, offsetY, 0);
            ParticleRenderer.spawn(20, px, py, MathUtil.mul(MathUtil.cos(angle), speed), MathUtil.mul(MathUtil.sin(angle), speed), 2, 0, duration2, layer, 196608);
        }
    }

    // Spawns `count` particles at random offsets within range
    static void sprinkle(int type, int x, int y, int range, int count, int frame) {
        for(int k = 0; k < count; k++) {
            int speed = MathUtil.randomRange(4096 * (short)"\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt(type), 4096 * (short)"\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003".charAt(type));
            int offsetX = ArrayUtil.randomRange(-range, range);
            int offsetY = ArrayUtil.randomRange(-range, range);
            int px = x + offsetX;
            int py = y + offsetY;
            int angle = quadrantAngle(offsetX, offsetY, 0);
            ParticleRenderer.spawn(type, px, py, MathUtil.mul(MathUtil.cos(angle), speed), MathUtil.mul(MathUtil.sin(angle), speed), frame, 0, (short)"\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012".charAt(type), 6, 786432);
        }
    }

    // Spawns 20 particles of type 23 at one point with random speeds
    static void burstAt(int type, int x, int y, int layer) {
        short image = (short)"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(type);
        int halfLife = (short)"\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012".charAt(type) / 2;
        int offset = MainCanvas.getSpriteWidth((short)"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(image)) / 2;
        for(int k = 0; k < 20; k++) {
            int start = ArrayUtil.randomInt((short)"\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt(type));
            int life = halfLife + ArrayUtil.randomInt(halfLife);
            int speed = MathUtil.randomRange(4096 * (short)"\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt(type), 4096 * (short)"\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003".charAt(type));
            MathUtil.randomRange(-offset, offset);
            ParticleRenderer.spawn(23, x, y, speed, MathUtil.randomRange(-speed / 8, speed / 8), image, start, life, layer, 65536);
        }
    }

    // Random angle in the quadrant given by the signs of dx and dy relative to origin
    static int quadrantAngle(int dx, int dy, int origin) {
        if(dx < origin) {
            if(dy < origin) return MathUtil.randomRange(12867, 19300);
            else return MathUtil.randomRange(6433, 12867);
        }
        if(dy < origin) return MathUtil.randomRange(19300, 25734);
        else return MathUtil.randomRange(0, 6433);
    }

    // Scatters particles of the given type outward within range
    static void ringBurst(int type, int x, int y, int range, int count) {
        short lifetime = (short)"\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012".charAt(type);
        int frame = ObjectTypes.imageOf(type);
        for(int k = 0; k < count; k++) {
            int speed = MathUtil.randomRange(4096 * (short)"\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt(type), 4096 * (short)"\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003".charAt(type));
            int offsetX = ArrayUtil.randomRange(-range, range);
            int offsetY = ArrayUtil.randomRange(-range, range);
            int px = x + offsetX;
            int py = y + offsetY;
            int angle = quadrantAngle(offsetX, offsetY, 0);
            ParticleRenderer.spawn(type, px, py, MathUtil.mul(MathUtil.cos(angle), speed), MathUtil.mul(MathUtil.sin(angle), speed), frame, 0, lifetime, 6, 196608);
        }
    }

    // Scatters particles of type objType with half the horizontal speed
    static void glowBurst(int objType, int centerX, int centerY, int rangeX, int rangeY, int count, int layer) {
        int frame = ObjectTypes.imageOf(objType);
        int offsetX = 0;
        int offsetY = 0;
        short lifetime = (short)"\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012".charAt(objType);
        for(int k = 0; k < count; k++) {
            int speed = MathUtil.randomRange(4096 * (short)"\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt(objType), 4096 * (short)"\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003".charAt(objType));
            if(rangeX > 0) offsetX = ArrayUtil.randomRange(-rangeX, rangeX);
            if(rangeY > 0) offsetY = ArrayUtil.randomRange(-rangeY, rangeY);
            int px = centerX + offsetX;
            int py = centerY + offsetY;
            int angle = MathUtil.randomRange(12867, 25734);
            ParticleRenderer.spawn(objType, px, py, MathUtil.mul(MathUtil.cos(angle), speed / 2), MathUtil.mul(MathUtil.sin(angle), speed), frame, 0, lifetime, layer, 786432);
        }
    }
}
