/*
 * Converts MapInfo MID/MIF pairs into two binary files: a DON file holding the MID attribute table
 * and a CTR file holding the MIF geometries. It handles one pair chosen through AWT dialogs, or
 * every .mid file under a directory tree. For each pair it reads the MIF header to learn the
 * column count, column names and char widths, checks the user input (controleSaisie), scans the
 * MID rows (controleFileMid), then writes DON (ecritureFileMid) and CTR (ecritureFileMif). These
 * steps share state through instance fields (file paths, nbvar, nblignemid, the width arrays,
 * SEPARATOR and the per-column type choices), so they must run in that order. The writers report
 * failure through boolean flags and afficheDerr rather than by throwing.
 */
package outils;

import commun.UnPoint;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JToolBar;

/** 
 * Importer des fichiers au format MID/MIF de Mapinfo vers le format ATLAS pour donnes et contours
 */

public class ImportMidMif
{
	/**
	 * Default UTM zone, used as the start value of zoneUTM and as the fallback when the zone typed
	 * in the directory dialog cannot be parsed.
	 */
	private int ZONE_UTM = 30;

  /** Separateur de champs du format MIF : tabulation */
  private char     SEPARATOR  = '\t';
  
  /**
   * Separator chosen in the directory dialog. ouvertureFileIn copies it into SEPARATOR before
   * looking for a Delimiter line in the MIF header. The Region branch of ecritureFileMif also uses
   * it directly to split MID lines.
   */
  private char     delimiteurParDefaut = SEPARATOR;  
  
  /**
   * When true, every point written to CTR goes through UnPoint.toUTM with zoneUTM, and the stored
   * bounding box is then in the converted coordinates.
   */
  private boolean  conversionLLtoUTM = true; // Conversion des coordonnées en UTM
   
  /** Le Frame principal */
  private JFrame                          f;
  
  private JToolBar                        toolbar;
  
  private JButton                         jbFichier;
  
  private JButton                         jbRepertoire;
  
  private MenuBar                         mb;
  
  private Menu                            mfile;
  
  private MenuItem                        mfileo,mdiro,mfiles,mfileq;
  
  private FileDialog                      fd;
  
  private Dialog                          derr;
  
  private Panel                           perr;
  
  private Button                          okerr;
  
  private Label                           lberr;
  
  /**
   * Modal dialog for choosing one set of MID, MIF, DON and CTR paths, built by
   * initChoixFichierDonCtr.
   */
  private Dialog                          ffichier;

  /**
   * Modal dialog for the directory conversion, built by initChoixRepertoire.
   */
  private Dialog                          fRepertoire;
  
  private List                            flsep;
  
  /**
   * Separator list of the single-file dialog; fermetureFrameffichier maps its index 0, 1, 2 to
   * tab, semicolon and comma.
   */
  private List                            flsepFichier;
  
  /**
   * Read only when the directory dialog closes through fermetureFramefRepertoire(false).
   */
  private JCheckBox                       jckbConversion;
  
  private JTextField                       jtfZoneUTM;
  
  private Panel                           fpcentre;
  
  private Panel                           fpsud;
  
  private Panel                           fpest;
  
  private Panel                           fpouest;
  
  private Panel                           fpnord;
  
  private Label                           flmid,flmif,fldon,flctr;
  
  private Button                          fbmid,fbmif,fbdon,fbctr,fbok,fbanul;
  
  private TextField                       ftmid,ftmif,ftdon,ftctr;
  
  private Label                           flRepMidMif,flRepDonCtr;
  
  private Button                          fbRepMidMif,fbRepDonCtr;
  
  private TextField                       ftRepMidMif,ftRepDonCtr;
  
  /**
   * pnord1 to pnord5 are filled by ouvertureFilein; pnord6 and pnord7 are created in goIhm but
   * never added to any panel in this class.
   */
  private Panel                           pnord,pnord1,pnord2,pnord3,pnord4,pnord5,pnord6,pnord7;
  
  private Panel                           psud;
  
  private Panel                           pcentre;
  
  private ScrollPane                      pcentres;
  
  /**
   * One row panel per MIF column, rebuilt on each call to ouvertureFilein.
   */
  private Panel[]                         pcentrei;
  
  private Button                          verif;
  
  private Label                           lbnbvar,lbligne,lbthem,lbtypfic,lbentete,lbnctr;
  
  private TextField                       tfnbvar,tfligne,tfthem,tfnctr;
  
  private Label[]                         lbvarn;
  
  /**
   * Per-column name and comment fields. Names default to v1, v2, and so on; comments default to
   * the first token of the matching MIF column line.
   */
  private TextField[]                     tfnomvar,tfcomvar;
  
  /**
   * chtypvar holds one type choice per column. Column 0 offers only C, the others C, E, D or I.
   * The first letter of the selection drives how each field is checked, written and read back.
   */
  private Choice                          chtypfic,chtypvar[];
  
  /**
   * femid and femif are the input MID and MIF paths; fomid is the DON output and fomif the CTR
   * output.
   */
  private String                          femid,femif,fomid,fomif;
  
  /**
   * nbvar is the MIF column count. nblignemid is the MID row count: controleFileMid sets it, it is
   * written into the DON header, then ecritureFileMid recounts it. posvar is the column being
   * parsed, used to build number-format error messages.
   */
  private int                             nbvar,nblignemif,nblignemid,posvar;
  
  /**
   * taillevarTmp holds the char widths declared in the MIF Columns section, 0 when none is given.
   * taillevar holds the final width per column set by controleFileMid: for C, the declared width
   * widened to the longest MID value; 4 for E and D.
   */
  private int[]                           taillevar, taillevarTmp;
  
  /**
   * Zone passed to UnPoint.toUTM; it is updated from the directory dialog.
   */
  private int zoneUTM = ZONE_UTM;
  
  /**
   * Set true only after ouvertureFileIn has read the whole Columns section; convertion skips the
   * pair otherwise.
   */
  private boolean lectureMifOk = false;
  
  /**
   * Set false at the start of ecritureFileMid and true only after its streams are closed; controle
   * and controleIHM stop when it is still false.
   */
  private boolean ecritureDonOk = false;
  
  private boolean ecritureCtrOk = false;

  
	/**
	 * Starts the windowed interface; goNoIHM is the directory conversion path without windows.
	 */
	public static void main(String[] args) throws IOException{
		ImportMidMif donimport = new ImportMidMif();
		donimport.goIhm();
	
	}
  
	/**
	 * Converts every .mid found under args[0] into args[1]. When goIhm has not run, derr is null,
	 * so afficheDerr prints its messages to standard output instead of opening a dialog.
	 */
	public void goNoIHM(String[] args) throws IOException{
		String source = args[0];
		String destination = args[1];
		File dirSource = new File(source);
		File dirDestination = new File(destination);
		
		if (!dirDestination.exists()){
				dirDestination.mkdirs();

		}
		
		// Exits with status 1 when the source is not a directory; the destination folder has
		// already been created by then.
		if (!dirSource.isDirectory()){
			System.out.println("Ce n'est pas répertoire "+dirSource.getName());
			System.exit(1);
		}
			
		// Creates, without displaying them, the type choice and the name fields that
		// controleSaisie and the writers read. Statique is selected, so the Flux checks are
		// skipped.
		chtypfic = new Choice();
	    chtypfic.addItem("Statique");
	    chtypfic.addItem("Flux");
	    chtypfic.select(0);
	    
	    lbthem = new Label("Nom du thème en un seul mot :");
	    tfthem = new TextField(10);

	    lbnctr = new Label("Nom du contour en un seul mot :");
	    tfnctr = new TextField(10);
	    
	   
		    
		// The filter is built from a one-entry extension list; convertion recurses into any
		// directory the filter returns.
		Vector extension = new Vector();
		extension.add(".mid");
		MonFiltre filtre = new MonFiltre(extension);
		
		convertion(dirSource,  dirDestination,  filtre);
		
	}
	
	
	
	
	/**
	 * Walks one directory level. Subdirectories are mirrored under dest and converted recursively.
	 * Each other entry is treated as a .mid file whose .mif sits beside it. listFiles returns null
	 * when source cannot be listed, so source must be a readable directory.
	 */
	private void convertion(File source, File dest, MonFiltre filtre) {
		File listSource[] = source.listFiles(filtre);
		
		for (int i=0; i<listSource.length; i++){
			if (listSource[i].isDirectory()){

				System.out.println(listSource[i].getPath());
				// Backslashes become slashes before splitting, so the last element is the folder
				// name on either platform: a path ending in data\roads gives roads, and the mirror
				// folder is dest/roads.
				String decomposition[] = listSource[i].getPath().replace('\\', '/').split("/");


				File dirDestination = new File(dest.getPath()+"/"+decomposition[decomposition.length-1]);
				if (!dirDestination.exists()){
					dirDestination.mkdirs();
				}
				convertion(listSource[i], dirDestination,filtre);
			} else {
				System.out.println("Conversion en cours....");
				// Drops the last four characters, the .mid extension. For example, roads.mid gives
				// roads, so the outputs are dest/roads.don and dest/roads.ctr, and the input MIF
				// is the same path ending in .mif.
				String nomFichier = listSource[i].getName().substring(0, listSource[i].getName().length()-4);
				String nomFichierComplet = listSource[i].getPath().substring(0, listSource[i].getPath().length()-4);
				femid=nomFichierComplet+".mid";
				fomid=dest.getPath()+"/"+nomFichier+".don";
				femif=nomFichierComplet+".mif";
				fomif=dest.getPath()+"/"+nomFichier+".ctr";
				// Both names are cut to 15 characters, because controleSaisie rejects longer theme
				// names and both headers store exactly 15 characters; a 20-character file name
				// keeps only its first 15.
				if (nomFichier.length() > 15) {
					nomFichier = nomFichier.substring(0,15);
				}
				tfthem.setText(nomFichier);
				tfnctr.setText(nomFichier);
				// ouvertureFileIn refreshes nbvar, the per-column fields and taillevarTmp from
				// this MIF. controle runs only when that read completed, with affichage false so
				// no end message appears for each file. Every column keeps its default type C,
				// since nothing changes the new choices.
				ouvertureFileIn();
				if (lectureMifOk)
				{
					controle(false);
				}
			}
		}
	}

	
	/** 
	* Construction de l'interface graphique
	*
	*/
	
