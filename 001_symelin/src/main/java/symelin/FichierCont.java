/*
 * Loads, queries, edits and saves a binary layer of geometric entities (lines 'l', points 'p' or
 * surfaces 's') held in the tabent array. construit reads a header (an "atlasctr" tag, a
 * 15-character name, the type, the id width, the entity count, the largest point count and the
 * bounding box) and then one fixed-width record per entity, building an entity object for each.
 * Hit-test queries loop over tabent and call each entity's estDedans, counting any value above -1
 * as a hit. Editing methods adjust the header fields in place, swap tabent for a resized copy and
 * usually rewrite the whole file through the abstract enregistreFichier, which subclasses route to
 * enregistreFichier(OutputStream). Drawing overloads check the index and hand the call to the
 * entity's own dessine.
 */
package symelin;

import symelin.texture.TextureImage;

import commun.UnPoint;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Vector;

import org.apache.log4j.Logger;

public abstract class FichierCont implements Serializable, IFichierCont {
    
    /**
     * Shared by all instances; the edit and write methods report their errors here instead of
     * throwing them to the caller.
     */
    protected static Logger logger = Logger.getLogger("symelin.FichierCont");
	protected java.lang.String nomfichier;
	protected java.lang.String nom;
	/**
	 * Geometry kind read from the header ('l', 'p' or 's'); it picks the entity class built on
	 * load and edit, and the search rule used by the hit tests.
	 */
	protected char type;
	/**
	 * Fixed number of characters stored for each entity id. Ids are padded with spaces or cut to
	 * this width on write, and trailing spaces are trimmed on read.
	 */
	protected int  longeur;
	/**
	 * Number of live entries in tabent. For surfaces it is reset to the grouped count after
	 * loading, so loops bounded by nbent match the array length.
	 */
	protected int nbent;
	/**
	 * Largest point count of any entity. construit sizes its coordinate buffers with it and
	 * rejects any record with more points, so edits raise it whenever they store a longer entity.
	 */
	protected int nbseg;
	/**
	 * Layer bounding box. A new structure stores max = -Float.MAX_VALUE and min = Float.MAX_VALUE,
	 * so the first point added sets both ends.
	 */
	protected float maxx, minx, maxy, miny;
	/**
	 * Entities in file order, except surfaces that are grouped by number; slots become null after
	 * liberationEntGeo.
	 */
	protected EntGeo[] tabent;
	protected InputStream is;

	/**
	 * Only set through setEnPoitille; nothing in this class reads it.
	 */
	private boolean enPointille = false;


	/** Lecture du fichier contour
	 */
	protected void construit(InputStream entree) throws ExceptAtlas
	{
		String nomFic = nomfichier;
		String nomClasse="FichierCont";
		// Holds the 8-character tag first and then the 15-character layer name; it is later
		// replaced by a buffer of the id width.
		char[] tampon = new char[15];
		int k ;
		// Index of the last non-space name character. It stays 0 for an all-blank name, so nom
		// then becomes that single first character.
		int dernier = 0;
        
		try
		{
			is = entree;
	        // DataInputStream reads each char as two bytes (high byte first) and each int and
	        // float as four bytes, the same layout DataOutputStream uses in creerStructure and
	        // enregistreFichier.
	        DataInputStream dis = new DataInputStream(new BufferedInputStream(is));
			for(int i = 0; i<8; i++){
				tampon[i] = dis.readChar();
			}

			// Anything that does not start with the eight tag characters is rejected with the "not
			// a contour file" error from the else branch.
			if ( (String.copyValueOf(tampon,0,8)).compareTo("atlasctr")==0 ){

				for(k = 0; k<15; k++){
					tampon[k] = dis.readChar();
					// Only trailing blanks are dropped: "ROUTES" followed by nine spaces gives
					// "ROUTES", and inner spaces are kept.
					if(tampon[k] != ' ') dernier = k;
				}

				nom = String.copyValueOf(tampon,0,dernier+1);

				type = dis.readChar();
				longeur = dis.readInt();
				nbent = dis.readInt();
				nbseg = dis.readInt();

				// Negative sizes are rejected here because they are used as array lengths just
				// below.
				if (longeur < 0 || nbent < 0 || nbseg < 0)
				{
					throw new ExceptAtlas(nomClasse,"Format des données","Fichier "+nomFic+" : tailles d'en-tête incorrectes");
				}

				// The order max x, min x, max y, min y must match the order in which the two
				// writers emit these floats.
				maxx = dis.readFloat();
				minx = dis.readFloat();
				maxy = dis.readFloat();
				miny = dis.readFloat();

				tabent = new EntGeo[nbent];
				// One pair of buffers sized by nbseg serves every record; only the first nbPts
				// slots belong to the current record, and the same arrays go to each entity
				// constructor with that count.
				float[] tbx = new float[nbseg];
				float[] tby = new float[nbseg];
				tampon = new char[longeur];
				// Next free slot for surfaces, which can share a slot with an earlier entity;
				// lines and points are stored directly at index i.
				int pos = 0;
				for (int i = 0;i<nbent;i++){
					// Starting at -1 makes an all-blank id an empty string.
					int dernierCar =- 1;
					for(int j = 0; j<longeur; j++){
						tampon[j] = dis.readChar();
						if(tampon[j] != ' ') dernierCar = j;
					}
					String s2 = String.copyValueOf(tampon,0,dernierCar+1);
					int numero = dis.readInt();
					int nbPts = dis.readInt();

					// nbPts must fit the nbseg-sized buffers; a larger value would overrun tbx and
					// tby in the loop below.
					if (nbPts < 0 || nbPts > nbseg)
					{
						throw new ExceptAtlas(nomClasse,"Format des données","Fichier "+nomFic+" : nombre de points incorrect pour l'entité "+i);
					}

					for(int j = 0;j<nbPts; j++){
						tbx[j] = dis.readFloat();
						tby[j] = dis.readFloat();
					} //end j

					// The type is tested inside the record loop, so an unknown type throws at the
					// first record; a file with no records is accepted whatever its type.
					switch (type){

						case 'l':
							tabent[i] = new EntGeoL(s2, numero, tbx, tby, nbPts);
							break;
						case 'p':
							tabent[i] = new EntGeoP(s2, numero, tbx[0], tby[0]);
							break;
						case 's':
							// When this setting is on, each surface record becomes its own entity
							// and no grouping happens.
							if(ConfigurationSymelin.DESSIN_FACON_SERPE){
								tabent[pos++] = new EntGeoS(s2, numero, tbx, tby, nbPts);
							} else {
								// Les surfaces de même numéro sont regroupées dans la première entité
								EntGeo[] ent = getEntitesNumeros(tabent,numero);
								// The search scans the partly filled tabent and skips null slots,
								// so it only finds earlier surfaces. For records numbered 5, 7, 5,
								// the third record is added as a shape of slot 0 and pos ends at
								// 2.
								if(ent.length==0)
								{
									tabent[pos++] = new EntGeoS(s2, numero, tbx, tby, nbPts);
								} else {
									((EntGeoS)ent[0]).addShape(new EntGeoS(s2, numero, tbx, tby, nbPts));
								}
							}
							break;
						default :
							throw new ExceptAtlas(nomClasse,"Format des données","Le type du contour du fichier "+nomFic+" est incorect");
					}

				} // end i
				// Trims the surface array to the slots actually used and makes nbent agree, so
				// later loops over nbent never meet a null entry.
				if (type == 's') {
					nbent = pos;
					tabent = Arrays.copyOf(tabent, pos);
				}
			}
			else
			{
				throw new ExceptAtlas(nomClasse,"Format fichier", "le fichier "+nomFic+" de votre projet n'est pas de type contour");
			}
		dis.close();
		is.close();
		
		}
		catch(EOFException eofException)
		{
			// EOFException is a subclass of IOException, so it must be caught first to give the
			// "abnormal end of file" message for a truncated file.
			throw new ExceptAtlas(nomClasse,"Format fichier", "Fichier "+nomFic+" : fin de fichier anormale");
		}
		catch(IOException ioException)
		{
			throw new ExceptAtlas(nomClasse,"Erreur Ouverture/Lecture", "Fichier "+nomFic+" : "+ioException.toString());
		}
		catch(NumberFormatException nfe)
		{
			throw new ExceptAtlas(nomClasse,"Format des données", "Fichier "+nomFic+" : "
													+ nfe.toString() );
		}
		catch(ExceptAtlas exceptAtlas)
		{
			// An ExceptAtlas already built above is rethrown unchanged, so the generic Exception
			// handler below does not wrap its message.
			throw exceptAtlas;
		}
      catch(Exception ex)
		{
			throw new ExceptAtlas(nomClasse,"Autre Exception", "Fichier "+nomFic+" : "+ex.toString());
		}
		finally
		{
			// The caller's stream is closed on every path, failures included, and any error from
			// that close is ignored.
			try { if (entree != null) entree.close(); } catch(IOException e) { }
		}
	}


