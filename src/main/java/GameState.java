/**
 * Keeps the current level's round state in statics. init derives the scale constants, and
 * startTurn resets per-turn counters and calls setupLevel to choose the stage id, row kinds and
 * grid for a level. update drives the per-tick subsystems while GameManager.currentState is 0 or
 * 1. trySpawn, placeSlots and the free-slot searches read rowCount, slotKinds, gridCells and
 * slotMask, so they rely on setupLevel having run for the level. applyOffsets moves every live
 * object by (180, 64) or (-180, -64), depending on the landscape test and the kind passed.
 */
public class GameState {

  /**
   * When set, update restarts the level through GameManager.restartLevel(false); resetReady clears
   * it.
   */
  static boolean needsReset;

  /**
   * Ticks until trySpawn may spawn again; startTurn does not reset it, so it carries over between
   * turns.
   */
  static int spawnCooldown;

  /**
   * Spawns so far this turn; each one adds 4 ticks to the base delay, up to the 270 cap.
   */
  static int spawnCount;

  static int lastSpawnDelay;

  /**
   * Chosen by setupLevel from the level number and passed to LevelLoader; isFrozen, isExpanded and
   * trySpawn test it.
   */
  static int stageId;

  static boolean inEvent;

  static boolean hasMoved;

  static int pauseTimer;

  /**
   * Set by startTurn for levels ending in 9; IconSource then feeds seeds and trySpawn stops.
   */
  static boolean bonusTurn;

  /**
   * Set by setupLevel for levels 20 to 39 and returned by isHardMode.
   */
  static boolean sideMode;

  /**
   * While set, trySpawn and ProgressState.step do nothing; resetAndRestart clears it.
   */
  static boolean interrupted;

  static boolean finished;

  /**
   * Number of rows in use: 5, or 6 for levels 20 to 39.
   */
  static int rowCount;

  /**
   * One kind per row; rows of kind 1 feed slotMask and are skipped by firstFreeSlot and
   * lastFreeSlot.
   */
  static final int[] slotKinds = new int[6];

  /**
   * Six rows of 9 columns, indexed as row * 9 + column; canPlace accepts only cells holding 2 or
   * 4.
   */
  static final int[] gridCells = new int[54];

  /**
   * Row r owns bits r * 9 to r * 9 + 8, and they are filled only for rows of kind 1; zero means no
   * row has kind 1.
   */
  static long slotMask;

  static int limitTop;

  static int limitSecond;

  static int limitThird;

  static int limitFourth;

  static int limitFifth;

  static int limitSixth;

  static int limitSeventh;

  static int limitEighth;

  static int limitNinth;

  static int limitTenth;

  static int baseUnit;

  static int fixedOne;

  static int fixedScale;

  static int speedScaleA;

  static int speedScaleB;

  static int sizeScale;

  static int distanceScale;

  static boolean menuPrepared;

  static long lastTickTime;

  static int roundState;


  static void init() {

    baseUnit = 8192;

    // The 4096 matches the factor applyOffsets uses when it moves the scaled coordinate tables.
    fixedOne = 4096;

    // The numerators fall from 491520 for limitTop to 8192 for limitTenth, over one fixed divisor
    // of 409600.
    limitTop     = MathUtil.div( 491520, 409600 );
    limitSecond  = MathUtil.div( 450560, 409600 );
    limitThird   = MathUtil.div( 401408, 409600 );
    limitFourth  = MathUtil.div( 389120, 409600 );
    limitFifth   = MathUtil.div( 368640, 409600 );
    limitSixth   = MathUtil.div( 348160, 409600 );
    limitSeventh = MathUtil.div( 327680, 409600 );
    limitEighth  = MathUtil.div( 245760, 409600 );
    limitNinth   = MathUtil.div( 122880, 409600 );
    limitTenth   = MathUtil.div( 8192, 409600 );

    fixedScale = fixedOne;

    // Both operands carry fixedOne, so only the 420 to 753 ratio sets the value; scaledValue reads
    // it, so init must run first.
    speedScaleA = MathUtil.div( fixedOne * 420, fixedOne * 753 );

    speedScaleB = MathUtil.div( fixedOne * 360, fixedOne * 506 );

    sizeScale = MathUtil.div( fixedOne * 75, fixedOne * 18 );

    distanceScale = MathUtil.div( fixedOne * 45, fixedOne * 18 );
  }

  static void resetReady() {

    needsReset = false;
  }

