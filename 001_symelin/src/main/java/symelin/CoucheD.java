package symelin;

import commun.UnPoint;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.net.URL;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * détenteur d'une couche polygonale.
 */
public class CoucheD extends Couche {

	boolean sauvegardeEntiteesAffichees;
	Vector entiteesAffichees;
	char type;

	Color coulfond;
	Color coulcont;
	int trait;
	int traitContour;
	/** libellé d'affichage de la couche. */
	String libelle = " ";
	Image icone; // Gestion des icîne

	public CoucheD() {
	}

/**
 * Constructeurs d'une couche polygonale à partir des caractéristiques graphiques d'affichage et des attributs correspondants.
 * @param liencd lien vers les données des enregistrements et les contours
 * @param nvar numéro de la variable de rattachement d'attributs au contour
 * @param nomcou libellé de la couche
 * @param sfMin seuil minimal d'affichage de la couche à l'échelle
 * @param sfMax seuil maximal d'affichage de la couche à l'échelle
 * @param coufond couleur de fond de l'entité géographique
 * @param coucont couleur de contour de l'entité géographique
 * @param tr numéro du trait parmi la bilbliothèque de traits enregistrés
 * @param ic si non vide, nom d'une icône à afficher au barycentre de l'entité géographique         
 * @param nbico nombre d'icône possibles dans l'icône si elle a été définie
 * @param posico numéro de l'icône à afficher si l'icône n'est pas partitionnable
 * @param nvaretiq variable d'étiquette à afficher si elle a été définie and affiché à l'écran
 * @param nbetiq nombre maximum de caractères de l'étiquette
*/
	public CoucheD(LiensCD liencd, int nvar, String nomcou, float sfMin, float sfMax,
		Color coufond, Color coucont, int tr, String ic, int nbico, int posico, int nvaretiq,boolean etiquetteVisible,
		int nbetiq, int posetiq, Font fontetiq, Color coloretiq) {

		type='d';
		libelle=" ";
		try {
			// The accepted variable numbers run from -1 to nbvar-1. On a bad number the error is
			// only printed, construitD is skipped, and the layer keeps type 'd' and the label " ".
			if(nvar>liencd.getDon().getNbvar()-1)
				throw new ExceptAtlas("ClasseD","Constructeur","Numéro de variable erroné");
			if(nvar<-1) throw new ExceptAtlas("ClasseD","Constructeur","Numéro de variable erroné");
			construitD(liencd,nvar,nomcou,sfMin,sfMax,coufond,coucont,tr,ic,nbico,posico,nvaretiq,etiquetteVisible,
					nbetiq,posetiq,fontetiq,coloretiq);
		} catch(ExceptAtlas exceptatlas) { exceptatlas.AfficheToConsole();}
	}
	
	public CoucheD(LiensCD liencd, int nvar, String nomcou,  float sfMin, float sfMax,
			Color coufond, Color coucont, int tr, String ic, int nbico, int posico, int nvaretiq,final int nbetiq, int posetiq, Font fontetiq, Color coloretiq) {
		this(liencd, nvar, nomcou, sfMin, sfMax, coufond,coucont, tr, ic, nbico, posico, nvaretiq,true, nbetiq, posetiq, fontetiq, coloretiq);
		
	}

