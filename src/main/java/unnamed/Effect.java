/*
 * Short-lived visual effect driven by Handler signals: handle routes update ticks to update and
 * all other signals to paint, and reset copies finished into stale. Types 0 to 2 draw one sprite
 * that follows Board.focusX horizontally while its y grows with accelerating speed up to a cap,
 * then spawn the follow-up effect named by subType once. Type 3 keeps a vector of looping
 * particles until its timer reaches duration. All sizes, indices and tuning values come from
 * constants0, which initConstants fills before the static table is built.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.Board;

public final class Effect extends Handler
{
	public int tag;
	public boolean finished;

	private int posX;
	private int posY;
	private int speed;
	private int distance;
	private int maxDistance;
	private int duration;
	private int timer;
	private int type;
	private int subType;
	private boolean spawned;
	private Sprite sprite;

	/**
	 * Particle list, filled only for type 3 by initParticles.
	 */
	private MyVector particles = new MyVector("EffectEnd VecEffEnd");

	private static int[] constants0;
	public static short[][] effectTable;

	// Size rows per effect; row 5 bounds the spread of respawned particles.
	static {
		// initConstants must run first, because every index and row size below is read from
		// constants0; each row is constants0[2], that is 3, entries long.
		initConstants();
		short[][] table = new short[constants0[0]][];
		short[] row = new short[constants0[2]];
		row[constants0[1]] = (short) constants0[3];
		row[constants0[4]] = (short) constants0[5];
		row[constants0[6]] = (short) constants0[7];
		table[constants0[1]] = row;
		row = new short[constants0[2]];
		row[constants0[1]] = (short) constants0[8];
		row[constants0[4]] = (short) constants0[9];
		row[constants0[6]] = (short) constants0[7];
		table[constants0[4]] = row;
		row = new short[constants0[2]];
		row[constants0[1]] = (short) constants0[10];
		row[constants0[4]] = (short) constants0[11];
		row[constants0[6]] = (short) constants0[7];
		table[constants0[6]] = row;
		row = new short[constants0[2]];
		row[constants0[6]] = (short) constants0[4];
		table[constants0[2]] = row;
		row = new short[constants0[2]];
		row[constants0[1]] = (short) constants0[12];
		row[constants0[4]] = (short) constants0[3];
		row[constants0[6]] = (short) constants0[6];
		table[constants0[7]] = row;
		row = new short[constants0[2]];
		row[constants0[1]] = (short) constants0[14];
		row[constants0[4]] = (short) constants0[3];
		row[constants0[6]] = (short) constants0[6];
		table[constants0[13]] = row;
		row = new short[constants0[2]];
		row[constants0[1]] = (short) constants0[16];
		row[constants0[4]] = (short) constants0[3];
		row[constants0[6]] = (short) constants0[6];
		table[constants0[15]] = row;
		row = new short[constants0[2]];
		row[constants0[1]] = (short) constants0[18];
		row[constants0[4]] = (short) constants0[19];
		row[constants0[6]] = (short) constants0[15];
		table[constants0[17]] = row;
		table[constants0[20]] = new short[constants0[6]];
		effectTable = table;
	}

	private void initParticles() {
		// Each particle gets its own sprite and a jittered start around the effect position;
		// duration is also reset here from constants0[14].
		int size = Rand.range(constants0[2], constants0[13]);
		duration = constants0[14];
		for (int i = (constants0[1]); i < size; i++) {
			Particle p = new Particle();
			p.x = posX + Rand.offset(constants0[7]);
			p.y = posY + Rand.offset(constants0[13]);
			p.sprite = new Sprite(constants0[17]);
			if (subType == 0) {
				p.delay = Rand.nextInt(constants0[13]);
				// For subType 0, even indices take constants0[24], which is -1, so particles
				// alternate left and right of posX. They spread by up to half the table row's
				// first entry sideways and up to half its second entry above posY, with a random
				// start delay.
				int sign = constants0[4];
				if (i % (constants0[6]) == 0) {
					sign = constants0[24];
				}
				p.x = posX + Rand.nextInt(effectTable[constants0[13]][constants0[1]] / (constants0[6])) * sign;
				p.y = posY - Rand.nextInt(effectTable[constants0[13]][constants0[4]] / constants0[6]);
			}
			particles.addElement(p);
		}
	}

	public Effect(int type, int subType, int x, int y, int tag)
	{
		this.type = (constants0[1]);
		this.subType = (constants0[1]);
		timer = (constants0[1]);
		this.type = type;
		this.subType = subType;
		posX = x;
		posY = y;
		this.tag = tag;
		ImageLoader.prepare();
		// constants0[1] is 0, so both flags start false.
		spawned = finished = (constants0[1]) != 0;
		try {
			Rand.nextInt(constants0[2]);
		} catch (Exception ex) {
			/* ignore */
		}
		// Types 0 to 2 set up movement and return early; type 3 builds particles; any other type
		// gets neither, so update and paint do nothing for it.
		switch (this.type) {
			case 0:
			case 1:
			case 2:
				switch (this.type) {
					case 0:
						sprite = new Sprite((constants0[7]));
						break;
					case 1:
						sprite = new Sprite((constants0[13]));
						break;
					case 2:
						sprite = new Sprite((constants0[15]));
						break;
					default:
						break;
				}
				duration = constants0[21];
				// Travel length is a third of Board.tileSize plus the starting speed, so it scales
				// with the board.
				maxDistance = (Board.tileSize / (constants0[2])) + (constants0[22]);
				speed = constants0[22];
				distance = constants0[1];
				spawned = (constants0[1]) != 0;
				return;
			case 3:
				initParticles();
				break;
			default:
				break;
		}
	}

	public final void update() {
		// timer advances by one on every tick, whatever the type.
		timer += (constants0[4]);
		switch (type) {
			case 0:
			case 1:
			case 2:
				// finished can turn true here while movement still continues; paint stops drawing
				// once it does.
				posX = Board.focusX;
				posY = distance;
				if (timer > duration) {
					finished = (constants0[4]) != 0;
				}
				// Speed grows by one per tick up to 15: a speed of 14 becomes 15 and stays there,
				// so distance then advances 15 per tick until clamped to maxDistance.
				speed += constants0[4];
				if (speed > (constants0[23])) {
					speed = constants0[23];
				}
				if (distance + speed < maxDistance) {
					distance += speed;
					return;
				}
				distance = maxDistance;
				// The spawned flag ensures the follow-up is created at most once, at the final
				// position, with 0 as its second argument.
				if (!spawned) {
					spawned = (constants0[4]) != 0;
					// -1 means no follow-up effect
					if (subType != constants0[24])
						Effects.spawn(subType, constants0[1], posX, posY, tag);
				}
				return;
			case 3:
				for (int i = (constants0[1]); i < particles.size(); i++) {
					Particle p = (Particle) particles.elementAt(i);
					p.age += (constants0[4]);
					p.x = p.x;
					p.y = p.y;
					// restart the particle once its animation has played through
					if (p.age - p.delay > p.sprite.frameCount * (constants0[2]) - constants0[4]) {
						p.age = (constants0[1]);
						if (subType == 0) {
							p.delay = Rand.nextInt((constants0[13]));
							int index = constants0[4];
							if (i % (constants0[6]) == 0) {
								index = (constants0[24]);
							}
							p.x = posX + Rand.nextInt(effectTable[constants0[13]][constants0[1]] / (constants0[6])) * index;
							p.y = posY - Rand.nextInt(effectTable[constants0[13]][constants0[4]] / constants0[6]);
						}
					}
				}
				if (timer >= duration) {
					finished = (constants0[4]) != 0;
				}
				break;
			default:
				break;
		}
	}

	private static void initConstants() {
		constants0 = new int[26];
		constants0[0] = 9;
		constants0[1] = ("-".length() << 1) & ~("-".length() << 1);
		constants0[2] = 3;
		constants0[3] = 68;
		constants0[4] = "-".length();
		constants0[5] = 264;
		constants0[6] = 2;
		constants0[7] = 4;
		constants0[8] = 30;
		constants0[9] = 120;
		constants0[10] = 0xFD ^ 0xBF;
		constants0[11] = 280;
		constants0[12] = 0x65 ^ 0xA;
		constants0[13] = 0x43 ^ 0x46;
		constants0[14] = 0xF0 ^ 0xAA;
		constants0[15] = (0x43 ^ 0x70 ^ (0x2F ^ 0x10)) >> 1;
		constants0[16] = 125;
		constants0[17] = 0x11 ^ 0x78 ^ (0x55 ^ 0x3B);
		constants0[18] = 0x62 ^ 0x4E ^ "***".length();
		constants0[19] = 282;
		constants0[20] = 0x40 ^ 0x48;
		constants0[21] = 0xB ^ 0x58 ^ (0xF3 ^ 0xC4);
		constants0[22] = 0x8E ^ 0x84;
		constants0[23] = 15;
		constants0[24] = -"-".length();
		constants0[25] = 0x89 ^ 0x9C ^ (0x40 ^ 0x74);
	}

	public final void paint(ScaledGraphics g) {
		try {
			// Nothing is drawn after finished; any exception thrown while drawing is swallowed and
			// the effect simply skips this frame.
			if (finished || timer < (constants0[1])) {
				return;
			}
			switch (type) {
				case 0:
				case 1:
				case 2:
					if (sprite != null) {
						// The frame index is timer divided by constants0[13], wrapped by
						// frameCount, so the animation loops while the sprite moves.
						sprite.draw(timer / constants0[13] % sprite.frameCount, posX, posY, constants0[1], constants0[25], g);
					}
					return;
				case 3:
					for (int i = (constants0[1]); i < particles.size(); i++) {
						Particle p = (Particle) particles.elementAt(i);
						// Particles still in their delay have age minus delay below zero and stay
						// hidden.
						if (p.age - p.delay >= 0 && p.sprite != null) {
							p.sprite.draw((p.age - p.delay) / constants0[2] % p.sprite.frameCount, p.x, p.y, constants0[1], constants0[2], g);
						}
					}
					break;
				default:
					break;
			}
			return;
		} catch (Exception ignored) {
			/* ignore */
		}
	}

	public final void handle(Signal signal) {
		if (signal.kind == Signal.UPDATE) {
			update();
		} else {
			paint(signal.g);
		}
	}

	public final void reset() {
		// stale takes the value of finished at each reset.
		stale = finished;
	}

	public static Image loadImage(int i)
	{
		// Negative indices mean no image; a failed load also yields null instead of throwing, so
		// callers must check for null.
		if (i < 0)
			return null;
		// The path is /e/e_ followed by the index and .png, so index 7 gives /e/e_7.png.
		String s = new StringBuffer("/e/e_").append(i).append(".png").toString();
		Image instance;
		try
		{
			instance = ImageLoader.load(s);
		}
		catch (Exception exc)
		{
			return null;
		}
		return instance;
	}
}
