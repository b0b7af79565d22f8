/*
 * A map layer that sorts geographic entities into classes by the text value of one character
 * variable and draws each entity with its class's colours, stroke, icon and label. The
 * constructors check their inputs and pass them to construitU. construitU calls the parent's
 * construit, copies the per-class arrays and then calls setIndex. setIndex matches each entity's
 * linked data value against the class values and stores a class number per entity. The dessine and
 * dessineCouche methods then read that index to pick each entity's style, so setIndex must run
 * before any drawing.
 */
package symelin;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * Any ExceptAtlas raised in a constructor is printed with AfficheToConsole and then rethrown
 * wrapped in an IllegalArgumentException, so callers only see the unchecked exception.
 */
public class CoucheU extends Couche
{

  char      type = 'u';
  Color[]   coulfond;
  Color[]   coulcont;
  /**
   * Line width used for drawing. It is one less than the width given for positive inputs and the
   * same otherwise.
   */
  int[]     trait;
  /**
   * The width exactly as given. Only the Graphics2D drawing paths pass it on.
   */
  int[]     traitContour;
  String[]  valeur;
  /**
   * Number of entities that fell into each class. setIndex resets it and refills it.
   */
  int[]     effectif;
  String[]  libelle;
  Image[]   icone;
  int     nbclasses;
  /**
   * One entry per entity, holding its class number, or -1 when the entity has no linked record or
   * matches no class value.
   */
  int[]     index;

  protected CoucheU() {}

  public CoucheU(LiensCD liencd,int nvar,String nomcou
  ,float sfMin,float sfMax
  ,String val[],Color coufond[],Color coucont[],int tr[],String lib[],String ic[]
  ,int nbico,int posico
  ,int nvaretiq,int nbetiq,int posetiq,Font fontetiq,Color coloretiq)
  { try
    {
      // All six per-class arrays must have the same length, because each class k reads slot k of
      // every one.
      if(coufond.length!=val.length || coufond.length!=tr.length || coufond.length!=lib.length || coufond.length!=ic.length || coufond.length!=coucont.length)
        throw new ExceptAtlas("ClasseU","Constructeur","Parmetres erron\u00ef\u00bf\u00bdes");
      if(nvar>liencd.getDon().getNbvar()-1)
        throw new ExceptAtlas("ClasseU","Constructeur","Num\u00ef\u00bf\u00bdro de variable erron\u00ef\u00bf\u00bd");
      if(nvar<-1)
        throw new ExceptAtlas("ClasseU","Constructeur","Num\u00ef\u00bf\u00bdro de variable erron\u00ef\u00bf\u00bd");
      // Class values are compared as strings, so the chosen variable must be of type 'C'.
      if(liencd.getDon().getVar(nvar).getType()!='C')
        throw new ExceptAtlas("ClasseU","Constructeur","Variable de type caractere obligatoire");
      construitU(liencd,nvar,nomcou
      ,sfMin,sfMax
      ,val,coufond,coucont,tr,lib,ic
      ,nbico,posico
      ,nvaretiq,nbetiq,posetiq,fontetiq,coloretiq
      );
    }
    catch(ExceptAtlas e) { e.AfficheToConsole(); throw new IllegalArgumentException(e); }
  }

