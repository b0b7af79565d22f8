/*
 * A lazily created, process-wide holder that forwards scale and screen-to-real point conversion to
 * a provider. initialisation must supply that provider before either query is used.
 */
package symelin;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class InformationCartographiqueSingleton {
	private static InformationCartographiqueSingleton info = null;

	private InformationCartographiqueProvider cartes;

	private InformationCartographiqueSingleton() {
	};

	public static InformationCartographiqueSingleton getInformations() {
		if (info == null)
			info = new InformationCartographiqueSingleton();
		return info;
	}

	public void initialisation(InformationCartographiqueProvider cartes) {
		// Writes through the static instance, which already exists because this method can only be
		// reached through getInformations.
		info.cartes = cartes;
	}

	public double getEchelle() {
		return getUnPixel();
	}

	/**
	 * This is the smaller of the two ratios. A drawing area of 1000 by 600 on a 500 by 400
	 * component gives min(2, 1.5) = 1.5.
	 */
	public double getUnPixel() {
		return Math.min(info.cartes.getAireDessin().getWidth()
				/ info.cartes.getWidth(), info.cartes.getAireDessin()
				.getHeight()
				/ info.cartes.getHeight());
	}

	public Point2D.Float getPointInReel(int x, int y) {
		return cartes.getPointInReelXY(x, y);
	}

	public interface InformationCartographiqueProvider {
		public Point2D.Float getPointInReelXY(int x, int y);

		public int getHeight();

		public int getWidth();

		public Rectangle2D.Float getAireDessin();
	}
}