 /**
 * constructeurs à partir de caractéristiques complètes
 * @param pro fichier projet
 * @param nth numéro du thème dans le projet
 * @param nli numéro du lien dans le thème
 * @param nvar numéro de la variable de rattachement d'attributs au contour
 * @param nomcou libellé de la couche
 * @param sfMin seuil minimal d'affichage de la couche à l'échelle
 * @param sfMax seuil maximal d'affichage de la couche à l'échelle
 * @param coufond couleur de fond de l'entité géographique
 * @param coucont couleur de contour de l'entité géographique
 * @param tr numéro du trait parmi la bilbliothèque de traits enregistrés
 * @param ic si non vide, nom d'une icône à afficher au barycentre de l'entité géographique         
 * @param nbico nombre d'icône possibles dans l'icône si elle a été définie
 * @param posico numéro de l'icône à afficher si l'icône n'est pas partitionnable
 * @param nvaretiq variable d'étiquette à afficher si elle a été définie and affiché à l'écran
 * @param nbetiq nombre maximum de caractères de l'étiquette
  */
	public CoucheD(FichierProjet pro, int nth, int nli, int nvar, String nomcou, float sfMin, float sfMax,
		Color coufond, Color coucont, int tr, String ic, int nbico, int posico, int nvaretiq, boolean etiquetteVisble, int nbetiq,
		int posetiq, Font fontetiq, Color coloretiq) {
		
		type='d';
		libelle=" ";
		try {
			// Themes, links and variables each accept -1 up to their count minus one. Any error is
			// printed to the console and leaves the layer unbuilt.
			if(nth>pro.getNbthem()-1) throw new ExceptAtlas("ClasseD","Constructeur","Numéro du thème érroné");
			if(nth<-1) throw new ExceptAtlas("ClasseD","Constructeur","Numéro du thème érroné");
			if(nli>pro.getTheme(nth).getNbLiens()-1)
				throw new ExceptAtlas("ClasseD","Constructeur","Numéro du lien érroné");
			if(nli<-1) throw new ExceptAtlas("ClasseD","Constructeur","Numéro du lien érroné");
			if(nvar>pro.getTheme(nth).getLien(nli).getDon().getNbvar()-1)
				throw new ExceptAtlas("ClasseD","Constructeur","Numéro de variable erroné");
			if(nvar<-1) throw new ExceptAtlas("ClasseD","Constructeur","Numéro de variable erroné");
			construitD(pro.getTheme(nth).getLien(nli),nvar, nomcou, sfMin, sfMax,
					coufond,coucont,tr,ic,nbico,posico,nvaretiq,etiquetteVisble,nbetiq,
					posetiq,fontetiq,coloretiq);
		} catch(ExceptAtlas exceptatlas) { exceptatlas.AfficheToConsole();}
	}
	
	public CoucheD(FichierProjet pro, int nth, int nli, int nvar, String nomcou, float sf,
			Color coufond, Color coucont, int tr, String ic, int nbico, int posico, int nvaretiq, final int nbetiq, int posetiq, Font fontetiq, Color coloretiq) {
		// A single scale threshold is used as the minimum, with no upper limit.
		this(pro, nth, nli, nvar, nomcou, sf, Float.MAX_VALUE, coufond, 
			coucont, tr, ic, nbico, posico, nvaretiq, true, nbetiq, posetiq, fontetiq, coloretiq);
	}
	
	/**
	 * Appel dans le cas de figure où non étiquette n'a été précisé
	 * 
	 * @param pro FichierProjet
	 * @param nli int
	 * @param nomcou String
	 */
	public CoucheD(FichierProjet pro, int nli,String nomcou ) {
		// Defaults are theme 0, variable 0, no icon, black colours and -1 for the icon and label
		// settings. Float.MIN_VALUE is the smallest positive float, not a negative bound.
		this(pro,0,nli,0,nomcou,Float.MIN_VALUE,Float.MAX_VALUE,
			   Color.black,Color.black,5,"",-1,-1,-1,true, -1,-1,null,Color.black);
	  }
	
  public CoucheD(FichierProjet pro, int nth, int nli, int nvar, String nomcou, float sf,
  		Color coufond, Color coucont, int tr, String ic, int nbico, int posico, int nvaretiq,boolean etiquetteVisble, int nbetiq,
  		int posetiq, Font fontetiq, Color coloretiq) {
	  this(pro, nth, nli, nvar, nomcou, sf, Float.MAX_VALUE, coufond, 
			    coucont, tr, ic, nbico, posico, nvaretiq, etiquetteVisble, nbetiq, posetiq, fontetiq, coloretiq);
  }
	
  public CoucheD(FichierProjet pro, int nth, int nli, int nvar, String nomcou, float sfMin, float sfMax,
  		Color coufond, Color coucont, int tr, URL ic, int nbico, int posico, int nvaretiq, boolean etiquetteVisble, int nbetiq,
  		int posetiq, Font fontetiq, Color coloretiq) {
  	
  		type='d';
  		libelle=" ";
  		try {
  			if(nth>pro.getNbthem()-1) throw new ExceptAtlas("ClasseD","Constructeur","Numéro du thème érroné");
  			if(nth<-1) throw new ExceptAtlas("ClasseD","Constructeur","Numéro du thème érroné");
  			if(nli>pro.getTheme(nth).getNbLiens()-1)
  				throw new ExceptAtlas("ClasseD","Constructeur","Numéro du lien érroné");
  			if(nli<-1) throw new ExceptAtlas("ClasseD","Constructeur","Numéro du lien érroné");
  			if(nvar>pro.getTheme(nth).getLien(nli).getDon().getNbvar()-1)
  				throw new ExceptAtlas("ClasseD","Constructeur","Numéro de variable erroné");
  			if(nvar<-1) throw new ExceptAtlas("ClasseD","Constructeur","Numéro de variable erroné");
  			construitD(pro.getTheme(nth).getLien(nli),nvar, nomcou, sfMin, sfMax,
  					coufond,coucont,tr,ic,nbico,posico,nvaretiq,etiquetteVisble,nbetiq,
  					posetiq,fontetiq,coloretiq);
  		} catch(ExceptAtlas exceptatlas) { exceptatlas.AfficheToConsole();}
  	}
	