  /**
   * Finds the link through theme nth and link nli of the project, checks the same rules as the
   * other constructor against that link's data, then builds from that link.
   */
  public CoucheU(FichierProjet pro,int nth,int nli,int nvar,String nomcou
  ,float sfMin,float sfMax
  ,String val[],Color coufond[],Color coucont[],int tr[],String lib[],String ic[]
  ,int nbico,int posico
  ,int nvaretiq,int nbetiq,int posetiq,Font fontetiq,Color coloretiq)
  { try
    {
      if(nth>pro.getNbthem()-1) throw new ExceptAtlas("ClasseU","Constructeur","Num\u00ef\u00bf\u00bdro du th\u00ef\u00bf\u00bdme \u00ef\u00bf\u00bdrron\u00ef\u00bf\u00bd");
      if(nth<-1) throw new ExceptAtlas("ClasseU","Constructeur","Num\u00ef\u00bf\u00bdro du th\u00ef\u00bf\u00bdme \u00ef\u00bf\u00bdrron\u00ef\u00bf\u00bd");
      if(nli>pro.getTheme(nth).getNbLiens()-1) throw new ExceptAtlas("ClasseU","Constructeur","Num\u00ef\u00bf\u00bdro du lien \u00ef\u00bf\u00bdrron\u00ef\u00bf\u00bd");
      if(nli<-1) throw new ExceptAtlas("ClasseU","Constructeur","Num\u00ef\u00bf\u00bdro du lien \u00ef\u00bf\u00bdrron\u00ef\u00bf\u00bd");
      if(coufond.length!=val.length || coufond.length!=tr.length || coufond.length!=lib.length || coufond.length!=ic.length || coufond.length!=coucont.length)
        throw new ExceptAtlas("ClasseU","Constructeur","Parmetres erron\u00ef\u00bf\u00bdes");
      if(nvar>pro.getTheme(nth).getLien(nli).getDon().getNbvar()-1) throw new ExceptAtlas("ClasseU","Constructeur","Num\u00ef\u00bf\u00bdro de variable erron\u00ef\u00bf\u00bd");
      if(nvar<-1) throw new ExceptAtlas("ClasseU","Constructeur","Num\u00ef\u00bf\u00bdro de variable erron\u00ef\u00bf\u00bd");
      if(pro.getTheme(nth).getLien(nli).getDon().getVar(nvar).getType()!='C')
        throw new ExceptAtlas("ClasseU","Constructeur","Variable de type caractere obligatoire");
      construitU(pro.getTheme(nth).getLien(nli),nvar,nomcou
      ,sfMin,sfMax
      ,val,coufond,coucont,tr,lib,ic
      ,nbico,posico
      ,nvaretiq,nbetiq,posetiq,fontetiq,coloretiq
      );
    }
    catch(ExceptAtlas e) { e.AfficheToConsole(); throw new IllegalArgumentException(e); }
  }
  
  /**
   * Rebuilds index and effectif from scratch. It has no return value and changes only these two
   * arrays.
   */
  public final void setIndex()
  { LiensCD  lienscd;
    IFichierCont fichiercont;
    IFichierDon  fichierdon;
    int i,j,k,l;
    boolean trouve;
    ;
    ;
    for(j=0;j<nbclasses;j++) effectif[j]=0;

    lienscd = getLiens();
    fichiercont = getCont();
    fichierdon = getDon();

    // Converts the variable's column to strings once, so each entity is compared with a plain
    // string comparison.
    String[] stringValues = fichierdon.getColonne(this.getNumVar()).getValeursToString();
    index = new int[ fichiercont.getNbent() ];

    for(k=0;k<fichiercont.getNbent();k++)
    { trouve=false;
      // Maps entity k to its data record. Any value of -1 or below means the entity has no record.
      i = lienscd.getNumDon( k );
      if(i>-1)
      {
          // Stops at the first match, so when val holds duplicate values only the first of those
          // classes ever receives entities.
          for(l=0;l<nbclasses && !trouve;l++)
            if(stringValues[i].compareTo(this.valeur[l])==0)
          { index[k]=l;
            effectif[l]++;
            trouve=true;
          }
          if(!trouve) index[k] = -1;
      }
      else
        index[k]=-1;
    }
  }



