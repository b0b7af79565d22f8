/*
 * Keeps a named theme with an array of LiensCD links, and ajoutLien keeps the nbliens count in
 * step with the array length.
 */
package symelin;

public class Theme {
	private String nom;
	private int nbliens;
	private LiensCD[] tabliens;
	
	public Theme(String nn, int nb) {
		nom = nn;
		nbliens = nb;
		// The nb slots start as null until setLien fills them, and ajoutLien appends after them:
		// Theme("a", 2) followed by one ajoutLien gives length 3, with the new link at index 2.
		tabliens = new LiensCD[nb];
	}
	
	public final String getNom() {
		return nom;
	}
	
	public final int getNbLiens() {
		return nbliens;	
	}	

	public final LiensCD getLien(int i) {
		return tabliens[i];	
	}
	
	public final void ajoutLien(IFichierDon ficd, FichierCont ficc, IFichierCont fice) {
		nbliens++;
		
		LiensCD [] destination = new LiensCD [tabliens.length + 1];
		for ( int i = 0; i < tabliens.length; i++)
			destination [i] = tabliens [i];
		destination [destination.length - 1] = new LiensCD (ficd, ficc, fice);
		
		tabliens = destination;
	}		
	
	public final void setLien(int i, IFichierDon ficd, FichierCont ficc, IFichierCont fice) {
		tabliens[i] = new LiensCD (ficd, ficc, fice);
	}
}