	//Informations
	/** Retourner le nom du fichier
	 */
	@Override
	public final String getNomFichier()
	{
		return nomfichier;
	}


	/** Retourner le nom de la couche
	 */
	@Override
	public final String getNom()
	{
		return nom;
	}


	/** Retourner la longeur des l'identifiant
	 */
	protected final int getLongeur()
	{
		return longeur;
	}


	/** Retourner le nombre des entites
	 */
	@Override
	public final int getNbent()
	{
	  return nbent;
		}


	/** Retourner le nombre des segments
	 */
	@Override
	public final int getNbseg()
	{
	      return nbseg;
	}


	/** Retourner le type des géométries
	 */
	@Override
	public final char getType()
	{
		return type;
	}

	/** Retourner une entité
	 */
	@Override
	public final EntGeo getEnt(int i)
	{
		// There is no range check here, unlike the drawing methods, so a bad index throws
		// ArrayIndexOutOfBoundsException.
		return tabent[i];
	}


	/** Retourner les coordonnées en X d'une enité
	 */
	@Override
	public final float[] getX(int i)
	{
		return getEnt(i).getX();
	}


	/** Retourner les coordonnées en Y d'une enité
	 */
	@Override
	public final float[] getY(int i)
	{
		return getEnt(i).getY();
	}

	
	/** Retourner le Maxx de la couche
	 */
	@Override
	public final float getMaxx()
	{
		return maxx;
	}

	/** Retourner le Minx de la couche
	 */
	@Override
	public final float getMinx()
	{
		return minx;
	}

	/** Retourner le Maxy de la couche
	 */
	@Override
	public final float getMaxy()
	{
		return maxy;
	}

	/** Retourner le Miny de la couche
	 */
	@Override
	public final float getMiny()
	{
		return miny;
	}


	/** Retourner l'amplitude en X (longeur)
	 */
	@Override
	public final float getAmpliL()
	{
		// For a structure just created by creerStructure, with no entities, this gives
		// -Float.MAX_VALUE - Float.MAX_VALUE, which overflows to negative infinity.
		return maxx - minx;
	}


	/** Retourner l'amplitude en Y (hauteur)
	 */
	@Override
	public final float getAmpliH()
	{
		return maxy - miny;
	}


	// Fonctions dessins :

	/** Dessiner une entité
	 */
	public final void dessineEnt(Graphics2D g2, int i, Color coul, int trait,java.awt.Image ic)
	{
		// An index outside tabent makes the call draw nothing and raise no error; every dessineEnt
		// overload and dessineContour behave the same way.
		if(i>-1 && i < tabent.length)
		{
			tabent[i].dessine(g2, coul, trait, ic);
		}
	}

	/** Dessiner une entité
	 */
	public final void dessineEnt(Graphics2D g2, int i, Rectangle2D.Float aire, Color coulfond, Color coulcont, int trait,Image ic,int nbic, int posic)
	{
		if(i>-1 && i < tabent.length)
		{
			tabent[i].dessine(g2, aire, coulfond, coulcont, trait, ic,nbic,posic);
		}
	}

	public final void dessineEnt(Graphics g, int i, double ech, Point2D.Float orig, Rectangle2D.Float aire, Color coulfond, Color coulcont, int trait, Image ic, int nbic, int posic)
	{
		if(i>-1    && i < tabent.length)
		{
			tabent[i].dessine(g, ech, orig, aire, coulfond, coulcont, trait, ic,nbic,posic);
		}
	}


	/** Dessiner une entité
	 */
	public final void dessineEnt(Graphics2D g2, int i, Rectangle2D.Float aire, Color coulfond, Color coulcont, int trait,int traitContour ,boolean chevauchement,Image image,int taillei, int positioni,String etiquettes,int taillee,int positione,Font fontlib,Color coulfonte)
	{
	
		if(i>-1 && i < tabent.length)
		{
			tabent[i].dessine(g2, aire, coulfond, coulcont,   trait, traitContour,  image, taillei, positioni, etiquettes, taillee, positione, fontlib, coulfonte);
		}
	}