  static void reset() {

    resetReady();

    menuPrepared = false;

    finished = false;

    // reset also clears the turn-end and menu flags before setting the coin count back to 50.
    Coins.amount = 50;
  }

  static boolean isFrozen() {

    // Stage 338 is the one setupLevel picks for levels 30 to 39.
    return stageId == 338;
  }

  static boolean isExpanded() {

    // Stages 170 and 316 come from levels 40 to 49 and 50 to 59.
    return stageId == 170 || stageId == 316;
  }

  static boolean isHardMode() {

    return sideMode;
  }

  static void onTargetDestroyed() {

    // Puts all 54 cells back to 2, the value setupLevel starts from, so each passes canPlace's
    // grid test again.
    ArrayUtil.fill( gridCells, 2 );
  }

  static void prepareMenu() {
  }


  static void startTurn(int level, int seed) {

    // The flags are cleared before setupLevel runs, so it can set sideMode afresh for levels 20 to
    // 39.
    bonusTurn = false;

    sideMode = false;

    interrupted = false;

    // Levels 9, 19, 29 and so on become bonus turns. The level 4 branch tests GameManager.level,
    // not the level argument.
    if ( isNinthTurn(level, seed) ) {

      bonusTurn = true;

      IconSource.start( level );

    } else if ( GameManager.level == 4 ) {

      interrupted = true;

      applyStartEffects();
    }

    ProgressState.start(level);

    // Runs after ProgressState.start and ends by handing stageId to LevelLoader.
    setupLevel(level, seed);

    inEvent = false;

    hasMoved = false;

    pauseTimer = 0;

    spawnCount = 0;

    finished = false;

    Cursor.reset();

    SelectionController.initLayout(level);
  }



  static void update() {

    // BattleRenderer and Enemies update in every game state; the calls further down run only in
    // states 0 and 1.
    BattleRenderer.update();

    Enemies.update();

    if ( GameManager.currentState == 5 ) {

      // In state 5 the tutorial counts down, and the state switches to 0 once Tutorial.remaining
      // reaches zero or below.
      Tutorial.tick();

      if ( Tutorial.remaining <= 0 )
        GameManager.setGameState( 0 );
    }

    if ( GameManager.currentState == 0 || GameManager.currentState == 1 ) {

      Projectiles.update();

      EffectPool.update();

      EffectTable.updateAll();

      EntityPool.updateAll();

      if ( bonusTurn )
        IconSource.update();

      SeedPlanter.updateRecharges();

      EntityTable2.tickAll();

      CrazyDaveDialog.updateDialog();

      trySpawn();

      tickPause();

      if (!interrupted)
        ProgressState.step();

      // A restart requested earlier happens here, and the calls below still run in the same tick.
      if ( needsReset )
        GameManager.restartLevel( false );

      onTick();

      ProgressState.update();

      ObjectTypes.update();

      Progress.refresh( false );

      GameMenu.tick();
    }
  }

  static void onTick() {
  }



  static void trySpawn() {

    // No timed spawns on stages 196 and 338, during bonus, interrupted, event or finished turns,
    // or in mode 0 level 0 until Progress step 2 has been shown and is no longer current.
    if ( stageId == 196 ||
         stageId == 338 ||
        bonusTurn ||
        interrupted ||
        inEvent ||
        finished ||
        ( GameManager.gameMode == 0 && GameManager.level == 0 && ( !Progress.wasShown( 2 ) || Progress.current == 2 ) ) )
      return;

    // The cooldown drops before the test, so a value of 1 or less spawns on this tick; the initial
    // 0 spawns on the first eligible tick.
    spawnCooldown -= 1;

    if ( spawnCooldown > 0 )
      return;

    int x, y, limitY;

    // x is randomInt(283) in landscape or randomInt(198) otherwise, plus the offset from
    // extraOffset.
    x = extraOffset( ScreenUtil.screenValue( 2, 5 ) ) + 0 + ( ScreenUtil.isLandscape( 2 )
        ? ArrayUtil.randomInt( 283 )
        : ArrayUtil.randomInt( 198 ) );

    y = -20;

    limitY = 0;

    // With any row of kind 1, limitY is drawn from a row rect loaded by Cursor.loadRowRect, with
    // three times the spread when only row 0 is kind 1. If slotMask is set but row 0 is not kind
    // 1, limitY stays 0.
    if ( slotMask > 0L ) {

      if ( slotKinds[ 0 ] == 1 && slotKinds[ 1 ] == 1 ) {

        Cursor.loadRowRect( 2, 0 );

        limitY = Cursor.rect[ Cursor.rectY ] + ArrayUtil.randomInt( Cursor.rect[ Cursor.rectH ] );

      } else

        if ( slotKinds[ 0 ] == 1 ) {

        Cursor.loadRowRect( 1, 0 );

        limitY = Cursor.rect[ Cursor.rectY ] + ArrayUtil.randomInt( Cursor.rect[ Cursor.rectH ] * 3 );
      }

    } else
      limitY = 100 + ArrayUtil.randomInt( 200 );

    EntityPool.spawn( 0, x, y, limitY, -1, -1 );

    spawnCount += 1;

    // Example: for the first spawn with a zero random add, 126 + 4 = 130, and times 140/100 that
    // gives 182 ticks. From the 36th spawn on, 126 + 36 * 4 reaches the 270 cap.
    spawnCooldown = Math.min( 270, 126 + spawnCount * 4 ) + ArrayUtil.randomInt( 72 );

    spawnCooldown = spawnCooldown * 140 / 100;

    // lastSpawnDelay keeps the full delay while spawnCooldown counts it down.
    lastSpawnDelay = spawnCooldown;
  }