  /**
   * Shared setup for both constructors. The parent's construit runs first so that the link,
   * container and data used by setIndex are already in place.
   */
  protected final void construitU(LiensCD lienscd
  ,int nvar,String nomcou
  ,float sfMin,float sfMax
  ,String val[],Color coufond[],Color coucont[],int tr[],String lib[],String ic[]
  ,int nbico,int posico
  ,int nvaretiq,int nbetiq,int posetiq,Font fontetiq,Color coloretiq)
  { int k;
    ;
    ;
    construit(lienscd,nvar,nomcou
    ,sfMin,sfMax
    ,nbico,posico
    ,nvaretiq,nbetiq,posetiq,fontetiq,coloretiq
    );
    nbclasses=coufond.length;

    coulfond=new Color[nbclasses];
    coulcont=new Color[nbclasses];

    trait=new int[nbclasses];
    traitContour = new int[nbclasses];

    valeur=new String[nbclasses];
    libelle=new String[nbclasses];
    icone=new Image[nbclasses];
    effectif=new int[nbclasses];
    for(k=0;k<nbclasses;k++)
    { coulfond[k]=coufond[k];
      coulcont[k]=coucont[k];
      // For example, tr = 3 gives trait 2 and traitContour 3, while tr = 0 or tr = -1 stays as it
      // is in both arrays.
      trait[k]=(tr[k]>0?tr[k]-1:tr[k]);
      traitContour[k] = tr[k];
      libelle[k]=lib[k];
      valeur[k]=val[k];
      effectif[k]=0;

      // An empty path means the class has no icon. Any other path is loaded through ImageIcon.
      if(ic[k].compareTo("")==0) icone[k]=null;
      else icone[k]=( new ImageIcon(ic[k]) ).getImage();
    }
    // Classifies every entity with the arrays that were just filled.
    setIndex();
  }


  
  /**
   * Returns -1 for entities with no class.
   */
  public final int getNumClasse(int i) { return index[i]; }
  public final Color[] getCouleursFond() { return coulfond; }
  public final Color[] getCouleursCont() { return coulcont; }
  /**
   * Both setters replace the array itself, so the new array needs at least one entry per class
   * number.
   */
  public final void setCouleursFond(Color[] cf) { coulfond=cf; }
  public final void setCouleursCont(Color[] cc) { coulcont=cc; }
  public final String[] getLibelles() { return(libelle); }
  public final int[] getTrait() { return trait; }
  public final String getType() { return String.valueOf(type); }
  
  /**
   * Wraps the single area in a Vector and hands it to the Vector form of dessine, passing the
   * scale as a float.
   */
  public final void dessine(Graphics2D graphics2d, double ech, java.awt.geom.Rectangle2D.Float aire)
  {	java.util.Vector aires = new java.util.Vector();
    aires.add(aire);
    dessine(graphics2d, (float)ech, aires);
	}

  /**
   * Works in two passes. The first collects the classified entities that estDedans reports inside
   * aire and remembers their positions. The second draws them and passes the full array of found
   * entities to every draw call.
   */
  public final void dessineCouche(Graphics2D graphics2d, java.awt.geom.Rectangle2D.Float aire)
  { FichierCont fichiercont;
    fichiercont = getCont();
    getLiens();	
    
    java.util.Vector entgeos = new java.util.Vector();
    java.util.Vector pos = new java.util.Vector();
    
    for(int j=0;j<fichiercont.getNbent();j++)
    {
      if(this.index[j]>-1)
      { EntGeo ent = fichiercont.getTabEnt()[j];
        if(ent.estDedans(aire)) 
        {
          entgeos.add(ent);
          pos.add(new Integer((j)));
        }
      }
    }
      int nbEntGeoTrouve = entgeos.size();
      EntGeo [] tabEntites = (EntGeo[])entgeos.toArray(new EntGeo[0]);
    
    
    for (int nbEntGeo = 0; nbEntGeo < nbEntGeoTrouve; nbEntGeo++) 
    {
      int indexEntGeo = ((Integer)pos.get(nbEntGeo)).intValue();
      
      // The style's direction is shared state, so it is set to 1 or -1 just before each entity is
      // drawn. It is 1 when the record's direction field equals the positive value.
      if (this.style.isLateralisation()) 
        style.setLateraliteSens(
                getDon().getEnreg(indexEntGeo).getValeur(style.getChampsSens()).equals(style.getValeurSensPositif()) ? 1 :
                -1);
      
        fichiercont.dessineEnt(graphics2d, indexEntGeo, aire
        ,coulfond [ index[indexEntGeo] ]
        ,coulcont [ index[indexEntGeo] ]
        ,trait    [ index[indexEntGeo] ]
        ,traitContour    [ index[indexEntGeo] ]
          ,chevauchement
        ,icone[ index[indexEntGeo] ]
        ,getNbIcone(),getPosIcone()
        ,(etiquetteVisible?getEtiquette(indexEntGeo):"")
                                 
        ,getNbEtiquette(),getPosEtiquette(),getFontEtiquette(),getColorEtiquette()
                                 ,getTabEtiquettes()
                                 ,tabEntites
        );
      }
      
  }
  
  
  /**
   * Labels appear only when they are visible and the scale lies within the label thresholds, both
   * ends included. This path passes no contour width.
   */
  public final void dessine(Graphics g,double ech,java.awt.geom.Point2D.Float orig
  ,java.awt.geom.Rectangle2D.Float aire)
  { FichierCont fichiercont;
    ;
    ;
    fichiercont = getCont();
    for(int i=0;i<fichiercont.getNbent();i++)
      if(this.index[i]>-1)
      { String etiquette = ( etiquetteVisible
        && seuilAffichageLibelleMin<=ech && ech<=seuilAffichageLibelleMax
        ? getEtiquette(i) : "");
        if (this.style.isLateralisation())
          style.setLateraliteSens(
                  getDon().getEnreg(i).getValeur(style.getChampsSens()).equals(style.getValeurSensPositif()) ? 1 :
                  -1);
        fichiercont.dessineEnt(g,i,ech,orig,aire
        ,coulfond [ index[i] ]
        ,coulcont [ index[i] ]
        ,trait    [ index[i] ]
          ,chevauchement
        ,icone[ index[i] ]
        ,getNbIcone(),getPosIcone()
        ,etiquette,getNbEtiquette(),getPosEtiquette(),getFontEtiquette(),getColorEtiquette()
        );
      }
  }