	/** Dessiner une entité
	 */
	public final void dessineEnt(Graphics2D graphics2d, int i, Rectangle2D.Float aire, Color coulfond, Color coulcont, int trait,int traitContour, boolean chevauchement,Image ic,int nbic, int posic,String lib, int nblib, int poslib,Font fontlib,Color coullib, String[] tabEtiquettes)
	{
		if(i>-1 && i < tabent.length)
		{
			// Passes this layer's whole entity array to the entity; the overload below lets the
			// caller supply a different array.
			tabent[i].dessine(graphics2d, aire, coulfond, coulcont, trait, traitContour, chevauchement, ic, nbic, posic, lib, nblib, poslib, fontlib, coullib, tabEtiquettes, getTabEnt());
		}
	}

	/** Dessiner une entité
	 */
	public final void dessineEnt(Graphics2D graphics2d, int i, Rectangle2D.Float aire, Color coulfond, Color coulcont, int trait,int traitContour, boolean chevauchement,Image ic,int nbic, int posic,String lib, int nblib, int poslib,Font fontlib,Color coullib, String[] tabEtiquettes, EntGeo[] tabEntite)
	{
		if(i>-1 && i < tabent.length)
		{
			tabent[i].dessine(graphics2d, aire, coulfond, coulcont, trait, traitContour, chevauchement, ic, nbic, posic, lib, nblib, poslib, fontlib, coullib, tabEtiquettes, tabEntite);
		}
	}


	/** Dessiner une entité
	 */
	public final void dessineEnt(Graphics g, int i, double ech , Point2D.Float orig, Rectangle2D.Float aire, Color coulfond, Color coulcont,int trait,boolean chevauchement, Image ic,int nbic, int posic,String lib, int nblib, int poslib,Font fontlib,Color coullib)
	{
		if(i>-1 && i < tabent.length)
		{
			tabent[i].dessine(g,ech, orig, aire, coulfond, coulcont, trait,chevauchement, ic,nbic,posic,lib, nblib, poslib,fontlib,coullib);
		}
	}

		/** Dessiner une entité
	 */
	public final void dessineEnt(Graphics g, int i, double ech , Point2D.Float orig, Rectangle2D.Float aire, Color coulfond, Color coulcont,int trait,boolean chevauchement, Image ic,int nbic, int posic,String lib, int nblib, int poslib,Font fontlib,Color coulfont, String[] tabEtiquette)
	{
		if(i>-1 && i < tabent.length)
		{
			tabent[i].dessine(g,ech, orig, aire, coulfond, coulcont, trait,chevauchement, ic,nbic,posic,lib, nblib, poslib,fontlib,coulfont, tabEtiquette, getTabEnt());
		}
	}


	/** Dessiner une entité
	 */
	public final void dessineContour(Graphics2D graphics2d, int i, Rectangle2D.Float  aire, Color coulcont,int trait)
	{
		if(i>-1 && i < tabent.length)
		{
			tabent[i].dessineContour(graphics2d, aire,  coulcont, trait);
		}
	}

	// Requètes :
	/** Tester si le point de coordonnées x, y est dans l'entité (valeur > -1 si oui)
	 */
	@Override
	public final double estDedans(int i, float x, float y, double marge)
	{
		// Returns the entity's own result unchanged; the search methods below read any value above
		// -1 as a hit.
		return getEnt(i).estDedans(x, y,marge);
	}


	/** Retourner le numero de marge de l'entité qui contient le point de coordonnées x, y.
	 *  Retourner -1 si le point ne se trouve dans aucune entité.
	 */
	@Override
	public final int getNumEntXY (float x, float y, double marge)
	{
		// Lines return the hit with the smallest value, and the earliest one wins a tie because
		// the test is strict. For line values -1, 4.0 and 2.5 the result is 2. Points and surfaces
		// return the first hit in array order, and any other type returns -1.
		int i = -1;
		boolean flag = false;
		switch (type)
		{
			case 'l' :
						// Peut-on modifier pour optimiser un peu le temps de calcul ??
						double distMin = Float.MAX_VALUE;
                        double seuil = 0;
						for(int k = 0; k<nbent; k++)
						{
							double dist = tabent[k].estDedans(x,y,marge); 
							if(dist > -1 && distMin > dist)
							{
								distMin = dist;
								i = k;
							}
						}
						break;

			case 'p' :
						for(int k = 0; (k<nbent && flag == false); k++)
						{
							if(tabent[k].estDedans(x,y,marge)> -1)
							{
								i = k;
								flag = true;
							}
						}
						break;

			case 's' :
						for(int k = 0; (k<nbent && flag == false); k++)
						{
							if(tabent[k].estDedans(x,y,marge) > -1)
							{
								i = k;
								flag = true;
							}
						}
						break;
		}
		return i;
	}


	/** Retourner le numero de marge de l'entité la plus proche qui contient le point de coordonnées x, y,
	 *  ainsi que sa distance.
	 *  Le numero vaut -1 si le point ne se trouve dans aucune entité.
	 */
	@Override
	public final Object[] getNumEntXYAndDistance(float x, float y, double marge)
	{
		// All three types keep the hit with the smallest value and return {Integer index, Double
		// value}. With no hit the result is {-1, Float.MAX_VALUE}.
		int i = -1;
		boolean flag = false;
		double distMin = Float.MAX_VALUE;
		
		switch (type)
		{
			case 'l' :
						// Peut-on modifier pour optimiser un peu le temps de calcul ??
						for(int k = 0; k<nbent; k++)
						{
							double dist = tabent[k].estDedans(x,y,marge); 
							if(dist > -1 && distMin > dist)
							{
								distMin = dist;
								i = k;
							}
						}
						break;
			case 'p' :
						for(int k = 0; k<nbent; k++)
						{
							double dist = tabent[k].estDedans(x,y,marge); 
							if(dist > -1 && distMin > dist)
							{
								i = k;
								flag = true;
								distMin = dist;
							}
						}
						break;

			case 's' :
						for(int k = 0; k<nbent; k++)
						{
							double dist = tabent[k].estDedans(x,y,marge); 
							if(dist > -1 && distMin > dist)
							{
								i = k;
								flag = true;
								distMin = dist;
							}
						}
						break;
		}
		
		Object[] res = new Object[2];
		res[0] = new Integer(i);
		res[1] = new Double(distMin);
		
		return res;
	}

