// Particle spawn patterns. Speeds come from a per-type table; angles are fixed point, 12867 being about pi.

public class ParticleEffects {

    // Scatters particles of type 11 around a point at random angles from 12867 to 25734
    static void scatterParticles(int x, int y, int range, int count, int lifetime) {
        for(int k = 0; k < count; k++) {
            int frame = 13;
            if(k > count / 2) frame = 12;
            int speed = MathUtil.randomRange(4096 * (short)"".charAt(11), 4096 * (short)"".charAt(11));
            int offsetX = ArrayUtil.randomBetween(-range, range);
            int offsetY = ArrayUtil.randomBetween(-range, range);
            int px = x + offsetX;
            int py = y + offsetY;
            int angle = MathUtil.randomRange(12867, 25734);
            ParticleEmitter.spawn(11, px, py, MathUtil.mul(MathUtil.cos(angle), speed), MathUtil.mul(MathUtil.sin(angle), speed), frame, 0, lifetime);
        }
    }

    // Burst of particles around a point; types 15 and 16 use their own angle ranges
    static void spawnBurst(int particleType, int centerX, int centerY, int spreadX, int spreadY, int count, int lifetime) {
        int frame = ObjectTypes.frameOf(particleType);
        int offsetX = 0;
        int offsetY = 0;
        for(int k = 0; k < count; k++) {
            int speed = MathUtil.randomRange(4096 * (short)"".charAt(particleType), 4096 * (short)"".charAt(particleType));
            if(spreadX > 0) offsetX = ArrayUtil.randomBetween(-spreadX, spreadX);
            if(spreadY > 0) offsetY = ArrayUtil.randomBetween(-spreadY, spreadY);
            int px = centerX + offsetX;
            int py = centerY + offsetY;
            int angle;
            if(particleType == 15) angle = MathUtil.randomRange(16083, 22518);
            else if(particleType == 16) angle = MathUtil.randomRange(-12867, 6433);
            else angle = MathUtil.randomRange(12867, 25734);
            ParticleEmitter.spawn(particleType, px, py, MathUtil.mul(MathUtil.cos(angle), speed), MathUtil.mul(MathUtil.sin(angle), speed), frame, 0, lifetime);
        }
    }

    // Spawns a sprite particle at the layer-offset position, starting from the layer's bottom edge
    static void drawSpriteAt(int type, int centerX, int centerY, int layer, int spriteIdx, boolean clip, boolean flip) {
        int speed = MathUtil.randomRange(4096 * (short)"".charAt(type), 4096 * (short)"".charAt(type));
        int rowOffset = LayerOffset.rowOffset(centerX, layer);
        int px = centerX + LayerOffset.columnOffset();
        int py = centerY + 2 * rowOffset;
        LayerBounds.load(layer, 0);
        int floorY = LayerBounds.values[LayerBounds.yIndex] + LayerBounds.values[LayerBounds.heightIndex] - DrawUtil.imageHeight(SeedUtil.imageIds[spriteIdx]) / 2;
        int angle;
        if(type == 1) angle = 16083 + MathUtil.randomRange(0, 6433);
        else angle = 12867 + MathUtil.randomRange(0, 12867);
        SpriteRenderer.spawnExtended(type, px, py, MathUtil.mul(MathUtil.cos(angle), speed) / 2, MathUtil.mul(MathUtil.sin(angle), speed), floorY, spriteIdx, clip, flip, layer);
    }

    // Spawns a sprite particle at the given position (no layer offset)
    static void drawCenteredSprite(int type, int centerX, int centerY, int layer, int spriteIdx, boolean clip) {
        int speed = MathUtil.randomRange(4096 * (short)"".charAt(type), 4096 * (short)"".charAt(type));
        LayerBounds.load(layer, 0);
        int floorY = LayerBounds.values[LayerBounds.yIndex] + LayerBounds.values[LayerBounds.heightIndex] - DrawUtil.imageHeight(SeedUtil.imageIds[spriteIdx]) / 2;
        int angle = 16083 + MathUtil.randomRange(0, 6433);
        SpriteRenderer.spawn(type, centerX, centerY, MathUtil.mul(MathUtil.cos(angle), speed), MathUtil.mul(MathUtil.sin(angle), speed), floorY, spriteIdx, clip, layer);
    }

    // Particles moving outward from the center, each in the quadrant of its offset
    static void ringParticles(int type, int centerX, int centerY, int range, int count, int frame, int lifetime) {
        for(int k = 0; k < count; k++) {
            int speed = MathUtil.randomRange(4096 * (short)"".charAt(type), 4096 * (short)"".charAt(type));
            int offsetX = ArrayUtil.randomBetween(-range, range);
            int offsetY = ArrayUtil.randomBetween(-range, range);
            int px = centerX + offsetX;
            int py = centerY + offsetY;
            int angle = quadrantAngle(offsetX, offsetY, 0);
            ParticleEmitter.spawn(type, px, py, MathUtil.mul(MathUtil.cos(angle), speed), MathUtil.mul(MathUtil.sin(angle), speed), frame, 0, lifetime);
        }
    }

