package symelin;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/** <p>Cette classe permet de lire un fichier projet d'atlas.<br>
    Elle dispose de constructeurs pour trois provenances différentes :
	<ul>
	<li><code> FichierProjet(nomfic) </code> : lecture du fichier de description à partir d'un fichier local
	<li><code> FichierProjet(url,nomfic) </code> : lecture du fichier de description à partir d'un URL distant, 
	suivi du nom du fichier indiqué relativement à cet URL. <BR>Les fichiers auxquels
	le fichier <code>nomfic</code> fait ensuite référence sont chargés comme ressources depuis le chemin indiqué dans ce fichier
	<li><code> FichierProjet(nomfic,chemin) </code> : lecture du fichier de description à partir d'un fichier local,
	et accès aux autres fichiers en local, en leur affectant le répertoire <code>chemin</code>.
	</ul>
    */
public class FichierProjet
	{
	///////////////////////////// variables d'instance ////////////////////////////
	/** le logger pour la classe */
	protected static Logger logger = Logger.getLogger(FichierProjet.class);
	/** Le nom du projet */
	private String nom;
	/** Le chemin d'accès des fichiers */
	private String chemin;
	/** Eventuellement une page html commentant ce projet */
	private URL commentaire;
	/** Les définitions de fichiers contours
	 * (aussi bien en fichier qu'en mémoire) */
	private FichierCont tabcont[];
	/** Les définitions de fichiers données 
	 * (aussi bien en fichier qu'en mémoire) */
	private IFichierDon tabdon[];
	/** Les définitions de fichiers rasters */
	private String	tabRaster[];
	/** Les thèmes */
	private Theme tabthem[];
	
	///////////////////////////// constructeurs //////////////////////////////
	//////////////////////////////////////////////////////////////////////////

	/** constructeur pour un fichier décrit en local et accessible de là aussi,
	 * le chemin des fichiers étant lu dans le fichier projet */
	public FichierProjet (String nomfic) throws ExceptAtlas
		{
		File file=new File(nomfic);
		String origine="FichierProjet";

		// tableau temporaire pour la lecture des données des thèmes
		String[] lignesThemes=new String[5000];
		int i,nfich;
		BufferedReader lecteur=null;
		try
			{
			// Checking first gives a specific "inconnu" message instead of the generic IOException
			// text from FileReader.
			if (!file.exists())
				throw new ExceptAtlas (origine,"Recherche fichier","Fichier "+nomfic+" inconnu");

			lecteur=new BufferedReader(new FileReader(nomfic),6000);

			// on commence par s'assurer qu'on est bien sur un type atlasprj
			String s=lecteur.readLine();
			if (s==null)
				throw new ExceptAtlas (origine,"Format fichier","Le fichier est vide");
			// The first line must be exactly "atlasprj" or "atlasprjv2". It is kept in version
			// because it decides whether a raster line follows the contour lists.
			if ((s.compareTo("atlasprj")!=0)&&(s.compareTo("atlasprjv2")!=0))
				throw new ExceptAtlas (origine,"Format fichier","Le fichier n'est pas de type projet");
			String version = s;

			// on récupère le chemin du répertoire du fichier
			chemin=lecteur.readLine()+"/";
			if (chemin==null)
				throw new ExceptAtlas (origine,"Format fichier","Chemin du dossier du projet non trouvé");

			// ligne suivante : le nom du projet
			nom=lecteur.readLine();
			if (nom==null)
				throw new ExceptAtlas (origine,"Format fichier","Nom du projet non trouvé");

			// ligne suivante : page html du projet, ignorée
			s=lecteur.readLine();
			// The HTML line is read and discarded, so getCommentaire returns null for every
			// project built by these constructors.
			commentaire=null;

			// ligne suivante : la liste des fichiers données
			s=lecteur.readLine();
			if (s==null)
				throw new ExceptAtlas (origine,
					"Format fichier","Liste des fichiers données du projet absente");

			StringTokenizer toks=new StringTokenizer(s,",");
			nfich=toks.countTokens();

			// ligne suivante : la liste des données en mémoire
			s=lecteur.readLine();
			if (s==null)
				throw new ExceptAtlas (origine,
					"Format fichier","Liste des fichiers données du projet absente");

			StringTokenizer tokMem=new StringTokenizer(s,",");
			int nfichMem=tokMem.countTokens();
			// Data and memory entries share one array, file entries first and memory entries
			// after. Theme lines index into this combined order: with files "a,b" and memory "m",
			// data number 3 means "m".
			tabdon=new IFichierDon[nfich+nfichMem];
			i=0;
			while (toks.hasMoreTokens())
				{
				s=toks.nextToken();
				tabdon[i]=new FichierDonFichierString(chemin+s);
				i++;
				}
			while (tokMem.hasMoreTokens())
				{
				s=tokMem.nextToken();
				tabdon[i] = new FichierDonMemoire(s);
				i++;
				}
			// ligne suivante : la liste des fichiers contours
			s=lecteur.readLine();
			if (s==null)
				throw new ExceptAtlas (origine,"Format fichier","Liste des contours du projet absente");

			// chargement de la liste des fichiers contours
			toks=new StringTokenizer(s,",");
			nfich=toks.countTokens();

			// ligne suivante : la liste des contours en mémoire
			s=lecteur.readLine();
			if (s==null)
				throw new ExceptAtlas (origine,
					"Format fichier","Liste des contours du projet absente");

			tokMem=new StringTokenizer(s,",");
			int nfichMemoire = tokMem.countTokens();
			tabcont=new FichierCont[nfich+nfichMemoire];
			//on remplit le fichier contour stocké sous forme de disque
			i=0;
			while (toks.hasMoreTokens())
				{
				s=toks.nextToken();
				tabcont[i]=new FichierContFichierString(chemin+s);
				logger.debug("chargement de la couche n°"+i);
				i++;
				}
			//on remplit le fichier contour
			while (tokMem.hasMoreTokens())
				{
				s= tokMem.nextToken();
				tabcont[i] =new FichierContMemoire(s);
				i++;
				}

			// en version 2, ligne suivante : la liste des fichiers rasters
			if (version.compareTo("atlasprjv2")==0)
				{
				// Only in atlasprjv2 is the line after the contour lists taken as the raster list,
				// so in v2 files it is never read as a theme. If this line is missing, tabRaster
				// stays null.
				s=lecteur.readLine();
				if (s!=null)
					{
					toks=new StringTokenizer(s,",");
					int idn=toks.countTokens();
					tabRaster = new String[idn];
					for(i=0;i<idn;i++){
						s=toks.nextToken();
						tabRaster[i]=new String(chemin+s);
						logger.debug("chargement de la couche n°"+i);
					}
				}
			}
			// on lit tout le reste des lignes dans le tableau des thèmes
			i=0;
			s=lecteur.readLine();
			while (s!=null) 
				{ 
				// Every remaining line is read as a theme line, blank lines included, and a blank
				// line is then rejected as having 0 tokens. More than 5000 lines overflows
				// lignesThemes, and the resulting exception comes back as "Autre Exception".
				lignesThemes[i]=s;
				s=lecteur.readLine();			
				i++;
				}
			// A project needs at least one theme. ajouterTheme relies on this when it falls back
			// to the last theme with index length-1.
			if (i==0)
				throw new ExceptAtlas (origine,"Format fichier",
						"Le projet ne comporte aucun thème");
			// allocation du tableau des thèmes
			tabthem= new Theme[i];

			// initialisation des thèmes
			for (i=0;i<tabthem.length;i++)
				{
				StringTokenizer toksth=new StringTokenizer(lignesThemes[i],",");
				int nligne=toksth.countTokens();
				if (nligne==0 || nligne==1)
					throw new ExceptAtlas (origine,"Format fichier",
						"Ligne du theme "+String.valueOf(i+1)+" est incorrecte");
				// Every theme line must be a name followed by groups of three numbers (contour,
				// data, centre), so the token count minus one must be a multiple of 3. For
				// example, "pop,1,2,0" has 4 tokens and gives 1 link, while "pop,1,2,0,3,4,5" has
				// 7 tokens and gives 2 links.
				if (Math.IEEEremainder(nligne-1,3)!=0)
					throw new ExceptAtlas (origine,"Format fichier",
						"Ligne du theme "+String.valueOf(i+1)+" est incorrecte");
				
				// The Theme is sized for (nligne-1)/3 links, and the loop below fills exactly that
				// many slots through setLien.
				tabthem[i]=new Theme(toksth.nextToken(),(nligne-1)/3);

				for (int j=0;j<(nligne-1)/3;j++)
					{
					int numcont=Integer.parseInt(toksth.nextToken());
					// Contour and data numbers in theme lines are 1-based, so 0 is rejected and n
					// refers to entry n-1.
					if (numcont==0 || numcont>tabcont.length)
						throw new ExceptAtlas (origine,"Format fichier",
							"Ligne du theme "+String.valueOf(i+1)+" : numéro de contour incorrect");
					
					int numdon=Integer.parseInt(toksth.nextToken());
					if (numdon==0 || numdon>tabdon.length)
						throw new ExceptAtlas (origine,"Format fichier",
							"Ligne du theme "+String.valueOf(i+1)+" : numéro de fichier données incorrect");
					
					int numcentre=Integer.parseInt(toksth.nextToken());
					// A centre number of 0 is allowed and means the link has no centre file, so it
					// is excluded from the "0 is invalid" rule used for contours and data.
					if (numcentre>tabcont.length)
						throw new ExceptAtlas (origine,"Format fichier",
							"Ligne du theme "+String.valueOf(i+1)+" : numéro de fichier centres incorrect");
					
					// This runs after the range check so that tabcont[numcentre-1] is only read
					// for a number within bounds. A centre file must be a point layer, of type
					// 'p'.
					if (numcentre!=0 && tabcont[numcentre-1].getType()!='p')
						throw new ExceptAtlas (origine,"Format fichier",
							"Ligne du theme "+String.valueOf(i+1)+" : fichier centres doit etre de type point");
					
					if (numcentre==0)
						tabthem[i].setLien(j,tabdon[numdon-1],tabcont[numcont-1],null);
					else
						tabthem[i].setLien(j,tabdon[numdon-1],tabcont[numcont-1],tabcont[numcentre-1]);
					} // fin boucle sur les liens
				} // fin boucle sur les thèmes

			lecteur.close();
			} // fin try
		catch (EOFException eofe)
			{
			throw new ExceptAtlas (origine,"Format fichier","Fichier "+nomfic+" : fin de fichier anormale");
			}
		catch (IOException ioe)
			{
			throw new ExceptAtlas (origine,"Erreur Ouverture/Lecture","Fichier "+nomfic+" : "+ioe.toString());
			}
		catch (NumberFormatException nfe)
			{
			throw new ExceptAtlas (origine,"Format des données","Fichier "+nomfic+" : "+nfe.toString());
			}
		catch (ExceptAtlas ea)
			{
			throw ea;
			}
		catch (Exception ex)
			{
			throw new ExceptAtlas (origine,"Autre Exception","Fichier "+nomfic+" : "+ex.toString());
			}
		finally
			{
			try { if (lecteur!=null) lecteur.close(); } catch (IOException e) {}
			}
		}

	/** constructeur pour un fichier décrit par un URL, les fichiers auxquels il
	 * fait référence étant chargés comme ressources dans le chemin indiqué dans le fichier */
	public FichierProjet (URL url, String nomfic)	throws ExceptAtlas
	{
		String origine="FichierProjet";

		// tableau temporaire pour la lecture des données des thèmes
		String[] lignesThemes=new String[5000];
		int i,nfich;
		InputStream flux=null;
		BufferedReader lecteur=null;

		try
			{
			// ouverture du flux distant et lecture ligne par ligne
			URL urlfic=new URL(url,nomfic);
			flux = urlfic.openStream();
			lecteur=new BufferedReader(new InputStreamReader(flux));

			String s=lecteur.readLine();

			// on commence par s'assurer qu'on est bien sur un type atlasprj
			if (s==null)
				throw new ExceptAtlas (origine,"Format fichier","Le fichier est vide");
			// Only "atlasprj" is accepted from a URL, not "atlasprjv2", so this constructor never
			// reads a raster line.
			if (s.compareTo("atlasprj")!=0)
				throw new ExceptAtlas (origine,"Format fichier","Le fichier n'est pas de type projet");

			// on récupère le chemin du répertoire du fichier
			chemin=lecteur.readLine();
			if (chemin==null)
				throw new ExceptAtlas (origine,"Format fichier","Chemin du dossier du projet non trouvé");

			// ligne suivante : le nom du projet
			nom=lecteur.readLine();
			if (nom==null)
				throw new ExceptAtlas (origine,"Format fichier","Nom du projet non trouvé");

			// ligne suivante : page html du projet, ignorée
			s=lecteur.readLine();
			commentaire=null;

			// ligne suivante : la liste des fichiers données
			s=lecteur.readLine();
			if (s==null)
				throw new ExceptAtlas (origine,
					"Format fichier","Liste des fichiers données du projet absente");

			StringTokenizer toks=new StringTokenizer(s,",");
			nfich=toks.countTokens();
			// Unlike the local constructors, loading from a URL rejects an empty file list or an
			// empty memory list, both for data and for contours.
			if (nfich==0)
				throw new ExceptAtlas (origine,
					"Format fichier","Liste des fichiers données du projet vide");

			// ligne suivante : la liste des données en mémoire
			s=lecteur.readLine();
			if (s==null)
				throw new ExceptAtlas (origine,
					"Format fichier","Liste des fichiers données du projet absente");

			StringTokenizer tokMem=new StringTokenizer(s,",");
			int nfichMem=tokMem.countTokens();
			if (nfichMem==0)
				throw new ExceptAtlas (origine,
					"Format fichier","Liste des fichiers données du projet vide");
			tabdon=new IFichierDon[nfich+nfichMem];
			i=0;
			while (toks.hasMoreTokens())
				{
				s=toks.nextToken();
				// The path is made absolute on the classpath with a leading "/", and chemin is
				// used with no separator added. Class.getResource returns null when the resource
				// is not found, and that null is passed on as it is.
				tabdon[i]=new FichierDonFichierUrl(getClass().getResource("/"+chemin+s));
				i++;
				}
			while (tokMem.hasMoreTokens())
				{
				s=tokMem.nextToken();
				tabdon[i] = new FichierDonMemoire(s);
				i++;
				}
			// ligne suivante : la liste des fichiers contours
			s=lecteur.readLine();
			if (s==null)
				throw new ExceptAtlas (origine,"Format fichier","Liste des contours du projet absente");

			// chargement de la liste des fichiers contours
			toks=new StringTokenizer(s,",");
			nfich=toks.countTokens();
			if (nfich==0)
				throw new ExceptAtlas (origine,"Format fichier","Liste des contours du projet vide");

			// ligne suivante : la liste des contours en mémoire
			s=lecteur.readLine();
			if (s==null)
				throw new ExceptAtlas (origine,
					"Format fichier","Liste des contours du projet absente");

			tokMem=new StringTokenizer(s,",");
			int nfichMemoire = tokMem.countTokens();
			if (nfichMemoire==0)
				throw new ExceptAtlas (origine,"Format fichier","Liste des contours du projet vide");
			tabcont=new FichierCont[nfich+nfichMemoire];
			//on remplit le fichier contour stocké sous forme de ressource
			i=0;
			while (toks.hasMoreTokens())
				{
				s=toks.nextToken();
				tabcont[i]=new FichierContFichierUrl(getClass().getResource("/"+chemin+s));
				i++;
				}
			//on remplit le fichier contour
			while (tokMem.hasMoreTokens())
				{
				s= tokMem.nextToken();
				tabcont[i] =new FichierContMemoire(s);
				i++;
				}

			// on lit tout le reste des lignes dans le tableau des thèmes
			i=0;
			s=lecteur.readLine();
			while (s!=null) 
				{ 
				lignesThemes[i]=s;
				s=lecteur.readLine();			
				i++;
				}
			if (i==0)
				throw new ExceptAtlas (origine,"Format fichier",
						"Le projet ne comporte aucun thème");
			// allocation du tableau des thèmes
			tabthem= new Theme[i];

			// initialisation des thèmes
			for (i=0;i<tabthem.length;i++)
				{
				StringTokenizer toksth=new StringTokenizer(lignesThemes[i],",");
				int nligne=toksth.countTokens();
				if (nligne==0 || nligne==1)
					throw new ExceptAtlas (origine,"Format fichier",
						"Ligne du theme "+String.valueOf(i+1)+" est incorrecte");
				if (Math.IEEEremainder(nligne-1,3)!=0)
					throw new ExceptAtlas (origine,"Format fichier",
						"Ligne du theme "+String.valueOf(i+1)+" est incorrecte");
				
				tabthem[i]=new Theme(toksth.nextToken(),(nligne-1)/3);

				for (int j=0;j<(nligne-1)/3;j++)
					{
					int numcont=Integer.parseInt(toksth.nextToken());
					if (numcont==0 || numcont>tabcont.length)
						throw new ExceptAtlas (origine,"Format fichier",
							"Ligne du theme "+String.valueOf(i+1)+" : numéro de contour incorrect");
					
					int numdon=Integer.parseInt(toksth.nextToken());
					if (numdon==0 || numdon>tabdon.length)
						throw new ExceptAtlas (origine,"Format fichier",
							"Ligne du theme "+String.valueOf(i+1)+" : numéro de fichier données incorrect");
					
					int numcentre=Integer.parseInt(toksth.nextToken());
					if (numcentre>tabcont.length)
						throw new ExceptAtlas (origine,"Format fichier",
							"Ligne du theme "+String.valueOf(i+1)+" : numéro de fichier centres incorrect");
					
					if (numcentre!=0 && tabcont[numcentre-1].getType()!='p')
						throw new ExceptAtlas (origine,"Format fichier",
							"Ligne du theme "+String.valueOf(i+1)+" : fichier centres doit etre de type point");
					
					if (numcentre==0)
						tabthem[i].setLien(j,tabdon[numdon-1],tabcont[numcont-1],null);
					else
						tabthem[i].setLien(j,tabdon[numdon-1],tabcont[numcont-1],tabcont[numcentre-1]);
					} // fin boucle sur les liens
				} // fin boucle sur les thèmes

			lecteur.close();
			flux.close();
			} // fin try
		catch (EOFException eofe)
			{
			throw new ExceptAtlas (origine,"Format fichier","Fichier "+url.toString()+" : fin de fichier anormale");
			}
		catch (IOException ioe)
			{
			throw new ExceptAtlas (origine,"Erreur Ouverture/Lecture","Fichier "+url.toString()+" : "+ioe.toString());
			}
		catch (NumberFormatException nfe)
			{
			throw new ExceptAtlas (origine,"Format des données","Fichier "+url.toString()+" : "+nfe.toString());
			}
		catch (ExceptAtlas ea)
			{
			throw ea;
			}
		catch (Exception ex)
			{
			throw new ExceptAtlas (origine,"Autre Exception","Fichier "+url.toString()+" : "+ex.toString());
			}
		finally
			{
			try { if (lecteur!=null) lecteur.close(); if (flux!=null) flux.close(); } catch (IOException e) {}
			}
		}

	public FichierProjet (String nomfic,String cheminfic)	throws ExceptAtlas
		{
		System.out.println(nomfic);
		File file=new File(nomfic);
		String origine="FichierProjet";

		// tableau temporaire pour la lecture des données des thèmes
		String[] lignesThemes=new String[5000];
		int i,nfich;
		FileReader reader=null;
		BufferedReader lecteur=null;
		try
			{
			if (!file.exists())
				throw new ExceptAtlas (origine,"Recherche fichier","Fichier "+nomfic+" inconnu");

			reader=new FileReader(nomfic);
			lecteur=new BufferedReader(reader,6000);

			// on commence par s'assurer qu'on est bien sur un type atlasprj
			String s=lecteur.readLine();
			String version = "";
			if (s==null)
				throw new ExceptAtlas (origine,"Format fichier","Le fichier est vide");
			if ((s.compareTo("atlasprj")!=0)&&(s.compareTo("atlasprjv2")!=0))
				throw new ExceptAtlas (origine,"Format fichier","Le fichier n'est pas de type projet");
			version = s;
//			on saute simplement l'indication de répertoire 

			lecteur.readLine();
			// The path line in the file is read and ignored, and cheminfic is used exactly as
			// given. File names are appended to it with no separator added, so it must already end
			// with one.
			chemin=cheminfic;
			if (chemin==null)
				throw new ExceptAtlas (origine,"Format fichier","Chemin du dossier du projet non trouvé");

			s=lecteur.readLine();
			nom=s;

			if (nom==null)
				throw new ExceptAtlas (origine,"Format fichier","Nom du projet non trouvé");

			// pas de page html propre au projet
			s=lecteur.readLine();
			commentaire=null;

			// ligne suivante : la liste des fichiers données
			s=lecteur.readLine();
			if (s==null)
				throw new ExceptAtlas (origine,
					"Format fichier","Liste des fichiers données du projet absente");

			StringTokenizer toks=new StringTokenizer(s,",");
			nfich=toks.countTokens();

			// ligne suivante : la liste des données en mémoire
			s=lecteur.readLine();
			if (s==null)
				throw new ExceptAtlas (origine,
					"Format fichier","Liste des fichiers données du projet absente");

			StringTokenizer tokMem=new StringTokenizer(s,",");
			int nfichMem=tokMem.countTokens();
			tabdon=new IFichierDon[nfich+nfichMem];

			i=0;
			while (toks.hasMoreTokens())
				{
				s=toks.nextToken();
				tabdon[i]=new FichierDonFichierString(chemin+s);
				i++;
				}
			while (tokMem.hasMoreTokens())
				{
				s=tokMem.nextToken();
				tabdon[i] = new FichierDonMemoire(s);
				i++;
				}
			// ligne suivante : la liste des fichiers contours
			s=lecteur.readLine();
			if (s==null)
				throw new ExceptAtlas (origine,
					"Format fichier","Liste des contours du projet absente");

			// chargement de la liste des fichiers contours
			toks=new StringTokenizer(s,",");
			nfich=toks.countTokens();
			// ligne suivante : la liste des contours en mémoire
			s=lecteur.readLine();
			if (s==null)
				throw new ExceptAtlas (origine,
					"Format fichier","Liste des contours du projet absente");

			tokMem=new StringTokenizer(s,",");
			int nfichMemoire = tokMem.countTokens();
			tabcont = new FichierCont[nfich+nfichMemoire];
			//on remplit le fichier contour stocké sous forme de disque
			i=0;
			while (toks.hasMoreTokens())
				{
				s=toks.nextToken();
				tabcont[i]=new FichierContFichierString(chemin+s);
				i++;
				}
			//on remplit le fichier contour
			while (tokMem.hasMoreTokens())
				{
				s= tokMem.nextToken();
				tabcont[i] =new FichierContMemoire(s);
				i++;
				}
			
			   logger.debug("################# "+version +" -- "+ version.compareTo("atlasprjv2")+"################"); 
			// en version 2, ligne suivante : la liste des fichiers rasters
			if (version.compareTo("atlasprjv2")==0)
				{
				logger.debug("#################atlasprjv2################"); 
				s=lecteur.readLine();
				logger.debug("s2raster: "+s); 
				   
				if (s!=null)
					{
					
					toks=new StringTokenizer(s,",");
					int id0=0;
					int idn=toks.countTokens();
					// id0 is 0, so each raster keeps the position of its token in the line,
					// prefixed with chemin.
					tabRaster = new String[idn-id0];
					for(i=id0;i<idn;i++){
						s=toks.nextToken();
						tabRaster[i-id0]=new String(chemin+s);
						logger.debug("chargement de la couche raster n°"+i + " - " +chemin+s); 
					}
				}
			}	
			// on lit tout le reste des lignes dans le tableau des thèmes
			i=0;
			s=lecteur.readLine();
			while (s!=null) 
				{ 
				lignesThemes[i]=s;
				s=lecteur.readLine();			
				i++;
				}
			if (i==0)
				throw new ExceptAtlas (origine,"Format fichier",
						"Le projet ne comporte aucun thème");
			// allocation du tableau des thèmes
			tabthem= new Theme[i];

			// initialisation des thèmes
			for (i=0;i<tabthem.length;i++)
				{
				StringTokenizer toksth=new StringTokenizer(lignesThemes[i],",");
				int nligne=toksth.countTokens();
				if (nligne==0 || nligne==1)
				{
					throw new ExceptAtlas (origine,"Format fichier",
						"Ligne du theme "+String.valueOf(i+1)+" est incorrecte");
				}

				if (Math.IEEEremainder(nligne-1,3)!=0)
					throw new ExceptAtlas (origine,"Format fichier",
						"Ligne du theme "+String.valueOf(i+1)+" est incorrecte");

				tabthem[i]=new Theme(toksth.nextToken(),(nligne-1)/3);

				for (int j=0;j<(nligne-1)/3;j++)
					{
					int numcont=Integer.parseInt(toksth.nextToken());
					if (numcont==0 || numcont>tabcont.length)
						throw new ExceptAtlas (origine,"Format fichier",
							"Ligne du theme "+String.valueOf(i+1)+" : numéro de contour incorrect");
					int numdon=Integer.parseInt(toksth.nextToken());
					if (numdon==0 || numdon>tabdon.length)
						throw new ExceptAtlas (origine,"Format fichier",
							"Ligne du theme "+String.valueOf(i+1)+" : numéro de fichier données incorrect");
					int numcentre=Integer.parseInt(toksth.nextToken());
					if (numcentre>tabcont.length)
						throw new ExceptAtlas (origine,"Format fichier",
							"Ligne du theme "+String.valueOf(i+1)+" : numéro de fichier centres incorrect");
					if (numcentre!=0 && tabcont[numcentre-1].getType()!='p')
						throw new ExceptAtlas (origine,"Format fichier",
							"Ligne du theme "+String.valueOf(i+1)+" : fichier centres doit etre de type point");
					if (numcentre==0)
						tabthem[i].setLien(j,tabdon[numdon-1],tabcont[numcont-1],null);
					else
						tabthem[i].setLien(j,tabdon[numdon-1],tabcont[numcont-1],tabcont[numcentre-1]);
					} // fin boucle sur les liens				
				} // fin boucle sur les thèmes


			lecteur.close();
			} // fin try
		catch (EOFException eofe)
			{
			throw new ExceptAtlas (origine,"Format fichier","Fichier "+nomfic+" : fin de fichier anormale");
			}
		catch (IOException ioe)
			{
			throw new ExceptAtlas (origine,"Erreur Ouverture/Lecture","Fichier "+nomfic+" : "+ioe.toString());
			}
		catch (NumberFormatException nfe)
			{
			throw new ExceptAtlas (origine,"Format des données","Fichier "+nomfic+" : "+nfe.toString());
			}
		catch (ExceptAtlas ea)
			{
			throw ea;
			}
		catch (Exception ex)
			{
			ex.printStackTrace();
			throw new ExceptAtlas (origine,"Autre Exception","Fichier "+nomfic+" : "+ex.toString());
			}
		finally
			{
			try { if (lecteur!=null) lecteur.close(); else if (reader!=null) reader.close(); } catch (IOException e) {}
			}
		}
	
	//////////////////////////////////////////////////////////////////////////
		/** Méthode pour ajouter un lien données/contour au thème égal à nomTheme,
		 * ou à défaut au dernier thème */
		public void ajouterTheme(String nomTheme,IFichierDon donnees, IFichierCont contour) {
			int index = 0;
			for(index = 0;(index < this.tabthem.length) &&!this.tabthem[index].getNom().equals(nomTheme);index++) {}
			// When no theme matches, index ends equal to length and is replaced by the last theme.
			// Since the constructors guarantee at least one theme, the result is never negative.
			index = index != this.tabthem.length ? index : this.tabthem.length - 1;
			this.ajouterTheme(index, donnees, contour);
		}
		/** Méthode pour ajouter un lien données/contour au dernier thème */
		public void ajouterTheme(IFichierDon donnees, IFichierCont contour) {
			this.ajouterTheme(tabthem.length-1, donnees, contour);
		}
		/** Méthode pour ajouter un lien données/contour au thème d'indice index
		* @param index l'indice du thème auquel on ajoute le lien
		* @param donnees les donnees du lien
		* @param contour le contour pour les donnees du lien
		*/
		public void ajouterTheme(int index ,IFichierDon donnees, IFichierCont contour) {
			// Both arrays grow by one, and the new contour and data go in the last slots. The new
			// link then points to those last entries, with no centre. index must be a valid theme
			// index, from 0 to getNbthem()-1.
			IFichierCont[] tabCont2 = copieTableau(this.tabcont, this.tabcont.length+1);
			tabCont2[tabCont2.length-1] = contour;
			this.tabcont = Arrays.copyOf(tabCont2, tabCont2.length, FichierCont[].class);
			IFichierDon[] tabDon2 = copieTableau(this.tabdon, this.tabdon.length+1);
			tabDon2[tabDon2.length-1] = donnees;
			this.tabdon = copieTableau(tabDon2,tabDon2.length);
			this.tabthem[index].ajoutLien(tabdon[tabdon.length-1], tabcont[tabcont.length-1], null);
		}
		/**methode de copie de tableau*/
		private Object[] copieTableau(Object[] tab, int nouvTaille) {
			Object[] retour = new Object[nouvTaille];
			for(int i = 0; i < tab.length; i++) {
				retour[i]= tab[i];
			}
			return retour;
		}
		
		private IFichierDon[] copieTableau(IFichierDon[] tab, int nouvTaille) {
			IFichierDon[] retour = new IFichierDon[nouvTaille];
			for(int i = 0; i < tab.length; i++) {
				retour[i]= tab[i];
			}
			return retour;
		}
		
		private IFichierCont[] copieTableau(IFichierCont[] tab, int nouvTaille) {
			IFichierCont[] retour = new IFichierCont[nouvTaille];
			for(int i = 0; i < tab.length; i++) {
				retour[i]= tab[i];
			}
			return retour;
		}
		
	//////////////////////////////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////
	public final String getNom()
		{
		return nom;
		}
		
	public final String getChemin()
		{
		return chemin;
		}
		
	public final URL getCommentaire()
		{
		return commentaire;
		}
		
	public final int getNbcont()
		{
		return tabcont.length;
		}
		
	public final int getNbdon()
		{
		return tabdon.length;
		}
		
	public final int getNbthem()
		{
		return tabthem.length;
		}

	public final int getNbRaster()
		{
		// tabRaster is null unless a v2 file had a raster line, so this returns 0 in that case.
		return (this.tabRaster!=null?this.tabRaster.length:0);
		}
		
	/**
	 * Accessor indexes here are 0-based, unlike the 1-based numbers in theme lines.
	 */
	public final IFichierCont getFichierCont(int i)
		{
		return tabcont[i];
		}
		
	public final IFichierDon getFichierDon(int i)
		{
		return tabdon[i];
		}
		
	public final Theme getTheme(int i)
		{
		return tabthem[i];
		}
		/**
		 * Retourne le chemin du n-ième fichier raster.
		 * @param i	numéro du fichier raster
		 * @return le chemin du fichier raster.
		 */
	public final String getRaster(int i)
		{
		return this.tabRaster[i];
		}

	//////////////////////////////////////////////////////////////////////////
	}