	/** Retourner les numeros des entités les plus proches qui contiennent le point de coordonnées x, y,
	 *  ainsi que la distance minimale.
	 */
	@Override
	public final Object[] getAllNumEntXYAndDistance(float x, float y, double marge)
	{
		int i = -1;
		boolean flag = false;
		double distMin = Float.MAX_VALUE;
		Vector v = new Vector();
		
		switch (type)
		{
			case 'l' :
						// Peut-on modifier pour optimiser un peu le temps de calcul ??
						for(int k = 0; k<nbent; k++)
						{
							double dist = tabent[k].estDedans(x,y,marge); 
							// Using >= lets equal values pile up, while a strictly smaller value
							// starts a new Vector. For values 3, 2, 2 and 5 the Vector ends as [1,
							// 2] with distance 2.0.
							if(dist > -1 && distMin >= dist)
							{
								if(distMin > dist)
									v = new Vector();
								
								v.addElement(new Integer(k));
								distMin = dist;
								i = k;
							}
						}
						break;
			case 'p' :
						for(int k = 0; k<nbent; k++)
						{
							double dist = tabent[k].estDedans(x,y,marge); 
							if(dist > -1 && distMin >= dist)
							{
								if(distMin > dist)
									v = new Vector();
								
								v.addElement(new Integer(k));
								flag = true;
								distMin = dist;
							}
						}
						break;

			case 's' :
						for(int k = 0; k<nbent; k++)
						{
							double dist = tabent[k].estDedans(x,y,marge); 
							if(dist > -1 && distMin >= dist)
							{
								if(distMin > dist)
									v = new Vector();
								
								v.addElement(new Integer(k));
								i = k;
								flag = true;
								distMin = dist;
							}
						}
						break;
		}
		
		Object[] res = new Object[2];
		// Element 0 is a Vector of Integer indices, possibly empty; element 1 is the shared
		// minimum, or Float.MAX_VALUE if nothing was hit.
		res[0] = v;
		res[1] = new Double(distMin);
		
		return res;
	}

	/** Retourner les numeros des entités les plus proches qui contiennent le point de coordonnées x, y.
	 *  Retourner un tableau vide si le point ne se trouve dans aucune entité.
	 */
	@Override
	public final int[] getAllNumEntXYPlusProche(float x, float y, double marge)
	{
                // Uses the same tie-keeping rule as getAllNumEntXYAndDistance, but returns only
                // the indices as an int array.
                int i = -1;
		boolean flag = false;
		double distMin = Float.MAX_VALUE;
		Vector v = new Vector();
		
		switch (type)
		{
			case 'l' :
						// Peut-on modifier pour optimiser un peu le temps de calcul ??
						for(int k = 0; k<nbent; k++)
						{
							double dist = tabent[k].estDedans(x,y,marge); 
							if(dist > -1 && distMin >= dist)
							{
								if(distMin > dist)
									v = new Vector();
								
								v.addElement(new Integer(k));
								distMin = dist;
								i = k;
							}
						}
						break;
			case 'p' :
						for(int k = 0; k<nbent; k++)
						{
							double dist = tabent[k].estDedans(x,y,marge); 
							if(dist > -1 && distMin >= dist)
							{
								if(distMin > dist)
									v = new Vector();
								
								v.addElement(new Integer(k));
								flag = true;
								distMin = dist;
							}
						}
						break;

			case 's' :
						for(int k = 0; k<nbent; k++)
						{
							double dist = tabent[k].estDedans(x,y,marge); 
							if(dist > -1 && distMin >= dist)
							{
								if(distMin > dist)
									v = new Vector();
								
								flag = true;
								distMin = dist;
								
								v.addElement(new Integer(k));
							}
						}
						break;
		}
		
		// Copies the boxed indices into an exact-length array; it is empty when nothing was hit.
		int[] index = new int[v.size()];
		for(int k=0;k<v.size();k++)
			index[k] = ((Integer)v.get(k)).intValue();
		
		return index;
	}

	/** Retourner le numero des entités qui contiennent le point de coordonnées x, y.
	 *  Retourner un tableau vide si le point ne se trouve dans aucune entité.
	 *  utilise pour les etiquettes multiples
	 */
	@Override
	public final int[] getAllNumEntXY(float x, float y, double marge)
	{
		int i = 0;
		// Sized to nbent, so it can hold every entity if all of them are hit; it is trimmed to the
		// real count at the end.
		int[] indices = new int[nbent];
		switch (type)
		{
			case 'l' :
			    // Peut-on modifier pour optimiser un peu le temps de calcul ??
			    double distMin = Float.MAX_VALUE;
			    double seuil = 0;
				for(int k = 0; k<nbent; k++)
				{
					// The cast requires every entity to be an EntGeoL in a line layer. distMin is
					// never lowered in this loop, so every line whose value is above -1 and below
					// Float.MAX_VALUE is collected.
					double dist = ((EntGeoL) tabent[k]).estDedans(x,y,marge); 
					if(dist > -1 && distMin > dist)
					{
						indices[i] = k;
						i++;
					}
				}
				break;
			case 'p' :
			    for(int k = 0; k<nbent; k++)
			    {
			        if(tabent[k].estDedans(x,y,marge)> -1)
			        {
					    indices[i] = k;
					    i++;
			        }
			    }
			    break;
			case 's' :
			    for(int k = 0; k<nbent; k++)
			    {
			        if(tabent[k].estDedans(x,y,marge) > -1)
			        {
						indices[i] = k;
						i++;
			        }
			    }
			    break;
		}
		int[] resultat = new int[i];
		for(int k=0;k<i;k++)
			resultat[k] = indices[k];
		
		return resultat;
	}
	/** Retourner le numero des entités qui contient  les segmentsde  coordonnées x, y.
	 *  Retourner un tableau vide si aucune entité contenue dans les tableaux de coordonnées
	 *  utilise pour les etiquettes multiples
	 */
	@Override
	public final int[] getAllNumEntXY(float[] x, float[] y, double marge)
	{
		// Only surfaces are tested, through estTraversePar with the whole polyline; line and point
		// layers always get an empty array.
		int i = 0;
		int[] indices = new int[nbent];
		constGeneralP (x,y);
		switch (type)
		{
			case 'l' :
				break;
			case 'p' :
				break;
			case 's' :
			    for(int k = 0; k<nbent; k++)
			    {
			    	EntGeoS ent = (EntGeoS)tabent[k];
			        if(ent.estTraversePar(x,y))
			        {
						indices[i] = k;
						i++;
			        }
			    }
			    break;
		}
		int[] resultat = new int[i];
		for(int k=0;k<i;k++)
			resultat[k]=indices[k];
		return resultat;
	}

	/**
	 * Builds an open path joining the points in order. x[0] is read unconditionally, so an empty x
	 * throws, and y must be at least as long as x.
	 */
	private final GeneralPath constGeneralP(float[] x, float[] y)
	{
		  GeneralPath p = new GeneralPath();
		  p.moveTo(x[0],y[0]);
		  for(int i=1;i<x.length;i++)
		    p.lineTo(x[i],y[i]);
		   
		return  p;
    }