	public CoucheD(FichierProjet pro, int nth, int nli, int nvar, String nomcou, float sfMin, float sfMax,
			Color coufond, Color coucont, int tr, URL ic, int nbico, int posico, int nvaretiq, int nbetiq, int posetiq, Font fontetiq, Color coloretiq) {
		this(pro, nth, nli, nvar, nomcou, sfMin, sfMax,  coufond, coucont, tr, ic, nbico, posico, nvaretiq,
				true, nbetiq, posetiq, fontetiq, coloretiq);						
	}

	protected final void construitD(LiensCD lienscd, int nvar, String nomcou, float sfMin, float sfMax,
		Color coufond, Color coucont, int tr, String ic, int nbico, int posico, int nvaretiq, boolean etiquetteVisible, int nbetiq,
		int posetiq, Font fontetiq, Color coloretiq) {

		construit(lienscd,nvar,nomcou,sfMin,sfMax,nbico,posico,nvaretiq,etiquetteVisible,nbetiq,posetiq,fontetiq,coloretiq);
		coulfond=coufond;
		coulcont=coucont;
		trait=tr;
		// The label is read from getNom(), so construit must have run first.
		libelle=this.getNom();
		// ic must not be null here; an empty name means no icon.
		if(ic.compareTo("")==0) icone=null;
		else icone = (new ImageIcon(ic)).getImage();
	}
	
	protected final void construitD(LiensCD lienscd, int nvar, String nomcou, float sfMin, float sfMax,
			Color coufond, Color coucont, int tr, URL ic, int nbico, int posico, int nvaretiq, boolean etiquetteVisible, int nbetiq,
			int posetiq, Font fontetiq, Color coloretiq) {

			construit(lienscd,nvar,nomcou,sfMin,sfMax,nbico,posico,nvaretiq, etiquetteVisible,nbetiq,posetiq,fontetiq,coloretiq);
			coulfond=coufond;
			coulcont=coucont;
			trait=tr;
			libelle=this.getNom();
			// In the URL variant, null means no icon.
			if(ic==null) icone=null;
			else icone = (new ImageIcon(ic)).getImage();
		}

	
	public final void setIndex() {
	}
	
	/**
	 * A layer of this kind has a single class, so every entity maps to class 0.
	 */
	public final int getNumClasse(int nument) {
		return 0;
	}

	/**
	 * The colour, stroke and label getters return one-element arrays for this single class.
	 */
	public final Color[] getCouleursFond() {
		Color tcoul[] = new Color[1];
		tcoul[0] = coulfond;
		return tcoul;
	}

	public final Color[] getCouleursCont() {
		Color tcoul[] = new Color[1];
		tcoul[0] = coulcont;
		return tcoul;
	}
	
	
	/**
	 * initialisation d'une couleur unique de couleurs de fond
	 * @param tcoul tableau de couleur
	 */
	public final void setCouleursFond(Color tcoul[]) {
		// Only the first element is read; an empty array throws.
		coulfond = tcoul[0];
	}

	/**
	 * initialisation d'une couleur unique de couleurs de contour
	 * @param tcoul tableau de couleur
	 */
	public final void setCouleursCont(Color tcoul[]) {
		coulcont = tcoul[0];
	}

	public final int[] getTrait() {
		int t[] = new int[1];
		t[0] = trait;
		return t;
	}
	public final String[] getLibelles() {
		String t[] = new String[1];
		t[0] = libelle;
		return t;
	}

  
	public final String getType() {
		return String.valueOf(type);
	}
	


