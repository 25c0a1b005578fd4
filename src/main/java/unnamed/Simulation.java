/*
 * Animates fireworks on a ScaledGraphics surface, keeping all state in static fields. Each run
 * call moves a rocket one wall-clock step along a straight line. After step 32 it swaps in one
 * Burst at a random spot. It then draws and advances every particle. Whenever no rocket is
 * running, the same call restarts one at a random angle.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import main.Board;

public final class Simulation {

	private static int[] constants12;

	/**
	 * Index 0 is 3, index 1 is 0 (0x45 & ~0x45), index 2 is 2 and index 3 is 1, so most reads
	 * below are the indices 0–2 or the values 0 and 1.
	 */
	private static void initConstants() {
		constants12 = new int[17];
		constants12[0] = "   ".length();
		constants12[1] = (0x50 ^ 0x15) & ~(0x55 ^ 0x10);
		constants12[2] = "  ".length();
		constants12[3] = " ".length();
		constants12[4] = 0x20;
		constants12[5] = 50;
		constants12[6] = 100;
		constants12[7] = 0xFF0000;
		constants12[8] = -200;
		constants12[9] = 5;
		constants12[10] = -5;
		constants12[11] = 80;
		constants12[12] = -7;
		constants12[13] = 60;
		constants12[14] = -6;
		constants12[15] = 120;
		constants12[16] = 16;

	}

	static {
		// Must come first, since every initializer below reads constants12; the rocket starts
		// stopped, so the first run call launches it.
		initConstants();
		Simulation.rng = new Random();
		Simulation.pieces = new Vector<>();
		Simulation.weights = new int[Simulation.constants12[0]];
		Simulation.grid = new int[Simulation.constants12[0]];
		Simulation.running = (Simulation.constants12[1] != 0);
		Simulation.lastTick = 0L;
		Simulation.deadline = 150L;
	}

	/**
	 * Restarts at step 0 with speed 16 and clears the three-slot position history.
	 */
	private static void reset() {
		Simulation.speed = Simulation.constants12[16];
		Simulation.time = Simulation.constants12[1];

		for (int i = Simulation.constants12[1]; i < Simulation.constants12[0]; ++i) {
			Simulation.grid[i] = Simulation.constants12[1];
			Simulation.weights[i] = Simulation.constants12[1];
		}

		Simulation.running = (Simulation.constants12[3] != 0);
	}

	public static void run(final ScaledGraphics screen) {
		if (Simulation.running) {
			// shift the rocket's position history: weights holds x, grid holds y
			Simulation.grid[Simulation.constants12[2]] = Simulation.grid[Simulation.constants12[3]];
			Simulation.weights[Simulation.constants12[2]] = Simulation.weights[Simulation.constants12[3]];
			Simulation.grid[Simulation.constants12[3]] = Simulation.grid[Simulation.constants12[1]];
			Simulation.weights[Simulation.constants12[3]] = Simulation.weights[Simulation.constants12[1]];
			Simulation.grid[Simulation.constants12[1]] = Simulation.rocketY;
			Simulation.weights[Simulation.constants12[1]] = Simulation.rocketX;
			// The gravity term is multiplied by 0, so the path is straight; at angle 80 and time
			// 33, x is (int)(0.1736 * 16 * 33) = 91 and y is 519.
			Simulation.rocketX = (int)(Math.cos(Simulation.angle * 3.141592653589793 / 180.0) * Simulation.speed * Simulation.time);
			Simulation.rocketY = (int)(Simulation.speed * Math.sin(Simulation.angle * 3.141592653589793 / 180.0) * Simulation.time - 0.0f * Simulation.time * Simulation.time / 2.0f);
			// Steps advance at most once per call and only after 150 ms, so speed doesn't depend
			// on how often run is called.
			if (System.currentTimeMillis() - Simulation.lastTick >= Simulation.deadline) {
				Simulation.time += Simulation.constants12[3];
				Simulation.lastTick = System.currentTimeMillis();
			}
		}

		// the rocket has flown long enough: replace it with a new burst at a random spot
		if (Simulation.time > Simulation.constants12[4] && Simulation.running) {
			Simulation.running = (Simulation.constants12[1] != 0);
			// Clearing first keeps one burst alive; time must exceed 32, so this fires on step 33,
			// at least about 4.95 s after launch.
			Simulation.pieces.removeAllElements();
			Simulation.pieces.addElement(new Burst(Rand.range(Simulation.constants12[5], Board.width - Simulation.constants12[5]), Rand.range(Board.height - Simulation.constants12[6], Board.height)));
		}

		screen.setColor(Simulation.constants12[1]);
		screen.fillRect(Simulation.constants12[1], Simulation.constants12[1], Simulation.constants12[1], Simulation.constants12[1]);
		screen.setColor(Simulation.constants12[7]);
		for (int i = Simulation.constants12[1]; i < Simulation.pieces.size(); i++) {
			Burst piece = (Burst) Simulation.pieces.elementAt(i);
			for (int j = Simulation.constants12[1]; j < piece.particles.size(); j++) {
				Particle particle;
				// Removes particles whose dy fell below -200; stepping j back keeps the element
				// shifted into slot j from being skipped.
				if ((particle = (Particle) piece.particles.elementAt(j)).dy < Simulation.constants12[8]) {
					piece.particles.removeElementAt(j);
					j--;
					continue;
				}
				// Positions are subtracted from the origin, so a positive dy draws above it.
				Particle.drawPoint(screen, particle.originX - particle.dx, particle.originY - particle.dy, particle.color);
				for (int k = Simulation.constants12[1]; k < Simulation.constants12[2]; k++) {
					Particle.drawPoint(screen, particle.originX - particle.trailX[k], particle.originY - particle.trailY[k], particle.color);
				}
				if (particle.active && System.currentTimeMillis() - particle.lastTick >= particle.tickInterval) {
					particle.time += Simulation.constants12[3];
					particle.lastTick = System.currentTimeMillis();
					// The trail shifts before the new position is computed, so slot 0 holds the
					// position just left.
					particle.trailX[Simulation.constants12[3]] = particle.trailX[Simulation.constants12[1]];
					particle.trailY[Simulation.constants12[3]] = particle.trailY[Simulation.constants12[1]];
					particle.trailX[Simulation.constants12[1]] = particle.dx;
					particle.trailY[Simulation.constants12[1]] = particle.dy;
					particle.dx = (int)(Math.cos(particle.angle * 3.141592653589793 / 180.0) * particle.speed * particle.time) + particle.offsetX;
					particle.dy = (int)(particle.speed * Math.sin(particle.angle * 3.141592653589793 / 180.0) * particle.time - particle.gravity * particle.time * particle.time / 2.0F) + particle.offsetY;
				}
			}
		}
		if (!Simulation.running) {
			int n;
			// pick one of three launch angles at random
			if ((n = -(Math.abs(Simulation.rng.nextInt() % Simulation.constants12[0]) + Simulation.constants12[9])) == Simulation.constants12[10] && !Simulation.running) {
				Simulation.launchOffset = Simulation.constants12[1];
				Simulation.angle = Simulation.constants12[11];
				Simulation.running = (Simulation.constants12[3] != 0);
				reset();
			}
			else if (n == Simulation.constants12[12] && !Simulation.running) {
				Simulation.angle = Simulation.constants12[13];
				Simulation.launchOffset = Simulation.constants12[1];
				Simulation.running = (Simulation.constants12[3] != 0);
				reset();
			}
			else if (n == Simulation.constants12[14] && !Simulation.running) {
				Simulation.angle = Simulation.constants12[15];
				Simulation.launchOffset = Simulation.constants12[1];
				Simulation.running = (Simulation.constants12[3] != 0);
				reset();
			}
		}
	}

		private static int rocketX;
		private static boolean running;
		private static long lastTick;
		private static int angle;
		private static int[] weights;
		/**
		 * Milliseconds between rocket steps.
		 */
		private static long deadline;
		private static int speed;
		private static int launchOffset;
		private static int rocketY;
		/**
		 * Whole steps since launch.
		 */
		private static int time;
		private static Random rng;
		private static Vector pieces;
		private static int[] grid;

}