	/** Retourner le numero des entités qui contient  les segmentsde  coordonnées x, y.
	 *  Retourner un tableau vide si aucune entité contenue dans les tableaux de coordonnées
	 *  utilise pour les etiquettes multiples
	 */
	@Override
	public final Vector getAllNumEntXY(Vector vx, Vector vy, double marge)
	{
		// vx and vy are parallel Vectors of Float. The result holds one int array per coordinate
		// pair, in the same order.
		Vector resultat = new Vector();
		
		int tailleVX = vx.size();
		for(int nbCoord = 0; nbCoord<tailleVX; nbCoord++){
			
			float x = ((Float)vx.get(nbCoord)).floatValue();
			float y = ((Float)vy.get(nbCoord)).floatValue();
			
			int i = 0;
			int[] indices = new int[nbent];
			switch (type)
			{
				case 'l' :
					// Peut-on modifier pour optimiser un peu le temps de calcul ??
					double distMin = Float.MAX_VALUE;
					double seuil = 0;
					for(int k = 0; k<nbent; k++)
					{
						// For lines only the single nearest hit is kept: indices[0] is overwritten
						// and the count is held at 1. For values 3.0 and then 1.5, the pair yields
						// just the second index.
						double dist = ((EntGeoL) tabent[k]).estDedans(x,y,marge); 
						if(dist > -1 && distMin > dist)
						{
							distMin = dist;
							indices[0] = k;
							i = 1;
						}
					}
					break;
				case 'p' :
					for(int k = 0; k<nbent; k++)
					{
						if(tabent[k].estDedans(x,y,marge)> -1)
						{
						    indices[i] = k;
						    i++;
						}
					}
					break;
				case 's' :
					for(int k = 0; k<nbent; k++)
					{
						if(tabent[k].estDedans(x,y,marge) > -1)
						{
						    indices[i] = k;
						    i++;
						}
					}
					break;
			}
			int[] resultatCoord = new int[i];
			for(int k=0;k<i;k++)
				resultatCoord[k] = indices[k];
			
			resultat.add(resultatCoord);
		}
		return resultat;
	}

	// Retourner les numeros des entites dont le premier point est a moins de marge du point myp.
	@Override
	public int[] getAllNumEntXY(UnPoint myp, int marge)
	{
		// Tests only each entity's first vertex, which must be strictly closer than marge to myp;
		// every entity therefore needs at least one point.
		int ll;
		int[] lstEnr;
		EntGeo ent;
		float[] x , y ; 
		Vector vIndice = new Vector();
		
		for(ll=0;ll<getNbent();ll++)
		{
			ent = getEnt(ll) ;
			x = ent.getX();
			y = ent.getY();
			if(new UnPoint(x[0],y[0]).distance(myp)<marge)
				vIndice.addElement(new Integer(ll));
		}
		int size = vIndice.size() ;
		lstEnr = new int[size] ;
		for(ll=0;ll<size;ll++)
			lstEnr[ll]=((Integer)vIndice.elementAt(ll)).intValue();
		
		return(lstEnr);
	}
	
	// Méthodes d'EDITION

	/** Création de la structure du fichier contour
	 */
	@Override
	public abstract void creerStructure(String nfic, String ncont, char typ, int lg);
	
