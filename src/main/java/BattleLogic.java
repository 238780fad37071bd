public class BattleLogic {

  static boolean needsReset;

  static int spawnCooldown;

  static int spawnCount;

  static int lastSpawnDelay;

  static int stageId;

  static boolean inEvent;

  static boolean hasMoved;

  static int pauseTimer;

  static boolean bonusTurn;

  static boolean sideMode;

  static boolean interrupted;

  static boolean finished;

  static int slotCount;

  static final int[] slotKinds = new int[6];

  static final int[] gridCells = new int[54];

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


  static void initConstants() {

    baseUnit = 8192;

    fixedOne = 4096;

    limitTop     = FixedMath.div( 491520, 409600 );
    limitSecond  = FixedMath.div( 450560, 409600 );
    limitThird   = FixedMath.div( 401408, 409600 );
    limitFourth  = FixedMath.div( 389120, 409600 );
    limitFifth   = FixedMath.div( 368640, 409600 );
    limitSixth   = FixedMath.div( 348160, 409600 );
    limitSeventh = FixedMath.div( 327680, 409600 );
    limitEighth  = FixedMath.div( 245760, 409600 );
    limitNinth   = FixedMath.div( 122880, 409600 );
    limitTenth   = FixedMath.div( 8192, 409600 );

    fixedScale = fixedOne;

    speedScaleA = FixedMath.div( fixedOne * 420, fixedOne * 753 );

    speedScaleB = FixedMath.div( fixedOne * 360, fixedOne * 506 );

    sizeScale = FixedMath.div( fixedOne * 75, fixedOne * 18 );

    distanceScale = FixedMath.div( fixedOne * 45, fixedOne * 18 );
  }

  static void resetReady() {

    needsReset = false;
  }


  static void startTurn(int level, int seed) {

    bonusTurn = false;

    sideMode = false;

    interrupted = false;

    if ( isNinthTurn(level, seed) ) {

      bonusTurn = true;

      Sizes.start( level );

    } else if ( GameState.mode == 4 ) {

      interrupted = true;

      applyStartEffects();
    }

    LevelScript.start(level);

    setupLevel(level, seed);

    inEvent = false;

    hasMoved = false;

    pauseTimer = 0;

    spawnCount = 0;

    finished = false;

    Cursor.reset();

    PageController.begin(level);
  }



  static void updateFrame() {

    Camera.update();

    BulletTable.update();

    if ( GameState.state == 5 ) {

      Countdown.tick();

      if ( Countdown.remaining <= 0 )
        GameState.setState( 0 );
    }

    if ( GameState.state == 0 || GameState.state == 1 ) {

      ParticleTable.update();

      EffectPool.update();

      Scenery.update();

      ItemTable.update();

      if ( bonusTurn )
        Sizes.update();

      UnitTable.update();

      EntityTable.update();

      Messages.update();

      trySpawn();

      tickPause();

      if (!interrupted)
        LevelScript.step();

      if ( needsReset )
        GameState.reset();

      onTick();

      LevelScript.update();

      Ticker.tick();

      MenuController.update( false );

      Hints.update();
    }
  }

  static void onTick() {
  }



  static void trySpawn() {

    if ( stageId == 196 ||
         stageId == 338 ||
        bonusTurn ||
        interrupted ||
        inEvent ||
        finished ||
        ( GameState.subMode == 0 && GameState.mode == 0 && ( !MenuController.isShown( 2 ) || MenuController.active == 2 ) ) )
      return;

    spawnCooldown -= 1;

    if ( spawnCooldown > 0 )
      return;

    int x, kind, y;

    x = extraOffset( Align.get( 2, 5 ) ) + 0 + ( Align.isLeft( 2 )
        ? Geometry.random( 283 )
        : Geometry.random( 198 ) );

    kind = -20;

    y = 0;

    if ( slotMask > 0L ) {

      if ( slotKinds[ 0 ] == 1 && slotKinds[ 1 ] == 1 ) {

        Cursor.select( 2, 0 );

        y = Cursor.values[ Cursor.baseIndex ] + Geometry.random( Cursor.values[ Cursor.rangeIndex ] );

      } else

        if ( slotKinds[ 0 ] == 1 ) {

        Cursor.select( 1, 0 );

        y = Cursor.values[ Cursor.baseIndex ] + Geometry.random( Cursor.values[ Cursor.rangeIndex ] * 3 );
      }

    } else
      y = 100 + Geometry.random( 200 );

    ItemTable.spawn( 0, x, kind, y, -1, -1 );

    spawnCount += 1;

    spawnCooldown = Math.min( 270, 126 + spawnCount * 4 ) + Geometry.random( 72 );

    spawnCooldown = spawnCooldown * 140 / 100;

    lastSpawnDelay = spawnCooldown;
  }



  static void tickPause() {

    if ( pauseTimer > 0 )

      pauseTimer -= 1;
  }



  static int scaledValue(int value, boolean scaled) {

    int result;

    result = FixedMath.mul( value * fixedOne, speedScaleA );

    if ( scaled )

      result = FixedMath.div( result, fixedOne * 1000 );

    return result;
  }



  static int extraOffset(int value) {

    return Align.isLeft( 2 ) && ( value != 1 || value != 0 )
      ? 180
      : 0;
  }



  static int extraWidth(int value) {

    return Align.isLeft( 2 ) && ( value != 1 || value != 0 )
      ? 64
      : 0;
  }



  static int extraShift() {

    return Align.isLeft( 2 ) ? -80 : 0;
  }



  static int zeroBonus() {

    return Align.isLeft( 2 ) ? 0 : 0;
  }



  static void applyOffsets(int kind) {

    int dx, dy;

    if ( Align.isLeft( 2 ) && ( kind == 1 || kind == 0 ) ) {

      dx = 180;

      dy = 64;

    } else if ( Align.isRight( 2 ) && ( kind == 2 || kind == 4 ) ) {

      dx = -180;

      dy = -64;

    } else

      return;

    Camera.shift();


    int movedEntities = 0;

    int movedBullets = 0;

    int movedParticles = 0;

    int found;

    found = 0;

    if ( EntityTable.count > 0 )

      for ( int index = 0; index < EntityTable.capacity && found < EntityTable.count; index++ )

        if ( EntityTable.isActive( index ) ) {

          int base = EntityTable.stride * index;

          EntityTable.data[ base + EntityTable.xSlot ] += dx;

          EntityTable.data[ base + EntityTable.ySlot ] += dy;
        }

    found = 0;

    if ( BulletTable.count > 0 )

      for ( int index = 0; index < 100 && found < BulletTable.count; index++ )
        if ( BulletTable.isActive( index ) ) {
          int base = BulletTable.stride * index;
          BulletTable.data[ base + BulletTable.xSlot ] += dx * 4096;
          BulletTable.data[ base + BulletTable.ySlot ] += dy * 4096;
        }


    found = 0;

    if ( ParticleTable.count > 0 )

      for ( int index = 0; index < ParticleTable.capacity && found < ParticleTable.count; index++ )

        if ( ParticleTable.isActive( index ) ) {

          int base = ParticleTable.stride * index;

          ParticleTable.data[ base + ParticleTable.xSlot ] += dx * 4096;

          ParticleTable.data[ base + ParticleTable.ySlot ] += dy * 4096;
        }

    found = 0;

    if ( ItemTable.count > 0 )

      for ( int index = 0; index < ItemTable.capacity && found < ItemTable.count; index++ )

        if ( ItemTable.isActive( index ) ) {

          int base = ItemTable.stride * index;

          ItemTable.data[ base + ItemTable.xSlot ] += dx * 4096;

          ItemTable.data[ base + ItemTable.ySlot ] += dy * 4096;
        }

    int checked = 0, focusLane = -1;



    for ( int index = 0; index < 7 && checked < UnitTable.count; index++ )

      if ( UnitTable.isActive( index ) ) {

        int base = UnitTable.stride * index;

        int kindValue = UnitTable.data[ base + UnitTable.kindSlot ];

        int lane = UnitTable.data[ base + UnitTable.laneSlot ];

        UnitTable.place( index, lane );

        if ( UnitTable.matches( 2, index ) )

          focusLane = lane;

        UnitTable.data[ base + UnitTable.xSlot ] = UnitTable.laneX( lane, UnitTable.data[ base + UnitTable.offsetSlot ] );

        UnitTable.data[ base + UnitTable.ySlot ] = UnitTable.laneY( lane, UnitTable.data[ base + UnitTable.offsetSlot ] );
      }

    if ( focusLane >= 0 )

      UnitTable.focus( focusLane, 0, Align.get( 2, 4 ), 0, Align.get( 2, 3 ), true );

    if ( MarkerTable.count > 0 ) {

      int visited = 0;

      // each marker takes 13 entries: id, x, y, ...
      for ( int index = 0; index < MarkerTable.count; index++ ) {

        int base = index * 13;

        if ( MarkerTable.data[ base ] != -1 ) {

          MarkerTable.data[ base + 1 ] += dx * 4096;

          MarkerTable.data[ base + 2 ] += dy * 4096;
        }
      }

    }
  }



  static final boolean hasBit(int value, int mask) {

    return ( value & mask ) != 0;
  }



  static void setupLevel(int level, int seed) {

    slotCount = 5;

    Geometry.fill( slotKinds, 2 );

    Geometry.fill( gridCells, 2 );


    if ( level == 0 ) {

      stageId = 139;

      Geometry.fill( slotKinds, 1 );

      slotKinds[ 2 ] = 2;

    } else  if ( level != 1 && level != 2 ) {

      if ( level < 10 )

        stageId = 365;

      else
        if ( level < 20 )

          stageId = 196;

        else
          if ( level < 30 ) {

            slotCount = 6;

            stageId = 386;

            slotKinds[ 2 ] = 3;

            slotKinds[ 3 ] = 3;

            sideMode = true;

          } else
            if ( level < 40 ) {

            slotCount = 6;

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

      stageId = 139;

      slotKinds[ 0 ] = 1;

      slotKinds[ 4 ] = 1;
    }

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

    slotMask = 0L;

    long bits = Geometry.bits( 9L );

    // 9 bits per slot
    for ( int slot = 0; slot < slotCount; slot++ )

      if ( slotKinds[ slot ] == 1 )

        slotMask |= bits << slot * 9;

    StageLoader.load( stageId );
  }



  static void applyStartEffects() {

    EntityTable.trigger( 3, 4 );

    EntityTable.trigger( 3, 10 );

    EntityTable.trigger( 3, 23 );
  }



  static void resetAndRestart() {

    interrupted = false;

    ItemList.clear();

    GameState.setState( 0 );

    Hints.clear();

    Hints.reset();
  }



  static boolean isNinthTurn(int level, int seed) {

    return level % 10 == 9;
  }



  static void placeSlots(int kind, int count) {

    int slot, previous = -1;

    int attempts = 0;

    int placed = 0;

    while ( placed < count ) {

      slot = Geometry.random( slotCount );

      if ( !canPlace(kind, slot) ) {

        continue;

      }

      EffectPool.spawn( 1, slot * 9 + kind, 0, -Geometry.random( 9 ) );

      placed++;
    }
  }

  static boolean canPlace(int kind, int slot) {

    int cell = slot * 9 + kind;

    if ( gridCells[ cell ] != 2 && gridCells[ cell ] != 4 )

      return false;

    int found, blocked, blockedType;

    found = 0;

    blocked = 0;

    blockedType = -1;

    for ( int index = 0; index < EffectPool.capacity && found < EffectPool.count; index++ )

      if ( EffectPool.isActive( index ) ) {

        int base = index * EffectPool.stride;

        if ( EffectPool.slots[ base + EffectPool.typeSlot ] == cell ) {

          int type = EffectPool.slots[ base + EffectPool.idSlot ];

          if ( type == 1 || type == 0 || type == 2 )

            return false;
        }

        found++;
      }

    return true;
  }



  static int firstFreeSlot() {

    if ( slotMask > 0L )

      for ( int slot = 0; slot < slotCount; slot++ )

        if ( slotKinds[ slot ] != 1 )

          return slot;

    return 0;
  }



  static int lastFreeSlot() {

    if ( slotMask > 0L )

      for ( int slot = slotCount - 1; slot >= 0; slot-- )

        if ( slotKinds[ slot ] != 1 )

          return slot;

    return slotCount - 1;
  }

}