  static void tickPause() {

    if ( pauseTimer > 0 )

      pauseTimer -= 1;
  }



  static int scaledValue(int value, boolean scaled) {

    int result;

    // value * fixedOne must fit in an int, so value has to stay below 524288. With scaled set, the
    // product is then divided by fixedOne * 1000.
    result = MathUtil.mul( value * fixedOne, speedScaleA );

    if ( scaled )

      result = MathUtil.div( result, fixedOne * 1000 );

    return result;
  }



  static int extraOffset(int value) {

    return ScreenUtil.isLandscape( 2 ) && ( value != 1 || value != 0 )
      ? 180
      : 0;
  }



  static int extraWidth(int value) {

    return ScreenUtil.isLandscape( 2 ) && ( value != 1 || value != 0 )
      ? 64
      : 0;
  }



  static int extraShift() {

    return ScreenUtil.isLandscape( 2 ) ? -80 : 0;
  }



  static int zeroBonus() {

    return ScreenUtil.isLandscape( 2 ) ? 0 : 0;
  }



  static void applyOffsets(int kind) {

    int dx, dy;

    // Landscape with kind 0 or 1 moves everything by (180, 64), and portrait with kind 2 or 4
    // moves it by (-180, -64). Any other pairing returns before anything changes.
    if ( ScreenUtil.isLandscape( 2 ) && ( kind == 1 || kind == 0 ) ) {

      dx = 180;

      dy = 64;

    } else if ( !ScreenUtil.isLandscape( 2 ) && ( kind == 2 || kind == 4 ) ) {

      dx = -180;

      dy = -64;

    } else

      return;

    // The renderer shifts first, then each object table in turn.
    BattleRenderer.shift();


    int found;

    found = 0;

    if ( EntityTable2.activeCount > 0 )

      for ( int index = 0; index < EntityTable2.slotCount && found < EntityTable2.activeCount; index++ )

        if ( EntityTable2.isActive( index ) ) {

          int base = EntityTable2.stride * index;

          // EntityTable2 coordinates take dx and dy as they are. The Enemies, Projectiles,
          // EntityPool and ObjectTypes coordinates below get them times 4096.
          EntityTable2.slots[ base + EntityTable2.pxField ] += dx;

          EntityTable2.slots[ base + EntityTable2.pyField ] += dy;
        }

    found = 0;

    if ( Enemies.count > 0 )

      for ( int index = 0; index < Enemies.CAPACITY && found < Enemies.count; index++ )
        if ( Enemies.isActive( index ) ) {
          int base = Enemies.stride * index;
          Enemies.data[ base + Enemies.fixedXOffset ] += dx * 4096;
          Enemies.data[ base + Enemies.fixedYOffset ] += dy * 4096;
        }


    found = 0;

    if ( Projectiles.liveCount > 0 )

      for ( int index = 0; index < Projectiles.capacity && found < Projectiles.liveCount; index++ )

        if ( Projectiles.isLive( index ) ) {

          int base = Projectiles.stride * index;

          Projectiles.data[ base + Projectiles.xField ] += dx * 4096;

          Projectiles.data[ base + Projectiles.yField ] += dy * 4096;
        }

    found = 0;

    if ( EntityPool.count > 0 )

      for ( int index = 0; index < EntityPool.MAX_ENTRIES && found < EntityPool.count; index++ )

        if ( EntityPool.isActive( index ) ) {

          int base = EntityPool.entryStride * index;

          EntityPool.entries[ base + EntityPool.offsetX ] += dx * 4096;

          EntityPool.entries[ base + EntityPool.offsetY ] += dy * 4096;
        }

    int checked = 0, focusLane = -1;



    // Seeds are placed again rather than shifted. Each used slot calls setRow with its lane and
    // then takes x and y from cellXPosition and cellYPosition for that lane and its row field. The
    // lane of the last slot in state 2 is laid out once more by layoutSeeds.
    for ( int index = 0; index < 8 && checked < SeedPlanter.seedCount; index++ )

      if ( SeedPlanter.isSlotUsed( index ) ) {

        int base = SeedPlanter.recordSize * index;

        int lane = SeedPlanter.slotData[ base + SeedPlanter.idOffset ];

        SeedPlanter.setRow( index, lane );

        if ( SeedPlanter.isStateSet( 2, index ) )

          focusLane = lane;

        SeedPlanter.slotData[ base + SeedPlanter.xOffset ] = SeedPlanter.cellXPosition( lane, SeedPlanter.slotData[ base + SeedPlanter.rowOffset ] );

        SeedPlanter.slotData[ base + SeedPlanter.yOffset ] = SeedPlanter.cellYPosition( lane, SeedPlanter.slotData[ base + SeedPlanter.rowOffset ] );
      }

    if ( focusLane >= 0 )

      SeedPlanter.layoutSeeds( focusLane, 0, ScreenUtil.screenValue( 2, 4 ), 0, ScreenUtil.screenValue( 2, 3 ), true );

    if ( ObjectTypes.capacity > 0 ) {

      // each marker takes 13 entries: id, x, y, ...
      for ( int index = 0; index < ObjectTypes.capacity; index++ ) {

        int base = index * ObjectTypes.stride;

        // An id of -1 marks an empty entry.
        if ( ObjectTypes.data[ base ] != -1 ) {

          ObjectTypes.data[ base + ObjectTypes.X ] += dx * 4096;

          ObjectTypes.data[ base + ObjectTypes.Y ] += dy * 4096;
        }
      }

    }
  }