    // Spawns count particles of type 19 in the range, then 6 of type 20 in a quarter of it
    static void glowBurst(int x, int y, int range, int count, int layer) {
        short duration = (short)"".charAt(19);
        short hue = (short)"".charAt(19);
        for(int k = 0; k < count; k++) {
            int speed = MathUtil.randomRange(4096 * (short)"".charAt(19), 4096 * (short)"".charAt(19));
            int offsetX = ArrayUtil.randomBetween(-range, range);
            int offsetY = ArrayUtil.randomBetween(-range, range);
            int px = x + offsetX;
            int py = y + offsetY;
            int angle = quadrantAngle(offsetX, offsetY, 0);
            ParticleRenderer.spawn(19, px, py, MathUtil.mul(MathUtil.cos(angle), speed), MathUtil.mul(MathUtil.sin(angle), speed), 1, ArrayUtil.randomBelow(duration), hue, layer, 196608);
        }
        int innerRange = range / 4;
        short duration2 = (short)"".charAt(20);
        for(int k = 0; k < 6; k++) {
            int speed = MathUtil.randomRange(4096 * (short)"".charAt(20), 4096 * (short)"".charAt(20));
            int offsetX = ArrayUtil.randomBetween(-innerRange, innerRange);
            int offsetY = ArrayUtil.randomBetween(-innerRange, innerRange);
            int px = x + offsetX;
            int py = y + offsetY;
            int angle = quadrantAngle(offsetX, offsetY, 0);
            ParticleRenderer.spawn(20, px, py, MathUtil.mul(MathUtil.cos(angle), speed), MathUtil.mul(MathUtil.sin(angle), speed), 2, 0, duration2, layer, 196608);
        }
    }

    // Spawns `count` particles at random offsets within range
    static void emitTrail(int type, int x, int y, int range, int count, int frame) {
        for(int k = 0; k < count; k++) {
            int speed = MathUtil.randomRange(4096 * (short)"".charAt(type), 4096 * (short)"".charAt(type));
            int offsetX = ArrayUtil.randomBetween(-range, range);
            int offsetY = ArrayUtil.randomBetween(-range, range);
            int px = x + offsetX;
            int py = y + offsetY;
            int angle = quadrantAngle(offsetX, offsetY, 0);
            ParticleRenderer.spawn(type, px, py, MathUtil.mul(MathUtil.cos(angle), speed), MathUtil.mul(MathUtil.sin(angle), speed), frame, 0, (short)"".charAt(type), 6, 786432);
        }
    }

    // Spawns 20 particles of type 23 at one point with random speeds
    static void drawOrbit(int type, int x, int y, int velocity) {
        short duration = (short)"".charAt(type);
        int angle = (short)"".charAt(type) / 2;
        int offset = DrawUtil.imageWidth((short)"".charAt(duration)) / 2;
        for(int k = 0; k < 20; k++) {
            int start = ArrayUtil.randomBelow((short)"".charAt(type));
            int life = angle + ArrayUtil.randomBelow(angle);
            int speed = MathUtil.randomRange(4096 * (short)"".charAt(type), 4096 * (short)"".charAt(type));
            MathUtil.randomRange(-offset, offset);
            ParticleRenderer.spawn(23, x, y, speed, MathUtil.randomRange(-speed / 8, speed / 8), duration, start, life, velocity, 65536);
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
    static void puffParticles(int type, int x, int y, int range, int count) {
        short hue = (short)"".charAt(type);
        int frame = ObjectTypes.frameOf(type);
        for(int k = 0; k < count; k++) {
            int speed = MathUtil.randomRange(4096 * (short)"".charAt(type), 4096 * (short)"".charAt(type));
            int offsetX = ArrayUtil.randomBetween(-range, range);
            int offsetY = ArrayUtil.randomBetween(-range, range);
            int px = x + offsetX;
            int py = y + offsetY;
            int angle = quadrantAngle(offsetX, offsetY, 0);
            ParticleRenderer.spawn(type, px, py, MathUtil.mul(MathUtil.cos(angle), speed), MathUtil.mul(MathUtil.sin(angle), speed), frame, 0, hue, 6, 196608);
        }
    }

    // Scatters particles of type objType with half the horizontal speed
    static void sparkScatter(int objType, int centerX, int centerY, int rangeX, int rangeY, int count, int layer) {
        int frame = ObjectTypes.frameOf(objType);
        int offsetX = 0;
        int offsetY = 0;
        short hue = (short)"".charAt(objType);
        for(int k = 0; k < count; k++) {
            int speed = MathUtil.randomRange(4096 * (short)"".charAt(objType), 4096 * (short)"".charAt(objType));
            if(rangeX > 0) offsetX = ArrayUtil.randomBetween(-rangeX, rangeX);
            if(rangeY > 0) offsetY = ArrayUtil.randomBetween(-rangeY, rangeY);
            int px = centerX + offsetX;
            int py = centerY + offsetY;
            int angle = MathUtil.randomRange(12867, 25734);
            ParticleRenderer.spawn(objType, px, py, MathUtil.mul(MathUtil.cos(angle), speed / 2), MathUtil.mul(MathUtil.sin(angle), speed), frame, 0, hue, layer, 786432);
        }
    }
}