  public void goIhm()
  {


    /*-------- le Frame -------------------------------------------*/
    f=new JFrame();
    // Closing the frame ends the process. A second listener, ImportMifMidWindowListener, is added
    // near the end of goIhm.
    f.addWindowListener(new WindowAdapter()
      {public void windowClosing(WindowEvent e){System.exit(0);}});
    /*-------------------------------------------------------------*/
    mb = new MenuBar();
    // Each menu item and toolbar button gets an EcouteImportMidMif built from a one-letter code
    // and this instance; the menu item and the button that share an action get the same code, o
    // for file and d for directory.
    mfile=new Menu("Fichier");
    mfileo=new MenuItem("Ouvrir");
    mfileo.addActionListener(new EcouteImportMidMif('o',this));
    mdiro=new MenuItem("Ouvrir un répertoire");
    mdiro.addActionListener(new EcouteImportMidMif('d',this));

    
    
    mfileq=new MenuItem("Quitter");
    mfileq.addActionListener(new EcouteImportMidMif('q',this));
    
    mfile.add(mfileo);
    mfile.add(mdiro);
    mfile.add(mfileq);
    mb.add(mfile);
    
    toolbar = new JToolBar();
    
    jbFichier = new JButton("Fichier");
    jbFichier.addActionListener(new EcouteImportMidMif('o',this));
    
    jbRepertoire = new JButton("Conversion");
    jbRepertoire.addActionListener(new EcouteImportMidMif('d',this));
    
    // Only the Conversion button is placed in the frame's content pane. The menu bar, and the
    // toolbar holding jbFichier, are built but not attached to the frame in this method.
    f.getContentPane().add(jbRepertoire);

    // One shared FileDialog serves all four file pickers; each picker sets its mode and title
    // again before showing it.
    fd = new FileDialog(f);
    
    /*-------------------------------------------------------------*/
    pnord = new Panel();
    // Eight rows: the toolbar plus up to seven sub-panels. ouvertureFilein empties it and refills
    // it with five.
    pnord.setLayout(new GridLayout(8,1));
    pnord.add(toolbar);
    
    pnord1=new Panel();pnord1.setLayout(new FlowLayout(FlowLayout.LEFT));
    pnord2=new Panel();pnord2.setLayout(new FlowLayout(FlowLayout.LEFT));
    pnord3=new Panel();pnord3.setLayout(new FlowLayout(FlowLayout.LEFT));
    pnord4=new Panel();pnord4.setLayout(new FlowLayout(FlowLayout.LEFT));
    pnord5=new Panel();pnord5.setLayout(new FlowLayout(FlowLayout.LEFT));
    pnord6=new Panel();pnord6.setLayout(new FlowLayout(FlowLayout.LEFT));
    pnord7=new Panel();pnord7.setLayout(new FlowLayout(FlowLayout.LEFT));
    
    // initChoixRepertoire runs second and reassigns fbok, fbanul and the fp panels. Afterwards
    // those fields point to the directory dialog's components, while the file dialog keeps the
    // ones already added to it.
    initChoixFichierDonCtr();
    
    initChoixRepertoire();
    
    lbligne=new Label("Contenu de la première ligne :");
    tfligne=new TextField(50);
    tfligne.setEditable(false);
    
    lbnbvar=new Label("Nombre de variables trouvées :");
    tfnbvar=new TextField(3);
    tfnbvar.setEditable(false);
    
    lbthem = new Label("Nom du thème en un seul mot :");
    tfthem = new TextField(10);
    tfthem.addTextListener(new EcouteImportMidMif('k',this));	    

    lbnctr = new Label("Nom du contour en un seul mot :");
    tfnctr = new TextField(10);
    tfnctr.addTextListener(new EcouteImportMidMif('k',this));
    
    lbtypfic=new Label("Type du fichier :");
    chtypfic=new Choice();
    chtypfic.addItem("Statique");
    chtypfic.addItem("Flux");
    chtypfic.addItemListener(new EcouteImportMidMif('k',this));
    
    // Header aligned with spaces above the name, comment and type fields of each variable row.
    lbentete=new Label("                               Nom Var                        Commentaire                                            Type");
    lbentete.setForeground(Color.blue);
    


    psud=new Panel();
    psud.setLayout(new FlowLayout(FlowLayout.RIGHT));
    
    verif=new Button("Creation des fichiers");
    verif.addActionListener(new EcouteImportMidMif('v',this));
    /*-------------------------------------------------------------*/
    pcentre=new Panel();
    // pcentre sits inside a ScrollPane so that a MIF with many columns stays reachable.
    pcentres=new ScrollPane();
    pcentres.add(pcentre);
    /*-------------------------------------------------------------*/    
    derr=new Dialog(f,"Erreur",true);
    perr=new Panel();
    lberr=new Label("   ",Label.CENTER);
    lberr.setBackground(Color.lightGray);
    okerr=new Button("OK");
    okerr.addActionListener(new EcouteImportMidMif('e',this));

    derr.add("Center",lberr);
    derr.add("South",perr);
    perr.add(okerr);
    /*-------------------------------------------------------------*/
    f.addWindowListener(new ImportMifMidWindowListener());
    /*-------------------------------------------------------------*/    
    f.setSize(100,100);
    f.setVisible(true);
    }

  
  /**  initialiser la boite choix d'un fichier de données et contour
  *
  */
  private void initChoixFichierDonCtr()
  {
  	// Dialog owned by the main frame. Its north row holds the MID separator list; the west, centre
  	// and east columns line up label, path field and browse button for MID, MIF, DON and CTR, in
  	// that order.
  	ffichier=new Dialog(f);
		flsepFichier = new List(3);
		flsepFichier.add("Tabulation");
		flsepFichier.add("Point virgule");
		flsepFichier.add("Virgule");
		// Tab is preselected, matching the initial SEPARATOR.
		flsepFichier.select(0);
  	fbmid=new Button("Ouvrir fichier MID");
  	// Listener codes 1 to 4 go to the four browse buttons, 5 to OK and 6 to Annuler.
  	fbmid.addActionListener(new EcouteImportMidMif('1',this));
  	fbmif=new Button("Ouvrir fichier MIF");
  	fbmif.addActionListener(new EcouteImportMidMif('2',this));
  	fbdon=new Button("Sauvegarder fichier DON");
  	fbdon.addActionListener(new EcouteImportMidMif('3',this));
  	fbctr=new Button("Sauvegarder fichier CTR");
   	fbctr.addActionListener(new EcouteImportMidMif('4',this));
  	fbok=new Button("OK");
   	fbok.addActionListener(new EcouteImportMidMif('5',this));
  	fbanul=new Button("Annuler");
   	fbanul.addActionListener(new EcouteImportMidMif('6',this));
  	ftmid=new TextField(50);
  	ftmif=new TextField(50);
  	ftdon=new TextField(50);
  	ftctr=new TextField(50);
  	flmid=new Label("Fichier MID : ");
  	flmif=new Label("Fichier MIF : ");
  	fldon=new Label("Fichier DON : ");
  	flctr=new Label("Fichier CTR : ");
  	fpcentre=new Panel();
    fpouest=new Panel();
    fpest=new Panel();
    fpsud=new Panel();
    fpnord=new Panel();
    
    // Four-row grids keep the label, field and button of each file on the same row across the
    // three columns.
    fpouest.setLayout(new GridLayout(4,1));
    fpcentre.setLayout(new GridLayout(4,1));    
    fpest.setLayout(new GridLayout(4,1));

    fpouest.add(flmid);
    fpcentre.add(ftmid);
    fpest.add(fbmid);
    fpouest.add(flmif);
    fpcentre.add(ftmif);
    fpest.add(fbmif);
    fpouest.add(fldon);
    fpcentre.add(ftdon);
    fpest.add(fbdon);
    fpouest.add(flctr);
    fpcentre.add(ftctr);
    fpest.add(fbctr);
    fpsud.add(fbanul);
    fpsud.add(fbok);
    fpnord.add(new Label("Separteur champs fichier MID : "));
    fpnord.add(flsepFichier);

  	ffichier.add("North",fpnord);
  	ffichier.add("West",fpouest);
  	ffichier.add("Center",fpcentre);
  	ffichier.add("East",fpest);
  	ffichier.add("South",fpsud);
 	}
  
