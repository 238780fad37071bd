public class EntityTable2 {
    static int slotCount = 144;
    // Offsets of the per-unit fields; each unit takes stride ints in slots
    static int typeField = 0;
    static int posField = EntityTable2.typeField + 1;
    static int walkDirField = EntityTable2.posField + 1;
    static int pxField = EntityTable2.walkDirField + 1;
    static int pyField = EntityTable2.pxField + 1;
    static int hpField = EntityTable2.pyField + 1;
    static int phaseField = EntityTable2.hpField + 1;
    static int countdownField = EntityTable2.phaseField + 1;
    static int waitField = EntityTable2.countdownField + 1;
    static int delayField = EntityTable2.waitField + 1;
    static int timerAField = EntityTable2.delayField + 1;
    static int timerBField = EntityTable2.timerAField + 1;
    static int progressField = EntityTable2.timerBField + 1;
    static int goalField = EntityTable2.progressField + 1;
    static int countField = EntityTable2.goalField + 1;
    static int flagsField = EntityTable2.countField + 1;
    static int targetField = EntityTable2.flagsField + 1;
    static int linkField = EntityTable2.targetField + 1;
    static int cooldownField = EntityTable2.linkField + 1;
    static int curFrameField = EntityTable2.cooldownField + 1;
    static int frameTicksField = EntityTable2.curFrameField + 1;
    static int frameTimeField = EntityTable2.frameTicksField + 1;
    static int spriteField = EntityTable2.frameTimeField + 1;
    static int endFrameField = EntityTable2.spriteField + 1;
    static int actionField = EntityTable2.endFrameField + 1;
    static int fpsField = EntityTable2.actionField + 1;
    static int frameField = EntityTable2.fpsField + 1;
    static int animField = EntityTable2.frameField + 1;
    static int onceField = EntityTable2.animField + 1;
    static int loopsField = EntityTable2.onceField + 1;
    static int enduranceField = EntityTable2.loopsField + 1;
    static int stride = EntityTable2.enduranceField + 1;
    static int[] slots = new int[EntityTable2.slotCount * EntityTable2.stride];
    static int activeCount;
    // Drawing offsets of one unit type, filled by loadTypeOffsets
    static int idxOriginX = 0;
    static int idxOriginY = EntityTable2.idxOriginX + 1;
    static int idxDrawX = EntityTable2.idxOriginY + 1;
    static int idxDrawY = EntityTable2.idxDrawX + 1;
    static int idxC = EntityTable2.idxDrawY + 1;
    static int idxD = EntityTable2.idxC + 1;
    static int idxShotX = EntityTable2.idxD + 1;
    static int idxShotY = EntityTable2.idxShotX + 1;
    static int offsetsLen = EntityTable2.idxShotY + 1;
    static int[] offsets = new int[EntityTable2.offsetsLen];
    // Units found on one cell by collectAtCell, one entry per category
    static int slotNeutral = 0;
    static int slotHome = EntityTable2.slotNeutral + 1;
    static int slotMark = EntityTable2.slotHome + 1;
    static int slotOther = EntityTable2.slotMark + 1;
    static int tableLen = EntityTable2.slotOther + 1;
    static int[] cellTypes = new int[EntityTable2.tableLen];
    static int[] cellSlots = new int[EntityTable2.tableLen];
    static int[] bestDist = new int[8];
    // Hit rectangle filled by loadRectFor and loadRectExact
    static int[] rect = new int[4];
    static int rectX = 0;
    static int rectY = 1;
    static int rectW = 2;
    static int rectH = 3;

    static void reset() {
        EntityTable2.activeCount = 0;
    }

    static void clear() {
        ArrayUtil.fill(EntityTable2.slots, -1);
        EntityTable2.activeCount = 0;
    }

    static void spawnAt(final int type, final int pos) {
        addUnit(type, pos, -1, -1);
    }

    static boolean isWalkerType(final int type) {
        return GameOptions.walkerMode && (type == 12 || type == 39 || type == 38);
    }

    static void addUnit(final int type, final int pos, final int anim, final int action) {
        if (type < 0) {
            return;
        }
        for (int index = 0; index < EntityTable2.slotCount; ++index) {
            if (!isActive(index)) {
                final int base = EntityTable2.stride * index;
                EntityTable2.slots[base + EntityTable2.typeField] = type;
                EntityTable2.slots[base + EntityTable2.posField] = pos;
                loadTypeOffsets(type);
                Cursor.loadCellRect(pos, 0);
                EntityTable2.slots[base + EntityTable2.walkDirField] = -1;
                EntityTable2.slots[base + EntityTable2.pxField] = Cursor.rect[Cursor.rectX] + EntityTable2.offsets[EntityTable2.idxOriginX];
                EntityTable2.slots[base + EntityTable2.pyField] = Cursor.rect[Cursor.rectY] + EntityTable2.offsets[EntityTable2.idxOriginY];
                EntityTable2.slots[base + EntityTable2.hpField] = "\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c".charAt(type);
                EntityTable2.slots[base + EntityTable2.countField] = (short)"\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt(type);
                EntityTable2.slots[base + EntityTable2.delayField] = -2;
                EntityTable2.slots[base + EntityTable2.flagsField] = 0;
                EntityTable2.slots[base + EntityTable2.targetField] = -1;
                EntityTable2.slots[base + EntityTable2.linkField] = -1;
                EntityTable2.slots[base + EntityTable2.cooldownField] = 0;
                EntityTable2.slots[base + EntityTable2.timerAField] = -1;
                EntityTable2.slots[base + EntityTable2.timerBField] = -1;
                EntityTable2.slots[base + EntityTable2.goalField] = -1;
                EntityTable2.slots[base + EntityTable2.progressField] = -1;
                if ((short)"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(type) != -1) {
                    EntityTable2.slots[base + EntityTable2.waitField] = firstWait(type);
                }
                else {
                    EntityTable2.slots[base + EntityTable2.waitField] = -1;
                }
                initUnit(type, index, anim, action);
                applyTypeRules(index, type);
                BattleScreen.drawUnitPuff(index, 15);
                ++EntityTable2.activeCount;
                markCells(type, pos);
                return;
            }
        }
    }

    static void markCells(final int type, final int pos) {
        System.out.println("" + pos);
        if (!GameState.isFrozen() || type != 2) {
            return;
        }
        int rows = 5;
        int width = 5;
        int row = pos / 9;
        int cell;
        if (row >= rows / 2) {
            cell = pos - rows / 2 * 9;
        }
        else {
            cell = pos % 9;
            rows = rows - rows / 2 + row;
        }
        for (int r = 0; r < rows; ++r) {
            for (int cx = -(width / 2); cx <= width / 2; ++cx) {
                final int col = cell % 9 + cx;
                if (col >= 0 && col < 9 && cell + cx < 54) {
                    GameState.gridCells[cell + cx] = -1;
                }
            }
            cell += 9;
        }
    }

    static void markAllCells() {
        for (int i = 0; i < EntityTable2.slotCount; ++i) {
            if (isActive(i)) {
                final int base = EntityTable2.stride * i;
                final int type = EntityTable2.slots[base + EntityTable2.typeField];
                final int pos = EntityTable2.slots[base + EntityTable2.posField];
                if (type == 2) {
                    markCells(type, pos);
                }
            }
        }
    }

    static void tickTower(final int slot) {
        final int base = EntityTable2.stride * slot;
        final int once = EntityTable2.slots[base + EntityTable2.onceField];
        final int loops = EntityTable2.slots[base + EntityTable2.loopsField];
        if (once == 1 && loops > 0) {
            removeUnit(slot);
        }
        else if (once == 0 || loops > 0) {
            if (System.currentTimeMillis() - GameState.lastTickTime >= 33000L) {
                GameState.lastTickTime = System.currentTimeMillis();
            }
            alertNearby();
            setState(slot, 259, 1);
        }
    }

    static void alertNearby() {
        if (Enemies.count <= 0) {
            return;
        }
        for (int i = 0; i < Enemies.CAPACITY; ++i) {
            if (Enemies.isActive(i)) {
                final int base = Enemies.stride * i;
                if (Enemies.data[base + Enemies.typeOffset] != 15) {
                    continue;
                }
                Enemies.data[base + Enemies.stateOffset] = 102;
            }
        }
    }

    static void explodeUnit(final int slot) {
        removeUnit(slot);
        final int base = EntityTable2.stride * slot;
        final int row = EntityTable2.slots[base + EntityTable2.posField] / 9;
        final int x = EntityTable2.slots[base + EntityTable2.pxField] + Cursor.cellWidth() / 2;
        final int y = EntityTable2.slots[base + EntityTable2.pyField] + Cursor.cellHeight() / 2;
        HitAreas.spawnArea(-1, x - 59, y - 59, 118, 118, 1800, row, 1, 20, 63, true);
        ParticleEffects.sparkScatter(x, y, Cursor.cellWidth(), ArrayUtil.randomRange(10, 15), row);
        final int velY = (short)"\ufffe".charAt(0) * 4096;
        final int renderY = y + BattleRenderer.getTierOffsetAt(x, row);
        ParticleEmitter.emit(0, x + BattleRenderer.getPaddingX(), renderY, 0, velY, 0, 0, 0 + row);
        BattleScreen.setShake(5, 5, 4);
    }

    static void advanceWalker(final int slot) {
        final int base = EntityTable2.stride * slot;
        final int type = EntityTable2.slots[base + EntityTable2.typeField];
        final int once = EntityTable2.slots[base + EntityTable2.onceField];
        final int loops = EntityTable2.slots[base + EntityTable2.loopsField];
        if (once == 0 || loops > 0) {
            if (type == 12) {
                setState(slot, 411, 1);
            }
            else if (type == 39) {
                setState(slot, 240, 1);
            }
            else if (type == 38) {
                setState(slot, 230, 1);
            }
        }
        int stepX = 5;
        int stepY = 3;
        int limit = MainCanvas.designWidth;
        if (MainCanvas.designHeight <= 320) {
            stepX = 3;
            stepY = 2;
            limit = MainCanvas.designHeight;
        }
        EntityTable2.slots[base + EntityTable2.pxField] += stepX;
        final int walkDir = EntityTable2.slots[base + EntityTable2.walkDirField];
        if (walkDir != -1 && type == 12) {
            Cursor.loadCellRect(EntityTable2.slots[base + EntityTable2.posField], 0);
            loadTypeOffsets(EntityTable2.slots[base + EntityTable2.typeField]);
            final int bound = Cursor.rect[Cursor.rectY] + EntityTable2.offsets[EntityTable2.idxOriginY];
            if (walkDir % 2 == 0) {
                EntityTable2.slots[base + EntityTable2.pyField] -= stepY;
                if (EntityTable2.slots[base + EntityTable2.pyField] <= bound && EntityTable2.slots[base + EntityTable2.posField] - 9 >= 0) {
                    EntityTable2.slots[base + EntityTable2.posField] -= 9;
                }
                else if (EntityTable2.slots[base + EntityTable2.pyField] <= 55) {
                    EntityTable2.slots[base + EntityTable2.walkDirField] = 1;
                    EntityTable2.slots[base + EntityTable2.posField] += 9;
                }
            }
            else if (walkDir % 2 == 1) {
                EntityTable2.slots[base + EntityTable2.pyField] += stepY;
                if (EntityTable2.slots[base + EntityTable2.pyField] >= bound && EntityTable2.slots[base + EntityTable2.posField] + 9 <= 53) {
                    EntityTable2.slots[base + EntityTable2.posField] += 9;
                }
                else if (EntityTable2.slots[base + EntityTable2.pyField] >= 265) {
                    EntityTable2.slots[base + EntityTable2.walkDirField] = 0;
                    EntityTable2.slots[base + EntityTable2.posField] -= 9;
                }
            }
        }
        if (EntityTable2.slots[base + EntityTable2.pxField] > limit) {
            removeUnit(slot);
        }
    }

    static void checkPending(final int slot) {
        final int base = EntityTable2.stride * slot;
        if (EntityTable2.slots[base + EntityTable2.onceField] != 0) {
            setState(slot, 291, 0);
        }
    }

    static boolean isActive(final int slot) {
        return EntityTable2.slots[EntityTable2.stride * slot + EntityTable2.typeField] != -1;
    }

    public static boolean hasFlag(final int bit, final int slot) {
        return (EntityTable2.slots[slot * EntityTable2.stride + EntityTable2.flagsField] & 1 << bit) != 0x0;
    }

    public static void setFlag(final int bit, final int slot) {
        EntityTable2.slots[slot * EntityTable2.stride + EntityTable2.flagsField] |= 1 << bit;
    }

    public static void clearFlag(final int bit, final int slot) {
        EntityTable2.slots[slot * EntityTable2.stride + EntityTable2.flagsField] &= ~(1 << bit);
    }

    static int firstWait(final int type) {
        int width;
        if ("\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(type) == '\u0001') {
            width = 1;
        }
        else if (hasRandomFirstWait(type)) {
            final short w = (short)"\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012".charAt(type);
            width = w / 4 + ArrayUtil.randomInt(w / 2);
        }
        else {
            width = (short)"\u0012\u0012\u0012\u0012\u0012\u0000\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012".charAt(type);
        }
        return width;
    }

    static boolean hasRandomFirstWait(final int type) {
        return type == 10 || type == 30;
    }

    static int valueAtCell(final int cell, final int field) {
        if (cell < 0) {
            return -1;
        }
        int i = 0;
        int processed = 0;
        while (i < EntityTable2.slotCount && processed < EntityTable2.activeCount) {
            final int base = EntityTable2.stride * i;
            if (isActive(i)) {
                ++processed;
                final int type = EntityTable2.slots[base + EntityTable2.typeField];
                if (EntityTable2.slots[base + EntityTable2.posField] == cell) {
                    if (type != 3 && type != 37) {
                        return EntityTable2.slots[base + field];
                    }
                }
            }
            ++i;
        }
        return -1;
    }

    static void removeAtCell(final int cell) {
        int i = 0;
        int processed = 0;
        while (i < EntityTable2.slotCount && processed < EntityTable2.activeCount) {
            final int base = EntityTable2.stride * i;
            if (isActive(i)) {
                ++processed;
                if (EntityTable2.slots[base + EntityTable2.posField] == cell) {
                    removeUnit(i);
                    break;
                }
            }
            ++i;
        }
    }

    static void collectAtCell(final int cell) {
        ArrayUtil.fill(EntityTable2.cellTypes, -1);
        ArrayUtil.fill(EntityTable2.cellSlots, -1);
        if (cell < 0 || cell >= 9 * GameState.rowCount) {
            return;
        }
        int i = 0;
        int processed = 0;
        while (i < EntityTable2.slotCount && processed < EntityTable2.activeCount) {
            final int base = EntityTable2.stride * i;
            if (isActive(i)) {
                ++processed;
                if (EntityTable2.slots[base + EntityTable2.posField] == cell) {
                    final int type = EntityTable2.slots[base + EntityTable2.typeField];
                    if (type == 37 || type == 3) {
                        EntityTable2.cellTypes[EntityTable2.slotNeutral] = type;
                        EntityTable2.cellSlots[EntityTable2.slotNeutral] = i;
                    }
                    else if (type == 0) {
                        EntityTable2.cellTypes[EntityTable2.slotHome] = type;
                        EntityTable2.cellSlots[EntityTable2.slotHome] = i;
                    }
                    else {
                        EntityTable2.cellTypes[EntityTable2.slotOther] = type;
                        EntityTable2.cellSlots[EntityTable2.slotOther] = i;
                    }
                    if (type != 37 && type != 3) {
                        EntityTable2.cellTypes[EntityTable2.slotMark] = type;
                        EntityTable2.cellSlots[EntityTable2.slotMark] = i;
                    }
                }
            }
            ++i;
        }
    }

    static int slotOnCell(final int cell, final int kind) {
        collectAtCell(cell);
        if (kind == 7) {
            return EntityTable2.cellSlots[EntityTable2.slotMark];
        }
        if (kind == 9) {
            return EntityTable2.cellSlots[EntityTable2.slotNeutral];
        }
        if (kind == 8) {
            return EntityTable2.cellSlots[EntityTable2.slotHome];
        }
        if (kind == 6) {
            return EntityTable2.cellSlots[EntityTable2.slotOther];
        }
        if (kind == 0) {
            if (EntityTable2.cellSlots[EntityTable2.slotHome] != -1) {
                return EntityTable2.cellSlots[EntityTable2.slotHome];
            }
            if (EntityTable2.cellSlots[EntityTable2.slotOther] != -1) {
                return EntityTable2.cellSlots[EntityTable2.slotOther];
            }
            if (EntityTable2.cellSlots[EntityTable2.slotNeutral] != -1) {
                return EntityTable2.cellSlots[EntityTable2.slotNeutral];
            }
            return -1;
        }
        else if (kind == 1) {
            if (EntityTable2.cellSlots[EntityTable2.slotOther] != -1) {
                return EntityTable2.cellSlots[EntityTable2.slotOther];
            }
            if (EntityTable2.cellSlots[EntityTable2.slotNeutral] != -1) {
                return EntityTable2.cellSlots[EntityTable2.slotNeutral];
            }
            return -1;
        }
        else {
            if (kind != 2 && kind != 3 && kind != 5) {
                return -1;
            }
            if (EntityTable2.cellSlots[EntityTable2.slotMark] != -1) {
                return EntityTable2.cellSlots[EntityTable2.slotMark];
            }
            if (EntityTable2.cellSlots[EntityTable2.slotOther] != -1) {
                return EntityTable2.cellSlots[EntityTable2.slotOther];
            }
            if (EntityTable2.cellSlots[EntityTable2.slotHome] != -1) {
                return EntityTable2.cellSlots[EntityTable2.slotHome];
            }
            if (EntityTable2.cellSlots[EntityTable2.slotNeutral] != -1) {
                return EntityTable2.cellSlots[EntityTable2.slotNeutral];
            }
            return -1;
        }
    }

    static void applyTypeRules(final int slot, final int type) {
        final int base = EntityTable2.stride * slot;
        EntityTable2.slots[base + EntityTable2.phaseField] = 0;
        EntityTable2.slots[base + EntityTable2.countdownField] = 0;
        if (type == 11) {
            updateAnim(slot, 466);
            updateAnim(slot, 465);
        }
        else if (type == 13) {
            updateAnim(slot, 464);
            updateAnim(slot, 465);
        }
        else if (type == 14) {
            updateAnim(slot, 466);
            updateAnim(slot, 464);
        }
        if (type == 17 || type == 19) {
            EntityTable2.slots[base + EntityTable2.phaseField] = 1;
        }
        else if (type == 33) {
            EntityTable2.slots[base + EntityTable2.phaseField] = 1;
        }
        else if (type == 16) {
            EntityTable2.slots[base + EntityTable2.phaseField] = 8;
            EntityTable2.slots[base + EntityTable2.countdownField] = (short)"\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012".charAt(8);
        }
        else if (type == 10) {
            EntityTable2.slots[base + EntityTable2.timerAField] = EntityTable2.slots[base + EntityTable2.waitField];
            updateAnim(slot, 369);
            updateAnim(slot, 370);
            updateAnim(slot, 371);
        }
        else if (type == 28) {
            EntityTable2.slots[base + EntityTable2.phaseField] = 22;
            setState(slot, 473, 0);
        }
        else if (type == 30) {
            EntityTable2.slots[base + EntityTable2.timerAField] = EntityTable2.slots[base + EntityTable2.waitField];
            updateAnim(slot, 500);
            updateAnim(slot, 499);
            setPhase(slot, 23, true);
        }
        else if (type == 32) {
            EntityTable2.slots[base + EntityTable2.phaseField] = 26;
            setState(slot, 507, 1);
            final int slotIndex = EffectPool.findSlotByCell(EntityTable2.slots[base + EntityTable2.posField]);
            if (slotIndex != -1) {
                EffectPool.slots[EffectPool.stride * slotIndex + EffectPool.linkSlot] = slot;
            }
        }
        else if (type == 20) {
            setState(slot, 471, 0);
        }
        else if (type == 15) {
            setState(slot, 428, 0);
        }
        else if (type == 34) {
            EntityTable2.slots[base + EntityTable2.waitField] = (short)"\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024".charAt(34);
        }
    }

    static int findSlotAt(final int pos) {
        if (pos < 0) {
            return -1;
        }
        int i = 0;
        int processed = 0;
        while (i < EntityTable2.slotCount && processed < EntityTable2.activeCount) {
            if (isActive(i)) {
                ++processed;
                if (EntityTable2.slots[i * EntityTable2.stride + EntityTable2.posField] == pos) {
                    return i;
                }
            }
            ++i;
        }
        return -1;
    }

    static void setPhase(final int slot, final int phase, final boolean withCountdown) {
        final int base = EntityTable2.stride * slot;
        EntityTable2.slots[base + EntityTable2.phaseField] = phase;
        if (withCountdown) {
            EntityTable2.slots[base + EntityTable2.countdownField] = (short)"\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012".charAt(phase);
        }
    }

    static void loadTypeOffsets(final int type) {
        final short descriptor = (short)"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(type);
        if (descriptor == -1) {
            return;
        }
        EntityTable2.offsets[EntityTable2.idxOriginX] = (short)"\u0000".charAt(descriptor);
        EntityTable2.offsets[EntityTable2.idxOriginY] = (short)"\u0000".charAt(descriptor);
        EntityTable2.offsets[EntityTable2.idxDrawX] = (short)"\u0000".charAt(descriptor);
        EntityTable2.offsets[EntityTable2.idxDrawY] = (short)"\u0000".charAt(descriptor);
        EntityTable2.offsets[EntityTable2.idxC] = (short)"\u0000".charAt(descriptor);
        EntityTable2.offsets[EntityTable2.idxD] = (short)"\u0000".charAt(descriptor);
        EntityTable2.offsets[EntityTable2.idxShotX] = (short)"\u0000".charAt(descriptor);
        EntityTable2.offsets[EntityTable2.idxShotY] = (short)"\u0000".charAt(descriptor);
    }

    static void initUnit(final int type, final int slot, final int anim, final int action) {
        final int base = EntityTable2.stride * slot;
        EntityTable2.slots[base + EntityTable2.spriteField] = -1;
        int unitAnim = anim;
        if (unitAnim == -1) {
            unitAnim = (short)"\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f\u0020\u0021\"\u0023\u0024\u0025\u0026\u0027".charAt(type);
            if (unitAnim == -1) {
                EntityTable2.slots[base + EntityTable2.spriteField] = -1;
                return;
            }
        }
        int startAction = action;
        if (startAction == -1) {
            startAction = (short)"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(unitAnim);
        }
        if (unitAnim == -1 || startAction == -1) {
            EntityTable2.slots[base + EntityTable2.spriteField] = -1;
            return;
        }
        SeedUtil.init(unitAnim, startAction);
        EntityTable2.slots[base + EntityTable2.spriteField] = SeedUtil.values[0];
        EntityTable2.slots[base + EntityTable2.curFrameField] = SeedUtil.values[1];
        EntityTable2.slots[base + EntityTable2.endFrameField] = SeedUtil.values[2];
        EntityTable2.slots[base + EntityTable2.actionField] = startAction;
        if (GameOptions.speedBoost) {
            EntityTable2.slots[base + EntityTable2.fpsField] = SeedUtil.values[3] * 2;
        }
        else {
            EntityTable2.slots[base + EntityTable2.fpsField] = SeedUtil.values[3];
        }
        EntityTable2.slots[base + EntityTable2.frameField] = SeedUtil.values[4];
        EntityTable2.slots[base + EntityTable2.animField] = 0;
        EntityTable2.slots[base + EntityTable2.onceField] = 0;
        EntityTable2.slots[base + EntityTable2.loopsField] = 0;
        EntityTable2.slots[base + EntityTable2.frameTicksField] = MathUtil.div(73728, 4096 * EntityTable2.slots[base + EntityTable2.fpsField]);
        EntityTable2.slots[base + EntityTable2.frameTimeField] = 0;
    }

    static boolean tickAnimation(final int slot) {
        final int base = slot * EntityTable2.stride;
        if (EntityTable2.slots[base + EntityTable2.spriteField] == -1) {
            return false;
        }
        boolean expired = false;
        if (EntityTable2.slots[base + EntityTable2.fpsField] == 0) {
            return expired;
        }
        SeedUtil.state[0] = EntityTable2.slots[base + EntityTable2.spriteField];
        SeedUtil.state[1] = EntityTable2.slots[base + EntityTable2.curFrameField];
        SeedUtil.state[2] = EntityTable2.slots[base + EntityTable2.endFrameField];
        SeedUtil.state[3] = EntityTable2.slots[base + EntityTable2.frameTicksField];
        SeedUtil.state[4] = EntityTable2.slots[base + EntityTable2.frameTimeField];
        SeedUtil.state[6] = EntityTable2.slots[base + EntityTable2.onceField];
        SeedUtil.state[5] = EntityTable2.slots[base + EntityTable2.loopsField];
        boolean passEnded = false;
        if (!hasFlag(0, slot)) {
            passEnded = SeedUtil.tick(SeedUtil.state);
        }
        EntityTable2.slots[base + EntityTable2.curFrameField] = SeedUtil.state[1];
        EntityTable2.slots[base + EntityTable2.frameTicksField] = SeedUtil.state[3];
        EntityTable2.slots[base + EntityTable2.frameTimeField] = SeedUtil.state[4];
        EntityTable2.slots[base + EntityTable2.loopsField] = SeedUtil.state[5];
        if (passEnded && EntityTable2.slots[base + EntityTable2.onceField] == 1 && !hasFlag(0, slot)) {
            setFlag(0, slot);
        }
        else if (hasFlag(0, slot)) {
            EntityTable2.slots[base + EntityTable2.enduranceField] = Math.max(0, EntityTable2.slots[base + EntityTable2.enduranceField] - 1);
            if (EntityTable2.slots[base + EntityTable2.enduranceField] <= 0) {
                expired = true;
            }
        }
        return expired;
    }

    static void setState(final int slot, final int action, final int once) {
        if (action < 0) {
            return;
        }
        final int base = EntityTable2.stride * slot;
        ArrayUtil.fill(SeedUtil.values, -1);
        SeedUtil.advance(SeedUtil.values, EntityTable2.slots[base + EntityTable2.spriteField], action);
        EntityTable2.slots[base + EntityTable2.curFrameField] = SeedUtil.values[1];
        EntityTable2.slots[base + EntityTable2.endFrameField] = SeedUtil.values[2];
        EntityTable2.slots[base + EntityTable2.actionField] = action;
        EntityTable2.slots[base + EntityTable2.onceField] = once;
        EntityTable2.slots[base + EntityTable2.loopsField] = 0;
        EntityTable2.slots[base + EntityTable2.frameTimeField] = 0;
        clearFlag(0, slot);
    }

    static void updateAnim(final int slot, final int action) {
        final int base = slot * EntityTable2.stride;
        if (EntityTable2.slots[base + EntityTable2.actionField] == action) {
            return;
        }
        EntityTable2.slots[base + EntityTable2.animField] = SeedUtil.advanceSeed(EntityTable2.slots[base + EntityTable2.spriteField], EntityTable2.slots[base + EntityTable2.frameField], action, EntityTable2.slots[base + EntityTable2.animField]);
    }

    static void queueAnim(final int slot, final int action) {
        final int base = slot * EntityTable2.stride;
        EntityTable2.slots[base + EntityTable2.animField] = SeedUtil.retargetSeed(EntityTable2.slots[base + EntityTable2.spriteField], EntityTable2.slots[base + EntityTable2.frameField], action, EntityTable2.slots[base + EntityTable2.animField]);
    }

    static void tickAll() {
        int processed = 0;
        final int total = EntityTable2.activeCount;
        int idx = 0;
        while (idx < EntityTable2.slotCount && processed < total) {
            if (isActive(idx)) {
                final int base = idx * EntityTable2.stride;
                final int type = EntityTable2.slots[base + EntityTable2.typeField];
                final short behavior = (short)"\uffff\u0001\uffff\uffff\uffff\u0005\u0001\u0001\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0002\uffff\uffff\u0001\uffff\u0002\u0001\uffff\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0000\u0001\uffff\uffff\u0002\u0001\u0002\uffff\u0001\u0001".charAt(type);
                if (EntityTable2.slots[base + EntityTable2.countdownField] > 0) {
                    if (GameOptions.speedBoost) {
                        EntityTable2.slots[base + EntityTable2.countdownField] -= 2;
                    }
                    else {
                        --EntityTable2.slots[base + EntityTable2.countdownField];
                    }
                }
                boolean skip = false;
                if (EntityTable2.slots[base + EntityTable2.cooldownField] > 0) {
                    if (GameOptions.speedBoost) {
                        EntityTable2.slots[base + EntityTable2.cooldownField] -= 2;
                    }
                    else {
                        --EntityTable2.slots[base + EntityTable2.cooldownField];
                    }
                    if (type == 12 || type == 23) {
                        skip = true;
                    }
                }
                if (type == 16) {
                    tickBuild(idx);
                }
                else if (type == 19) {
                    tickMissile(idx);
                }
                else if (type == 21) {
                    tickCharge(idx);
                }
                else if (type == 22) {
                    fireProjectiles(idx);
                }
                else if (type == 17) {
                    tickRecruit(idx);
                }
                else if (type == 28) {
                    tickSummon(idx);
                }
                else if (type == 30) {
                    tickRetreat(idx);
                }
                else if (type == 32) {
                    tickCharge2(idx);
                }
                else if (type == 33) {
                    tickSearch(idx);
                }
                else if (type == 34) {
                    tickHold(idx);
                }
                else if (type == 36) {
                    tickSpawn(idx);
                }
                else if (isWalkerType(type)) {
                    advanceWalker(idx);
                }
                else if (type == 4) {
                    tickTower(idx);
                }
                if (behavior == 1) {
                    tickAction(idx);
                    if (GameOptions.speedBoost) {
                        tickAction(idx);
                        tickAction(idx);
                    }
                }
                else if (behavior == 5) {
                    tickWait(idx);
                }
                else if (behavior == 0 && type != 30) {
                    tickStep(idx, (short)"\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0000\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0000\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff".charAt(type));
                    if (GameOptions.speedBoost) {
                        tickStep(idx, (short)"\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0000\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0000\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff".charAt(type));
                        tickStep(idx, (short)"\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0000\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\u0000\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff".charAt(type));
                    }
                }
                else if (behavior == 2) {
                    finishAction(idx, false);
                    if (GameOptions.speedBoost) {
                        finishAction(idx, false);
                        finishAction(idx, false);
                    }
                }
                if (!skip) {
                    tickAnimation(idx);
                }
                ++processed;
            }
            ++idx;
        }
    }

    static void refreshSprite(final int slot) {
        final int base = slot * EntityTable2.stride;
        int glyph = -1;
        short action = -1;
        if (EntityTable2.slots[base + EntityTable2.spriteField] != -1) {
            glyph = SeedUtil.glyphIndexOf(EntityTable2.slots[base + EntityTable2.spriteField]);
            action = (short)"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(glyph);
        }
        setState(slot, action, 1);
        if (action != -1 && EntityTable2.slots[base + EntityTable2.actionField] == action && EntityTable2.slots[base + EntityTable2.loopsField] > 0) {
            setState(slot, (short)"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(glyph), 0);
        }
    }

    static void tickAction(final int slot) {
        final int base = slot * EntityTable2.stride;
        final int type = EntityTable2.slots[base + EntityTable2.typeField];
        int glyph = -1;
        short action = -1;
        if (EntityTable2.slots[base + EntityTable2.spriteField] != -1) {
            glyph = SeedUtil.glyphIndexOf(EntityTable2.slots[base + EntityTable2.spriteField]);
            action = (short)"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(glyph);
        }
        if (EntityTable2.slots[base + EntityTable2.waitField] > 0) {
            --EntityTable2.slots[base + EntityTable2.waitField];
            if (EntityTable2.slots[base + EntityTable2.waitField] == 0 && (short)"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(type) != -1) {
                final int row = rowOf(slot);
                int target = -1;
                if (GameOptions.autoTarget) {
                    target = findTarget(row, slot, 0);
                    if (row == GameOptions.targetLanes[0] && EntityTable2.bestDist[1] > GameOptions.laneLimits[1] && EntityTable2.slots[base + EntityTable2.pxField] < GameOptions.laneLimits[0]) {
                        System.out.println("" + EntityTable2.bestDist[1]);
                        target = 1;
                    }
                    else if (row == GameOptions.targetLanes[0] && (EntityTable2.bestDist[0] >= GameOptions.laneLimits[0] || EntityTable2.slots[base + EntityTable2.pxField] >= GameOptions.laneLimits[1]) && EntityTable2.slots[base + EntityTable2.pxField] < GameOptions.laneLimits[0]) {
                        target = -1;
                    }
                    if (row == GameOptions.targetLanes[1] && EntityTable2.bestDist[3] > GameOptions.laneLimits[0] && EntityTable2.slots[base + EntityTable2.pxField] < GameOptions.laneLimits[1]) {
                        System.out.println("" + EntityTable2.bestDist[3]);
                        target = 1;
                    }
                    else if (row == GameOptions.targetLanes[1] && (EntityTable2.bestDist[2] >= GameOptions.laneLimits[1] || EntityTable2.slots[base + EntityTable2.pxField] >= GameOptions.laneLimits[0]) && EntityTable2.slots[base + EntityTable2.pxField] < GameOptions.laneLimits[1]) {
                        target = -1;
                    }
                    if (row == GameOptions.targetLanes[2] && EntityTable2.bestDist[5] > GameOptions.laneLimits[3] && EntityTable2.slots[base + EntityTable2.pxField] < GameOptions.laneLimits[2]) {
                        System.out.println("" + EntityTable2.bestDist[5]);
                        target = 1;
                    }
                    else if (row == GameOptions.targetLanes[2] && (EntityTable2.bestDist[4] >= GameOptions.laneLimits[2] || EntityTable2.slots[base + EntityTable2.pxField] >= GameOptions.laneLimits[3]) && EntityTable2.slots[base + EntityTable2.pxField] < GameOptions.laneLimits[2]) {
                        target = -1;
                    }
                    if (row == GameOptions.targetLanes[3] && EntityTable2.bestDist[7] > GameOptions.laneLimits[2] && EntityTable2.slots[base + EntityTable2.pxField] < GameOptions.laneLimits[3]) {
                        System.out.println("" + EntityTable2.bestDist[7]);
                        target = 1;
                    }
                    else if (row == GameOptions.targetLanes[3] && (EntityTable2.bestDist[6] >= GameOptions.laneLimits[3] || EntityTable2.slots[base + EntityTable2.pxField] >= GameOptions.laneLimits[2]) && EntityTable2.slots[base + EntityTable2.pxField] < GameOptions.laneLimits[3]) {
                        target = -1;
                    }
                }
                else {
                    if (type == 27) {
                        target = findFiveWayTarget(row, slot);
                    }
                    else if (type == 28) {
                        if (EntityTable2.slots[base + EntityTable2.phaseField] == 20) {
                            target = findTarget(row, slot, 0);
                        }
                        else if (EntityTable2.slots[base + EntityTable2.phaseField] == 22) {
                            target = findTarget(row, slot, 1);
                        }
                    }
                    else {
                        target = findTarget(row, slot, 0);
                    }
                    if (type == 18) {
                        if (target == -1 && ProgressState.isUnlocked(row - 1)) {
                            target = findTarget(row - 1, slot, 0);
                        }
                        if (target == -1 && ProgressState.isUnlocked(row + 1)) {
                            target = findTarget(row + 1, slot, 0);
                        }
                    }
                    else if (type == 7) {
                        target = findPriorityTarget(slot);
                    }
                }
                if (target != -1) {
                    final short cost = (short)"\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt(type);
                    EntityTable2.slots[base + EntityTable2.delayField] = (short)"\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012".charAt(type);
                    if (type == 28) {
                        if (EntityTable2.slots[base + EntityTable2.phaseField] == 20) {
                            setState(slot, 477, 1);
                        }
                        else if (EntityTable2.slots[base + EntityTable2.phaseField] == 22) {
                            setState(slot, 474, 1);
                        }
                    }
                    else {
                        setState(slot, action, 1);
                    }
                    if (type == 18 || type == 27) {
                        EntityTable2.slots[base + EntityTable2.countField] -= cost;
                    }
                    else {
                        --EntityTable2.slots[base + EntityTable2.countField];
                    }
                    if (EntityTable2.slots[base + EntityTable2.countField] > 0) {
                        EntityTable2.slots[base + EntityTable2.waitField] = Math.max((short)"\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012".charAt(type), (short)"\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012".charAt(type));
                    }
                    else if (cost > 1) {
                        final int wait = (short)"\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b".charAt(type) - (cost - 1) * (short)"\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012".charAt(type);
                        EntityTable2.slots[base + EntityTable2.waitField] = wait;
                        EntityTable2.slots[base + EntityTable2.countField] = (short)"\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt(type);
                    }
                    else {
                        EntityTable2.slots[base + EntityTable2.waitField] = (short)"\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b".charAt(type);
                        final int max = Math.max(ArrayUtil.percentOf((short)"\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b\u001b".charAt(type), 20), 2);
                        EntityTable2.slots[base + EntityTable2.waitField] -= ArrayUtil.randomInt(max);
                        EntityTable2.slots[base + EntityTable2.countField] = (short)"\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt(type);
                    }
                    if (type == 31) {
                        EntityTable2.slots[base + EntityTable2.timerAField] = (short)"\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012".charAt(type);
                    }
                }
                else {
                    EntityTable2.slots[base + EntityTable2.waitField] = 1;
                }
            }
        }
        if (EntityTable2.slots[base + EntityTable2.delayField] != -2) {
            tickDelay(slot);
        }
        if (action != -1 && EntityTable2.slots[base + EntityTable2.actionField] == action && EntityTable2.slots[base + EntityTable2.loopsField] > 0) {
            setState(slot, (short)"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(glyph), 0);
        }
    }

    static void tickDelay(final int slot) {
        final int base = slot * EntityTable2.stride;
        final int type = EntityTable2.slots[base + EntityTable2.typeField];
        --EntityTable2.slots[base + EntityTable2.delayField];
        if (type == 31 && EntityTable2.slots[base + EntityTable2.timerAField] > 0) {
            --EntityTable2.slots[base + EntityTable2.timerAField];
            if (EntityTable2.slots[base + EntityTable2.timerAField] == 0) {
                BattleScreen.detachFrame(slot);
            }
        }
        if (EntityTable2.slots[base + EntityTable2.delayField] > 0) {
            return;
        }
        short projectileKind = (short)"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(type);
        if (projectileKind != -1) {
            final int row = rowOf(slot);
            int target = -1;
            int mode = 0;
            if (type == 28) {
                if (EntityTable2.slots[base + EntityTable2.phaseField] == 20) {
                    target = findTarget(row, slot, mode);
                }
                else if (EntityTable2.slots[base + EntityTable2.phaseField] == 22) {
                    mode = 1;
                    target = findTarget(row, slot, mode);
                }
            }
            else {
                target = findTarget(row, slot, mode);
            }
            if (type == 18) {
                if (target == -1 && ProgressState.isUnlocked(row - 1)) {
                    target = findTarget(row - 1, slot, mode);
                }
                if (target == -1 && ProgressState.isUnlocked(row + 1)) {
                    target = findTarget(row + 1, slot, mode);
                }
            }
            else if (type == 7) {
                target = findPriorityTarget(slot);
            }
            if (GameOptions.autoTarget) {
                if (row == GameOptions.targetLanes[0] && EntityTable2.bestDist[1] > GameOptions.laneLimits[1] && EntityTable2.slots[base + EntityTable2.pxField] < GameOptions.laneLimits[0]) {
                    target = 1;
                }
                if (row == GameOptions.targetLanes[1] && EntityTable2.bestDist[3] > GameOptions.laneLimits[0] && EntityTable2.slots[base + EntityTable2.pxField] < GameOptions.laneLimits[1]) {
                    target = 1;
                }
                if (row == GameOptions.targetLanes[2] && EntityTable2.bestDist[5] > GameOptions.laneLimits[3] && EntityTable2.slots[base + EntityTable2.pxField] < GameOptions.laneLimits[2]) {
                    target = 1;
                }
                if (row == GameOptions.targetLanes[3] && EntityTable2.bestDist[7] > GameOptions.laneLimits[2] && EntityTable2.slots[base + EntityTable2.pxField] < GameOptions.laneLimits[3]) {
                    target = 1;
                }
            }
            if (type == 27) {
                fireFiveWays(slot, -1);
            }
            else if (target != -1) {
                if (type == 18) {
                    addProjectileAt(slot, -1, type, 0, mode);
                    if (row > 0) {
                        addProjectileAt(slot, row - 1, type, 1, mode);
                    }
                    if (row < GameState.rowCount - 1) {
                        addProjectileAt(slot, row + 1, type, 1, mode);
                    }
                }
                else if (type == 7) {
                    final int targetBase = Enemies.stride * target;
                    addProjectile(Enemies.data[targetBase + Enemies.rowOffset], target, slot, row, type, 3, mode);
                }
                else if (type == 31) {
                    loadRectExact(slot);
                    final int spawned = HitAreas.spawnArea(slot, EntityTable2.rect[EntityTable2.rectX], EntityTable2.rect[EntityTable2.rectY], EntityTable2.rect[EntityTable2.rectW], EntityTable2.rect[EntityTable2.rectH], 20, row, 0, 4, 0, false);
                    if (spawned > 0) {
                        BattleScreen.drawHitsOnUnits(spawned, HitAreas.lastHit);
                    }
                }
                else if (projectileKind == 3 || projectileKind == 4 || projectileKind == 6 || projectileKind == 7) {
                    if (projectileKind == 4 && ArrayUtil.randomInt(4) == 0) {
                        projectileKind = 5;
                    }
                    spawnProjectile(slot, target, projectileKind, mode);
                }
                else {
                    addProjectileAt(slot, -1, type, 0, mode);
                }
            }
        }
        EntityTable2.slots[base + EntityTable2.delayField] = -2;
    }

    static void tickWait(final int slot) {
        final int base = slot * EntityTable2.stride;
        final int type = EntityTable2.slots[base + EntityTable2.typeField];
        final int pos = EntityTable2.slots[base + EntityTable2.posField];
        if (GameState.finished) {
            return;
        }
        if (EntityTable2.slots[base + EntityTable2.waitField] > 0) {
            int steps = 1;
            if (GameOptions.speedBoost) {
                steps *= 2;
            }
            for (int step = 0; step < steps; ++step) {
                --EntityTable2.slots[base + EntityTable2.waitField];
                if (EntityTable2.slots[base + EntityTable2.waitField] <= 0) {
                    return;
                }
            }
            return;
        }
        if (EntityTable2.slots[base + EntityTable2.waitField] == 0 && Cursor.firstCell == pos && Cursor.secondCell != -1) {
            EntityTable2.slots[base + EntityTable2.waitField] = (short)"\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012".charAt(type);
            refreshSprite(slot);
            addProjectileAt(slot, -1, type, 4, 0);
        }
        else {
            checkPending(slot);
        }
    }

    static void tickStep(final int slot, final int itemId) {
        final int base = slot * EntityTable2.stride;
        final int type = EntityTable2.slots[base + EntityTable2.typeField];
        boolean fired = false;
        if (!GameState.finished && EntityTable2.slots[base + EntityTable2.waitField] > 0) {
            --EntityTable2.slots[base + EntityTable2.waitField];
            if (EntityTable2.slots[base + EntityTable2.waitField] == 0 && itemId != -1) {
                EntityPool.spawn(itemId, EntityTable2.slots[base + EntityTable2.pxField] + (short)"\u0000\u0000\u0000".charAt(itemId), EntityTable2.slots[base + EntityTable2.pyField] + (short)"\u0000\u0000\u0000".charAt(itemId), EntityTable2.slots[base + EntityTable2.pyField] + (short)"\u0028\u0028\u0028".charAt(itemId), -1, -1);
                EntityTable2.slots[base + EntityTable2.waitField] = (short)"\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0\u01b0".charAt(type);
                fired = true;
            }
        }
        if (type == 10) {
            tickTimerState(slot, fired);
        }
        else if (type == 30) {
            tickWalls(slot, fired);
        }
    }

    static void explodeAtCursor() {
        final int row = Cursor.secondCell / 9;
        HitAreas.spawnArea(-1, Cursor.getX() + Cursor.cellWidth() / 2 - 59, Cursor.getY() + Cursor.cellHeight() / 2 - 59, 118, 118, 1800, row, 1, 20, 63, true);
        BattleScreen.drawCursorExplosion();
    }

    static void finishAction(final int slot, final boolean immediate) {
        final int base = slot * EntityTable2.stride;
        final int type = EntityTable2.slots[base + EntityTable2.typeField];
        if (EntityTable2.slots[base + EntityTable2.waitField] > 0 || immediate) {
            --EntityTable2.slots[base + EntityTable2.waitField];
            if (EntityTable2.slots[base + EntityTable2.waitField] == 0 || immediate) {
                loadRectFor(slot);
                final int centerX = EntityTable2.rect[EntityTable2.rectX] + EntityTable2.rect[EntityTable2.rectW] / 2;
                final int centerY = EntityTable2.rect[EntityTable2.rectY] + EntityTable2.rect[EntityTable2.rectH] / 2;
                final int row = rowOf(slot);
                final int mask = targetMask(slot, 0);
                final int radius = 20;
                if (type == 15) {
                    HitAreas.spawnArea(slot, centerX - 59, centerY - 59, 118, 118, 1800, row, 1, radius, mask, true);
                    BattleScreen.drawUnitExplosion(slot);
                    removeUnit(slot);
                }
                else if (type == 20) {
                    Cursor.loadRowRect(row, 0);
                    HitAreas.spawnArea(slot, Cursor.rect[Cursor.rectX], Cursor.rect[Cursor.rectY], 420, Cursor.rect[Cursor.rectH], 1800, row, 0, radius, mask, true);
                    BattleScreen.drawRowSweep(slot);
                    removeUnit(slot);
                }
                else if (type == 34) {
                    finishRound(slot);
                    removeUnit(slot);
                }
                else if (type == 36) {
                    HitAreas.spawnArea(slot, centerX - 127, centerY - 127, 254, 254, 1800, row, 3, radius, mask, true);
                    BattleScreen.drawFlashBurst(slot);
                    EffectPool.spawn(2, EntityTable2.slots[base + EntityTable2.posField], 0, 3240);
                    removeSameCell(slot);
                    removeUnit(slot);
                }
            }
        }
    }

    static void tickBuild(final int slot) {
        final int base = slot * EntityTable2.stride;
        final int phase = EntityTable2.slots[base + EntityTable2.phaseField];
        final int loops = EntityTable2.slots[base + EntityTable2.loopsField];
        if (phase == 8) {
            if (EntityTable2.slots[base + EntityTable2.countdownField] <= 0) {
                EntityTable2.slots[base + EntityTable2.phaseField] = 9;
                EntityTable2.slots[base + EntityTable2.countdownField] = (short)"\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012".charAt(9);
                setState(slot, 384, 1);
            }
        }
        else if (phase == 9) {
            if (EntityTable2.slots[base + EntityTable2.countdownField] <= 0 && loops > 0) {
                EntityTable2.slots[base + EntityTable2.phaseField] = 10;
                setState(slot, 383, 0);
            }
        }
        else if (phase == 10) {
            if (findTarget(rowOf(slot), slot, 0) != -1) {
                loadRectFor(slot);
                HitAreas.spawnArea(slot, EntityTable2.rect[EntityTable2.rectX] + EntityTable2.rect[EntityTable2.rectW] / 2 - 35, EntityTable2.rect[EntityTable2.rectY] + EntityTable2.rect[EntityTable2.rectH] / 2 - 35, 70, 70, 1800, rowOf(slot), 0, 20, 0, false);
                EntityTable2.slots[base + EntityTable2.phaseField] = 11;
                EntityTable2.slots[base + EntityTable2.countdownField] = (short)"\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012".charAt(11);
                setState(slot, 382, 1);
                BattleScreen.drawCaster(slot);
            }
        }
        else if (phase == 11 && EntityTable2.slots[base + EntityTable2.countdownField] <= 0) {
            removeUnit(slot);
        }
    }

    static void tickMissile(final int slot) {
        final int base = slot * EntityTable2.stride;
        final int phase = EntityTable2.slots[base + EntityTable2.phaseField];
        final int loops = EntityTable2.slots[base + EntityTable2.loopsField];
        if (phase == 1) {
            final int target = findTarget(rowOf(slot), slot, 0);
            if (target != -1) {
                EntityTable2.slots[base + EntityTable2.targetField] = target;
                EntityTable2.slots[base + EntityTable2.phaseField] = 13;
                EntityTable2.slots[base + EntityTable2.countdownField] = (short)"\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012".charAt(13);
            }
        }
        else if (phase == 13) {
            if (EntityTable2.slots[base + EntityTable2.countdownField] <= 0) {
                EntityTable2.slots[base + EntityTable2.phaseField] = 14;
                EntityTable2.slots[base + EntityTable2.countdownField] = (short)"\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012".charAt(14);
                setState(slot, 394, 1);
            }
        }
        else if (phase == 14) {
            if (EntityTable2.slots[base + EntityTable2.countdownField] <= 0 && loops > 0) {
                EntityTable2.slots[base + EntityTable2.phaseField] = 15;
                EntityTable2.slots[base + EntityTable2.countdownField] = (short)"\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012".charAt(15);
                Enemies.selectEntity(EntityTable2.slots[base + EntityTable2.targetField]);
                final int targetX = Enemies.hitBox[Enemies.posXIndex] * 4096;
                final int targetY = (EntityTable2.slots[base + EntityTable2.pyField] - 70) * 4096;
                final int fromX = EntityTable2.slots[base + EntityTable2.pxField] * 4096;
                final int fromY = EntityTable2.slots[base + EntityTable2.pyField] * 4096;
                final int dx = targetX - fromX;
                final int dy = targetY - fromY;
                EntityTable2.slots[base + EntityTable2.goalField] = FixedVector2.magnitude(dx, dy);
                EntityTable2.slots[base + EntityTable2.progressField] = 0;
                FixedVector2.normalize(dx, dy);
                FixedVector2.setPosition(FixedVector2.posX, FixedVector2.posY, 45056);
                EntityTable2.slots[base + EntityTable2.timerAField] = FixedVector2.posX;
                EntityTable2.slots[base + EntityTable2.timerBField] = FixedVector2.posY;
            }
        }
        else if (phase == 15) {
            final int fromX = EntityTable2.slots[base + EntityTable2.pxField] * 4096;
            final int fromY = EntityTable2.slots[base + EntityTable2.pyField] * 4096;
            final int velX = EntityTable2.slots[base + EntityTable2.timerAField];
            final int velY = EntityTable2.slots[base + EntityTable2.timerBField];
            final int progress = EntityTable2.slots[base + EntityTable2.progressField];
            final int goal = EntityTable2.slots[base + EntityTable2.goalField];
            final int min = Math.min(progress + FixedVector2.magnitude(velX, velY), goal);
            if (min < goal) {
                final int nx = fromX + velX;
                final int ny = fromY + velY;
                EntityTable2.slots[base + EntityTable2.pxField] = MathUtil.toPixels(nx);
                EntityTable2.slots[base + EntityTable2.pyField] = MathUtil.toPixels(ny);
                EntityTable2.slots[base + EntityTable2.timerAField] = MathUtil.mul(velX, GameState.speedScaleA);
                EntityTable2.slots[base + EntityTable2.timerBField] = MathUtil.mul(velY, GameState.speedScaleA);
                EntityTable2.slots[base + EntityTable2.progressField] = min;
                EntityTable2.slots[base + EntityTable2.goalField] = goal;
            }
            else {
                EntityTable2.slots[base + EntityTable2.phaseField] = 16;
                EntityTable2.slots[base + EntityTable2.countdownField] = (short)"\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012".charAt(16);
            }
        }
        else if (phase == 16) {
            if (EntityTable2.slots[base + EntityTable2.countdownField] <= 0) {
                EntityTable2.slots[base + EntityTable2.phaseField] = 17;
                EntityTable2.slots[base + EntityTable2.countdownField] = (short)"\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012".charAt(17);
                EntityTable2.slots[base + EntityTable2.timerAField] = EntityTable2.slots[base + EntityTable2.pyField] + 70;
                EntityTable2.slots[base + EntityTable2.timerBField] = 14;
                setState(slot, 393, 1);
            }
        }
        else if (phase == 17) {
            final int velY = EntityTable2.slots[base + EntityTable2.timerBField];
            final int limitY = EntityTable2.slots[base + EntityTable2.timerAField];
            EntityTable2.slots[base + EntityTable2.pyField] = Math.min(EntityTable2.slots[base + EntityTable2.pyField] + velY, limitY);
            if (EntityTable2.slots[base + EntityTable2.pyField] >= limitY && EntityTable2.slots[base + EntityTable2.targetField] != -1) {
                Enemies.markTaken(EntityTable2.slots[base + EntityTable2.targetField], true);
                final short w = (short)(EntityTable2.rect[EntityTable2.rectW] = (short)"\u002e\u0280\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e".charAt(6));
                final short h = (short)(EntityTable2.rect[EntityTable2.rectH] = (short)"\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032".charAt(6));
                HitAreas.spawnArea(slot, EntityTable2.slots[base + EntityTable2.pxField] + (short)"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(6) + w / 2, EntityTable2.slots[base + EntityTable2.pyField] + (short)"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(6) + h / 2, w, h, 1800, rowOf(slot), 0, 20, 0, false);
                EntityTable2.slots[base + EntityTable2.targetField] = -1;
                EntityTable2.slots[base + EntityTable2.phaseField] = 18;
                EntityTable2.slots[base + EntityTable2.countdownField] = (short)"\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012".charAt(18);
                BattleScreen.setShake(2, 4, 3);
            }
        }
        else if (phase == 18 && EntityTable2.slots[base + EntityTable2.countdownField] <= 0) {
            removeUnit(slot);
        }
    }

    static void fireProjectiles(final int slot) {
        final int row = rowOf(slot);
        loadRectExact(slot);
        final int x0 = EntityTable2.rect[EntityTable2.rectX];
        final int y0 = EntityTable2.rect[EntityTable2.rectY];
        final int w = EntityTable2.rect[EntityTable2.rectW];
        final int h = EntityTable2.rect[EntityTable2.rectH];
        int i = 0;
        int processed = 0;
        while (i < Projectiles.capacity && processed < Projectiles.liveCount) {
            if (Projectiles.isLive(i)) {
                final int base = Projectiles.stride * i;
                final int mode = Projectiles.data[base + Projectiles.modeOffset];
                if (row == Projectiles.data[base + Projectiles.rowField] && (mode == 1 || mode == 0) && !Projectiles.hasBit(1, i)) {
                    Projectiles.loadHitBox(i, false);
                    if (HitAreas.checkOverlap(x0, y0, w, h, Projectiles.hitBox[Projectiles.boxX], Projectiles.hitBox[Projectiles.boxY], Projectiles.hitBox[Projectiles.boxWidth], Projectiles.hitBox[Projectiles.boxHeight]) < 0) {
                        ++processed;
                    }
                    else {
                        Projectiles.recycle(i);
                        ++processed;
                    }
                }
                else {
                    ++processed;
                }
            }
            ++i;
        }
    }

    static void tickCharge(final int slot) {
        final int row = rowOf(slot);
        final int base = slot * EntityTable2.stride;
        final int phase = EntityTable2.slots[base + EntityTable2.phaseField];
        final int type = EntityTable2.slots[base + EntityTable2.typeField];
        final int loops = EntityTable2.slots[base + EntityTable2.loopsField];
        if (phase == 0) {
            if (findTarget(rowOf(slot), slot, 0) != -1) {
                EntityTable2.slots[base + EntityTable2.phaseField] = 12;
                EntityTable2.slots[base + EntityTable2.countdownField] = (short)"\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012".charAt(type);
                setState(slot, 398, 1);
            }
        }
        else if (phase == 12) {
            if (EntityTable2.slots[base + EntityTable2.countdownField] <= 0 && loops > 0) {
                EntityTable2.slots[base + EntityTable2.phaseField] = 0;
                setState(slot, 399, 0);
            }
            else if (EntityTable2.slots[base + EntityTable2.countdownField] == (short)"\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009\u0009".charAt(type)) {
                loadRectExact(slot);
                HitAreas.spawnArea(slot, EntityTable2.rect[EntityTable2.rectX], EntityTable2.rect[EntityTable2.rectY], EntityTable2.rect[EntityTable2.rectW], EntityTable2.rect[EntityTable2.rectH], 28, row, 0, 3, 0, false);
            }
        }
    }

    static void tickRecruit(final int slot) {
        final int base = slot * EntityTable2.stride;
        final int phase = EntityTable2.slots[base + EntityTable2.phaseField];
        final int action = EntityTable2.slots[base + EntityTable2.actionField];
        final int loops = EntityTable2.slots[base + EntityTable2.loopsField];
        if (phase == 3) {
            if (EntityTable2.slots[base + EntityTable2.countdownField] <= 0) {
                boolean blocked = false;
                boolean canTake = true;
                final int target = findTarget(rowOf(slot), slot, 0);
                int enemyType = -1;
                int kind = -1;
                if (target == -1) {
                    blocked = true;
                }
                else {
                    enemyType = Enemies.data[target * Enemies.stride + Enemies.typeOffset];
                    kind = Enemies.data[target * Enemies.stride + Enemies.kindOffset];
                }
                if (enemyType == 11 || enemyType == 13) {
                    canTake = false;
                }
                if (target != -1 && !Enemies.hasFlag(3, target)) {
                    if (Enemies.isBlocked(target)) {
                        blocked = true;
                    }
                    else if (enemyType == 6 && (kind == 37 || Enemies.hasFlag(7, target))) {
                        blocked = true;
                    }
                }
                if (!canTake) {
                    Enemies.applyEffect(target, 40, -1, 0, false);
                    EntityTable2.slots[base + EntityTable2.phaseField] = 5;
                    setState(slot, 375, 1);
                }
                else if (blocked) {
                    EntityTable2.slots[base + EntityTable2.phaseField] = 5;
                    setState(slot, 375, 1);
                }
                else {
                    Enemies.markTaken(target, true);
                    EntityTable2.slots[base + EntityTable2.phaseField] = 4;
                    setState(slot, 373, 0);
                }
            }
        }
        else if (phase == 4) {
            if (EntityTable2.slots[base + EntityTable2.countdownField] <= 0 && action == 373 && loops > 0) {
                EntityTable2.slots[base + EntityTable2.phaseField] = 6;
                EntityTable2.slots[base + EntityTable2.countdownField] = (short)"\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012".charAt(6);
            }
        }
        else if (phase == 6) {
            if (EntityTable2.slots[base + EntityTable2.countdownField] <= 0 && loops > 0) {
                EntityTable2.slots[base + EntityTable2.phaseField] = 7;
                EntityTable2.slots[base + EntityTable2.countdownField] = (short)"\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012".charAt(7);
                setState(slot, 372, 1);
            }
        }
        else if (phase == 7 || phase == 5) {
            if (EntityTable2.slots[base + EntityTable2.countdownField] <= 0 && loops > 0) {
                EntityTable2.slots[base + EntityTable2.phaseField] = 1;
                EntityTable2.slots[base + EntityTable2.countdownField] = 0;
                setState(slot, 375, 0);
            }
        }
        else if (phase == 1) {
            final int target = findTarget(rowOf(slot), slot, 0);
            if (target != -1) {
                EntityTable2.slots[base + EntityTable2.phaseField] = 3;
                EntityTable2.slots[base + EntityTable2.countdownField] = (short)"\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012".charAt(3);
                setState(slot, 374, 0);
            }
        }
    }

    static void tickTimerState(final int slot, final boolean fired) {
        final int base = slot * EntityTable2.stride;
        --EntityTable2.slots[base + EntityTable2.timerAField];
        final int timer = EntityTable2.slots[base + EntityTable2.timerAField];
        if (fired) {
            setFlag(2, slot);
            EntityTable2.slots[base + EntityTable2.timerAField] = 24;
        }
        else if (hasFlag(2, slot)) {
            if (timer == 17) {
                updateAnim(slot, 368);
                updateAnim(slot, 369);
                updateAnim(slot, 371);
                queueAnim(slot, 370);
            }
            else if (timer == 11) {
                updateAnim(slot, 368);
                updateAnim(slot, 370);
                updateAnim(slot, 371);
                queueAnim(slot, 369);
            }
            else if (timer == 5) {
                updateAnim(slot, 369);
                updateAnim(slot, 370);
                updateAnim(slot, 371);
                queueAnim(slot, 368);
                clearFlag(2, slot);
                EntityTable2.slots[base + EntityTable2.timerAField] = EntityTable2.slots[base + EntityTable2.waitField];
            }
        }
        else if (!GameState.finished) {
            if (timer == 17) {
                updateAnim(slot, 368);
                updateAnim(slot, 370);
                updateAnim(slot, 371);
                queueAnim(slot, 369);
            }
            else if (timer == 11) {
                updateAnim(slot, 368);
                updateAnim(slot, 369);
                updateAnim(slot, 371);
                queueAnim(slot, 370);
            }
            else if (timer == 5) {
                updateAnim(slot, 368);
                updateAnim(slot, 369);
                updateAnim(slot, 370);
                queueAnim(slot, 371);
            }
        }
    }

    static void removeUnit(final int slot) {
        final int base = slot * EntityTable2.stride;
        if (EntityTable2.slots[base + EntityTable2.linkField] != -1) {
            EffectPool.removeByCell(EntityTable2.slots[base + EntityTable2.linkField]);
        }
        final int type = EntityTable2.slots[slot * EntityTable2.stride + EntityTable2.typeField];
        EntityTable2.slots[slot * EntityTable2.stride + EntityTable2.typeField] = -1;
        --EntityTable2.activeCount;
        if (type == 2) {
            GameState.onTargetDestroyed();
            markAllCells();
        }
    }

    static int addProjectileAt(final int slot, final int row, final int type, final int mode, final int attackMode) {
        return addProjectile(-1, -1, slot, row, type, mode, attackMode);
    }

    static int addProjectile(final int targetRow, final int targetEnemy, final int slot, final int shotRow, final int type, final int mode, final int attackMode) {
        final int base = slot * EntityTable2.stride;
        final char projectileKind = "\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001".charAt(type);
        final int row = rowOf(slot);
        loadTypeOffsets(EntityTable2.slots[base + EntityTable2.typeField]);
        if (type == 28 && EntityTable2.slots[base + EntityTable2.phaseField] == 20) {
            EntityTable2.offsets[EntityTable2.idxShotY] += ((MainCanvas.designHeight <= 320) ? 15 : 30);
        }
        if (EntityTable2.slots[base + EntityTable2.typeField] == 29) {
            Projectiles.selectSprite(14);
        }
        else {
            Projectiles.selectSprite(projectileKind);
        }
        final int px = EntityTable2.slots[base + EntityTable2.pxField] + Projectiles.offsets[Projectiles.baseX] + EntityTable2.offsets[EntityTable2.idxShotX];
        int py = EntityTable2.slots[base + EntityTable2.pyField] + Projectiles.offsets[Projectiles.baseY] + EntityTable2.offsets[EntityTable2.idxShotY];
        if (EntityTable2.slots[base + EntityTable2.phaseField] == 20) {
            py -= 60;
        }
        int renderRow = shotRow;
        if (shotRow == -1) {
            renderRow = row;
        }
        if (targetRow != -1 && targetEnemy != -1) {
            return Projectiles.spawnTargeted(projectileKind, targetRow, targetEnemy, px, py, renderRow, slot, mode, attackMode);
        }
        return Projectiles.spawn(projectileKind, px, py, renderRow, slot, mode, attackMode);
    }

    static void fireFiveWays(final int slot, final int unusedArg) {
        final int row = rowOf(slot);
        loadRectFor(slot);
        Projectiles.selectSprite(8);
        final int halfW = MainCanvas.getSpriteWidth("\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(8)) / 2;
        final int halfH = MainCanvas.getSpriteHeight("\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(8)) / 2;
        final int baseX = EntityTable2.rect[EntityTable2.rectX] + EntityTable2.rect[EntityTable2.rectW] / 2 - halfW + Projectiles.offsets[Projectiles.baseX];
        final int baseY = EntityTable2.rect[EntityTable2.rectY] + EntityTable2.rect[EntityTable2.rectH] / 2 - halfH + Projectiles.offsets[Projectiles.baseY];
        if (unusedArg == -1) {
            int unusedRow = row;
        }
        final int speed = Projectiles.measure(8, "\u0008\u0008\u0008\u0008\u0008\u0008\u0008\u0008\u0008\u0008\u0008\u0008\u0008\u0008");
        final int angleStep = MathUtil.angleOf(122880);
        final int cosA = MathUtil.mul(MathUtil.cos(angleStep), speed);
        final int sinA = MathUtil.mul(MathUtil.sin(angleStep), speed);
        for (int i = 0; i < 5; ++i) {
            final int idx = Projectiles.spawn(8, baseX, baseY, GameState.rowCount - 1, slot, 0, 0);
            if (idx == -1) {
                return;
            }
            final int pb = Projectiles.stride * idx;
            switch (i) {
                case 0: {
                    Projectiles.data[pb + Projectiles.velXOffset] = -speed;
                    Projectiles.data[pb + Projectiles.velYOffset] = 0;
                    break;
                }
                case 1: {
                    Projectiles.data[pb + Projectiles.velXOffset] = 0;
                    Projectiles.data[pb + Projectiles.velYOffset] = -speed;
                    break;
                }
                case 2: {
                    Projectiles.data[pb + Projectiles.velXOffset] = 0;
                    Projectiles.data[pb + Projectiles.velYOffset] = speed;
                    break;
                }
                case 3: {
                    Projectiles.data[pb + Projectiles.velXOffset] = cosA;
                    Projectiles.data[pb + Projectiles.velYOffset] = -sinA;
                    break;
                }
                case 4: {
                    Projectiles.data[pb + Projectiles.velXOffset] = cosA;
                    Projectiles.data[pb + Projectiles.velYOffset] = sinA;
                    break;
                }
            }
        }
    }

    static int spawnProjectile(final int slot, final int target, final int projectileKind, final int mode) {
        final int base = slot * EntityTable2.stride;
        final int row = rowOf(slot);
        Projectiles.selectSprite(projectileKind);
        loadTypeOffsets(EntityTable2.slots[base + EntityTable2.typeField]);
        final int fx = (EntityTable2.slots[base + EntityTable2.pxField] + Projectiles.offsets[Projectiles.baseX] + EntityTable2.offsets[EntityTable2.idxShotX]) * 4096;
        final int fy = (EntityTable2.slots[base + EntityTable2.pyField] + Projectiles.offsets[Projectiles.baseY] + EntityTable2.offsets[EntityTable2.idxShotY]) * 4096;
        Enemies.selectEntity(target);
        final int targetX = Enemies.predictX(target, 36);
        final int targetY = Enemies.hitBox[Enemies.posYIndex] * 4096;
        final int dxAbs = Math.abs(fx - targetX);
        final int dyAbs = Math.abs(fy - targetY);
        final int dx = MathUtil.div(dxAbs, Projectiles.flightTime);
        final int dy = MathUtil.div(dyAbs, Projectiles.flightTime) + Projectiles.lift;
        final int spawned = Projectiles.spawn(projectileKind, MathUtil.toPixels(fx), MathUtil.toPixels(fy), row, slot, 2, mode);
        if (spawned == -1) {
            return -1;
        }
        final int sb = Projectiles.stride * spawned;
        Projectiles.data[sb + Projectiles.velXOffset] = dx;
        Projectiles.data[sb + Projectiles.velYOffset] = dy;
        return spawned;
    }

    static int rowOf(final int slot) {
        return EntityTable2.slots[slot * EntityTable2.stride + EntityTable2.posField] / 9;
    }

    static int colOf(final int slot) {
        return EntityTable2.slots[slot * EntityTable2.stride + EntityTable2.posField] % 9;
    }

    static int readRectFromGlyph() {
        final short rectIndex = (short)"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(3);
        if (rectIndex == -1) {
            return 0;
        }
        EntityTable2.rect[EntityTable2.rectW] = (short)"\u002e\u0280\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e".charAt(rectIndex);
        EntityTable2.rect[EntityTable2.rectH] = (short)"\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032".charAt(rectIndex);
        return EntityTable2.rect[EntityTable2.rectH];
    }

    static boolean loadRectFor(final int slot) {
        final int base = slot * EntityTable2.stride;
        final int type = EntityTable2.slots[base + EntityTable2.typeField];
        final short rectIndex = (short)"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(type);
        if (rectIndex == -1) {
            return false;
        }
        EntityTable2.rect[EntityTable2.rectX] = EntityTable2.slots[base + EntityTable2.pxField] + (short)"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(rectIndex);
        if (GameState.isExpanded() && colOf(slot) == 0) {
            EntityTable2.rect[EntityTable2.rectX] -= 12;
        }
        else if (GameState.isExpanded() && colOf(slot) <= 1) {
            EntityTable2.rect[EntityTable2.rectX] -= 24;
        }
        else if (GameState.isExpanded() && colOf(slot) >= 2 && colOf(slot) <= 3 && MainCanvas.designHeight > 320) {
            EntityTable2.rect[EntityTable2.rectX] -= 32;
        }
        else if (GameState.isExpanded() && colOf(slot) >= 3 && MainCanvas.designHeight > 320) {
            EntityTable2.rect[EntityTable2.rectX] -= 24;
        }
        else if (GameState.isExpanded() && colOf(slot) <= 5 && MainCanvas.designHeight <= 320) {
            EntityTable2.rect[EntityTable2.rectX] -= 24;
        }
        else if (GameState.isHardMode() && Catalog.isInSeedList(type)) {
            EntityTable2.rect[EntityTable2.rectX] += 6;
        }
        EntityTable2.rect[EntityTable2.rectY] = EntityTable2.slots[base + EntityTable2.pyField] + (short)"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(rectIndex);
        EntityTable2.rect[EntityTable2.rectW] = (short)"\u002e\u0280\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e".charAt(rectIndex);
        EntityTable2.rect[EntityTable2.rectH] = (short)"\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032".charAt(rectIndex);
        if (isWalkerType(type)) {
            if (MainCanvas.designHeight <= 320) {
                EntityTable2.rect[EntityTable2.rectX] = EntityTable2.slots[base + EntityTable2.pxField] + 10;
                EntityTable2.rect[EntityTable2.rectY] = EntityTable2.slots[base + EntityTable2.pyField] + 10;
                EntityTable2.rect[EntityTable2.rectW] = 5;
                EntityTable2.rect[EntityTable2.rectH] = 5;
            }
            else {
                EntityTable2.rect[EntityTable2.rectX] = EntityTable2.slots[base + EntityTable2.pxField] + 13;
                EntityTable2.rect[EntityTable2.rectY] = EntityTable2.slots[base + EntityTable2.pyField] + 23;
                EntityTable2.rect[EntityTable2.rectW] = 12;
                EntityTable2.rect[EntityTable2.rectH] = 12;
            }
        }
        return true;
    }

    static boolean loadRectExact(final int slot) {
        final int base = slot * EntityTable2.stride;
        final int type = EntityTable2.slots[base + EntityTable2.typeField];
        final short rectIndex = (short)"\u0000\u0001\u0000\u0000\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0000\u0000\u0000\u0000\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0000\u0000\u0001\u0000\u0000\u0001\u0001".charAt(type);
        if (rectIndex == -1) {
            ArrayUtil.fill(EntityTable2.rect, 0);
            return false;
        }
        EntityTable2.rect[EntityTable2.rectX] = EntityTable2.slots[base + EntityTable2.pxField] + (short)"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(rectIndex);
        EntityTable2.rect[EntityTable2.rectY] = EntityTable2.slots[base + EntityTable2.pyField] + (short)"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(rectIndex);
        EntityTable2.rect[EntityTable2.rectW] = (short)"\u002e\u0280\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e\u002e".charAt(rectIndex);
        EntityTable2.rect[EntityTable2.rectH] = (short)"\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032\u0032".charAt(rectIndex);
        if (GameState.isExpanded() && type == 17 && colOf(slot) >= 3) {
            EntityTable2.rect[EntityTable2.rectW] += 2 * EntityTable2.rect[EntityTable2.rectW];
            EntityTable2.rect[EntityTable2.rectH] += 10;
        }
        return true;
    }

    static int findPriorityTarget(final int slot) {
        int processed = 0;
        int bestSlot = -1;
        int bestDist = -1;
        final int limit = GameState.extraOffset(ScreenUtil.screenValue(2, 5)) + 420;
        for (int i = 0; i < Enemies.CAPACITY && processed < Enemies.count; ++i) {
            if (Enemies.isActive(i)) {
                final int base = Enemies.stride * i;
                final int kind = Enemies.data[base + Enemies.kindOffset];
                final int enemyType = Enemies.data[base + Enemies.typeOffset];
                Enemies.selectEntity(i);
                final int px = Enemies.data[base + Enemies.fixedXOffset];
                final int py = Enemies.data[base + Enemies.fixedYOffset];
                final int ex = MathUtil.toPixels(px) + Enemies.baseOffsets[Enemies.xBaseIndex] + SeedUtil.offsetX;
                final int ey = MathUtil.toPixels(py) + Enemies.baseOffsets[Enemies.yBaseIndex] + SeedUtil.boxHeight;
                final int slotBase = slot * EntityTable2.stride;
                loadTypeOffsets(EntityTable2.slots[slotBase + EntityTable2.typeField]);
                final int shotX = EntityTable2.offsets[EntityTable2.idxShotX];
                final int hp = Enemies.data[base + Enemies.hpOffset];
                if (Enemies.hitBox[Enemies.posXIndex] <= limit && ex > shotX && hp > 0) {
                    if (enemyType == 17 && kind != 33) {
                        ++processed;
                    }
                    else {
                        int dist = limit - Enemies.hitBox[Enemies.posXIndex];
                        if (dist > bestDist) {
                            bestDist = dist;
                            bestSlot = i;
                        }
                        ++processed;
                    }
                }
                else {
                    ++processed;
                }
            }
        }
        return bestSlot;
    }

    static int findTarget(final int row, final int slot, final int mode) {
        if (Enemies.count <= 0) {
            return -1;
        }
        if (GameOptions.autoTarget) {
            EntityTable2.bestDist[0] = 640;
            EntityTable2.bestDist[1] = 0;
            EntityTable2.bestDist[2] = 640;
            EntityTable2.bestDist[3] = 0;
            EntityTable2.bestDist[4] = 640;
            EntityTable2.bestDist[5] = 0;
            EntityTable2.bestDist[6] = 640;
            EntityTable2.bestDist[7] = 0;
        }
        final int base = slot * EntityTable2.stride;
        final int type = EntityTable2.slots[base + EntityTable2.typeField];
        final short behavior = (short)"\uffff\u0001\uffff\uffff\uffff\u0005\u0001\u0001\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0002\uffff\uffff\u0001\uffff\u0002\u0001\uffff\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0000\u0001\uffff\uffff\u0002\u0001\u0002\uffff\u0001\u0001".charAt(type);
        final int mask = targetMask(slot, mode);
        int attackRow = row;
        if (attackRow == -1) {
            attackRow = rowOf(slot);
        }
        loadRectExact(slot);
        int processed = 0;
        int bestEnemy = -1;
        int bestDist = -1;
        final int limit = GameState.extraOffset(ScreenUtil.screenValue(2, 5)) + 420;
        for (int i = 0; i < Enemies.CAPACITY && processed < Enemies.count; ++i) {
            if (Enemies.isActive(i)) {
                final int enemyBase = Enemies.stride * i;
                final int enemyType = Enemies.data[enemyBase + Enemies.typeOffset];
                final int kind = Enemies.data[enemyBase + Enemies.kindOffset];
                if (kind == 34) {
                    ++processed;
                }
                else if (enemyType != 17 || kind == 33) {
                    final int rowVal = Enemies.data[enemyBase + Enemies.rowOffset];
                    if (GameOptions.autoTarget) {
                        if (rowVal == GameOptions.targetLanes[0]) {
                            final int enemyX = MathUtil.toPixels(Enemies.data[enemyBase + Enemies.fixedXOffset]);
                            if (enemyX < EntityTable2.bestDist[0]) {
                                EntityTable2.bestDist[0] = enemyX;
                            }
                        }
                        if (rowVal == GameOptions.targetLanes[1]) {
                            final int enemyX = MathUtil.toPixels(Enemies.data[enemyBase + Enemies.fixedXOffset]);
                            if (enemyX > GameOptions.laneLimits[1]) {
                                EntityTable2.bestDist[1] = enemyX;
                            }
                        }
                        if (rowVal == GameOptions.targetLanes[1]) {
                            final int enemyX = MathUtil.toPixels(Enemies.data[enemyBase + Enemies.fixedXOffset]);
                            if (enemyX < EntityTable2.bestDist[2]) {
                                EntityTable2.bestDist[2] = enemyX;
                            }
                        }
                        if (rowVal == GameOptions.targetLanes[0]) {
                            final int enemyX = MathUtil.toPixels(Enemies.data[enemyBase + Enemies.fixedXOffset]);
                            if (enemyX > GameOptions.laneLimits[0]) {
                                EntityTable2.bestDist[3] = enemyX;
                            }
                        }
                        if (rowVal == GameOptions.targetLanes[2]) {
                            final int enemyX = MathUtil.toPixels(Enemies.data[enemyBase + Enemies.fixedXOffset]);
                            if (enemyX < EntityTable2.bestDist[4]) {
                                EntityTable2.bestDist[4] = enemyX;
                            }
                        }
                        if (rowVal == GameOptions.targetLanes[3]) {
                            final int enemyX = MathUtil.toPixels(Enemies.data[enemyBase + Enemies.fixedXOffset]);
                            if (enemyX > GameOptions.laneLimits[3]) {
                                EntityTable2.bestDist[5] = enemyX;
                            }
                        }
                        if (rowVal == GameOptions.targetLanes[3]) {
                            final int enemyX = MathUtil.toPixels(Enemies.data[enemyBase + Enemies.fixedXOffset]);
                            if (enemyX < EntityTable2.bestDist[6]) {
                                EntityTable2.bestDist[6] = enemyX;
                            }
                        }
                        if (rowVal == GameOptions.targetLanes[2]) {
                            final int enemyX = MathUtil.toPixels(Enemies.data[enemyBase + Enemies.fixedXOffset]);
                            if (enemyX > GameOptions.laneLimits[2]) {
                                EntityTable2.bestDist[7] = enemyX;
                            }
                        }
                    }
                    if (rowVal != attackRow) {
                        ++processed;
                    }
                    else if (!Enemies.isInRange(i, mask)) {
                        ++processed;
                    }
                    else {
                        Enemies.selectEntity(i);
                        if (type == 17) {
                            int w = EntityTable2.rect[EntityTable2.rectW];
                            if (Enemies.hasFlag(2, i)) {
                                w += Cursor.cellWidth();
                            }
                            if (HitAreas.checkOverlap(Enemies.hitBox[Enemies.posXIndex], Enemies.hitBox[Enemies.posYIndex], Enemies.hitBox[Enemies.widthIndex], Enemies.hitBox[Enemies.heightIndex], EntityTable2.rect[EntityTable2.rectX], EntityTable2.rect[EntityTable2.rectY], w, EntityTable2.rect[EntityTable2.rectH]) < 0) {
                                ++processed;
                                continue;
                            }
                        }
                        else if (type == 19) {
                            int w = EntityTable2.rect[EntityTable2.rectW];
                            if (kind == 37 || kind == 64 || kind == 71 || kind == 72) {
                                continue;
                            }
                            if (Enemies.hasFlag(2, i)) {
                                w += Cursor.cellWidth();
                            }
                            if (HitAreas.checkOverlap(Enemies.hitBox[Enemies.posXIndex], Enemies.hitBox[Enemies.posYIndex], Enemies.hitBox[Enemies.widthIndex], Enemies.hitBox[Enemies.heightIndex], EntityTable2.rect[EntityTable2.rectX], EntityTable2.rect[EntityTable2.rectY], w, EntityTable2.rect[EntityTable2.rectH]) < 0) {
                                ++processed;
                                continue;
                            }
                            if (!Enemies.hasFlag(4, i)) {
                                ++processed;
                                continue;
                            }
                            if (i == EntityTable2.slots[base + EntityTable2.targetField]) {
                                return i;
                            }
                        }
                        else if (behavior == 2) {
                            if (type == 16 && !Enemies.hasFlag(4, i)) {
                                ++processed;
                                continue;
                            }
                            if (HitAreas.checkOverlap(Enemies.hitBox[Enemies.posXIndex], Enemies.hitBox[Enemies.posYIndex], Enemies.hitBox[Enemies.widthIndex], Enemies.hitBox[Enemies.heightIndex], EntityTable2.rect[EntityTable2.rectX], EntityTable2.rect[EntityTable2.rectY], EntityTable2.rect[EntityTable2.rectW], EntityTable2.rect[EntityTable2.rectH]) < 0) {
                                ++processed;
                                continue;
                            }
                        }
                        else {
                            if (behavior == 1 && Enemies.hitBox[Enemies.posXIndex] > limit) {
                                ++processed;
                                continue;
                            }
                            if (HitAreas.checkOverlap(Enemies.hitBox[Enemies.posXIndex], Enemies.hitBox[Enemies.posYIndex], Enemies.hitBox[Enemies.widthIndex], Enemies.hitBox[Enemies.heightIndex], EntityTable2.rect[EntityTable2.rectX], EntityTable2.rect[EntityTable2.rectY], EntityTable2.rect[EntityTable2.rectW], EntityTable2.rect[EntityTable2.rectH]) < 0) {
                                ++processed;
                                continue;
                            }
                        }
                        final int rank = limit - Enemies.hitBox[Enemies.posXIndex];
                        if (rank > bestDist) {
                            bestDist = rank;
                            bestEnemy = i;
                        }
                        ++processed;
                    }
                }
                else {
                    ++processed;
                }
            }
        }
        return bestEnemy;
    }

    static int findFiveWayTarget(final int row, final int slot) {
        if (Enemies.count <= 0) {
            return -1;
        }
        int attackRow = row;
        if (attackRow == -1) {
            attackRow = rowOf(slot);
        }
        final int mask = targetMask(slot, 0);
        final int speed = Projectiles.measure(8, "\u0008\u0008\u0008\u0008\u0008\u0008\u0008\u0008\u0008\u0008\u0008\u0008\u0008\u0008");
        loadRectFor(slot);
        final int cx = (EntityTable2.rect[EntityTable2.rectX] + EntityTable2.rect[EntityTable2.rectW] / 2) * 4096;
        final int cy = (EntityTable2.rect[EntityTable2.rectY] + EntityTable2.rect[EntityTable2.rectH] / 2) * 4096;
        int processed = 0;
        final int limit = GameState.extraOffset(ScreenUtil.screenValue(2, 5)) + 420;
        for (int i = 0; i < Enemies.CAPACITY && processed < Enemies.count; ++i) {
            if (Enemies.isActive(i)) {
                final int base = Enemies.stride * i;
                if (Enemies.data[base + Enemies.kindOffset] == 34) {
                    ++processed;
                }
                else if (!Enemies.isInRange(i, mask)) {
                    ++processed;
                }
                else {
                    final int rowVal = Enemies.data[base + Enemies.rowOffset];
                    Enemies.selectEntity(i);
                    if (Enemies.hitBox[Enemies.posXIndex] > limit) {
                        ++processed;
                    }
                    else {
                        if (rowVal == attackRow && EntityTable2.rect[EntityTable2.rectX] > Enemies.hitBox[Enemies.posXIndex] + Enemies.hitBox[Enemies.widthIndex]) {
                            return i;
                        }
                        final int ty = (Enemies.hitBox[Enemies.posYIndex] + Enemies.hitBox[Enemies.heightIndex] / 2) * 4096;
                        final int tx = (Enemies.hitBox[Enemies.posXIndex] + Enemies.hitBox[Enemies.widthIndex] / 2) * 4096 - cx;
                        final int dy = ty - cy;
                        final int fixedX = Enemies.predictX(i, MathUtil.toPixels(MathUtil.div(FixedVector2.magnitude(tx, dy), speed)));
                        if (cx < fixedX + Enemies.hitBox[Enemies.widthIndex] * 4096 && cx > fixedX) {
                            return i;
                        }
                        final int angle = MathUtil.toPixels(MathUtil.toDegrees(MathUtil.angleBetween(dy, fixedX + Enemies.hitBox[Enemies.widthIndex] * 4096 / 2 - cx)));
                        if (Math.abs(rowVal - attackRow) < 2) {
                            if (angle >= 20 && angle <= 40) {
                                return i;
                            }
                            if (angle <= -25 && angle >= -45) {
                                return i;
                            }
                        }
                        else {
                            if (angle >= 25 && angle <= 35) {
                                return i;
                            }
                            if (angle <= -28 && angle >= -38) {
                                return i;
                            }
                        }
                        ++processed;
                    }
                }
            }
        }
        return -1;
    }

    static void damageUnit(final int slot, final int amount, final boolean forced) {
        final int base = slot * EntityTable2.stride;
        final int type = EntityTable2.slots[base + EntityTable2.typeField];
        if (!GameOptions.walkerMode || EntityTable2.slots[base + EntityTable2.typeField] != 12) {
            if (EntityTable2.slots[base + EntityTable2.typeField] == 1) {
                final char maxHp = "\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c".charAt(1);
                EntityTable2.slots[base + EntityTable2.hpField] -= maxHp / 20;
                EntityTable2.slots[base + EntityTable2.cooldownField] = 9;
            }
            else {
                EntityTable2.slots[base + EntityTable2.hpField] -= amount;
                EntityTable2.slots[base + EntityTable2.cooldownField] = 9;
            }
        }
        if (EntityTable2.slots[base + EntityTable2.hpField] <= 0) {
            if ((short)"\uffff\u0001\uffff\uffff\uffff\u0005\u0001\u0001\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0002\uffff\uffff\u0001\uffff\u0002\u0001\uffff\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0000\u0001\uffff\uffff\u0002\u0001\u0002\uffff\u0001\u0001".charAt(type) == 2) {
                if (type == 16) {
                    if (EntityTable2.slots[base + EntityTable2.phaseField] == 9 || EntityTable2.slots[base + EntityTable2.phaseField] == 10) {
                        finishAction(slot, true);
                    }
                }
                else {
                    finishAction(slot, true);
                    return;
                }
            }
            removeUnit(slot);
        }
        else if (EntityTable2.slots[base + EntityTable2.typeField] == 12 || EntityTable2.slots[base + EntityTable2.typeField] == 23) {
            updateAnimState(slot);
        }
        else if (EntityTable2.slots[base + EntityTable2.typeField] == 0) {
            updateSmall(slot);
        }
    }

    static void updateAnimState(final int slot) {
        final int base = slot * EntityTable2.stride;
        final int type = EntityTable2.slots[base + EntityTable2.typeField];
        final int hp = EntityTable2.slots[base + EntityTable2.hpField];
        final int action = EntityTable2.slots[base + EntityTable2.actionField];
        if (GameOptions.walkerMode && type == 12) {
            if (EntityTable2.slots[base + EntityTable2.walkDirField] == -1) {
                EntityTable2.slots[base + EntityTable2.walkDirField] = ArrayUtil.randomBits() % 2;
            }
            final int row = rowOf(slot);
            if (row != 4 && (EntityTable2.slots[base + EntityTable2.walkDirField] % 2 == 0 || row == 0)) {
                EntityTable2.slots[base + EntityTable2.walkDirField] = 1;
                EntityTable2.slots[base + EntityTable2.posField] += 9;
            }
            else {
                EntityTable2.slots[base + EntityTable2.walkDirField] = 0;
                EntityTable2.slots[base + EntityTable2.posField] -= 9;
            }
        }
        else if (type == 12) {
            if (hp < (short)"\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c".charAt(type) / 3 && action == 410) {
                setState(slot, 409, 0);
            }
            else if (hp < (short)"\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c".charAt(type) * 2 / 3 && action == 414) {
                setState(slot, 410, 0);
            }
        }
        else if (type == 23) {
            if (hp < (short)"\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c".charAt(type) / 3 && action == 419) {
                setState(slot, 420, 0);
            }
            else if (hp < (short)"\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c".charAt(type) * 2 / 3 && action == 421) {
                setState(slot, 419, 0);
            }
        }
    }

    static void updateSmall(final int slot) {
        final int base = slot * EntityTable2.stride;
        final int type = EntityTable2.slots[base + EntityTable2.typeField];
        final int hp = EntityTable2.slots[base + EntityTable2.hpField];
        final int action = EntityTable2.slots[base + EntityTable2.actionField];
        if (type == 0) {
            if (hp < (short)"\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c".charAt(type) / 3 && action == 410) {
                setState(slot, 409, 0);
            }
            else if (hp < (short)"\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c\u012c".charAt(type) * 2 / 3 && action == 414) {
                setState(slot, 410, 0);
            }
        }
    }

    static int findFreeCell(final int row) {
        int processed = 0;
        long occupied = GameState.slotMask;
        int i = 0;
        while (i < EntityTable2.slotCount && processed < EntityTable2.activeCount) {
            final int type = EntityTable2.slots[EntityTable2.stride * i + EntityTable2.typeField];
            collectAtCell(EntityTable2.slots[EntityTable2.stride * i + EntityTable2.posField]);
            if (isActive(i)) {
                if (type == 3 || type == 37) {
                    if (EntityTable2.cellTypes[EntityTable2.slotOther] == EntityTable2.slotOther) {
                        occupied |= 1L << EntityTable2.slots[i * EntityTable2.stride + EntityTable2.posField];
                        ++processed;
                    }
                }
                else if (type != 3 && type != 37) {
                    occupied |= 1L << EntityTable2.slots[i * EntityTable2.stride + EntityTable2.posField];
                    ++processed;
                }
            }
            ++i;
        }
        for (int col = 0; col < 9; ++col) {
            if (row >= 0) {
                final int cell = row * 9 + col;
                if ((occupied & 1L << cell) == 0x0L) {
                    return cell;
                }
            }
            else {
                for (int r = 0; r < GameState.rowCount; ++r) {
                    final int cell = r * 9 + col;
                    if ((occupied & 1L << cell) == 0x0L) {
                        return cell;
                    }
                }
            }
        }
        return 0;
    }

    static int countOfType(final int type) {
        int processed = 0;
        int count = 0;
        for (int i = 0; i < EntityTable2.slotCount && processed < EntityTable2.activeCount; ++i) {
            if (isActive(i)) {
                if (EntityTable2.slots[i * EntityTable2.stride + EntityTable2.typeField] == type) {
                    ++count;
                }
                ++processed;
            }
        }
        return count;
    }

    static void endAction(final int slot) {
        final int base = slot * EntityTable2.stride;
        final int type = EntityTable2.slots[base + EntityTable2.typeField];
        final int phase = EntityTable2.slots[base + EntityTable2.phaseField];
        final short behavior = (short)"\uffff\u0001\uffff\uffff\uffff\u0005\u0001\u0001\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0002\uffff\uffff\u0001\uffff\u0002\u0001\uffff\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0000\u0001\uffff\uffff\u0002\u0001\u0002\uffff\u0001\u0001".charAt(type);
        if (type == 16) {
            if (phase == 9 || phase == 10) {
                finishAction(slot, true);
            }
            else {
                removeUnit(slot);
            }
        }
        else if (behavior == 2) {
            finishAction(slot, true);
        }
        else {
            if (type == 19 && phase != 0) {
                return;
            }
            removeUnit(slot);
        }
    }

    static int targetMask(final int slot, final int mode) {
        final int base = slot * EntityTable2.stride;
        final int type = EntityTable2.slots[base + EntityTable2.typeField];
        if (type == 28) {
            if (mode == 1) {
                return 1;
            }
            return 2;
        }
        else if (type == 15 || type == 20 || type == 36) {
            return 63;
        }
        if (type == 26 || type == 24 || type == 25) {
            return 5;
        }
        if (type == 16) {
            return 37;
        }
        if (type == 19) {
            return 5;
        }
        if (type == 29 || type == 31 || type == 17) {
            return 1;
        }
        if (type == 7) {
            return 3;
        }
        return 1;
    }

    static void tickSummon(final int slot) {
        final int base = slot * EntityTable2.stride;
        final int phase = EntityTable2.slots[base + EntityTable2.phaseField];
        if (EntityTable2.slots[base + EntityTable2.delayField] != -2) {
            return;
        }
        if (phase == 19) {
            if (EntityTable2.slots[base + EntityTable2.loopsField] > 0) {
                EntityTable2.slots[base + EntityTable2.phaseField] = 20;
                setState(slot, 476, 0);
                EntityTable2.slots[base + EntityTable2.waitField] = 1;
            }
        }
        else if (phase == 20) {
            if (findTarget(rowOf(slot), slot, 0) == -1) {
                EntityTable2.slots[base + EntityTable2.phaseField] = 21;
                setState(slot, 478, 1);
            }
        }
        else if (phase == 21) {
            if (EntityTable2.slots[base + EntityTable2.loopsField] > 0) {
                EntityTable2.slots[base + EntityTable2.phaseField] = 22;
                setState(slot, 473, 1);
            }
        }
        else if (findTarget(rowOf(slot), slot, 0) != -1) {
            EntityTable2.slots[base + EntityTable2.phaseField] = 19;
            setState(slot, 475, 1);
        }
    }

    static void tickRetreat(final int slot) {
        final int base = slot * EntityTable2.stride;
        final int phase = EntityTable2.slots[base + EntityTable2.phaseField];
        if (phase == 23) {
            if (EntityTable2.slots[base + EntityTable2.countdownField] == 0) {
                setState(slot, 494, 1);
                EntityTable2.slots[base + EntityTable2.phaseField] = 24;
            }
            tickStep(slot, 2);
        }
        else if (phase == 24) {
            if (EntityTable2.slots[base + EntityTable2.loopsField] > 0) {
                EntityTable2.slots[base + EntityTable2.phaseField] = 25;
                setState(slot, 493, 0);
            }
        }
        else {
            tickStep(slot, 1);
        }
    }

    static void tickWalls(final int slot, final boolean fired) {
        final int base = slot * EntityTable2.stride;
        --EntityTable2.slots[base + EntityTable2.timerAField];
        final int timer = EntityTable2.slots[base + EntityTable2.timerAField];
        if (fired) {
            setFlag(2, slot);
            EntityTable2.slots[base + EntityTable2.timerAField] = 27;
        }
        else if (hasFlag(2, slot)) {
            if (timer == 17) {
                updateAnim(slot, 498);
                updateAnim(slot, 500);
                queueAnim(slot, 499);
            }
            else if (timer == 8) {
                updateAnim(slot, 499);
                updateAnim(slot, 500);
                queueAnim(slot, 498);
                clearFlag(2, slot);
                EntityTable2.slots[base + EntityTable2.timerAField] = EntityTable2.slots[base + EntityTable2.waitField];
            }
        }
        else if (timer == 17) {
            updateAnim(slot, 498);
            updateAnim(slot, 500);
            queueAnim(slot, 499);
        }
        else if (timer == 8) {
            updateAnim(slot, 498);
            updateAnim(slot, 499);
            queueAnim(slot, 500);
        }
    }

    static void tickCharge2(final int slot) {
        final int base = slot * EntityTable2.stride;
        if (EntityTable2.slots[base + EntityTable2.phaseField] == 26) {
            if (EntityTable2.slots[base + EntityTable2.loopsField] > 0) {
                setPhase(slot, 27, true);
                setState(slot, 507, 0);
            }
        }
        else if (EntityTable2.slots[base + EntityTable2.phaseField] == 27) {
            final short duration = (short)"\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012\u0012".charAt(27);
            EntityTable2.slots[base + EntityTable2.timerAField] = MathUtil.toPixels(MathUtil.interpolate(duration, 0, EntityTable2.slots[base + EntityTable2.countdownField], 0, 196608, 1));
            if (EntityTable2.slots[base + EntityTable2.countdownField] <= 0) {
                EffectPool.removeByCell(EntityTable2.slots[base + EntityTable2.posField]);
                removeUnit(slot);
            }
        }
    }

    static void tickSearch(final int slot) {
        final int base = slot * EntityTable2.stride;
        if (EntityTable2.slots[base + EntityTable2.delayField] != -2) {
            return;
        }
        boolean found = false;
        if (Enemies.count > 0) {
            loadRectFor(slot);
            final int cx = EntityTable2.rect[EntityTable2.rectX] + EntityTable2.rect[EntityTable2.rectW] / 2;
            final int cy = EntityTable2.rect[EntityTable2.rectY] + EntityTable2.rect[EntityTable2.rectH] / 2;
            final int row = rowOf(slot);
            int processed = 0;
            int i = 0;
            while (i < Enemies.CAPACITY && processed < Enemies.count) {
                final int enemyBase = Enemies.stride * i;
                if (Enemies.isActive(i)) {
                    final int dRow = Enemies.data[enemyBase + Enemies.rowOffset] - row;
                    if (Enemies.isLocked(i) || Enemies.hasFlag(12, i)) {
                        ++processed;
                    }
                    else if (dRow > 1 || dRow < -1) {
                        ++processed;
                    }
                    else {
                        if (HitAreas.collides(cx, cy, 53, i)) {
                            found = true;
                            break;
                        }
                        ++processed;
                    }
                }
                ++i;
            }
        }
        final int phase = EntityTable2.slots[base + EntityTable2.phaseField];
        if (phase == 1) {
            if (found) {
                EntityTable2.slots[base + EntityTable2.phaseField] = 28;
                setState(slot, 519, 1);
            }
        }
        else if (phase == 28) {
            if (EntityTable2.slots[base + EntityTable2.loopsField] > 0) {
                EntityTable2.slots[base + EntityTable2.phaseField] = 29;
                setState(slot, 518, 0);
            }
        }
        else if (phase == 29) {
            if (!found) {
                EntityTable2.slots[base + EntityTable2.phaseField] = 30;
                setState(slot, 517, 1);
            }
        }
        else if (phase == 30 && EntityTable2.slots[base + EntityTable2.loopsField] > 0) {
            EntityTable2.slots[base + EntityTable2.phaseField] = 1;
            setState(slot, 521, 0);
        }
        if (EntityTable2.slots[base + EntityTable2.phaseField] != 1) {
            EntityTable2.slots[base + EntityTable2.waitField] = (short)"\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024\u0024".charAt(33);
        }
    }

    static void tickHold(final int slot) {
        final int base = slot * EntityTable2.stride;
        if (EntityTable2.slots[base + EntityTable2.phaseField] == 2) {
            return;
        }
        setPhase(slot, 2, true);
    }

    static void finishRound(final int slot) {
        int processed = 0;
        for (int i = 0; i < Enemies.CAPACITY && processed < Enemies.count; ++i) {
            if (Enemies.isActive(i)) {
                Enemies.kill(i);
            }
        }
        GameState.roundState = 54;
        BattleScreen.drawSpecial(slot);
    }

    static void tickSpawn(final int slot) {
        final int base = slot * EntityTable2.stride;
        if (EntityTable2.slots[base + EntityTable2.phaseField] == 2) {
            return;
        }
        setPhase(slot, 2, true);
        setState(slot, 535, 1);
    }

    static void removeSameCell(final int slot) {
        final int pos = EntityTable2.slots[slot * EntityTable2.stride + EntityTable2.posField];
        int processed = 0;
        for (int i = 0; i < EntityTable2.slotCount && processed < EntityTable2.activeCount; ++i) {
            if (i != slot && isActive(i) && EntityTable2.slots[i * EntityTable2.stride + EntityTable2.posField] == pos) {
                removeUnit(i);
            }
        }
    }
}