  protected void miseAJourIndex()
  {

  }

  /**
   * Grows index by one slot, then classifies record nument. For example, a length of 5 becomes 6,
   * and only slot nument is set, so nument must be below the new length. A match also increments
   * that class's effectif.
   */
  protected void modifieIndex(int nument){
    int[] indexTmp= new int[this.index.length+1];
    for (int i=0;i<index.length;i++)
      indexTmp[i]=index[i];
    index=indexTmp;
    IFichierDon fichierDon = this.getDon();
    Enregistrement enr = fichierDon.getEnreg( nument );
    String valeurVar = enr.getValeur(this.getNumVar());
    for(int l = 0;l<nbclasses; l++)
      if(valeurVar.compareTo(valeur[l])==0)
      { index[nument] = l;
        effectif[l]++;
        return;
      }
    index[nument] = -1;
  }
  /**
   * Removes slot nument and shifts every later entry down by one. For example, removing slot 1
   * from [0, 2, -1] gives [0, -1].
   */
  protected void supprimeIndex(int nument){
    int[] indexTmp = new int[index.length-1];
    int position = 0;
    for (int i=0; i<index.length; i++)
      if (i!=nument)
        indexTmp[position++]=index[i];
    index = indexTmp;
  }

  /**
   * The main drawing path. It passes imageLabel as a second Graphics2D, with the contour width,
   * the label table and the style, to each call to dessineEnt.
   */
  public void dessine(Graphics2D graphics2d, double ech, java.util.Vector aires)
  {	FichierCont fichiercont;
		fichiercont = getCont();
		Graphics2D g2d = imageLabel;
		for(int i=0;i<fichiercont.getNbent();i++)
			if(this.index[i]>-1)
			{ String etiquette = ( etiquetteVisible
					&& seuilAffichageLibelleMin<=(float)ech && (float)ech<=seuilAffichageLibelleMax
					? getEtiquette(i) : "");
				if (this.style.isLateralisation())
					style.setLateraliteSens(
							getDon().getEnreg(i).getValeur(style.getChampsSens()).equals(style.getValeurSensPositif()) ? 1 :
							-1);
				fichiercont.dessineEnt(graphics2d, g2d, i, aires
															,coulfond [ index[i] ]
															,coulcont [ index[i] ]
															,trait    [ index[i] ]
                  ,traitContour[ index[i] ]
                    ,chevauchement
															,icone[ index[i] ]
															,getNbIcone(),getPosIcone()
															,etiquette,getNbEtiquette(),getPosEtiquette(),getFontEtiquette(),getColorEtiquette()
                                 ,getTabEtiquettes()
                                 ,style
															);
			}
    // Leaves graphics2d with an identity transform whatever the entity drawing set, so later
    // drawing does not inherit it.
    graphics2d.setTransform(new java.awt.geom.AffineTransform());
  }

  /**
   * The array is indexed by class number, so it needs one entry per class.
   */
  public void setTraitContour(int[]aTraitContour)
  {
    traitContour = aTraitContour;
  }
  
  public Image getIcone()
  {
    // Always returns null. The per-class images are kept in icone and passed to dessineEnt.
    return null;
  }
}
