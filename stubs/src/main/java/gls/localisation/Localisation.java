package gls.localisation;

/**
 * Remplace le bean gls.localisation.Localisation de la bibliotheque GLS (non disponible) :
 * localisation d'un point (coordonnees, axe, PR, abscisse, commune).
 */
public class Localisation {

	private double x;
	private double y;
	private String axe;
	private int pr;
	private int abscisse;
	private String commune;

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public String getAxe() {
		return axe;
	}

	public void setAxe(String axe) {
		this.axe = axe;
	}

	public int getPr() {
		return pr;
	}

	public void setPr(int pr) {
		this.pr = pr;
	}

	public int getAbscisse() {
		return abscisse;
	}

	public void setAbscisse(int abscisse) {
		this.abscisse = abscisse;
	}

	public String getCommune() {
		return commune;
	}

	public void setCommune(String commune) {
		this.commune = commune;
	}
}