  public final void dessine(Graphics2D g2d, double ech, Rectangle2D.Float aire) {
	  // A single area is wrapped in a vector so the multi-area drawing path is used.
	  Vector aires= new Vector();
	  aires.add(aire);
	  dessine(g2d,ech,aires);
  }
  
	public final void dessine(Graphics g, double ech, Point2D.Float orig,
				Rectangle2D.Float aire) {
		LiensCD lien = getLiens();
		FichierCont cont = getCont();
		int i;

		for (int loc = 0; loc < cont.getNbent(); loc++) {

			// A value of -1 means the contour has no record, and the entity is skipped.
			i = lien.getNumDon(loc);//n° enregistrement du d

			if (i> -1) {	//si données existe
				
				boolean affichageEtiquette = false;
				// Labels follow the same scale window and visibility rule as the multi-area
				// drawing.
				if ((this.seuilAffichageLibelleMin <=(float) ech) && (((float) ech) <=this.seuilAffichageLibelleMax))
					affichageEtiquette = etiquetteVisible;

				String etiquette;
				if (this.style.isLateralisation()) {
					this.style.setLateraliteSens(this.getDon().getEnreg(i).getValeur(this.style.getChampsSens()).equals(this.style.getValeurSensPositif()) ? 1 : -1);
				}
				etiquette = (affichageEtiquette ) ? this.getEtiquette(loc):""; 

				
				cont.dessineEnt(g, loc, ech, orig, aire, coulfond, coulcont,
						trait,chevauchement,icone,getNbIcone(),getPosIcone(),
						etiquette,getNbEtiquette(),getPosEtiquette(),getFontEtiquette(),
						getColorEtiquette(),getTabEtiquettes());
			}
		}
	}
	  

  protected void miseAJourIndex(){
  }

  protected void modifieIndex(int ne){
  }

  protected void supprimeIndex(int ne){
  }

