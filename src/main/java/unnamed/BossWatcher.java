/*
 * Tracks boss announcements from chat and can hunt a boss across zones. handleMessage parses each
 * message that starts with "boss" into a BossInfo with its arrival time and appends it to
 * listBoss, dropping the oldest entry when the list is full. drawBosses lists those entries with
 * their elapsed time and draws lines to bosses on the stage. hunt picks the newest entry for the
 * current map, sets BossInfo.wanted and starts one watcher thread. run changes to a random zone
 * each second until a wanted boss is on the stage, then clears the shared running flag so the loop
 * ends.
 */
package unnamed;

import main.Board;

public final class BossWatcher extends Thread
{
	/**
	 * Entries are in arrival order, so index constants[0] is the oldest and the last index is the
	 * newest.
	 */
	private static MyVector listBoss;
	// Lookup table for the numeric constants used throughout this class
	private static int[] constants;
	/**
	 * Set by hunt before it starts a watcher and cleared by run when the boss is found or an
	 * exception occurs, so at most one watcher is started at a time.
	 */
	public static boolean running;

	static
	{
		// Must run before anything else here, since every other method indexes this table.
		initConstants();
		BossWatcher.listBoss = new MyVector("ListBoss");
	}

	// Splits an announcement into { boss name, map name }; "tda" is appended as an end marker
	private static String[] parseBossMessage(final String message) {
		// Chooses the marker pair by the message's language. For example, "Boss Ogre appear at
		// Forest" becomes "Boss Ogre appear at Foresttda", giving name "Ogre" and map "Forest".
		// Markers are found in a lowercased copy but cut from the original, so the result keeps
		// its case.
		String[] a;
		if (message.toLowerCase().indexOf("muncul di") >= 0) {
			a = new String[BossWatcher.constants[8]];
			a[BossWatcher.constants[0]] = "boss ";
			a[BossWatcher.constants[4]] = " muncul di ";
			a[BossWatcher.constants[1]] = "tda";
		}
		else if (message.toLowerCase().indexOf("appear") >= 0) {
			a = new String[BossWatcher.constants[8]];
			a[BossWatcher.constants[0]] = "boss ";
			a[BossWatcher.constants[4]] = " appear at ";
			a[BossWatcher.constants[1]] = "tda";
		}
		else {
			a = new String[BossWatcher.constants[8]];
			a[BossWatcher.constants[0]] = "boss ";
			a[BossWatcher.constants[4]] = " vừa xuất hiện tại ";
			a[BossWatcher.constants[1]] = "tda";
		}
		final StringBuffer buffer;
		(buffer = new StringBuffer()).append(message);
		buffer.append(a[BossWatcher.constants[1]]);
		final String s;
		final int indexOf = (s = buffer.toString()).toLowerCase().indexOf(a[BossWatcher.constants[0]]);
		final int indexOf2 = s.toLowerCase().indexOf(a[BossWatcher.constants[4]]);
		final String[] array = new String[BossWatcher.constants[1]];
		array[BossWatcher.constants[0]] = s.substring(a[BossWatcher.constants[0]].length() + indexOf, indexOf2);
		// The map name runs up to the "tda" appended above, so one that itself contains "tda" stays
		// whole. If either marker is missing, indexOf gives -1 and substring throws
		// StringIndexOutOfBoundsException.
		array[BossWatcher.constants[4]] = s.substring(a[BossWatcher.constants[4]].length() + indexOf2, s.toLowerCase().lastIndexOf(a[BossWatcher.constants[1]]));
		return array;
	}

	/**
	 * Splits milliseconds into hours, minutes and seconds, leaving a zero hour or minute out and
	 * not padding any field. For example, 3725000 gives "1:2:5s" and 65000 gives "1:5s", while
	 * 3605000 also gives "1:5s" because the zero minute is dropped.
	 */
	private static String formatDuration(final long n) {
		final long n2;
		final long n3 = (n2 = n / 1000L) / 3600L;
		final long n4 = n2 % 3600L / 60L;
		final long n5 = n2 % 3600L % 60L;
		String s = "";
		String s2 = "";
		String s3 = "0";
		if (n3 > 0L) {
			s = new StringBuilder(String.valueOf(n3)).append(":").toString();
		}
		if (n4 > 0L) {
			s2 = new StringBuilder(String.valueOf(n4)).append(":").toString();
		}
		if (n5 > 0L) {
			s3 = new StringBuilder(String.valueOf(n5)).append("s").toString();
		}
		return new StringBuilder(String.valueOf(s)).append(s2).append(s3).toString();
	}