	/**
	 * Writes a header for an empty layer: zero entities, zero nbseg and an inverted bounding box.
	 * Errors are logged rather than thrown, so an invalid type only logs a message and writes
	 * nothing.
	 */
	protected static void creerStructure(OutputStream output,String nfic, String ncont,char typ, int lg) 
	{
		String nomClasse="FichierCont";

		try
		{
			if (((typ!='p') & (typ!='l') & (typ!='s')))
			{
				throw new ExceptAtlas(nomClasse,"Fonction creerStructure","Parametres type incorrects");
			}

			DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(output));

			dos.writeChars("atlasctr");
			for(int c = 0; c<15; c++)
			{
				// The layer name is padded with spaces or cut to exactly 15 characters, matching
				// what construit reads back.
				if(c<ncont.length()) dos.writeChar(ncont.charAt(c));
				else dos.writeChar(' ');
			}
			dos.writeChar(typ);
			dos.writeInt(lg);
			dos.writeInt(0);
			dos.writeInt(0);
			dos.writeFloat(-Float.MAX_VALUE);
			dos.writeFloat(Float.MAX_VALUE);
			dos.writeFloat(-Float.MAX_VALUE);
			dos.writeFloat(Float.MAX_VALUE);
			dos.close();
		}
		catch(EOFException eofException)
		{
			logger.error(nomClasse + " Fonction creerStructure - Format fichier -> Fichier "+nfic+" : fin de fichier anormale");
		}
		catch(IOException ioException)
		{
			logger.error(nomClasse + " Fonction creerStructure - Erreur Ouverture/Lecture -> Fichier "+nfic+" : ", ioException);
		}
		catch(NumberFormatException nfe)
		{
			logger.error(nomClasse + " Fonction creerStructure - Format des données -> Fichier "+nfic+" : ", nfe);
		}
		catch(ExceptAtlas exceptAtlas)
		{
		   logger.error(exceptAtlas.getClasse()+" - "+exceptAtlas.getType()+" -> "+exceptAtlas.getDetail());
		}
      catch(Exception ex)
		{
			logger.error(nomClasse + " Autre Exception - Fichier "+nfic+" : ", ex);
		}
	}


	/** Ajout d'une entité dans un contour
				 * noment, nuent, tbx, tby
	 */
	@Override
	public void ajouteEntite(String noment, int nuent, float[] tbx, float[] tby)
	{
		String nomClasse="FichierCont";
		try
		{
			// Arrays of different lengths throw the ExceptAtlas below, which is logged, and the
			// layer is left unchanged.
			if (tbx.length==tby.length)
			{
				// Checked before any field changes, so a rejected point leaves the count, the box
				// and the array as they were.
				verifiePoint(nomClasse, tbx);
				nbent++;
				// Raising nbseg keeps the reload valid, because construit rejects any record with
				// more points than the header's nbseg.
				if(nbseg<tbx.length) nbseg = tbx.length;
				for(int j=0; j<tbx.length; j++)
				{
					// The box can only grow here; existing extremes are never reduced.
					if(tbx[j] >maxx) maxx = tbx[j];
					if(tbx[j]<minx) minx = tbx[j];
					if(tby[j]>maxy) maxy = tby[j];
					if(tby[j]<miny) miny = tby[j];
				}//j
                EntGeo[] aentgeo = new EntGeo[nbent];
		        // tabent is assumed to hold exactly nbent - 1 entries at this point; the new
		        // entity goes into the last slot.
		        System.arraycopy(tabent, 0, aentgeo, 0, tabent.length);
				switch (type)
				{
					case 'l' :
						aentgeo[nbent-1] = new EntGeoL(noment, nuent, tbx, tby,tbx.length);
						break;
					case 'p' :
						aentgeo[nbent-1] = new EntGeoP(noment, nuent, tbx[0], tby[0]);
						break;
					case 's' :
						aentgeo[nbent-1] = new EntGeoS(noment, nuent, tbx, tby,tbx.length);
						break;
				}//switch
				
			    tabent = new EntGeo[nbent];
			    
			    System.arraycopy(aentgeo, 0, tabent, 0, tabent.length);
			    // The subclass writes the new record only after memory has been updated; if that
			    // write fails, the error is logged and the in-memory addition stays.
			    ajouterSortie(noment,  nuent,  tbx,  tby);
			}
			else
			{
				throw new ExceptAtlas(nomClasse,"Fonction ajouteEntite","Parametres incorrects tbx et tby le longueurs diférentes");
			}
		}
		catch(EOFException eofException)
		{
			logger.error(nomClasse + " Fonction ajouteEntite - Format fichier -> Fichier "+nomfichier+" : fin de fichier anormale");
		}
		catch(IOException ioException)
		{
			logger.error(nomClasse + " Fonction ajouteEntite - Erreur Ouverture/Lecture -> Fichier "+nomfichier+" : ", ioException);
		}
		catch(NumberFormatException nfe)
		{
			logger.error(nomClasse + " Fonction ajouteEntite - Format des données -> Fichier "+nomfichier+" : ", nfe);
		}
		catch(ExceptAtlas exceptAtlas)
		{
		   logger.error(exceptAtlas.getClasse()+" - "+exceptAtlas.getType()+" -> "+exceptAtlas.getDetail());
		}
      	catch(Exception ex)
		{
			logger.error(nomClasse + " Autre Exception dans ajouteEntite : ", ex);
		}
		
		

	}

	/** Ajout d'une entité dans un contour
				 * noment, num, tbx, tby
	 * @throws IOException 
	 * @throws FileNotFoundException 
	 */
	protected abstract void ajouterSortie(String noment, int num, float[] tbx, float[] tby) throws FileNotFoundException, IOException;
	

	/** Modification d'une entité dans un contour
				 * nument, tbx, tby, sauveoupas
	 */
	public void modifieEntite(int i, float[] tbx, float[] tby, boolean ecriture)
	{
		String nomClasse="FichierCont";
		try
		{
			if (tbx.length==tby.length)
			{
				// Both range checks run before anything changes, so a bad index only logs an
				// error.
				if(i > nbent-1) { throw new ExceptAtlas(nomClasse,"Fonction modifieEntite","Parametres incorrects: numero marge entité "+i+"> "+(nbent-1)); }
				if(i < 0) { throw new ExceptAtlas(nomClasse,"Fonction modifieEntite","Parametres incorrects: numero marge entité "+i+"< 0"); }

				// Only widens the box, so coordinates the entity no longer uses still count toward
				// it.
				for(int j = 0; j<tbx.length; j++)
				{
					if(tbx[j] > maxx) maxx = tbx[j];
					if(tbx[j] < minx) minx = tbx[j];
					if(tby[j] > maxy) maxy = tby[j];
					if(tby[j] < miny) miny = tby[j];
				}

				if(nbseg<tbx.length) nbseg = tbx.length;

				switch (type)
				{
					case 'l' :
						// The entity is rebuilt with its old id and number and only the
						// coordinates replaced; an unknown type leaves the slot untouched.
						tabent[i] = new EntGeoL(tabent[i].getId(), tabent[i].getNum(), tbx, tby,tbx.length);
						break;
					case 'p' :
						tabent[i] = new EntGeoP(tabent[i].getId(), tabent[i].getNum(), tbx[0], tby[0]);
						break;
					case 's' :
						tabent[i] = new EntGeoS(tabent[i].getId(), tabent[i].getNum(), tbx, tby,tbx.length);
						break;
				} //switch

				// With ecriture false the change stays in memory until the file is saved.
				if(ecriture == true)
				{
					enregistreFichier(nomfichier);
				}
			}
			else
			{
				throw new ExceptAtlas(nomClasse,"Fonction modifieEntite","Parametres incorrects tbx et tby le longueurs diférentes");
			}
		}
		catch(NumberFormatException nfe)
		{
			logger.error(nomClasse + " Fonction modifieEntite - Format des données -> Fichier "+nomfichier+" : ", nfe);
		}
		catch(ExceptAtlas exceptAtlas)
		{
		   logger.error(exceptAtlas.getClasse()+" - "+exceptAtlas.getType()+" -> "+exceptAtlas.getDetail());
		}
      	catch(Exception ex)
		{
			logger.error(nomClasse + " Autre Exception dans modifieEntite : ", ex);
		}

	}

	
	/** Modification d'une entité dans un contour
				 * nument, tbx, tby
	 */
	@Override
	public void modifieEntite(int i, float[] tbx, float[] tby)
	{
		String nomClasse="FichierCont";
		try
		{
			if (tbx.length==tby.length)
			{
				if(i > nbent-1) { throw new ExceptAtlas(nomClasse,"Fonction modifieEntite","Parametres incorrects: numero marge entité "+i+"> "+(nbent-1)); }
				if(i < 0) { throw new ExceptAtlas(nomClasse,"Fonction modifieEntite","Parametres incorrects: numero marge entité "+i+"< 0"); }

				for(int j = 0; j<tbx.length; j++)
				{
					if(tbx[j] >maxx) maxx = tbx[j];
					if(tbx[j]<minx) minx = tbx[j];
					if(tby[j]>maxy) maxy = tby[j];
					if(tby[j]<miny) miny = tby[j];
				}

				if(nbseg<tbx.length) nbseg = tbx.length;

				switch (type)
				{
					case 'l' :
						tabent[i] = new EntGeoL(tabent[i].getId(), tabent[i].getNum(), tbx, tby,tbx.length);
						break;
					case 'p' :
						tabent[i] = new EntGeoP(tabent[i].getId(), tabent[i].getNum(), tbx[0], tby[0]);
						break;
					case 's' :
						tabent[i] = new EntGeoS(tabent[i].getId(), tabent[i].getNum(), tbx, tby,tbx.length);
						break;
				} //switch
				// This overload always rewrites the whole file after the change.
				enregistreFichier(nomfichier);
			}
			else
			{
				throw new ExceptAtlas(nomClasse,"Fonction modifieEntite","Parametres incorrects tbx et tby le longueurs diférentes");
			}
		}
		catch(NumberFormatException nfe)
		{
			logger.error(nomClasse + " Fonction modifieEntite - Format des données -> Fichier "+nomfichier+" : ", nfe);
		}
		catch(ExceptAtlas exceptAtlas)
		{
		   logger.error(exceptAtlas.getClasse()+" - "+exceptAtlas.getType()+" -> "+exceptAtlas.getDetail());
		}
      	catch(Exception ex)
		{
			logger.error(nomClasse + " Autre Exception dans modifieEntite : ", ex);
		}

	}

	/** Suprimer une entité dans un contour
				 * nument
	 */
	@Override
	public void supprimeEntite(int i)
	{
		String nomClasse="FichierCont";
		try
		{
			if(i>nbent-1){ throw new ExceptAtlas(nomClasse,"Fonction suprimeEntite","Parametres incorrects: numero marge entité "+i+"> "+(nbent-1)); }
			if(i<0){ throw new ExceptAtlas(nomClasse,"Fonction suprimeEntite","Parametres incorrects: numero marge entité "+i+"< 0"); }

			if(i<=nbent-1 && i>=0)
			{
				nbent--;
				EntGeo[] aentgeo = new EntGeo[nbent];

				// Copies the part before i, then shifts the tail left by one. With 4 entities and
				// i = 1: slot 0 is copied, then old slots 2 and 3 go to slots 1 and 2. When i was
				// the last index the second copy is skipped.
				System.arraycopy(tabent, 0, aentgeo, 0, i);
				if(i<nbent)
                    System.arraycopy(tabent, i+1, aentgeo, i, tabent.length-i-1);

				// The box and nbseg are not recomputed after a deletion.
				tabent = new EntGeo[nbent];
                System.arraycopy(aentgeo, 0, tabent, 0, tabent.length);

					enregistreFichier(nomfichier);
			}
			else
			{
				throw new ExceptAtlas(nomClasse,"Fonction suprimeEntite","Parametres incorrects");
			}
		}
		catch(NumberFormatException nfe)
		{
			logger.error(nomClasse + " Fonction suprimeEntite - Format des données -> Fichier "+nomfichier+" : ", nfe);
		}
		catch(ExceptAtlas exceptAtlas)
		{
		   logger.error(exceptAtlas.getClasse()+" - "+exceptAtlas.getType()+" -> "+exceptAtlas.getDetail());
		}
      			catch(Exception ex)
		{
			logger.error(nomClasse + " Autre Exception dans suprimeEntite : ", ex);
		}

	}




    /** Enregistrer un fichier contour
	 */
    @Override
    public abstract void enregistreFichier(String nomFichier);
    
	/**
	 * Writes the same layout construit reads. nbent must equal the number of non-null entries in
	 * tabent, because each of the first nbent entries is dereferenced. Errors are logged as
	 * warnings, and the finally block closes output.
	 */
	protected void enregistreFichier(OutputStream output)
	{
		String nomClasse="FichierCont";
		try
		{
			DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(output));
			dos.writeChars("atlasctr");
			for(int i = 0; i<15; i++)
			{
				// nom is padded with spaces or cut to 15 characters.
				if(i<nom.length()) dos.writeChar(nom.charAt(i));
				else dos.writeChar(' ');
			}
			dos.writeChar(type);
			dos.writeInt(longeur);
			dos.writeInt(nbent);
			dos.writeInt(nbseg);

			dos.writeFloat(maxx);
			dos.writeFloat(minx);
			dos.writeFloat(maxy);
			dos.writeFloat(miny);

			for(int j = 0; j<nbent; j++)
			{
				for(int k=0;k<longeur;k++)
				{
					// Each id is padded with spaces or cut to longeur characters, so an id longer
					// than that is shortened on reload.
					if(k<tabent[j].getId().length()) dos.writeChar( tabent[j].getId().charAt(k));
					else dos.writeChar(' ');
				}

				dos.writeInt(tabent[j].getNum());

				float[] tbx = tabent[j].getX();
				float[] tby = tabent[j].getY();

				// The point count written comes from the entity's own x array, so each record's
				// count follows that entity's length.
				dos.writeInt(tbx.length);

				for(int l=0;l<tbx.length;l++)
				{
					dos.writeFloat(tbx[l]);
					dos.writeFloat(tby[l]);
				}
			}

			dos.close();
		}
		catch(EOFException eofException)
		{
			logger.warn(nomClasse + " Fonction enregistreFichier : Format fichier -> Fichier "+nomfichier+" : fin de fichier anormale");
		}
		catch(IOException ioException)
		{
			logger.warn(nomClasse + " Fonction enregistreFichier : Erreur Ouverture/Lecture -> Fichier "+nomfichier+" : "+ioException.toString());
		}
		catch(NumberFormatException nfe)
		{
			logger.warn(nomClasse + " Fonction enregistreFichier : Format des données -> Fichier "+nomfichier+" : "+ nfe.toString() );
		}
        	catch(Exception ex)
		{
			logger.warn(nomClasse + " Fonction enregistreFichier : Autre Exception dans enregistreFichier : "+ex.toString());
		}
		finally
		{
			try { if (output != null) output.close(); } catch(IOException e) { }
		}
	} //end method enregistreFichier

	public abstract void importerDonnees(Vector entites);

	/**
	 * Rejects an import when one of its elements has x and y arrays of different lengths, or is a
	 * point with no coordinates.
	 */
	protected void verifieLongueurs(String ident, Vector vsource) throws ExceptAtlas {
		// Each element must be a Vector whose first two items are the float[] x and float[] y of
		// one entity; anything else fails the cast.
		for (int i=0;i<vsource.size();i++) {
			Vector vCheck= (Vector)vsource.elementAt(i);
			if (((float[])vCheck.elementAt(0)).length!=((float[])vCheck.elementAt(1)).length) {
				throw (new ExceptAtlas(ident,"Fonction ajouteEntite","Parametres incorrects tbx et tby le longueurs différentes"));
			}
			verifiePoint(ident, (float[])vCheck.elementAt(0));
		}
	}

	/**
	 * Rejects a point with no coordinates.
	 */
	protected void verifiePoint(String ident, float[] tbx) throws ExceptAtlas {
		// Only point layers need a coordinate, because their entities are built from tbx[0] and
		// tby[0].
		if (type=='p' && tbx.length==0) {
			throw (new ExceptAtlas(ident,"Fonction ajouteEntite","Parametres incorrects: point sans coordonnées"));
		}
	}


	@Override
	public EntGeo[] getTabEnt() {
		// Returns the live array itself, so changes made by callers change this layer directly.
		return tabent;
	}

	
    @Override
    public void setEntVisible(int num, boolean isVisible) {
        // An out-of-range index is ignored.
        if(num<tabent.length && num>=0){
        	tabent[num].setEntVisible(isVisible);
        }
    }
    
	@Override
	public boolean isEntVisible(int num) {
		// An out-of-range index gives false.
		if(num<tabent.length && num>=0){
        	return tabent[num].isEntVisible(num);
        }
		return false;
	}


	
	@Override
	public EntGeo[] getEntitesNumeros( int numero){
		// Collects every non-null entity carrying the given number, in array order; the result is
		// empty if none matches.
		Vector v = new Vector();
		for (int i = 0; i < tabent.length; i++) {
			if (tabent[i]!=null && tabent[i].getNum()==numero) {
				v.add(tabent[i]);
			}    
		}
		int size = v.size();
		EntGeo[] ent = new EntGeo[size];
		for (int i = 0; i < size; i++) {
			ent[i] = (EntGeo) v.get(i);      
		}
		return ent;
	}

	@Override
	public EntGeo[] getEntitesNumeros(EntGeo[]  tabent, int numero){
		Vector v = new Vector();
		for (int i = 0; i < tabent.length; i++) {
			if (tabent[i]!=null && tabent[i].getNum()==numero) {
				v.add(tabent[i]);
			}    
		}
		int size = v.size();
		EntGeo[] ent = new EntGeo[size];
		for (int i = 0; i < size; i++) {
			ent[i] = (EntGeo) v.get(i);      
		}
		return ent;
	}

	public void dessineEnt(Graphics2D g2, Graphics2D g2Etiquette, int i, Vector aires, Color coulFond,
			Color coulCont, int trait, int traitContour, boolean chevauchement, Image ic, int taillei, int positioni,
			String etiquettes, int taillee, int positione, Font fontEtiquette, Color coulEtiquette, String[] others, CoucheStyle couchestyle)
	{
		if(i>-1 && i < tabent.length){
			// Lowers the fill stroke by one, never below 0, and uses the original stroke for the
			// outline when traitContour is 0. With trait 3 and traitContour 0, the entity gets 2
			// and 3.
			tabent[i].dessine(g2,g2Etiquette, aires, coulFond, coulCont, trait > 0 ?trait -1 : 0,traitContour == 0 ? trait : traitContour, chevauchement, ic,taillei, positioni, etiquettes, taillee, positione, fontEtiquette, coulEtiquette, others, getTabEnt(),couchestyle);
		}
	}
	
	public void dessineEnt(Graphics2D g2, Graphics2D g2Etiquette, int i, Vector aires, Color coulFond,
			Color coulCont, int trait, int traitContour, boolean chevauchement, Image ic, int taillei, int positioni,
			String etiquettes, int taillee, int positione, Font fontEtiquette, Color coulEtiquette, String[] others, EntGeo[] entGeo)
	{
		if(i>-1 && i < tabent.length){
			tabent[i].dessine(g2,g2Etiquette, aires, coulFond, coulCont, trait, traitContour, chevauchement, ic,taillei, positioni, etiquettes, taillee, positione, fontEtiquette, coulEtiquette, others,entGeo);
		}
	}
	

	public void dessineEnt(Graphics2D g2, Graphics2D g2Etiquette, int i, Vector aires, Color coulFond,
			Color coulCont, int trait, int traitContour, boolean chevauchement, Image ic, int taillei, int positioni,
			String etiquettes, int taillee, int positione, Font fontEtiquette, Color coulEtiquette, String[] others, EntGeo[] entGeo,CoucheStyle  couchestyle )
	{
		if(i>-1 && i < tabent.length){
			tabent[i].dessine(g2,g2Etiquette, aires, coulFond, coulCont, trait, traitContour, chevauchement, ic,taillei, positioni, etiquettes, taillee, positione, fontEtiquette, coulEtiquette, others,entGeo,couchestyle);
		}
	}
	
	public void dessineEnt(Graphics2D g2, Graphics2D g2Etiquette, int i, Vector aires, Color coulFond,
			Color coulCont, int trait, int traitContour, boolean chevauchement, Image ic, int taillei, int positioni,
			String etiquettes, int taillee, int positione, Font fontEtiquette, Color coulEtiquette, String[] others, EntGeo[] entGeo,TextureImage texture){
		if(i>-1 && i < tabent.length){
			tabent[i].dessine(g2,g2Etiquette, aires, coulFond, coulCont, trait, traitContour, chevauchement, ic,taillei, positioni, etiquettes, taillee, positione, fontEtiquette, coulEtiquette, others,entGeo, texture);
		}
	}

	
	public void dessineEnt(Graphics2D g2, int i, Vector aires, Color coulFond, Color coulCont, int trait,int traitContour ,boolean chevauchement,Image image,int taillei, int positioni,String etiquettes,int taillee,int positione,Font fontEtiquette,Color coulEtiquette){
		
		if(i>-1 && i < tabent.length){
			tabent[i].dessine(g2, aires, coulFond, coulCont, trait, traitContour, image, taillei, positioni, etiquettes, taillee, positione, fontEtiquette, coulEtiquette);
		}
	}

	@Override
	public void liberationEntGeo() {
		// Clears every slot but keeps the array length and nbent. Afterwards getEnt returns null,
		// and methods that dereference entries without checking, such as the hit tests and
		// setCoucheSelectionnee, throw.
		for (int i=0; i <tabent.length;i++) {
			//Surtout être sur que l'on libere pas une variable Static!
			tabent[i] = null;
		}
	}

	public void dechargementFichierCont()
	{	 
		// Libère les entités
		liberationEntGeo();
	}

    
    /**
     * Null slots are skipped, so this can run after liberationEntGeo.
     */
    protected void reinitialisation() {
		for (int i = 0; i <tabent.length;i++) {
	    	if(tabent[i]!=null)
	    		tabent[i].reinitialisation();
        }
    }

    /**
     * Clears the selection flag of every remaining entity, skipping null slots.
     */
    protected void reinitialisationSelection() {
		for (int i = 0; i <tabent.length;i++) {
	    	if(tabent[i]!=null)
	    		tabent[i].setEntSelectionne(false);
		    }
		
	}

    @Override
    public boolean isEntSelectionne(int num) {
		// An out-of-range index gives false.
		if(num<tabent.length && num>=0){
            return tabent[num].isEntSelectionne();
		}
		return false;
	}
    
    @Override
    public void setEntSelectionne(int num, boolean isSelected) {
		if(num<tabent.length && num>=0){
        	tabent[num].setEntSelectionne(isSelected);
		}
	}


	@Override
	public void setCoucheSelectionnee(boolean isSelected) {
		// Has no null check, so it must run before liberationEntGeo.
		for (int i = 0; i <tabent.length;i++) {
			tabent[i].setCoucheSelectionnee(isSelected);
		}
	}
	
	/**
	 * Does nothing here; the file is written only through enregistreFichier.
	 */
	@Override
	public void toFile(String selectedFile) throws IOException {
	}

	@Override
	public void setEnPoitille(boolean b) {
		// Only stores the flag.
		enPointille = b;
	}
}