  private void initChoixRepertoire()
  {
  	  
  	// Same layout as the single-file dialog, but with two directory rows. The north row holds the
  	// separator list, the UTM checkbox and the zone field.
  	fRepertoire=new Dialog(f);
	// flsep is this dialog's three-item list; the single-file dialog keeps its own list in
	// flsepFichier.
	flsep = new List(3);
	flsep.add("Tabulation");
	flsep.add("Point virgule");
	flsep.add("Virgule");
	flsep.select(0);
	// The checkbox starts unticked while conversionLLtoUTM starts true; the box only takes effect
	// once fermetureFramefRepertoire(false) copies it.
	jckbConversion = new JCheckBox("Conversion en UTM");
	// The zone field starts with ZONE_UTM as text.
	jtfZoneUTM = new JTextField(""+ZONE_UTM) ;
  	fbRepMidMif=new Button("Ouvrir répertoire");
  	fbRepMidMif.addActionListener(new EcouteImportMidMif('r',this));
  	fbRepDonCtr=new Button("Sauvegarder répertoire");
  	fbRepDonCtr.addActionListener(new EcouteImportMidMif('s',this));

  	// fbok and fbanul are created again here, with codes 7 and 8.
  	fbok=new Button("OK");
  	fbok.addActionListener(new EcouteImportMidMif('7',this));
  	fbanul=new Button("Annuler");
  	fbanul.addActionListener(new EcouteImportMidMif('8',this));
  	ftRepMidMif=new TextField(50);
  	ftRepDonCtr=new TextField(50);
  	
  	flRepMidMif=new Label("Répertoire MID/MIF : ");
  	flRepDonCtr=new Label("Répertoire DON/CTR : ");
  	fpcentre=new Panel();
    fpouest=new Panel();
    fpest=new Panel();
    fpsud=new Panel();
    fpnord=new Panel();
    
    fpouest.setLayout(new GridLayout(4,1));
    fpcentre.setLayout(new GridLayout(4,1));    
    fpest.setLayout(new GridLayout(4,1));

    fpouest.add(flRepMidMif);
    fpcentre.add(ftRepMidMif);
    fpest.add(fbRepMidMif);
    fpouest.add(flRepDonCtr);
    fpcentre.add(ftRepDonCtr);
    fpest.add(fbRepDonCtr);
    fpsud.add(fbanul);
    fpsud.add(fbok);
    fpnord.add(new Label("Separteur champs fichier MID : "));
    fpnord.add(flsep);
    fpnord.add(jckbConversion);
    fpnord.add(new JLabel("     Zone UTM:"));
    fpnord.add(jtfZoneUTM) ;
    
  	fRepertoire.add("North",fpnord);
  	fRepertoire.add("West",fpouest);
  	fRepertoire.add("Center",fpcentre);
  	fRepertoire.add("East",fpest);
  	fRepertoire.add("South",fpsud);
 	}
  
  
  /**  Boite de recherche du fichier MIF
  *
  */
  public void recupNomFicMif()
  {
   fd.setMode(FileDialog.LOAD);
   fd.setTitle("Fichier MIF");
   fd.setVisible(true);
   // getFile returns null when the dialog is cancelled, and the text field is then left unchanged.
   if (fd.getFile()!=null)
   	{
  	ftmif.setText(fd.getDirectory()+fd.getFile());
   	}
  }

  /**  Boite de recherche du fichier MID
  *
  */
  public void recupNomFicMid()
  {
   fd.setMode(FileDialog.LOAD);
   fd.setTitle("Fichier MID");
   fd.setVisible(true);
   if (fd.getFile()!=null)
   	{
  	ftmid.setText(fd.getDirectory()+fd.getFile());
   	}
  }
  
  /**
   * Boite de choix d'un répertoire, le chemin choisi est placé dans texte
   */
  public void recupRepertoire(String title, TextField texte){
		JFileChooser fc = new JFileChooser();
		fc.setFileSelectionMode(fc.DIRECTORIES_ONLY);
		fc.showOpenDialog(f);
		// A cancelled chooser leaves getSelectedFile null, and the field keeps its previous path.
		if (fc.getSelectedFile()!=null)
		{
			texte.setText(fc.getSelectedFile().getPath());
		}
	  
  }
  
