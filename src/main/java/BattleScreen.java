public class BattleScreen {

	static int phaseTimer;
	static int followupTimer;
	static int shakeX;
	static int shakeY;
	static int shakeOffsetX;
	static int shakeOffsetY;
	static int shakeTimer;
	static int frameCount;
	
	static int[] slotTargets = new int[6];
	static int[] lastTargets = new int[6];
	static boolean[] selectedFlags = new boolean[6];

	static boolean hasPending = false;

	static int flashFrames;
	static int flashColor;
	static int[] labelChars = new int[6];
	
	
	static void init() {
	}

	static void loadImages() {
		HudEffects.paint(BattleRenderer.screenGraphics);
		CrazyDaveDialog.measureBubble(BattleRenderer.screenGraphics);
		IconSource.loadImages(BattleRenderer.screenGraphics);
		SeedPlanter.loadImages();

	}

	static void onExit() {
		
	}

	// Resets the timers, slot assignments and overlay state
	static void resetState() {
		//initialize frame animation
		frameCount = 0;
		phaseTimer = -1;
		followupTimer = -1;
		shakeTimer = 0;



		//clear slot assignments
		ArrayUtil.fill(slotTargets, -1);

		//clear remembered assignments
		ArrayUtil.fill(lastTargets, -1);

		//clear selection flags
		ArrayUtil.fill(selectedFlags, false);


		//clear control labels
		ArrayUtil.fill(labelChars, -1);

		//clear overlay flash
		flashFrames = -1;
		flashColor = -1;
	}

	public static void tick() {
	}

	// Advances the per-frame state
	public static void update() {
		frameCount++;
		HudEffects.update();
		ObjectPool.updateAll();

		//advance the cursor animation cycle
		advanceCycle();

		//advance the phase timers
		updateTimers();

		SeedUtil.refresh();

		//update shake offset
		updateShake();

		Cursor.clearSelection();

		//step the overlay flash
		updateFlash(false);

	}

	//Advances the cursor animation every other frame
	static void advanceCycle() {
		if (GameManager.frameCounter % 2 == 0) {
			Cursor.frame++;
			if (Cursor.frame > Colors.getLimit(5)) Cursor.frame = 0;
		}
	}

	//Steps the phase timer and then the follow-up timer
	static void updateTimers() {
		//only advance while the game state is 1
		if (GameManager.currentState == 1) {

			//if the phase timer is running, advance it
			if ((phaseTimer >= 0) && (phaseTimer < 20)) {

				//tick the timer
				phaseTimer++;

				//when the timer is complete, start the follow-up timer
				if (phaseTimer == 20) {
					followupTimer = 0;
				}

			}

			//if the follow-up timer is running, advance it
			if ((followupTimer >= 0) && ((followupTimer >= 0) && (followupTimer < 20))) {

				//tick the timer
				followupTimer++;

			}
		}
	}


	public static void drawCursorExplosion() {
		int row = Cursor.secondCell / 9;
		int hx = Cursor.getX() + Cursor.cellWidth() / 2;
		int hy =0 +  Cursor.getY() +  (Cursor.cellHeight() / 2) ;
		ParticleEffects.sparkScatter(hx, hy, Cursor.cellWidth(), ArrayUtil.randomRange(10, 15), row);
		int vy = (short) "\uFFFE"
				.charAt(0) * 4096;
		int dy = BattleRenderer.getTierOffsetAt(hx, Cursor.secondCell / 9);
		int cx = hx + BattleRenderer.getPaddingX();
		int cy = hy + dy;
		ParticleEmitter.emit(0, cx, cy, 0,vy, 0, 0, 0 + row);
		setShake(5, 5, 4);
	}

	public static void drawUnitExplosion(int slot) {
		//if the slot is inactive, do nothing
		if (EntityTable2.isActive(slot)) {

			//get the offset to the slot data
			int base = EntityTable2.stride * slot;

			//load the click region of this slot
			EntityTable2.loadRectFor(slot);

			//calculate the horizontal center
			int hx =
					EntityTable2.rect[EntityTable2.rectX]+ 
					(EntityTable2.rect[EntityTable2.rectW] / 2) ;

			//calculate the vertical center
			int hy = 
					EntityTable2.rect[EntityTable2.rectY] + 
					(EntityTable2.rect[EntityTable2.rectH]/ 2) ;
			ParticleEffects.sparkScatter(hx, hy, EntityTable2.rect[EntityTable2.rectW] / 2, ArrayUtil.randomRange(10, 15), EntityTable2.rowOf(slot));

			int vy = (short) "\uFFFE".charAt(0) *  4096;
			int dy = BattleRenderer.getTierOffsetAt(hx, slot / 9);

			//particle image
			int image = 0;

			//emit the particle
			int cx = hx +  BattleRenderer.getPaddingX();
			int cy = hy + dy;
			ParticleEmitter.emit(0, cx, cy, 0, vy, image, 0, 0  + EntityTable2.rowOf(slot));
			setShake(5, 5, 4);
		}
	}

	public static void drawEnemyDeath(int unit) {
		//if the unit is inactive, do nothing
		if (Enemies.isActive(unit)) {

			//get the offset to the unit data
			int base = Enemies.stride * unit;
			int row = Enemies.data[base + Enemies.rowOffset];
			
			//load the enemy hit box
			Enemies.selectEntity(unit);

			//get the horizontal
			int hx = MathUtil.toPixels(Enemies.data[base + Enemies.fixedXOffset]);

			//get the vertical
			int hy = MathUtil.toPixels(Enemies.data[base + Enemies.fixedYOffset]) + (Enemies.hitBox[Enemies.heightIndex] / 2);
			
			ParticleEffects.sparkScatter(hx, hy, Enemies.hitBox[Enemies.heightIndex] / 2, ArrayUtil.randomRange(10, 15) / 2, row);

			boolean selected = Enemies.hasFlag(9, unit);
			
			int sprite=Enemies.data[base + Enemies.spriteField];
			SeedUtil.select(sprite);
			int baseframe=Enemies.data[base + Enemies.frameField];
			int frame1=SeedUtil.findIndex(sprite, 145,baseframe);
			if(frame1>=0){
				ParticleEffects.spawnSprite(3, hx, hy, row, frame1, selected);
			}
			
			int frame2=SeedUtil.findIndex(sprite, 153,baseframe);
			if(frame2>=0)
				ParticleEffects.spawnSprite(3, hx, hy, row,  frame2, selected);
			
			int frame3=SeedUtil.findIndex(sprite, 152,baseframe);
			if(frame3>=0)
				ParticleEffects.spawnSprite(3, hx, hy, row, frame3, selected);
			
			

			//vibrate
			setShake(3, 3, 3);
		}
	}

	public static void drawEnemyExplosion(int unit) {
		//if the unit is inactive, do nothing
		if (Enemies.isActive(unit)) {

			//get the offset to the unit data
			int base = Enemies.stride * unit;
			int type = Enemies.data[base + Enemies.typeOffset];
			int row = Enemies.data[base + Enemies.rowOffset];
			
			//prepare the enemy sprite
			Enemies.loadTypeOffsets(type, Enemies.hasFlag(9, unit));
			SeedUtil.setSlot(Enemies.data[base + Enemies.spriteField],
					Enemies.data[base + Enemies.frameField],
					Enemies.data[base + Enemies.spriteField2],
					Enemies.data[base + Enemies.drawField]);

			//get the horizontal
			int hx = MathUtil.toPixels(Enemies.data[base + Enemies.fixedXOffset]);

			//get the vertical
			int hy = MathUtil.toPixels(Enemies.data[base + Enemies.fixedYOffset]) + Enemies.baseOffsets[Enemies.yBaseIndex] + SeedUtil.boxHeight / 2;

			//scatter sparks
			ParticleEffects.sparkScatter(hx, hy, SeedUtil.boxWidth / 2, ArrayUtil.randomRange(10, 15), row);

			int vx = 0;
			int vy = (short) "\uFFFE".charAt(0) *  4096;

			//particle image
			int image = 0;

			//emit the particle
			ParticleEmitter.emit(0, hx, hy, vx, vy, image, 0, row);

			//vibrate
			setShake(5, 5, 4);
		}
	}

	public static void drawCaster(int slot) {
		//if the slot is inactive, do nothing
		if (EntityTable2.isActive(slot)) {

			//get the offset to the slot data
			int base = EntityTable2.stride * slot;

			//get the type of the slot
			int cell = EntityTable2.slots[base + EntityTable2.typeField];

			//get the offsets for this slot
			EntityTable2.loadTypeOffsets(cell);

			//prepare the unit sprite
			SeedUtil.setSlot(EntityTable2.slots[base + EntityTable2.spriteField],
					EntityTable2.slots[base + EntityTable2.curFrameField],
					EntityTable2.slots[base + EntityTable2.frameField],
					EntityTable2.slots[base + EntityTable2.animField]);

			//get the horizontal
			int hx = EntityTable2.slots[base + EntityTable2.pxField] + EntityTable2.offsets[EntityTable2.idxDrawX] + SeedUtil.boxWidth / 2;

			//get the vertical
			int hy = EntityTable2.slots[base + EntityTable2.pyField] + EntityTable2.offsets[EntityTable2.idxDrawY] + (SeedUtil.boxHeight / 2);

			//get the radius
			int radius = SeedUtil.boxWidth / 4;

			ParticleEffects.drawOrbit(hx, hy - radius, radius, ArrayUtil.randomRange(10, 15), EntityTable2.rowOf(slot));

			int vy = (short) "\uFFFE".charAt(0) *  4096;

			//particle image
			int image = 3;

			//emit the particle
			ParticleEmitter.emit(0, hx, hy, 0, vy, image, 0, 0 + EntityTable2.rowOf(slot));

			//vibrate
			setShake(3, 3, 4);
		}
	}

	public static void drawUnitPuff(int slot, int particleType) {
		//if the slot is inactive, do nothing
		if (EntityTable2.isActive(slot)) {

			//get the offset to the slot data
			int base = EntityTable2.stride * slot;

			//get the type of the slot
			int cell = EntityTable2.slots[base + EntityTable2.typeField];

			//get the offsets for this slot
			EntityTable2.loadTypeOffsets(cell);

			//prepare the unit sprite
			int sprite = EntityTable2.slots[base + EntityTable2.spriteField];
			if (sprite >= 0) {
				SeedUtil.setSlot(sprite, EntityTable2.slots[base + EntityTable2.curFrameField],
						EntityTable2.slots[base + EntityTable2.frameField],
						EntityTable2.slots[base + EntityTable2.animField]);

				//get the horizontal
				int hx = EntityTable2.slots[base + EntityTable2.pxField] + EntityTable2.offsets[EntityTable2.idxDrawX] + SeedUtil.originX + SeedUtil.boxWidth / 2;

				//get the vertical
				int hy = EntityTable2.slots[base + EntityTable2.pyField] + EntityTable2.offsets[EntityTable2.idxDrawY] + SeedUtil.originY + SeedUtil.boxHeight;

				//get the radius
				int radius = SeedUtil.boxWidth / 4;

				//choose the correct number of particles
				int particles = 0;
				if (particleType == 15) {
					particles = ArrayUtil.randomRange(5, 8);
				} else {
					particles = ArrayUtil.randomRange(10, 16);
				}

				ParticleEffects.puffParticles(particleType, hx, hy, radius, radius, particles, EntityTable2.rowOf(slot));
			}
		}
	}


	public static void drawEnemyPuff(int unit, int particleType, int count) {
		//if the unit is inactive, do nothing
		if (Enemies.isActive(unit)) {

			//get the offset to the unit data
			int base = Enemies.stride * unit;
			int type = Enemies.data[base + Enemies.typeOffset];
			int row = Enemies.data[base + Enemies.rowOffset];

			//get the slot offsets
			Cursor.loadCellRect(Enemies.data[base + Enemies.cellField], 0);

			//get the icon width
			int width = MainCanvas.getSpriteWidth( (short) "\u0000\u0000"
					.charAt(1));

			//get the icon height
			int height = MainCanvas.getSpriteHeight( (short) "\u0000\u0000"
					.charAt(1));

			//get the horizontal
			int hx = Cursor.rect[Cursor.rectX] + (short) "\u0000\u0000".charAt(1) + width / 2;

			//get the vertical
			int hy = Cursor.rect[Cursor.rectY] + (short) "\u0000\u0000".charAt(1) + height;

			//get the sparkle offset
			int spread = 0;
			if (particleType == 15) {
				spread = width / 3;
				hy = hy - spread;
			}

			ParticleEffects.puffParticles(particleType, hx, hy, spread, spread, count, row);
		}

	}

	public static void drawEffectPuff(int effect, int particleType, int count) {
		//if the entry is inactive, do nothing
		if (EffectPool.isActive(effect)) {

			//get the offset to the entry data
			int base = EffectPool.stride * effect;
			int row  = EffectPool.slots[base + EffectPool.cellSlot] / 9;
			int sprite =  EffectPool.slots[base + EffectPool.frameSlot];
		

		 int w=MainCanvas.getSpriteWidth(sprite);
		 int h= MainCanvas.getSpriteHeight(sprite);

			//get the horizontal
			int hx = MathUtil.toPixels(EffectPool.slots[base + EffectPool.xSlot]) + w / 2;

			//get the vertical
			int hy = MathUtil.toPixels(EffectPool.slots[base + EffectPool.ySlot]) + h;

			//get the sparkle offset
			w = w / 3;

			ParticleEffects.puffParticles(particleType, hx, hy, w, w, count, row);
		}
	}

	public static void drawRowSweep(int slot) {
		//if the slot is inactive, do nothing
		if (EntityTable2.isActive(slot)) {

			//get the offset to the slot data
			int base = EntityTable2.stride * slot;
			int row = EntityTable2.rowOf(slot);

			//get the slot offsets
			Cursor.loadCellRect(EntityTable2.slots[base + EntityTable2.posField], 0);
			int step = SymbolRenderer.computeCellWidth(4);
			int startX = Cursor.rect[Cursor.rectX] + Cursor.rect[Cursor.rectW] / 2;
			int leftX = GameState.extraOffset(ScreenUtil.screenValue(2, 5));
			int rightX = leftX + 420;
			int hy = Cursor.rect[Cursor.rectY] + Cursor.rect[Cursor.rectH] - SymbolRenderer.computeCellHeight(4) / 2;
			int firstFrame = ObjectTypes.frameIndex(5, -1) + 1;

			//emit pairs of particles from the start towards the right bound
			int hx = startX;
			int count = 0;
			while (hx < rightX) {
				ParticleEmitter.emit(5, hx, hy, 0, 0, 4, count, row);
				ParticleEmitter.emit(6, hx, hy, 0,
						-MathUtil.randomRange(4096
						* (short) "\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001"
						.charAt(6),
						4096
						* (short) "\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003"
						.charAt(6)), 5, firstFrame + count, row);
				hx += step;
				count++;
			}

			//emit pairs of particles from the start towards the left bound
			int leftHx = startX - step;
			int leftCount = 0;
			while (leftHx > leftX) {
				ParticleEmitter.emit(5, leftHx, hy, 0, 0, 4, leftCount, row);
				ParticleEmitter.emit(6, leftHx, hy, 0,
						-MathUtil.randomRange(4096
						* (short) "\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001"
						.charAt(6),
						4096
						* (short) "\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003\u0003"
						.charAt(6)), 5, firstFrame + leftCount, row);
				leftHx -= step;
				leftCount++;
			}

			//vibrate
			setShake(5, 5, 3);
		}
	}

	public static void drawHitEffect(int unit, int projectile) {
		int unitBase = Enemies.stride * unit;
		int projectileBase = Projectiles.stride * projectile;
		int radius =  MainCanvas.getSpriteHeight((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(Projectiles.data[projectileBase + Projectiles.typeField])) / 2;
		int hx = MathUtil.toPixels(Enemies.data[unitBase +  Enemies.fixedXOffset]) + ArrayUtil.randomRange(-radius, radius);
		int hy = MathUtil.toPixels(Projectiles.data[projectileBase + Projectiles.yField]) + radius + ArrayUtil.randomRange(-radius, radius);
		int icon =-1;
		int particleImage = -1;
		int particleType = 10;
		int type = Projectiles.data[projectileBase + Projectiles.typeField];
		if ((type == 1) || (type == 7)) {

			//particle type
			particleType = 10;

			//icon
			icon = 8;

			//particle image
			particleImage = 10;
		} else if ((type == 5) || (type == 8) || (type == 2)) {

			//particle type
			particleType = 10;

			//icon
			icon =9;

			//particle image
			particleImage = 11;

		} else if ((type == 12) || (type == 13)) {

			//particle type
			particleType = 10;

			//icon
			icon = 24;

			//particle image
			particleImage = 24;

		} else {

			//particle type
			particleType = 10;

			//icon
			icon = 7;

			//particle image
			particleImage = 9;
		}
		ObjectTypes.spawn(icon, hx, hy, 0, 0, Projectiles.data[projectileBase + Projectiles.rowField]);
		ParticleEffects.scatterOutward(particleType, hx, hy, radius, ArrayUtil.randomRange(3, 5), particleImage, Projectiles.data[projectileBase + Projectiles.rowField]);
	}

	public static void drawProjectileTrail(int projectile) {
		int ran = ArrayUtil.randomInt(2);

		if (ran == 0){
			int base = Projectiles.stride * projectile;
			int type = Projectiles.data[base + Projectiles.typeField];
			int row = Projectiles.data[base + Projectiles.rowField];
			int halfHeight = MainCanvas.getSpriteHeight((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
					.charAt(type)) / 2;
			int x = MathUtil.toPixels(Projectiles.data[base + Projectiles.xField]);
			int y = MathUtil.toPixels(Projectiles.data[base + Projectiles.yField]) + halfHeight;
			int particleType = -1;

			if ((type == 1) || (type == 7)) {
				particleType = 12;
			} else if ((type == 12) || (type == 13)) {
				particleType = 13;
			}
			if (particleType == -1) {
				return;
			}

			int angle = MathUtil.randomRange(-6433, 6433);
			int speed = MathUtil.randomRange(4096*"\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001"
					.charAt(particleType), 4096*"\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002\u0002"
					.charAt(particleType));
			ParticleEmitter.emit(particleType, x, y, MathUtil.mul(MathUtil.cos(angle), speed), MathUtil.mul(MathUtil.sin(angle), speed), ObjectTypes.imageOf(particleType), 0, row);
		}
	}

	public static void detachFrame(int slot) {
		int base = EntityTable2.stride * slot;
		EntityTable2.loadTypeOffsets(EntityTable2.slots[base + EntityTable2.typeField]);
		int sprite = EntityTable2.slots[base + EntityTable2.spriteField];
		int srcX = EntityTable2.slots[base + EntityTable2.curFrameField];
		int frame = SeedUtil.findIndex(sprite, 506, srcX);

		//clear frame 506 and burst particles where it was
		if (frame >= 0) {
			SeedUtil.setFrameFlag(sprite, 506, srcX, false);
			ParticleEffects.burstAt(23, EntityTable2.slots[base + EntityTable2.pxField] + EntityTable2.offsets[EntityTable2.idxDrawX] + SeedUtil.markerX + MainCanvas.getSpriteWidth(SeedUtil.frameImages[frame]),
					EntityTable2.slots[base + EntityTable2.pyField] + EntityTable2.offsets[EntityTable2.idxDrawY] + SeedUtil.markerY + MainCanvas.getSpriteHeight(SeedUtil.frameImages[frame]) / 2, EntityTable2.rowOf(slot));
		}
	}

	public static void drawHitsOnUnits(int count, int[] units) {
		int radius = SymbolRenderer.computeCellHeight(ObjectTypes.imageOf(7)) / 2;
		for (int n = 0; n < count; n++) {
			int unit = units[n];
			int base = unit * Enemies.stride;
			int row = Enemies.data[base + Enemies.rowOffset];
			Enemies.selectEntity(unit);

			//pick a random point around the unit center
			int hx = Enemies.hitBox[Enemies.posXIndex] + Enemies.hitBox[Enemies.widthIndex] / 2 + ArrayUtil.randomRange(-radius, radius);
			int hy = Enemies.hitBox[Enemies.posYIndex] + Enemies.hitBox[Enemies.heightIndex] / 2 + ArrayUtil.randomRange(-radius, radius);
			ObjectTypes.spawn(24, hx, hy, 0, 0, row);
			ParticleEffects.scatterOutward(10, hx, hy, radius, ArrayUtil.randomRange(3, 5), 24, row);
		}
	}

	public static void drawItemSparkle(int item, boolean burst) {
		int base = EntityPool.entryStride * item;
		int type = EntityPool.entries[base + EntityPool.offsetId];
		int altType = EntityPool.entries[base + EntityPool.offsetLinkId];
		int width;
		int height;

		//use the alternate type when one is set
		if (altType != -1) {
			width = MainCanvas.getSpriteWidth((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
					.charAt(altType));
			height = MainCanvas.getSpriteHeight((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
					.charAt(altType));
		} else {
			width = MainCanvas.getSpriteWidth((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(type));
			height = MainCanvas.getSpriteHeight((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(type));
		}
		int hx = MathUtil.toPixels(EntityPool.entries[base + EntityPool.offsetX]) + width / 2;
		int hy = MathUtil.toPixels(EntityPool.entries[base + EntityPool.offsetY]) + height / 2;
		if (burst) {
			ParticleEffects.sprinkle(21, hx, hy, width / 2, ArrayUtil.randomRange(15, 20), 20);
			ParticleEffects.sprinkle(21, hx, hy, width / 2, ArrayUtil.randomRange(15, 20), 21);
		} else {
			ParticleEffects.sprinkle(22, hx, hy, width / 2, 1, 20);
			ParticleEffects.sprinkle(22, hx, hy, width / 2, 1, 21);
		}
	}

	static void setShake(int x, int y, int frames) {
		shakeX = x;
		shakeY = y;
		shakeTimer = frames;
	}
	
	static void updateShake() {
		//while shaking, pick new random offsets
		if (shakeTimer > 0) {
			shakeTimer--;
			//update x offset
			if (shakeX != 0) {
				shakeOffsetX = (ArrayUtil.randomInt(2 * shakeX)) - shakeX;
			}
			//update y offset
			if (shakeY != 0) {
				shakeOffsetY = (ArrayUtil.randomInt(2 * shakeY)) - shakeY;
			}
			//if we aren't in the shaking mood, just stop
		} else {
			shakeOffsetY = 0;
			shakeOffsetX = 0;
		}
	}

	public static void drawSpecial(int slot) {
		//if the slot is inactive, do nothing
		if (EntityTable2.isActive(slot)) {
			flashFrames = 9;
			updateFlash(true);

			//get the offset to the slot data
			int base = EntityTable2.stride * slot;

			//get the type of the slot
			int cell = EntityTable2.slots[base + EntityTable2.typeField];


			//get the offsets for this slot
			EntityTable2.loadTypeOffsets(cell);

			//prepare the unit sprite
			SeedUtil.setSlot(EntityTable2.slots[base + EntityTable2.spriteField],EntityTable2.slots[base + EntityTable2.curFrameField],
					EntityTable2.slots[base + EntityTable2.frameField],
					EntityTable2.slots[base + EntityTable2.animField]);

			//get the horizontal
			int hx = EntityTable2.slots[base + EntityTable2.pxField] + EntityTable2.offsets[EntityTable2.idxDrawX] + SeedUtil.boxWidth / 2;

			//get the vertical
			int hy = EntityTable2.slots[base + EntityTable2.pyField] + EntityTable2.offsets[EntityTable2.idxDrawY] + (SeedUtil.boxHeight / 2);

			//get the radius
			int radius = SeedUtil.boxWidth / 2;

			ParticleEffects.ringBurst(14,hx, hy, radius, ArrayUtil.randomRange(20, 30));

		}
	}
	
	public static void drawOverlay(int unit, int color) {
		//if the unit is inactive, do nothing
		if (Enemies.isActive(unit)) {

			//get the offset to the unit data
			int base = Enemies.stride * unit;
			int type = Enemies.data[base + Enemies.typeOffset];
			int row = Enemies.data[base + Enemies.rowOffset];

			//get the overlay icon height
			int height = SymbolRenderer.computeCellHeight(ObjectTypes.imageOf(25));

			//get the overlay icon width
			int width = SymbolRenderer.computeCellWidth(ObjectTypes.imageOf(25));

			//prepare the enemy sprite
			Enemies.loadTypeOffsets(type, Enemies.hasFlag(9, unit));
			SeedUtil.setSlot(Enemies.data[base + Enemies.spriteField],
					Enemies.data[base + Enemies.frameField],
					Enemies.data[base + Enemies.spriteField2],
					Enemies.data[base + Enemies.drawField]);

			//get the horizontal
			int hx = MathUtil.toPixels(Enemies.data[base + Enemies.fixedXOffset]);

			//get the vertical
			int hy = MathUtil.toPixels(Enemies.data[base + Enemies.fixedYOffset]) + Enemies.baseOffsets[Enemies.yBaseIndex] + (SeedUtil.originY + SeedUtil.boxHeight) - height / 3;

			//set the horizontal
			if (type == 4) {
				hx += SeedUtil.boxWidth - width;
			}

			int dx = 0;
			int dy = 0;

			//spawn the overlay
			ObjectTypes.spawn(25, hx, hy, dx, dy, row, color, 0);
		}
	}
	
	public static void drawFlashBurst(int slot) {
		//if the slot is inactive, do nothing
		if (EntityTable2.isActive(slot)) {
			flashFrames = 18;
			updateFlash(true);

			
			int row = EntityTable2.rowOf( slot);

			//load the rectangle
			EntityTable2.loadRectFor( slot);
			
			//get the horizontal
			int hx = EntityTable2.rect[EntityTable2.rectX] +  EntityTable2.rect[EntityTable2.rectW] / 2;

			//get the vertical

			int hy = EntityTable2.rect[EntityTable2.rectY] + EntityTable2.rect[EntityTable2.rectH] / 2;

			int dx = 0;
			int dy = 0;

			//get the Y offset
			int vo = -10;

			//get the color
			int newColor = -1;

			//get the size
			int size = 0;

			ObjectTypes.spawn( 26, hx, hy + vo, dx, dy, row, newColor, size);

			//get the glow radius
			int radius = SymbolRenderer.computeCellHeight(ObjectTypes.imageOf( 27)) / 2;

			ParticleEffects.glowBurst( 27, hx, hy - 30, radius, radius / 2, 10, row);

			vo = -10;
			newColor = -1;
			size = 32768;

			ObjectTypes.spawn( 28, hx, hy + vo, dx, dy, row, newColor, size);

			//vibrate
			setShake(3, 3, 12);

		}
	}
	
	/** updates the overlay flash color */
	static void updateFlash(boolean skipStep) {
		//if the flash is active, update it
		if (flashFrames > 0) {

			if(!skipStep)
				//step the flash
				flashFrames--;

			//interpolate the fade frame for the remaining flash frames
			flashColor = MathUtil.toPixels(MathUtil.interpolate(18, 0, flashFrames, (BattleRenderer.fadeFrames.length - 1)*4096, 0, 6));

		} else {

			//deactivate the overlay
			flashColor = -1;

		}
	}
	/** picks a random label for every slot */
	static void randomizeLabels(int clip) {
		//for each slot we are using
		for (int i = 0; i < GameState.rowCount; i++) {

			//choose a new label
			if ((GameManager.gameMode == 2) || (GameManager.gameMode == 4)) {
				int index = ArrayUtil.randomInt("".length());
				labelChars[i] = ""
						.charAt(index);
			} else {
				int index = ArrayUtil.randomInt("".length());
				labelChars[i] = ""
						.charAt(index);
			}
		}
	}

	/**
	 * Draws the label icon at a unit.
	 * @param unit the index of the unit in the unit table
	 * @param offsetX the horizontal offset of the label
	 * @param offsetY the vertical offset of the label
	 */
	public static void drawLabel(int unit, int offsetX, int offsetY) {
		//if the unit is inactive, do nothing
		if (Enemies.isActive(unit)) {

			//get the offset to the unit data
			int base = Enemies.stride * unit;
			int type = Enemies.data[base + Enemies.typeOffset];
			int row = Enemies.data[base + Enemies.rowOffset];

			//load the enemy draw offsets
			Enemies.loadTypeOffsets(type, Enemies.hasFlag(9, unit));

			//get the horizontal
			int hx = MathUtil.toPixels(Enemies.data[base + Enemies.fixedXOffset]) + offsetX;

			//get the vertical
			int hy = MathUtil.toPixels(Enemies.data[base + Enemies.fixedYOffset]) + Enemies.baseOffsets[Enemies.yBaseIndex] + Enemies.labelOffset(unit) + offsetY - 16;

			int dx = 0;
			int dy = 0;

			//spawn the label icon
			ObjectTypes.spawn(29, hx, hy, dx, dy, row);
System.out.println(hx+""+hy+""+row);
		}
	}

	public static void drawMowerLabel(int mower) {
		//if the mower is inactive, do nothing
		if (EffectTable.isActive(mower)) {

			//get the data slot
			int base = EffectTable.stride * mower;
			int row = EffectTable.slots[base + EffectTable.rowOffset];
			int icon = ObjectTypes.imageOf(29);
			 int width = 42;
			 int height =40;

			//get the horizontal
			int hx = MathUtil.toPixels(EffectTable.slots[base + EffectTable.xOffset]) + 0 + width / 2;

			//get the vertical
			int hy = MathUtil.toPixels(EffectTable.slots[base + EffectTable.yOffset]) + 12 + height - MainCanvas.getSpriteHeight(icon);

			int dx = 0;
			int dy = 0;

			//spawn the label icon
			ObjectTypes.spawn(29, hx, hy, dx, dy, row);
System.out.println(hx+""+hy+""+row);
		}

	}
}