	public static void drawBosses(final ScaledGraphics graphics) {
		// Each entry gets one row, constants[2] pixels below the previous one, so row i sits at i
		// * constants[2] + constants[3].
		for (int i = BossWatcher.constants[0]; i < BossWatcher.listBoss.size(); ++i) {
			final BossInfo bossInfo = (BossInfo) BossWatcher.listBoss.elementAt(i);
			// Bosses on the current map use the highlighted font
			if (TileMap.mapName.equalsIgnoreCase(bossInfo.mapName.trim())) {
				GameFont.highlight.drawString(graphics,
						new StringBuilder(String.valueOf(bossInfo.name)).append(" - ").append(bossInfo.mapName).append(" - ").append(formatDuration(System.currentTimeMillis() - bossInfo.time)).append(" trước").toString(),
						Board.width - BossWatcher.constants[1], i * BossWatcher.constants[2] + BossWatcher.constants[3], BossWatcher.constants[4], GameFont.border);
			}
			else {
				GameFont.normal.drawString(graphics,
						new StringBuilder(String.valueOf(bossInfo.name)).append(" - ").append(bossInfo.mapName).append(" - ").append(formatDuration(System.currentTimeMillis() - bossInfo.time)).append(" trước").toString(),
						Board.width - BossWatcher.constants[1], i * BossWatcher.constants[2] + BossWatcher.constants[3], BossWatcher.constants[4], GameFont.border);
			}
		}
		// Draws a line from the player to every stage character whose type is constants[5] and
		// whose status is not constants[6], with both ends shifted by the stage offset into screen
		// space.
		for (int j = BossWatcher.constants[0]; j < Stage.characters.size(); ++j) {
			final Char character;
			if ((character = (Char) Stage.characters.elementAt(j)).type == BossWatcher.constants[5] && character.status != BossWatcher.constants[6]) {
				graphics.graphics.setColor(BossWatcher.constants[7], BossWatcher.constants[0], BossWatcher.constants[0]);
				graphics.graphics.drawLine(Char.myChar().x - Stage.offsetX, Char.myChar().y - Stage.offsetY, character.x - Stage.offsetX, character.y - Stage.offsetY);
			}
		}
	}

	private static void initConstants() {
		BossWatcher.constants = new int[9];
		BossWatcher.constants[0] = ((0x6A ^ 0x76) ^ (0xCB ^ 0x89)) & ((0x10 ^ 0x78) ^ (0xF3 ^ 0xC5) ^ -" ".length());
		BossWatcher.constants[1] = "  ".length();
		BossWatcher.constants[2] = 0x9A ^ 0xB3 ^ (0xB4 ^ 0x97);
		BossWatcher.constants[3] = 0x7D ^ 0x55 ^ (0x57 ^ 0x25);
		BossWatcher.constants[4] = " ".length();
		BossWatcher.constants[5] = 21 + 141 - 49 + 44 ^ 46 + 65 - 100 + 141;
		BossWatcher.constants[6] = (53 ^ 59);
		BossWatcher.constants[7] = 139 + 242 - 198 + 72;
		BossWatcher.constants[8] = "   ".length();
	}

	public static void handleMessage(final String s) {
		// When the list is at its cap, the oldest entry is removed before parsing. If parsing then
		// throws, the list ends up one entry shorter.
		if (s.toLowerCase().trim().startsWith("boss")) {
			if (BossWatcher.listBoss.size() < BossWatcher.constants[5]) {
				addBoss(s);
			}
			else {
				BossWatcher.listBoss.removeElementAt(BossWatcher.constants[0]);
				addBoss(s);
			}
		}
	}

	@Override
	public final void run() {
		try {
			while (BossWatcher.running) {
				int i = BossWatcher.constants[0];
				int found;
				// The scan stops at the first character that is both a boss and the wanted one.
				// Otherwise found keeps constants[0] when the list is exhausted.
				while (true) {
					if (i >= Stage.characters.size()) {
						found = BossWatcher.constants[0];
						break;
					}
					final Char character;
					if (BossInfo.isBoss(character = (Char) Stage.characters.elementAt(i)) && BossInfo.isWanted(character.name)) {
						found = BossWatcher.constants[4];
						break;
					}
					i++;
				}
				if (found == 0) {
					// No wanted boss here: move to a random zone
					Service.getInstance().requestChangeZone(Rand.nextInt(TileMap.zoneCount));
				}
				else {
					BossWatcher.running = (BossWatcher.constants[0] != 0);
					Notifier.instance.send("Đã tìm thấy boss", BossWatcher.constants[0]);
				}
				// The one-second sleep paces zone changes. An interrupt lands in the catch below
				// and stops the hunt.
				Thread.sleep(1000L);
			}
		}
		catch (Exception ex) {
			// the hunt has stopped: the next one starts a new watcher
			BossWatcher.running = false;
		}
	}

	// Hunts the boss last announced on this map: zones change until it is here.
	public static void hunt() {
		// Scans from the end so that the newest announcement for the current map wins.
		for (int i = listBoss.size() - 1; i >= 0; i--) {
			final BossInfo bossInfo = (BossInfo) listBoss.elementAt(i);
			if (TileMap.mapName.equalsIgnoreCase(bossInfo.mapName.trim())) {
				BossInfo.wanted = bossInfo.name;
				// A watcher that is already running picks up the new wanted name on its next pass
				// instead of a second thread being started.
				if (!running) {
					running = true;
					new BossWatcher().start();
				}
				Notifier.instance.send("Đang tìm " + bossInfo.name, 0);
				return;
			}
		}
		Notifier.instance.send("Không có boss ở map này", 0);
	}

	private static void addBoss(final String s) {
		final String[] parseBossMessage = parseBossMessage(s);
		// The stored time is when the message arrived, and drawBosses subtracts it from the
		// current time.
		BossWatcher.listBoss.addElement(new BossInfo(parseBossMessage[BossWatcher.constants[0]], parseBossMessage[BossWatcher.constants[4]], System.currentTimeMillis()));
	}
}
