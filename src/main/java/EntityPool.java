public class EntityPool {
	static int MAX_ENTRIES = 100;
	// Field offsets within one entry of the flat entries array.
	static int offsetId = 0;
	static int offsetFlagsA = EntityPool.offsetId + 1;
	static int offsetX = EntityPool.offsetFlagsA + 1;
	static int offsetY = EntityPool.offsetX + 1;
	static int offsetVelX = EntityPool.offsetY + 1;
	static int offsetVelY = EntityPool.offsetVelX + 1;
	static int offsetProgress = EntityPool.offsetVelY + 1;
	static int offsetGoal = EntityPool.offsetProgress + 1;
	static int offsetMaxVel = EntityPool.offsetGoal + 1;
	static int offsetLimit = EntityPool.offsetMaxVel + 1;
	static int offsetKind = EntityPool.offsetLimit + 1;
	static int offsetTimer = EntityPool.offsetKind + 1;
	static int offsetTargetId = EntityPool.offsetTimer + 1;
	static int offsetZone = EntityPool.offsetTargetId + 1;
	static int offsetLinkId = EntityPool.offsetZone + 1;
	static int entryStride = EntityPool.offsetLinkId + 1;
	static int[] entries = new int[EntityPool.MAX_ENTRIES * EntityPool.entryStride];
	static int count;
	static int WORLD_LIMIT = 4096000;

	static void reset() {
	}

	static void clear() {
		ArrayUtil.fill(entries, -1);
		count = 0;
	}

	// Positions are stored scaled by 4096; a slot with id -1 is free.
	static int spawn(final int id, final int x, final int y, final int limit, final int kind, final int targetId) {
		if (id >= 0) {
			for (int slot = 0; slot < EntityPool.MAX_ENTRIES; slot++) {
				if (!isActive(slot)) {
					final int base = EntityPool.entryStride * slot;
					EntityPool.entries[base + EntityPool.offsetId] = id;
					EntityPool.entries[base + EntityPool.offsetX] = x * 4096;
					EntityPool.entries[base + EntityPool.offsetY] = y * 4096;
					EntityPool.entries[base + EntityPool.offsetVelX] = computeVelX(id);
					EntityPool.entries[base + EntityPool.offsetVelY] = computeVelY(id);
					EntityPool.entries[base + EntityPool.offsetLimit] = 4096 * limit;
					EntityPool.entries[base + EntityPool.offsetTimer] = -1;
					EntityPool.entries[base + EntityPool.offsetTargetId] = targetId;
					EntityPool.entries[base + EntityPool.offsetLinkId] = -1;
					if (kind == -1) {
						EntityPool.entries[base + EntityPool.offsetKind] = (short) "\u0000\u0000\u0000\u0002".charAt(id);
					} else {
						EntityPool.entries[base + EntityPool.offsetKind] = kind;
					}
					EntityPool.entries[base + EntityPool.offsetZone] = SelectionController.addTextLabel(x, y, id);
					EntityPool.count++;
					return slot;
				}
			}
		}
		return -1;
	}

	static boolean isActive(final int slot) {
		return EntityPool.entries[EntityPool.entryStride * slot + EntityPool.offsetId] != -1;
	}

	static int computeVelX(final int id) {
		int velX = MathUtil.div(4096 * (short) "\u0000\u0000\u0000\u0000".charAt(id), EntityPool.WORLD_LIMIT);
		if (id == 1 || id == 2) {
			velX = MathUtil.randomRange(-velX, velX);
		}
		return velX;
	}

	static int computeVelY(final int id) {
		return MathUtil.div(4096 * (short) "\u03E8\u03E8\u03E8\u03E8".charAt(id), EntityPool.WORLD_LIMIT);
	}

	static void updateAll() {
		int updated = 0;
		for (int slot = 0; slot < EntityPool.MAX_ENTRIES && updated < EntityPool.count; slot++) {
			if (isActive(slot)) {
				updateEntry(slot);
				updated++;
			}
		}
		UpdateHook.afterUpdate();
	}

	static void updateEntry(final int slot) {
		final int base = EntityPool.entryStride * slot;
		final int kind = EntityPool.entries[base + EntityPool.offsetKind];
		if (kind == 3) {
			SeedOverlay.activate(EntityPool.entries[base + EntityPool.offsetTargetId], EntityPool.entries[base + EntityPool.offsetLinkId], 1);
			if (GameManager.frameCounter % 2 == 0) {
				BattleScreen.drawItemSparkle(slot, false);
			}
		} else if (kind == 0 || kind == 2) {
			stepEntry(slot);
		} else if (kind == 1) {
			flyStep(slot);
		}
	}

	static void onExpire(final int slot) {
		final int base = EntityPool.entryStride * slot;
		final int id = EntityPool.entries[base + EntityPool.offsetId];
		if (id == 0 || id == 1 || id == 2) {
			Coins.amount += "\u0019\u0019\u0019".charAt(id);
		}
		remove(slot);
	}

	static int findByField(final int field, final int value) {
		int found = 0;
		for (int slot = 0; slot < EntityPool.MAX_ENTRIES && found < EntityPool.count; slot++) {
			if (isActive(slot)) {
				final int base = EntityPool.entryStride * slot;
				if (EntityPool.entries[base + field] == value) {
					return slot;
				}
				found++;
			}
		}
		return -1;
	}

	static void remove(final int slot) {
		SelectionController.refreshEntry(slot, true);
		EntityPool.entries[slot * EntityPool.entryStride + EntityPool.offsetId] = -1;
		EntityPool.count--;
	}

	static void stepEntry(final int slot) {
		final int base = EntityPool.entryStride * slot;
		final int kind = EntityPool.entries[base + EntityPool.offsetKind];
		final int targetId = EntityPool.entries[base + EntityPool.offsetTargetId];
		if (kind == 2) {
			EntityPool.entries[base + EntityPool.offsetX] += EntityPool.entries[base + EntityPool.offsetVelX];
			EntityPool.entries[base + EntityPool.offsetY] += EntityPool.entries[base + EntityPool.offsetVelY] + 16384;
			EntityPool.entries[base + EntityPool.offsetY] = Math.min(EntityPool.entries[base + EntityPool.offsetY], EntityPool.entries[base + EntityPool.offsetLimit]);
			EntityPool.entries[base + EntityPool.offsetVelX] = MathUtil.mul(GameState.limitThird, EntityPool.entries[base + EntityPool.offsetVelX]);
			EntityPool.entries[base + EntityPool.offsetVelY] = MathUtil.mul(GameState.limitThird, EntityPool.entries[base + EntityPool.offsetVelY]);
		} else if (Flags.fastMode) {
			EntityPool.entries[base + EntityPool.offsetX] += EntityPool.entries[base + EntityPool.offsetVelX] * 2 * 100 / 100;
			EntityPool.entries[base + EntityPool.offsetY] += EntityPool.entries[base + EntityPool.offsetVelY] * 2 * 100 / 100;
		} else {
			EntityPool.entries[base + EntityPool.offsetX] += EntityPool.entries[base + EntityPool.offsetVelX];
			EntityPool.entries[base + EntityPool.offsetY] += EntityPool.entries[base + EntityPool.offsetVelY];
		}
		EntityPool.entries[base + EntityPool.offsetY] = Math.min(EntityPool.entries[base + EntityPool.offsetY], EntityPool.entries[base + EntityPool.offsetLimit]);
		if (EntityPool.entries[base + EntityPool.offsetY] == EntityPool.entries[base + EntityPool.offsetLimit] && targetId == -1) {
			if (EntityPool.entries[base + EntityPool.offsetTimer] == -1) {
				EntityPool.entries[base + EntityPool.offsetTimer] = 126;
			} else if (EntityPool.entries[base + EntityPool.offsetTimer] >= 0) {
				if (Flags.fastMode) {
					EntityPool.entries[base + EntityPool.offsetTimer] = 0;
				} else {
					--EntityPool.entries[base + EntityPool.offsetTimer];
				}
				if (Config.skipDelay) {
					EntityPool.entries[base + EntityPool.offsetTimer] = 0;
				}
				if (EntityPool.entries[base + EntityPool.offsetTimer] == 0) {
					reposition(slot);
				}
			}
		}
		SelectionController.refreshEntry(slot, false);
	}

	static void reposition(final int slot) {
		final int base = EntityPool.entryStride * slot;
		final int id = EntityPool.entries[base + EntityPool.offsetId];
		final int linkId = EntityPool.entries[base + EntityPool.offsetLinkId];
		final int targetId = EntityPool.entries[base + EntityPool.offsetTargetId];
		if (targetId != -1) {
			BattleScreen.drawItemSparkle(slot, true);
		}
		EntityPool.entries[base + EntityPool.offsetKind] = 1;
		EntityPool.entries[base + EntityPool.offsetTimer] = -1;
		int spriteX;
		int spriteY;
		if (ScreenUtil.isLandscape(2)) {
			spriteX = (short) "\u008C\u008C\u008C\u0140".charAt(id);
			spriteY = (short) "\n\n\n\u00B4".charAt(id);
		} else {
			spriteX = (short) "\u008C\u008C\u008C\u0140".charAt(id);
			spriteY = (short) "\n\n\n\u00B4".charAt(id);
		}
		if (linkId >= 0) {
			spriteX -= MainCanvas.getSpriteWidth((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(linkId)) / 2;
			spriteY -= MainCanvas.getSpriteHeight((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(linkId)) / 2;
		} else if (id >= 0) {
			spriteX -= MainCanvas.getSpriteWidth((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(id)) / 2;
			spriteY -= MainCanvas.getSpriteHeight((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(id)) / 2;
		}
		final int dx = (spriteX + ViewOrigin.x) * 4096 - EntityPool.entries[base + EntityPool.offsetX];
		final int dy = (spriteY + ViewOrigin.y) * 4096 - EntityPool.entries[base + EntityPool.offsetY];
		EntityPool.entries[base + EntityPool.offsetGoal] = FixedVector2.magnitude(dx, dy);
		EntityPool.entries[base + EntityPool.offsetProgress] = 0;
		FixedVector2.normalize(dx, dy);
		if (targetId != -1) {
			EntityPool.entries[base + EntityPool.offsetMaxVel] = 81920;
		} else {
			EntityPool.entries[base + EntityPool.offsetMaxVel] = 143360;
		}
		FixedVector2.setPosition(FixedVector2.posX, FixedVector2.posY, EntityPool.entries[base + EntityPool.offsetMaxVel]);
		EntityPool.entries[base + EntityPool.offsetVelX] = FixedVector2.posX;
		EntityPool.entries[base + EntityPool.offsetVelY] = FixedVector2.posY;
	}

	static void flyStep(int slot) {
		final int base = EntityPool.entryStride * slot;
		final int id = EntityPool.entries[base + EntityPool.offsetId];
		final int x = EntityPool.entries[base + EntityPool.offsetX];
		final int y = EntityPool.entries[base + EntityPool.offsetY];
		int velX = EntityPool.entries[base + EntityPool.offsetVelX];
		int velY = EntityPool.entries[base + EntityPool.offsetVelY];
		final int progress = EntityPool.entries[base + EntityPool.offsetProgress];
		final int goal = EntityPool.entries[base + EntityPool.offsetGoal];
		final int maxVel = EntityPool.entries[base + EntityPool.offsetMaxVel];
		final int targetId = EntityPool.entries[base + EntityPool.offsetTargetId];
		int speedScale = 4096;
		if (targetId != -1) {
			if (Math.abs(velX) > 4096 && Math.abs(velY) > 4096) {
				speedScale = GameState.limitFifth;
			}
		} else if (Math.abs(velX) + Math.abs(velY) > maxVel / 2) {
			speedScale = GameState.limitFifth;
			if (progress > goal / 3 && Math.abs(velX) > 4096 && Math.abs(velY) > 4096) {
				speedScale = GameState.limitSeventh;
			}
		}
		if (speedScale != 4096) {
			FixedVector2.setPosition(velX, velY, speedScale);
			velY = FixedVector2.posY;
			velX = FixedVector2.posX;
		}
		final int clamped = Math.min(progress + FixedVector2.magnitude(velX, velY), goal);
		boolean blocked = false;
		if (id == 1 || id == 0 || id == 2) {
			final int edgeX = ((short) "\u008C\u008C\u008C\u0140".charAt(id) - MainCanvas.getSpriteWidth((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(id)) / 2) * 4096;
			final int edgeY = ((short) "\n\n\n\u00B4".charAt(id) - MainCanvas.getSpriteHeight((short) "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".charAt(id)) / 2) * 4096;
			if (velX < 0 && x <= edgeX && velY < 0 && y <= edgeY) {
				blocked = true;
			}
		}
		if (clamped < goal && !blocked) {
			int newX;
			int newY;
			if (Flags.fastMode) {
				newX = x + velX * 2 * 100 / 100;
				newY = y + velY * 2 * 100 / 100;
			} else {
				newX = x + velX;
				newY = y + velY;
			}
			EntityPool.entries[base + EntityPool.offsetX] = newX;
			EntityPool.entries[base + EntityPool.offsetY] = newY;
			EntityPool.entries[base + EntityPool.offsetVelX] = velX;
			EntityPool.entries[base + EntityPool.offsetVelY] = velY;
			EntityPool.entries[base + EntityPool.offsetProgress] = clamped;
			EntityPool.entries[base + EntityPool.offsetGoal] = goal;
		} else if (targetId != -1) {
			EntityPool.entries[base + EntityPool.offsetKind] = 3;
		} else {
			onExpire(slot);
		}
	}
}