  /**  Boite de recherche du fichier contour en sauvegarde
  *
  */
  public void recupNomFicCtr()
  {
   // SAVE mode lets the user type a new file name for the output.
   fd.setMode(FileDialog.SAVE);
   fd.setTitle("Fichier CTR");
   fd.setVisible(true);
   if (fd.getFile()!=null)
   	{
  	ftctr.setText(fd.getDirectory()+fd.getFile());
   	}
  }

  
  /**  Boite de recherche du fichier données en sauvegarde
  *
  */
  public void recupNomFicDon()
  {
   fd.setMode(FileDialog.SAVE);
   fd.setTitle("Fichier DON");
   fd.setVisible(true);
   if (fd.getFile()!=null)
   	{
  	ftdon.setText(fd.getDirectory()+fd.getFile());
   	}
  }


  
  /** ouvrir le fichier MIF
  *
  */
  public void ouvertureFilein()
  {
		// lignef starts empty, so the first line read is the one kept for display in tfligne.
		String lignef=new String();
		BufferedReader mif=null;
		try
		{
			mif =new BufferedReader(new FileReader(femif),60000);
  
			String ligmif;
			StringTokenizer lignes;

			// Reads lines until one whose first space-separated token is exactly Columns. A blank
			// line makes nextToken throw, and end of file makes readLine return null; both end in
			// the generic Exception handler.
			do
			{
		    ligmif=mif.readLine();
		    if (lignef.length()==0) lignef=ligmif;
		    lignes=new StringTokenizer(ligmif," ");
			} while (lignes.nextToken().compareTo("Columns")!=0);
		   
			// The token after Columns is the column count: Columns 3 gives nbvar 3.
			nbvar=Integer.parseInt(lignes.nextToken());
		
			// The north, south and centre panels are emptied and refilled, so opening a second MIF
			// replaces the first layout.
			pnord.removeAll();
			psud.removeAll();
			pcentre.removeAll();
			
			pnord.add(pnord1);
			pnord.add(pnord2);
			pnord.add(pnord3);
			pnord.add(pnord4);
			pnord.add(pnord5);
		    
			pnord1.add("Left",lbligne);
			pnord1.add("Left",tfligne);
			pnord2.add("Left",lbnbvar);
			pnord2.add("Left",tfnbvar);
			pnord3.add("Left",lbthem);
			pnord3.add("Left",tfthem);
			pnord3.add("Left",lbnctr);
			pnord3.add("Left",tfnctr);
			pnord4.add("Left",lbtypfic);
			pnord4.add("Left",chtypfic);
			pnord5.add("Left",lbentete);
			psud.add("Rigth",verif);
		    
			tfnbvar.setText(String.valueOf(nbvar));
			
			tfligne.setText(lignef.substring(0));

			// One grid row per column. All per-column arrays are reallocated with nbvar entries;
			// taillevarTmp stays all zero here, so C widths come only from the MID data in
			// controleFileMid.
			pcentre.setLayout(new GridLayout(nbvar,1));
			pcentrei=new Panel[nbvar];
			taillevarTmp=new int[nbvar];
			lbvarn=new Label[nbvar];
			tfnomvar=new TextField[nbvar];
			tfcomvar=new TextField[nbvar];
			chtypvar=new Choice[nbvar];
			
			for (int i=0;i<nbvar;i++)
			{
				pcentrei[i]=new Panel();
				pcentrei[i].setLayout(new FlowLayout(FlowLayout.LEFT));
				pcentre.add(pcentrei[i]);

				lbvarn[i]=new Label("Variable "+String.valueOf(i+1)+" : ");
				lbvarn[i].setForeground(Color.blue);
				tfnomvar[i]=new TextField(8);
				tfnomvar[i].addTextListener(new EcouteImportMidMif('q',this));
				tfcomvar[i]=new TextField(50);
				tfcomvar[i].addTextListener(new EcouteImportMidMif('q',this));
				chtypvar[i]=new Choice();
				// Column 1 may only be C; the others may also be E, D or I.
				chtypvar[i].addItem("C");
				if (i>0)
				{
					chtypvar[i].addItem("E");
					chtypvar[i].addItem("D");
					chtypvar[i].addItem("I");
				}
				pcentrei[i].add(lbvarn[i]);
				pcentrei[i].add(tfnomvar[i]);
				pcentrei[i].add(tfcomvar[i]);
				pcentrei[i].add(chtypvar[i]);
				// Each line after Columns starts with a column name. That first token becomes the
				// default comment, while the name field gets v plus the 1-based index.
				lignes=new StringTokenizer(mif.readLine()," \t");
				lignes.hasMoreTokens();			
				String token =lignes.nextToken();
				tfcomvar[i].setText(token);
		
				tfnomvar[i].setText("v"+String.valueOf(i+1));


			}
			mif.close();
      
			// pack resizes the frame to fit the rebuilt panels.
			f.pack();
			f.setVisible(true);

		}
		catch (EOFException e)
		{
			afficheDerr('E',"Fichier "+femid+" vide ou incomplet");
		}
		catch(IOException e)
		{
			afficheDerr('E',"Erreur d'entrée/sortie sur le fichier "+femid+",  message systeme : "+e.getMessage());
		}
		catch(Exception e)
		{
			afficheDerr('E',"Erreur dans la fonction ouvertureFilein de la classe importdon , "+" message systeme : "+e.getMessage());
		}
		finally
		{
			// Closing again in finally releases the reader on every error path; closing an already
			// closed BufferedReader has no effect.
			try{if(mif!=null)mif.close();}catch(IOException e){}
		}

	}
  

  
  /**
   * Counterpart of ouvertureFilein without windows, used by convertion. It reads the MIF header
   * into nbvar, the per-column name, comment and type components and taillevarTmp, without
   * touching any panel, and sets lectureMifOk only on success.
   */
  public void ouvertureFileIn()
  {
		String lignef=new String();
		BufferedReader mif=null;
		try
		{
			lectureMifOk = false;
			// Each MIF starts from the separator chosen in the directory dialog; a Delimiter line
			// found below overrides it for this file only.
			SEPARATOR = delimiteurParDefaut;

			mif =new BufferedReader(new FileReader(femif),60000);

			String ligmif;
			StringTokenizer lignes;
			// The first line is skipped; the next four are searched for a Delimiter keyword,
			// ignoring case.
			ligmif=mif.readLine();

			for (int i =0;i<4 ;i++) {
				ligmif=mif.readLine();
				lignes=new StringTokenizer(ligmif," ");
				if (lignes.nextToken().compareToIgnoreCase("DELIMITER")==0) {
					String delimiteur = lignes.nextToken();
					// Only a three-character token is used, and its middle character is taken: a
					// semicolon between double quotes gives ';'. A token of any other length keeps
					// the current SEPARATOR.
					if (delimiteur.length() == 3) {
						SEPARATOR = delimiteur.charAt(1);
						System.out.println("Separateur trouvé: "+SEPARATOR);
						break;
					}
				}
			}

			// Continues from where the Delimiter search stopped, reading until the first token
			// equals columns, ignoring case.
			do
			{
				ligmif=mif.readLine();
				System.out.print(ligmif);
				lignes=new StringTokenizer(ligmif," ");
			} while (lignes.nextToken().toLowerCase().compareTo("columns")!=0);
		   
			nbvar=Integer.parseInt(lignes.nextToken());
			System.out.println("NbVar: "+nbvar);
			lbvarn=new Label[nbvar];
			tfnomvar=new TextField[nbvar];
			tfcomvar=new TextField[nbvar];
			chtypvar=new Choice[nbvar];
			// taillevarTmp is new and zero-filled; an entry stays 0 for any column whose type
			// token holds no char size.
			taillevarTmp =new int[nbvar];
			
			for (int i=0;i<nbvar;i++)
			{
				lbvarn[i]=new Label("Variable "+String.valueOf(i+1)+" : ");
				lbvarn[i].setForeground(Color.blue);
				tfnomvar[i]=new TextField(8);
				tfnomvar[i].addTextListener(new EcouteImportMidMif('q',this));
				tfcomvar[i]=new TextField(50);
				tfcomvar[i].addTextListener(new EcouteImportMidMif('q',this));
				chtypvar[i]=new Choice();
				chtypvar[i].addItem("C");
				if (i>0)
				{
					chtypvar[i].addItem("E");
					chtypvar[i].addItem("D");
					chtypvar[i].addItem("I");
				}
				
				lignes=new StringTokenizer(mif.readLine()," \t");
				lignes.hasMoreTokens();			
				String token =lignes.nextToken();
				tfcomvar[i].setText(token);
				
				tfnomvar[i].setText("v"+String.valueOf(i+1));
					// The second token of a column line is its type. For char(20), the tokenizer
					// drops the letters c, h, a and r, the parentheses and spaces, leaving 20 as
					// the declared width.
					if (lignes.hasMoreElements())
				{
					String type = lignes.nextToken().toLowerCase();
					/*
					 * char(20) 
					 * ou character(20)
					 * ou character( 20 )
					 */
					if (type.indexOf("char")!= -1)
					{
						StringTokenizer r = new StringTokenizer (type.toLowerCase()," char()");
						if ( r.hasMoreElements())
						{
							
							taillevarTmp[i]=Integer.valueOf(r.nextToken());
							System.out.println(taillevarTmp[i]);
						}
					}
				}
			}
			mif.close();
			// Set only after every column line has been parsed; any exception leaves it false, and
			// convertion then skips this file.
			lectureMifOk = true;

		}
		catch (EOFException e)
		{
			afficheDerr('E',"Fichier "+femid+" vide ou incomplet");
		}
          catch(IOException e)
          {
          	// I/O and other errors are only printed, so a batch conversion carries on with the
          	// next file.
          	e.printStackTrace();
          }
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try{if(mif!=null)mif.close();}catch(IOException e){}
		}
    
	}
  
  
  /**  Vérifier la saisie et la validité des fichiers et créer les fichiers don et ctr
  *
  */
  public void controle(boolean affichage)
  {
	// Order matters. controleSaisie validates the names; controleFileMid sets taillevar and
	// nblignemid, which ecritureFileMid writes into the DON header; ecritureFileMif reuses
	// taillevar. The DON writer catches its own errors, so its flag is the only sign that it
	// failed.
	try
	{
		controleSaisie();
		controleFileMid();
		ecritureFileMid();
		if (!ecritureDonOk)
		{
			return;
		}
		ecritureFileMif();
		if(affichage)
		{
			afficheDerr('A',"Fin du traitement, fichier Ok");
		}
	}
	catch (EOFException e)
	{
		afficheDerr('E',"Fichier "+femid+" vide ou incomplet");
	}
	catch(IOException e)
	{
		afficheDerr('E',"Erreur d'entrée/sortie sur le fichier "+femid+",  message systeme : "+e.getMessage());
	}
	catch(ExcepImportMidMif e)
	{		
		afficheDerr('E',e.toString());
	}
	catch(NumberFormatException e)
	{
		// posvar and nblignemid still hold the column and row being parsed when controleFileMid
		// threw, so the message names the failing cell.
		afficheDerr('E',"La variable "+String.valueOf(posvar+1)+" de la ligne "+String.valueOf(nblignemid)+" n'est pa de type "+chtypvar[posvar].getSelectedItem());
	}
	catch(Exception e)
	{
		e.printStackTrace();
		afficheDerr('E',"Erreur dans la fonction controle de la classe importdon, message systeme: "+e.getMessage());
	}
  }

  /**
   * Same sequence as controle, but it also stops if the CTR writer failed, and at the end it dumps
   * both output files to standard output through lireMid and lireMif.
   */
  public void controleIHM()
  {
	try
	{
		controleSaisie();
		controleFileMid();
		ecritureFileMid();
		if (!ecritureDonOk)
		{
			return;
		}
		ecritureFileMif();
		if (!ecritureCtrOk)
		{
			return;
		}
		lireMid();
		lireMif();
		
		// A failure while showing the final message is ignored, so it cannot be reported as a
		// conversion error.
		try{
		afficheDerr('A',"Fin du traitement, fichier Ok");
		} catch(Exception e) {
			
		}

	}
	catch (EOFException e)
	{
		afficheDerr('E',"Fichier "+femid+" vide ou incomplet");
	}
	catch(IOException e)
	{
		afficheDerr('E',"Erreur d'entrée/sortie sur le fichier "+femid+",  message systeme : "+e.getMessage());
	}
	catch(ExcepImportMidMif e)
	{		
		afficheDerr('E',e.toString());
	}
	catch(NumberFormatException e)
	{
		afficheDerr('E',"La variable "+String.valueOf(posvar+1)+" de la ligne "+String.valueOf(nblignemid)+" n'est pa de type "+chtypvar[posvar].getSelectedItem());
	}
	catch(Exception e)
	{
		e.printStackTrace();
		afficheDerr('E',"Erreur dans la fonction controle de la classe importdon,message systeme: "+e.getMessage());
	}
  }
  
  /**  controler la saisie des noms variables et  noms et commentaires du fichier don
  *
  */
  public void controleSaisie() throws ExcepImportMidMif,Exception
  {
		int i,j,k;
		
		// Characters forbidden in theme and variable names. Comments only forbid the current
		// SEPARATOR, read at call time so it matches the separator in use for this file.
		char[] tbCarInt1={',',';','.','-',' ',':','?','!','/','(',')','{','}','*','=','+'};
		char[] tbCarInt2={SEPARATOR};

		// The theme name must be 1 to 15 characters long, the width of the DON header field.
		if (tfthem.getText().length()==0)
		{
			throw new ExcepImportMidMif("Nom du thème non saisi");
		}
		if (tfthem.getText().length()>15)
		{
			throw new ExcepImportMidMif("Le nom du thème est supérieur à "+String.valueOf(15)+" caractères");
		}
		for (i=0;i<tfthem.getText().length();i++)
		{
			for (j=0;j<tbCarInt1.length;j++)
			{
				if (tfthem.getText().charAt(i)==tbCarInt1[j])
				{
					throw new ExcepImportMidMif("Nom du thème : les caractères , ; , . - ? ! :)( { } + * = et espace sont interdits");
				}
			}
		}

		// A Flux file needs at least two columns, and its second column must be of type C.
		if (chtypfic.getSelectedItem().compareTo("Flux")==0)
		{
			if(nbvar<2)
			{
				throw new ExcepImportMidMif("Le fichier ne peut pas être de type Flux");
			}
		}
		
		if (chtypfic.getSelectedItem().compareTo("Flux")==0 && chtypvar[1].getSelectedItem().charAt(0)!='C')
		{
			throw new ExcepImportMidMif("Le fichier est de type Flux, la variable 2 doit être de type caractère");
		}
		
		for (i=0;i<nbvar;i++)
		{
			// Variable names must be 1 to 8 characters and comments 1 to 50, matching the fixed
			// widths that ecritureFileMid pads to.
			if (tfnomvar[i].getText().length()==0)
			{
				throw new ExcepImportMidMif("Nom de la variable "+String.valueOf(i+1)+" non saisi");
			}
			if (tfnomvar[i].getText().length()>8)
			{
				throw new ExcepImportMidMif("Le nom de la variable "+String.valueOf(i+1)+" est supérieur à "+String.valueOf(8)+" caractères");
			}
			for (j=0;j<tfnomvar[i].getText().length();j++)
			{
				for (k=0;k<tbCarInt1.length;k++)
				{
					if (tfnomvar[i].getText().charAt(j)==tbCarInt1[k])
					{
						throw new ExcepImportMidMif("Nom de la variable "+String.valueOf(i+1)+"  : les caractères , ; , . - ? ! :)( { } + * = et espace sont interdits");
					}
				}
			}
			if (tfcomvar[i].getText().length()==0)
			{
				throw new ExcepImportMidMif("Commentaire de la variable "+String.valueOf(i+1)+" non saisi");
			}
			if (tfcomvar[i].getText().length()>50)
			{
				throw new ExcepImportMidMif("Le commentaire de la variable "+String.valueOf(i+1)+" est supérieur à "+String.valueOf(50)+" caractères");
			}
			for (j=0;j<tfcomvar[i].getText().length();j++)
			{
				for (k=0;k<tbCarInt2.length;k++)
				{
					if (tfcomvar[i].getText().charAt(j)==tbCarInt2[k])
					{
						throw new ExcepImportMidMif("Commentaire de la variable "+String.valueOf(i+1)+"{"+tfcomvar[i].getText()+"}"+"  : les caractères , ; . : + * =  sont interdits");
					}
				}
			}


			// Each name is compared only with later names, which still catches every duplicate
			// pair: with names v1, x, v1, the check for column 1 fails at column 3.
			for (j=i+1;j<nbvar;j++)
			{
				if (tfnomvar[i].getText().compareTo(tfnomvar[j].getText())==0)
				{
					throw new ExcepImportMidMif("Nom de la variable "+String.valueOf(i+1)+" non unique");
				}
			}
		}
        
  }
  

  /**  controler le fichier MID
  *
  */
  public void controleFileMid() throws IOException,ExcepImportMidMif,NumberFormatException,Exception
  {
		int i,j;
		String lignef,chaine=new String();
        	// tabpos holds the start offset of each field plus an end marker at index nbvar, so
        	// field i spans tabpos[i] up to tabpos[i+1]-1.
        	int         tabpos[]=new int[nbvar+1];

		lignef=null;
		taillevar=new int[nbvar];

		for (i=0;i<nbvar;i++)
		{
			switch(chtypvar[i].getSelectedItem().charAt(0))
			{
				case 'C':
					taillevar[i]=(taillevarTmp[i]!=0)?taillevarTmp[i]:0;
					break;
				case 'E':
					taillevar[i]=4;
					break;
				case 'D':
					taillevar[i]=4;
					break;
				case 'I':
					break;
			}
		}

		BufferedReader in=new BufferedReader(new FileReader(femid),60000);
				
		lignef=in.readLine();
		// nblignemid counts MID rows and holds the total when the loop ends; ecritureFileMid
		// writes that total into the DON header.
		nblignemid=0;
		try
		{
				
		while(lignef!=null)
		{
			
			nblignemid++;
		j=1;
		tabpos[0]=0;
		tabpos[nbvar]=lignef.length()+1;
			// Separators inside double quotes are ignored, because each quote flips the flag: a
			// quoted "a;b" stays one field when the separator is a semicolon.
			boolean dansGuillemets=false;
			for(i=0;i<lignef.length();i++)
			{
				if (lignef.charAt(i)=='\"')
				{
					dansGuillemets=!dansGuillemets;
				}
				if (lignef.charAt(i)==SEPARATOR && !dansGuillemets)
				{
					// One separator too many stops the scan at once and reports the row; too few
					// separators are reported after the row has been scanned.
					if (j==nbvar)
					{
						throw new ExcepImportMidMif("La ligne "+String.valueOf(nblignemid)+" comporte plus de "+String.valueOf(nbvar)+" variable(s)");
					}
					
					tabpos[j]=i+1;
					j++;

				}
			}
			if (j<nbvar)
			{
				throw new ExcepImportMidMif("La ligne "+String.valueOf(nblignemid)+" comporte moins de "+String.valueOf(nbvar)+" variable(s)");
			}

			for (i=0;i<nbvar;i++)
			{
				// Example with a tab separator and nbvar 3: for a, b, c the separators sit at 1
				// and 3, giving tabpos 0, 2, 4 and the end marker 6, so the fields are
				// substring(0,1), (2,3) and (4,5).
				chaine = lignef.substring(tabpos[i],tabpos[i+1]-1);				
				
				switch(chtypvar[i].getSelectedItem().charAt(0))
				{
					// C widths grow to the longest raw field, quotes included, so the DON width
					// fits every value. D and E fields are only test-parsed, and posvar is left on
					// the column being parsed.
					case 'C':
						if (taillevar[i]<chaine.length())
						{
							taillevar[i]=chaine.length();
						}
						break;
					case 'D':
						posvar=i;
						if (chaine!="")
						{
						Float chaineDou=Float.parseFloat(chaine);
						}
						break;
					case 'E':
						posvar=i;
						if (chaine!="")
						{
							Integer chaineEnti=Integer.parseInt(chaine);
						}
						break;
					case 'I':
						break;
				}				
			}
			lignef=in.readLine();
		}
		}
		finally
		{
			// The reader is closed even when a row fails the checks.
			in.close();
		}
		System.out.println("fin de controle mid");

        
 }
  
  
  /**  Création du fichier DON
  *
  */
  public void ecritureFileMid()
  {
		// Reads femid again and writes the DON file. It must follow controleFileMid, which sets
		// taillevar and nblignemid and ensures each row splits into nbvar fields; this method does
		// not count fields itself.
		int i,j,k;
		String lignef=new String(),chaine;
        	int         tabpos[]=new int[nbvar+1];

        
		try
		{
	

			ecritureDonOk=false;
			BufferedReader in=new BufferedReader(new FileReader(femid),60000);

			// DataOutputStream writes each char as two big-endian bytes, and each int and float as
			// four bytes, so every width below counts two-byte characters.
			DataOutputStream out=new DataOutputStream(
                                  new BufferedOutputStream(
                                  new FileOutputStream(fomid),600000));
			try
			{

				
			// Header: the 8-character tag, the theme padded with spaces to 15, f for Flux or s for
			// Statique, then nbvar and the row count. That is 56 bytes, followed by 122 bytes per
			// column descriptor; two columns give 300 bytes before the first row.
			out.writeChars("atlasdon");
		
			for (i=0;i<15;i++)
			{
				if(i<tfthem.getText().length())
				{
					out.writeChar(tfthem.getText().charAt(i));
				}
				else
				{
					out.writeChar(' ');
				}			
			}
			if (chtypfic.getSelectedItem().compareTo("Flux")==0)
			{
				out.writeChar('f');
			}
			else
			{
				out.writeChar('s');
			}
			
			out.writeInt(nbvar);
			out.writeInt(nblignemid);

			posvar=0;

			for(i=0;i<nbvar;i++)
			{
				for (j=0;j<8;j++)
				{
					if(j<tfnomvar[i].getText().length())
					{
						out.writeChar(tfnomvar[i].getText().charAt(j));
					}
					else
					{
						out.writeChar(' ');
					}
				}

				for (j=0;j<50;j++)
				{
					if(j<tfcomvar[i].getText().length())
					{
						out.writeChar(tfcomvar[i].getText().charAt(j));
					}
					else
					{
						out.writeChar(' ');
					}				
				}

				// Each column descriptor is the name padded to 8, the comment padded to 50, the
				// type letter and the stored width; when taillevar is 0, the width declared in the
				// MIF is written instead.
				out.writeChar(chtypvar[i].getSelectedItem().charAt(0));
				
				
					
				out.writeInt((taillevar[i]==0)?taillevarTmp[i]:taillevar[i]);
				System.out.println("taillevar: "+taillevar[i]);
			}
			// nblignemid is recounted with the value controleFileMid found, so an error message
			// can name the current row.
			lignef=in.readLine();
			nblignemid=0;

			while(lignef!=null)
			{
				nblignemid++;
				k=1;
			tabpos[0]=0;
			tabpos[nbvar]=lignef.length()+1;

				boolean dansGuillemets=false;
				for(i=0;i<lignef.length();i++)
				{
					if (lignef.charAt(i)=='\"')
					{
						dansGuillemets=!dansGuillemets;
					}
					if (lignef.charAt(i)==SEPARATOR && !dansGuillemets)
					{
						tabpos[k]=i+1;
						k++;
					}
				}

				// Offsets are computed as in controleFileMid. After the quotes are stripped, the
				// stored width still counts them, so the padding covers the two removed
				// characters.
				for (i=0;i<nbvar;i++)
				{
					chaine = lignef.substring(tabpos[i],tabpos[i+1]-1);
					//enlever les guillemets autour des chaines (s'il y a lieu)
					if (!chaine.equals("") && chaine.charAt(0) == '\"' && chaine.charAt(chaine.length()-1) == '\"' ) {
						chaine = chaine.substring(1,chaine.length()-1);
					}
					
					switch(chtypvar[i].getSelectedItem().charAt(0))
					{
					case 'C':
							for (j=0;j<taillevar[i];j++)
							{
								if(j<chaine.length())
								{
									out.writeChar(chaine.charAt(j));
								}
								else
								{
									out.writeChar(' ');
								}
							}
							break;
						case 'D':

							posvar=i;
							out.writeFloat(Float.parseFloat(chaine));
							break;
						case 'E':

							posvar=i;
							out.writeInt(Integer.parseInt(chaine));
							break;
					}
				}
				
				lignef=in.readLine();
			}

			}
			finally
			{
				// Both streams are closed before the flag is set, so a true ecritureDonOk means
				// the whole file was flushed.
				in.close();
				out.close();
			}
			ecritureDonOk=true;
        
		}
		catch (EOFException e)
		{
			afficheDerr('E',"Fichier "+femid+" vide ou incomplet");
		}
		catch(IOException e)
		{
			afficheDerr('E',"Erreur d'entrée/sortie sur le fichier "+femid+",  message systeme : "+e.getMessage());
		}
		catch(NumberFormatException e)
		{
			// Number format errors are caught here, so controle's own handler never sees one from
			// this step; the flag simply stays false.
			afficheDerr('E',"La variable "+String.valueOf(posvar+1)+" de la ligne "+String.valueOf(nblignemid)+" n'est pa de type "+chtypvar[posvar].getSelectedItem());
		}
		catch(Exception e)
		{
			afficheDerr('E',"Erreur dans la fonction ouvertureFilein de la classe importdon ,  message systeme : "+e.getMessage());
		}
    
  }
  
  
  /**  Création du fichier CTR
  *
  */
  public void ecritureFileMif()
  {
		float x,y,maxx,maxy,minx,miny;
		int i,j,nbpoint,nbpointplus,num,numero;
		char typcont;

        	// num is the 0-based number given to each object, numero the record count stored in
        	// the header, nbpointplus the largest point count seen, and typcont the last geometry
        	// kind met: l for lines, s for regions, p for points.
        	nbpointplus=0;
        	num=-1;
        	nbpoint=0;
          typcont=' ';
          
          numero=0;

		try
		{
			ecritureCtrOk=false;
			// The box starts inverted so that the first point sets all four bounds.
			maxy=-Float.MAX_VALUE;
			maxx=-Float.MAX_VALUE;
			miny=Float.MAX_VALUE;
			minx=Float.MAX_VALUE;
        
      BufferedReader mif =new BufferedReader(new FileReader(femif),60000);
			BufferedReader mid =new BufferedReader(new FileReader(femid),60000);

			DataOutputStream out=new DataOutputStream(
                                  new BufferedOutputStream(
                                  new FileOutputStream(fomif),600000));
			try
			{
			// Skips seven header lines plus one line per column, then reads the first data line;
			// with 3 columns, the first 10 lines are skipped.
			for (i=0;i<nbvar+7;i++)
			{
				mif.readLine();
			}
			String ligmif=mif.readLine();

			// en-tête réservé, réécrit à la fin
			for(i=0;i<38;i++)
			{
				// 38 characters are 76 bytes, exactly the header written at the end: 16 for the
				// tag, 30 for the name, 2 for the type, 12 for three ints and 16 for four floats.
				out.writeChar(' ');
			}
			
			// With the code width forced to 0, the entity-code loops below write no characters and
			// the header stores width 0, so each record starts directly with its int number.
			taillevar[0] = 0;	
			
			while (ligmif!=null)
			{				
		    // Only lines whose first token is Pline, Line, Region or Point produce records; other
		    // lines are skipped. Each of those objects consumes the next MID row, so MIF objects
		    // and MID rows must be in the same order.
		    StringTokenizer stmif=new StringTokenizer(ligmif," ");
		    
		    if (stmif.hasMoreTokens())
		    {
		    	String codgeo=stmif.nextToken();
		    
          if (codgeo.equalsIgnoreCase("Pline"))
			    {
            typcont='l';
            
            num++;
						numero++;
						
						// Pline: the point count follows the keyword on the same line, and each
						// point sits on its own line as x y.
						String ligneLu=mid.readLine();
			      StringTokenizer stmid=new StringTokenizer(ligneLu,"\t");
			      			      
			      /* ------------------------------ */
			      String codent=stmid.nextToken();
			      
			      for (j=0;j<taillevar[0];j++) {
						  if (j < codent.length()) {
						  	out.writeChar(codent.charAt(j));
						  } else {
						  	out.writeChar(' ');
						  }
			      }
						out.writeInt(num);		//numéro du contour
						/* ------------------------------ */
									
						nbpoint=Integer.parseInt(stmif.nextToken());
						if (nbpoint>nbpointplus)
						{
							nbpointplus=nbpoint;
						}

						out.writeInt(nbpoint);
						for(j=0;j<nbpoint;j++)
						{
							stmif=new StringTokenizer(mif.readLine()," ");
              x=1*Float.parseFloat(stmif.nextToken());
              y=1*Float.parseFloat(stmif.nextToken());
              // Each point is converted, written, then folded into the bounding box, so the box is
              // in output coordinates.
              if (conversionLLtoUTM) {
              	UnPoint p = (new UnPoint(x,y)).toUTM(zoneUTM);
              	x = p.x;
            	  y = p.y;
              }
			        out.writeFloat(x);
              out.writeFloat(y);
							if(x>maxx)
							{
								maxx=x;
							}
							if(x<minx)
							{
								minx=x;
							}
							if(y>maxy)
							{
								maxy=y;
							}
							if(y<miny)
							{
								miny=y;
							}
						}
			    }
          else if (codgeo.equalsIgnoreCase("line"))
			    {
            // Line: both end points are on the keyword line itself, as x1 y1 x2 y2, so the record
            // always has 2 points.
            typcont='l';
            
            num++;
            
									numero++;
									
						String ligneLu=mid.readLine();
			      StringTokenizer stmid=new StringTokenizer(ligneLu,"\t");
			      			      
			      /* ------------------------------ */
			      String codent=stmid.nextToken();
			      
			      for (j=0;j<taillevar[0];j++) {
						  if (j < codent.length()) {
						  	out.writeChar(codent.charAt(j));
						  } else {
						  	out.writeChar(' ');
						  }
			      }
						out.writeInt(num);		//numéro du contour
						/* ------------------------------ */

            nbpoint=2;            
            out.writeInt(nbpoint); 

            float x1=1*Float.parseFloat(stmif.nextToken());
              float y1=1*Float.parseFloat(stmif.nextToken());
            float x2=1*Float.parseFloat(stmif.nextToken());
              float y2=1*Float.parseFloat(stmif.nextToken());
              if (conversionLLtoUTM) {
              	UnPoint p1 = (new UnPoint(x1,y1)).toUTM(zoneUTM);
                x1 = p1.x;
              	y1 = p1.y;
              	UnPoint p2 = (new UnPoint(x2,y2)).toUTM(zoneUTM);
                x2 = p2.x;
              	y2 = p2.y;
              }

              out.writeFloat(x1);
              out.writeFloat(y1);
							
							if(x1>maxx) {
								maxx=x1;
							}
							if(x1<minx) {
								minx=x1;
							}
							if(y1>maxy) {
								maxy=y1;
							}
							if(y1<miny) {
								miny=y1;
							}
              out.writeFloat(x2);
              out.writeFloat(y2);
							if(x2>maxx) {
								maxx=x2;
							}
							if(x2<minx) {
								minx=x2;
							}
							if(y2>maxy) {
								maxy=y2;
							}
							if(y2<miny) {
								miny=y2;
							}
        
			    }

			    
			    // Region: the token after the keyword is the polygon count. Each polygon is
			    // written as its own record with the same num, and its code is suffixed with an
			    // underscore and num.
			    if (codgeo.equalsIgnoreCase("Region"))
			    {
            
            typcont='s';
						int nbregion = Integer.parseInt(stmif.nextToken());
	
						num++;
						
						// Region rows are split with delimiteurParDefaut, while the other kinds
						// split MID rows on a tab.
						StringTokenizer stmid=new StringTokenizer(mid.readLine(),delimiteurParDefaut+"");
			      			      
			      /* ------------------------------ */
						String codent = stmid.nextToken()+"_"+num;
						if (nbregion != 1) {
							System.out.println("Plusieurs regions: "+nbregion+","+codent);
						}
						for (int k =0; k<nbregion; k++){
				      
				      for (j=0;j<taillevar[0];j++) {
							  if (j < codent.length()) {
							  	out.writeChar(codent.charAt(j));
							  } else {
							  	out.writeChar(' ');
							  }
				      }
				      
							out.writeInt(num);		//numéro du contour
							/* ------------------------------ */
										
							String ligneSuivante = mif.readLine();
							// The count line may be indented, so spaces become zeros before
							// parsing: two spaces followed by 12 become 0012, which parses to 12.
							nbpoint= Integer.parseInt(ligneSuivante.replace(' ', '0'));
							
							if (nbpoint>nbpointplus)
							{
								nbpointplus=nbpoint;
							}
	
							out.writeInt(nbpoint);
						
							for(j=0;j<nbpoint;j++)
							{
								stmif=new StringTokenizer(mif.readLine()," ");
	              x=1*Float.parseFloat(stmif.nextToken());
	              y=1*Float.parseFloat(stmif.nextToken());
	              if (conversionLLtoUTM) {
	              	UnPoint p = (new UnPoint(x,y)).toUTM(zoneUTM);
	              	x = p.x;
	            	  y = p.y;
	              }
				        out.writeFloat(x);
	              out.writeFloat(y);
	              
								if(x>maxx)
								{
									maxx=x;
								}
								if(x<minx)
								{
									minx=x;
								}
								if(y>maxy)
								{
									maxy=y;
								}
								if(y<miny)
								{
									miny=y;
								}
								
							}
						}
						// numero grows by the polygon count, so a region of 3 polygons adds 3
						// records while num grows by only one.
						numero += nbregion;
			    }

			    

			    
			    // Point: the coordinates follow the keyword on the same line and are read from the
			    // tokenizer already positioned after Point.
			    if (codgeo.equalsIgnoreCase("Point"))
			    {
            typcont='p';
            
            num++;
						numero++;

			      
			      StringTokenizer stmid=new StringTokenizer(mid.readLine(),"\t");
			      
			      /* ------------------------------ */
			      String codent=stmid.nextToken();
			      
			      for (j=0;j<taillevar[0];j++) {
						  if (j < codent.length()) {
						  	out.writeChar(codent.charAt(j));
						  } else {
						  	out.writeChar(' ');
						  }
			      }
						out.writeInt(num);		//numéro du contour
						/* ------------------------------ */
									
            nbpoint=1;
						if (nbpoint>nbpointplus)
						{
							nbpointplus=nbpoint;
						}

						out.writeInt(nbpoint);
            
						{
              x=1*Float.parseFloat(stmif.nextToken());
              y=1*Float.parseFloat(stmif.nextToken());
              if (conversionLLtoUTM) {
              	UnPoint p = (new UnPoint(x,y)).toUTM(zoneUTM);
              	x = p.x;
            	  y = p.y;
              }
			        out.writeFloat(x);
              out.writeFloat(y);
							
							if(x>maxx)
							{
								maxx=x;
							}
							if(x<minx)
							{
								minx=x;
							}
							if(y>maxy)
							{
								maxy=y;
							}
							if(y<miny)
							{
								miny=y;
							}
						}
			    }
				 
        }
        // The next line is read at the end of the loop; blank lines fall through because
        // hasMoreTokens is false.
        ligmif=mif.readLine();
			}

			}
			finally
			{
			// All three streams are closed before the header is rewritten in place.
			mif.close();
			mid.close();
			out.close();
			}
	          
			// RandomAccessFile in rw mode opens at offset 0 without truncating, so these writes
			// overwrite only the 76 reserved bytes and leave the records after them intact.
			RandomAccessFile inout=new RandomAccessFile(fomif,"rw");
			inout.writeChars("atlasctr");

			for (i=0;i<15;i++)
			{

				if(i<tfnctr.getText().length())
				{
					inout.writeChar(tfnctr.getText().charAt(i));
				}
				else
				{
					inout.writeChar(' ');
				}				
			}
			// The header stores the last geometry kind seen, the code width, the record count, the
			// largest point count, and the box as max x, min x, max y, min y.
			inout.writeChar(typcont);
			inout.writeInt(taillevar[0]);
			inout.writeInt(numero);
			inout.writeInt(nbpointplus);
			inout.writeFloat(maxx);
			inout.writeFloat(minx);
			inout.writeFloat(maxy);
			inout.writeFloat(miny);
			
			inout.close();
			ecritureCtrOk=true;
        
        
		}
		catch(Exception e)
		{

			// Any failure, including running out of MID rows, is printed and shown, and
			// ecritureCtrOk stays false.
			e.printStackTrace();		
			afficheDerr('E',"Erreur dans la fonction controle de la classe ImportMifMid,message systeme: "+e.getMessage());
		}
        
        
        
  }


  /**
   * Reads the DON file back and prints its header, column descriptors and rows to standard output,
   * in the layout ecritureFileMid writes. The local nbvar and posvar hide the fields of the same
   * name. Rows are decoded with the current chtypvar choices, while C widths come from the
   * descriptors read from the file.
   */
  public void lireMid()
  {
		int i,j,k;
		char ch;
		String lignef=new String();
		int nbvar=0;
		int nbligne=0;
		int posvar=0;
		int nbcar=0;
      
		try
		{
			
			DataInputStream in=new DataInputStream(
					new BufferedInputStream(
							new FileInputStream(fomid),600000));

			

			for(j=0;j<8;j++)
			{
				ch=in.readChar();
				System.out.print(ch);
			}
			System.out.println();

			for(j=0;j<15;j++)
			{
				ch=in.readChar();
				System.out.print(ch);
			}
			System.out.println();

			ch=in.readChar();
			System.out.print(ch);
			System.out.println();

			nbvar=in.readInt();
			int[] tailles=new int[nbvar];
			System.out.println(String.valueOf(nbvar));
			nbligne=in.readInt();
			System.out.println(String.valueOf(nbligne));
			System.out.println();

			for (i=0;i<nbvar;i++)
			{
				for(j=0;j<8;j++)
				{
					ch=in.readChar();
					System.out.print(ch);				
				}
				System.out.println();

				for(j=0;j<50;j++)
				{
					ch=in.readChar();
					System.out.print(ch);	
				}
				System.out.println();

				ch=in.readChar();
				System.out.println(ch);	
				System.out.println();
				
				int t = in.readInt();
				tailles[i]=t;
				System.out.println(t);	
				System.out.println();
			}
               
			for(i=0;i<nbligne;i++)
			{
				System.out.println("*****");
				for (j=0;j<nbvar;j++)
				{
					switch(chtypvar[j].getSelectedItem().charAt(0))
					{
						case 'C':
							System.out.println(" ");
							for (k=0;k<tailles[j];k++)
							{
								System.out.print(in.readChar());
							}
							break;						
						case 'D':
							
							System.out.println(in.readFloat());
							break;
						case 'E':
							System.out.println(in.readInt());
							break;
						case 'I':
							System.out.println(" ");
							for (k=0;k<taillevar[j];k++)
							{
								System.out.print(in.readChar());
							}
							break;
					}
				}
			}
	
			// The end message is shown inside its own try, so a failure to display it does not
			// skip closing the stream.
			try
			{	
				afficheDerr('A',"Fin du traitement");
			}
			catch(Exception e)
			{}
        
			in.close();

        
		}
		catch (EOFException e)
		{
			afficheDerr('E',"Fichier "+femid+" vide ou incomplet");
		}
		catch(IOException e)
		{
			afficheDerr('E',"Erreur d'entrée/sortie sur le fichier "+femid+",  message systeme : "+e.getMessage());
		}
		catch(NumberFormatException e)
		{
			afficheDerr('E',"La variable "+String.valueOf(posvar+1)+" de la ligne "+String.valueOf(nbligne)+" n'est pa de type "+chtypvar[posvar].getSelectedItem());
		}
		catch(Exception e)
		{
			e.printStackTrace();
			afficheDerr('E',"Erreur dans la fonction ouvertureFilein de la classe importdon ,  message systeme : "+e.getMessage());
		}
    
  }    

  /**
   * Prints the CTR header and every record to standard output. The record layout mirrors
   * ecritureFileMif: tvar code characters, the record number, a point count, then that many x, y
   * float pairs.
   */
  public void lireMif()
  {
		char ch;
        
		try
		{
            
			DataInputStream in=new DataInputStream(
					new BufferedInputStream(
							new FileInputStream(fomif),600000));
     
     
      System.out.print("type de fichier ");
			for(int j=1;j<=8;j++)
			{
				ch=in.readChar();
				System.out.print(ch);
			}
			System.out.println(" ");
			
			System.out.print("nom du contour ");
			for(int j=1;j<=15;j++)
			{
				ch=in.readChar();
				System.out.print(ch);
			}
			System.out.println(" ");
			
			System.out.println("type "+in.readChar());
			
			int tvar = in.readInt();
			System.out.println("taillevar "+tvar);
			// nbent is the numero value written by ecritureFileMif, and it sets how many records
			// are read.
			int nbent=in.readInt();
			System.out.println("nbent "+nbent);
			System.out.println("nbseg "+in.readInt());
			System.out.println("maxx "+in.readFloat());
			System.out.println("minx "+in.readFloat());
			System.out.println("maxy "+in.readFloat());
			System.out.println("miny "+in.readFloat());
			
			
			
			for (int j=1;j<=nbent;j++)
			{
				System.out.println(" ");
				for (int i=0;i<tvar;i++)
					System.out.print(in.readChar());
				System.out.print(" numseg = "+in.readInt());
				int nseg=in.readInt();
				System.out.print(" nbdep = "+nseg+" points = ");
				
				for (int i =0;i<nseg;i++)
				{
					System.out.print(" "+in.readFloat());
					System.out.print(" "+in.readFloat());
				}
				
				
			}

			in.close();
		}

		catch (EOFException e)
		{
			afficheDerr('E',"Fichier "+fomif+" vide ou incomplet");
		}
		catch(IOException e)
		{
			afficheDerr('E',"Erreur d'entrée/sortie sur le fichier "+fomif+",  message systeme : "+e.getMessage());
		}
		catch(NumberFormatException e)
		{
			afficheDerr('E',"Le champ 2,3 ou 4 de la ligne  n'est pas de type entier");
		}
		catch(Exception e)
		{
			e.printStackTrace();
			afficheDerr('E',"Erreur dans la fonction controle de la classe ImportCont,message systeme: "+e.getMessage());
		}
  }

    
  /**
   * Shows mess in the shared modal dialog, titled Message for mode A and Erreur for mode E; any
   * other mode keeps the previous title. Because the dialog is modal, setVisible blocks until it
   * is closed. When no dialog exists, as in goNoIHM, the text goes to standard output.
   */
  public void afficheDerr(char mode,String mess)
  {
    if (derr==null)
    {
      System.out.println(mess);
      return;
    }
    switch(mode)
    {
    case 'A':
      derr.setTitle("Message");
      break;
    case 'E':
      derr.setTitle("Erreur");
      break;
    }
    lberr.setText(mess);
    derr.pack();
    derr.setVisible(true);
  }

  /**
   * Clears the four paths so the dialog opens empty, then shows it modally; the call returns once
   * the dialog is hidden.
   */
  public void afficheFrameffichier()
  {
  	ftmid.setText("");
  	ftmif.setText("");
  	ftctr.setText("");
  	ftdon.setText("");
  	ffichier.pack();
    ffichier.setModal(true);
    ffichier.setVisible(true);
  }

  /**
   * Clears the single-file path fields rather than the directory fields, so directory paths
   * entered earlier are kept.
   */
  public void afficheFramefRepertoire()
  {
  	ftmid.setText("");
  	ftmif.setText("");
  	ftctr.setText("");
  	ftdon.setText("");
  	fRepertoire.pack();
  	fRepertoire.setModal(true);
  	fRepertoire.setVisible(true);
  }

  
  public void fermetureDerr()
  {
    derr.setVisible(false);
  }
  
  public void fermetureFramef()
  {
    f.setVisible(false);
    f.dispose();
  }
  
  /**
   * With st true, the dialog closes only when all four paths are filled, since compareTo("")>0
   * holds for any non-empty text; the chosen separator is copied into SEPARATOR before
   * ouvertureFilein reads the MIF. With st false, the dialog is simply hidden.
   */
  public void fermetureFrameffichier(boolean st)
  {
    if (st)
    {
    	if (ftmid.getText().compareTo("")>0 && ftmif.getText().compareTo("")>0 && ftctr.getText().compareTo("")>0 && ftdon.getText().compareTo("")>0)
    	{
    		femid=ftmid.getText();
    		femif=ftmif.getText();
    		fomif=ftctr.getText();
    		fomid=ftdon.getText();
    		
		    if(flsepFichier.getSelectedIndex()==0)
		    	SEPARATOR = '\t';
		    if(flsepFichier.getSelectedIndex()==1)
		    	SEPARATOR = ';';
		    if(flsepFichier.getSelectedIndex()==2)
		    	SEPARATOR = ',';

    		ouvertureFilein();

    		ffichier.setVisible(false);
    	}
    }
    else
    {
      ffichier.setVisible(false);
    }
  }

  /**
   * With st true, this uses the single-file path fields. With st false, it applies the dialog
   * settings (separator, UTM flag and zone) and then hides the dialog; a zone that does not parse
   * falls back to ZONE_UTM.
   */
  public void fermetureFramefRepertoire(boolean st)
  {
    if (st)
    {
    	if (ftmid.getText().compareTo("")>0 && ftmif.getText().compareTo("")>0 && ftctr.getText().compareTo("")>0 && ftdon.getText().compareTo("")>0)
    	{
    		femid=ftmid.getText();
    		femif=ftmif.getText();
    		fomif=ftctr.getText();
    		fomid=ftdon.getText();

    		ouvertureFilein();

    		fRepertoire.setVisible(false);
    	}
    	
    } 
    else
    {
        		
	    if(flsep.getSelectedIndex()==0)
	    	delimiteurParDefaut = '\t';
	    if(flsep.getSelectedIndex()==1)
	    	delimiteurParDefaut = ';';
	    if(flsep.getSelectedIndex()==2)
	    	delimiteurParDefaut = ',';
      
	    conversionLLtoUTM = jckbConversion.isSelected();
        
    	System.out.println("delimiteurParDefaut: "+delimiteurParDefaut);
    	System.out.println("Conversion: "+conversionLLtoUTM);
    	try {
    		zoneUTM = Integer.valueOf(jtfZoneUTM.getText());
    	} catch(Exception e) {
    		zoneUTM = ZONE_UTM ;
    	}
      fRepertoire.setVisible(false);
    }
  }
  
  
  /**
   * Applies the directory dialog settings, creates the destination and converts the tree. The type
   * choice and the theme and contour fields are replaced by new components that are never shown,
   * so later reads of tfthem, tfnctr and chtypfic see these new objects.
   */
  public void verfierRepertoire(){
	  fermetureFramefRepertoire(false);
	  String source = ftRepMidMif.getText();
	  String destination = ftRepDonCtr.getText();
	  File dirSource = new File(source);
	  File dirDestination = new File(destination);

	  if (!dirDestination.exists()){
			dirDestination.mkdirs();
	  }
	
	  if (!dirSource.isDirectory()){
		System.out.println("Ce n'est pas répertoire "+dirSource.getName());
		afficheDerr('E',"Ce n'est pas répertoire "+dirSource.getName());
		return;
	  }
			
	  chtypfic = new Choice();
	  chtypfic.addItem("Statique");
	  chtypfic.addItem("Flux");
	  chtypfic.select(0);
	    
	  lbthem = new Label("Nom du thème en un seul mot :");
	  tfthem = new TextField(10);

	  lbnctr = new Label("Nom du contour en un seul mot :");
	  tfnctr = new TextField(10);
	    
	   
		    
	  Vector extension = new Vector();
	  extension.add(".mid");
	  MonFiltre filtre = new MonFiltre(extension);
		System.out.println("Conversion");
		convertion(dirSource,  dirDestination,  filtre);
		
		// Shown once after the whole tree has been processed, even if some files failed; each
		// failure has already been shown or printed on its own.
		afficheDerr('A',"Conversion terminée");
		System.out.println("Conversion terminee");
  }
  
  /**
   * Exposes the source-directory field so that code outside this class can fill it.
   */
  public TextField getTextFieldRepMidMif(){
	  return ftRepMidMif;
  }
  
  public TextField getTextFieldRepDonCtr(){
	  return ftRepDonCtr;
  }
    
}//fin classe