  static final boolean hasBit(int value, int mask) {

    return ( value & mask ) != 0;
  }



  static void setupLevel(int level, int seed) {

    // Defaults are 5 rows, with every row kind and every grid cell set to 2; the level branches
    // below override them.
    rowCount = 5;

    ArrayUtil.fill( slotKinds, 2 );

    ArrayUtil.fill( gridCells, 2 );


    if ( level == 0 ) {

      stageId = 139;

      // Level 0 sets all six row kinds to 1 and then makes row 2 kind 2.
      ArrayUtil.fill( slotKinds, 1 );

      slotKinds[ 2 ] = 2;

    } else  if ( level != 1 && level != 2 ) {

      // Other levels below 10, negatives included, use stage 365. Levels 10 to 19 use 196, 20 to
      // 29 use 386, 30 to 39 use 338, 40 to 49 use 170 and 50 to 59 use 316. Above 59, stageId
      // keeps its previous value.
      if ( level < 10 )

        stageId = 365;

      else
        if ( level < 20 )

          stageId = 196;

        else
          if ( level < 30 ) {

            rowCount = 6;

            stageId = 386;

            slotKinds[ 2 ] = 3;

            slotKinds[ 3 ] = 3;

            sideMode = true;

          } else
            if ( level < 40 ) {

            rowCount = 6;

            stageId = 338;

            slotKinds[ 2 ] = 3;

            slotKinds[ 3 ] = 3;

            sideMode = true;

          } else
            if ( level < 50 ) {

            stageId = 170;

            slotKinds[ 0 ] = 4;

            slotKinds[ 1 ] = 4;

            slotKinds[ 2 ] = 4;

            slotKinds[ 3 ] = 4;

            slotKinds[ 4 ] = 4;

          } else
            if ( level <= 59 )

            stageId = 316;
    } else {

      // Levels 1 and 2 use stage 139 with rows 0 and 4 of kind 1.
      stageId = 139;

      slotKinds[ 0 ] = 1;

      slotKinds[ 4 ] = 1;
    }

    // Stage 196 levels get grid placements, more of them and reaching lower columns as the level
    // rises. Levels 10 to 12 place 4 (one each in columns 6 and 7, two in column 8), and levels 10
    // to 19 not listed, such as 14, place none.
    if ( stageId == 196 ) {

      if ( level == 10 ||
          level == 11 ||
          level == 12 ) {

        placeSlots( 6, 1 );

        placeSlots( 7, 1 );

        placeSlots( 8, 2 );
      }

      else
        if ( level == 13 ||
        level == 15 ||
        level == 17 ) {

        placeSlots( 5, 1 );

        placeSlots( 6, 1 );

        placeSlots( 7, 2 );

        placeSlots( 8, 3 );
      }

      else
        if ( level == 16 ||
          level == 18 ) {

        placeSlots( 4, 1 );

        placeSlots( 5, 2 );

        placeSlots( 6, 2 );

        placeSlots( 7, 3 );

        placeSlots( 8, 3 );
      }

      else
        if ( level >= 19 ) {

        placeSlots( 3, 1 );

        placeSlots( 4, 2 );

        placeSlots( 5, 2 );

        placeSlots( 6, 2 );

        placeSlots( 7, 3 );

        placeSlots( 8, 3 );
      }
    }

    // Example: level 1 has rows 0 and 4 of kind 1, so the mask is filled at shifts 0 and 36.
    slotMask = 0L;

    long bits = ArrayUtil.bits( 9L );

    // 9 bits per slot
    for ( int slot = 0; slot < rowCount; slot++ )

      if ( slotKinds[ slot ] == 1 )

        slotMask |= bits << slot * 9;

    // Loads only after stageId is final for this level.
    LevelLoader.load( stageId );
  }