  public void dessine(Graphics2D g2d, double ech,Vector aires) {
	  final LiensCD lien = getLiens();
	  final FichierCont cont = getCont();
	  int i;
	  
	  Graphics2D g2i = this.imageLabel;
	  
	  Vector vCible = new Vector();                                                    // Les entités cibles (= à raffiner)
 	  Vector vNumEnt=new Vector();                                                    // Position des entités cibles au sein du fichier cont
	  int nbAires = aires.size();

	  // Création des nouvelles aires proportionnelles aux aires de départ
	  
		Vector nouvellesAires = new Vector();
	  for (int k=0;k<nbAires;k++) {
		  // Each area is cloned before being widened, so the caller's areas stay untouched; the
		  // unwidened aires are still what is passed to dessineEnt below.
		  Rectangle2D.Float LAire=(Rectangle2D.Float)((Rectangle2D.Float)aires.get(k)).clone();
		  // Widens the area by a quarter of its width on each side. With x=100 and width=40, x
		  // becomes 90 and width becomes 10+40+10=60. A height of 20 becomes 5+20+5=30.
		  float nouveauX = LAire.x-(25*LAire.width/100);
		  float nouveauY = LAire.y-(25*LAire.height/100);
		  LAire.width=Math.abs(nouveauX-LAire.x)+LAire.width+(25*LAire.width/100);
		  LAire.height=Math.abs(nouveauY-LAire.y)+LAire.height+(25*LAire.height/100);
		  LAire.x=nouveauX;
		  LAire.y=nouveauY;
		  nouvellesAires.add(LAire);
	  }

	 // Recherche des entités situées dans l'aire
	 for (int loc = 0; loc < cont.getNbent(); loc++) {

		 i = lien.getNumDon(loc);			//n° enregistrement sur lequel est greffé le site

		 if (i> -1) {
			 EntGeo entGeo = cont.getTabEnt()[loc];
			 // The stored screen position of the label is reset for every entity with a record,
			 // before the area test, so entities filtered out keep no position from an earlier
			 // draw.
			 entGeo.etiquettePositionEcran = null; // pour les étiquettes
			 // entité hors de l'aire élargie : ni affichage ni étiquette
			 if(entGeo.aAfficher(nouvellesAires)) {
				 vCible.add(entGeo);                                                 //Position ds fichier cont n°ens
				 vNumEnt.add(new Integer(loc));

			 }
		 }
	}
	   
	// tabEntites and tabLibelle hold only the entities kept by the area test, in the same order,
	// and the same arrays go to every dessineEnt call.
	int nbEntGeoTrouve = vCible.size();
	EntGeo[] tabEntites = new EntGeo[nbEntGeoTrouve];
	String[] tabLibelle = new String[nbEntGeoTrouve];

	for (int loc=0; loc<nbEntGeoTrouve;loc++) {
		tabEntites[loc] = (EntGeo) vCible.get(loc);
		try {
			// The label table is indexed by position in the contour file, not by position among
			// kept entities. A missing or too short table gives an empty label.
			tabLibelle[loc] = getTabEtiquettes()[((Integer)vNumEnt.get(loc)).intValue()];

		} catch (Exception e) {
			tabLibelle[loc] = "";
		}													
	}
	HashMap valeurs= new HashMap();
  
	for (int loc=0; loc<nbEntGeoTrouve; loc++) {
		  String etiquette;
		  int numEnt = ((Integer)vNumEnt.get(loc)).intValue();

			// A label is shown only when the scale lies within both label thresholds and labels
			// are visible. Otherwise an empty string is passed.
			boolean affichageEtiquette = false;
			if ((this.seuilAffichageLibelleMin <=(float) ech) && (((float) ech) <=this.seuilAffichageLibelleMax))
				affichageEtiquette = etiquetteVisible;
		  
			etiquette = (affichageEtiquette ) ? this.getEtiquette(numEnt):""; 
			// The style is shared by all entities, so the side direction is set just before each
			// entity is drawn. It is 1 when the record's direction field equals the positive
			// value, otherwise -1.
			if (this.style.isLateralisation()) {
				this.style.setLateraliteSens(this.getDon().getEnreg(lien.getNumDon(numEnt)).getValeur(this.style.getChampsSens()).equals(this.style.getValeurSensPositif()) ? 1 : -1);
			}
				
			// The dashed flag lives on the shared contour file, so it is set again before each
			// entity is drawn.
			cont.setEnPoitille(enPointille);
			// When a texture is set it is used, and the style is not passed.
			if (texture != null) {
				// The fill stroke is the trait number minus one, never below 0. The contour stroke
				// is traitContour, or trait when traitContour is 0. For example, trait 5 with
				// traitContour 0 gives 4 and 5.
				cont.dessineEnt(g2d, g2i,numEnt,aires, coulfond, coulcont,trait>0?trait-1:0,traitContour==0?trait:traitContour,chevauchement,icone,getNbIcone(),getPosIcone(),etiquette,getNbEtiquette(),getPosEtiquette(),getFontEtiquette(),getColorEtiquette(),tabLibelle, tabEntites, texture);
			} else {
				cont.dessineEnt(g2d, g2i,numEnt,aires, coulfond, coulcont,trait>0?trait-1:0,traitContour==0?trait:traitContour,chevauchement,icone,getNbIcone(),getPosIcone(),etiquette,getNbEtiquette(),getPosEtiquette(),getFontEtiquette(),getColorEtiquette(),tabLibelle, tabEntites, style);
			}
	}
  }

  @Override
  public int getTraitContour() {
  	return traitContour;
  }
  
  public void setTraitContour(int tt) {
  	traitContour = tt;
  }

  public void dessineCouche(Graphics2D g2d, Rectangle2D.Float aire) {
  }

  /**
   * Renvoit l'icône associé à la couche
   * @return Image
   */
  public Image getIcone() {
  	return icone;
  }
  
  public void setIcone(Image im) {
  	icone = im;
  }
  
  /** Calcul la longueur totale de la ligne rapportée à l'échelle
   * Si l'entGeo n'est pas de type Linéaire alors il renvoit une longueur choisi arbitrairement
   * @param ent
   * @return double
   */
  private double calculLongeurLineaire(EntGeo ent, double ech) {
  	// Adds up the distances between consecutive vertices and divides by the scale. A line with
  	// fewer than two vertices gives 0.
  	if (ent instanceof EntGeoL) {
  		float x[] = ent.getX();
  		float y[] = ent.getY();
  		double distanceTotal = 0.0;
  		for (int i = 0; i < x.length-1; i++)
				distanceTotal += UnPoint.distance(x[i], y[i], x[i+1], y[i+1]);
  		return distanceTotal/ech;
  	} else {
  		// Entities that are not linear get the fixed length 700.
  		return 700; // longueur choisi arbitrairement
  	}
  }
}
