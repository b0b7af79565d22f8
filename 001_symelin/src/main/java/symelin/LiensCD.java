package symelin;

/**
 * Lien entre un fichier de données, un fichier de contours et, éventuellement, un fichier de
 * centres (contour ponctuel). L'entité de rang k du contour correspond à l'enregistrement de
 * rang k des données.
 */
public class LiensCD {

	private IFichierDon don;

	private FichierCont cont;

	private IFichierCont centres;

	public LiensCD(IFichierDon ficd, FichierCont ficc, IFichierCont fice) {
		don = ficd;
		cont = ficc;
		centres = fice;
	}

	public final IFichierDon getDon() {
		return don;
	}

	public final FichierCont getCont() {
		return cont;
	}

	public final IFichierCont getCentres() {
		return centres;
	}

	/**
	 * Numéro de l'enregistrement rattaché à l'entité k, -1 si aucun.
	 */
	public final int getNumDon(int k) {
		if (k >= 0 && k < don.getNbval())
			return k;
		return -1;
	}
}