  static void applyStartEffects() {

    EntityTable2.spawnAt( 3, 4 );

    EntityTable2.spawnAt( 3, 10 );

    EntityTable2.spawnAt( 3, 23 );
  }



  static void resetAndRestart() {

    // Clearing interrupted lets timed spawns and ProgressState.step resume before the state goes
    // back to 0.
    interrupted = false;

    Catalog.clear();

    GameManager.setGameState( 0 );

    GameMenu.clearState();

    GameMenu.clearSelection();
  }



  static boolean isNinthTurn(int level, int seed) {

    // Negative levels never match, since Java's % keeps the sign; seed is not read.
    return level % 10 == 9;
  }



  static void placeSlots(int column, int count) {

    int row;

    int placed = 0;

    // Random rows are drawn until count cells pass canPlace, so the loop ends only if the column
    // has at least count accepted cells.
    while ( placed < count ) {

      row = ArrayUtil.randomInt( rowCount );

      if ( !canPlace(column, row) ) {

        continue;

      }

      EffectPool.spawn( 1, row * 9 + column, 0, -ArrayUtil.randomInt( 9 ) );

      placed++;
    }
  }

  static boolean canPlace(int column, int row) {

    int cell = row * 9 + column;

    // Only grid values 2 and 4 take a placement.
    if ( gridCells[ cell ] != 2 && gridCells[ cell ] != 4 )

      return false;

    int found;

    found = 0;

    // found counts active entries so the scan stops after all EffectPool.count of them. An active
    // entry of type 0, 1 or 2 on the same cell blocks the placement.
    for ( int index = 0; index < EffectPool.capacity && found < EffectPool.count; index++ )

      if ( EffectPool.isActive( index ) ) {

        int base = index * EffectPool.stride;

        if ( EffectPool.slots[ base + EffectPool.cellSlot ] == cell ) {

          int type = EffectPool.slots[ base + EffectPool.idSlot ];

          if ( type == 1 || type == 0 || type == 2 )

            return false;
        }

        found++;
      }

    return true;
  }



  static int firstFreeSlot() {

    // Example: on level 1 (rows 0 and 4 of kind 1) this returns 1 and lastFreeSlot returns 3. With
    // no row of kind 1 it returns 0 and lastFreeSlot returns rowCount - 1.
    if ( slotMask > 0L )

      for ( int slot = 0; slot < rowCount; slot++ )

        if ( slotKinds[ slot ] != 1 )

          return slot;

    return 0;
  }



  static int lastFreeSlot() {

    if ( slotMask > 0L )

      for ( int slot = rowCount - 1; slot >= 0; slot-- )

        if ( slotKinds[ slot ] != 1 )

          return slot;

    return rowCount - 1;
  }

}
