package outils;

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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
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
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JToolBar;

/**
 * Converts a MID/MIF pair into a binary DON data file and a binary CTR contour file, either
 * through an AWT window or over a whole directory tree. All state lives in fields shared between
 * steps, so the order of the steps matters: ouvertureFileIn, controleSaisie, controleFileMid,
 * ecritureFileMid, then ecritureFileMif.
 */
public class ImportMidMif_good {
	//
	//Creation d'objet
	//-----------------
	private boolean		conversionLLtoUTM=true;

	
	/**
	 * Field separator for the MID data lines and for the column lines of the MIF header. The file
	 * dialog sets it to tab, ';' or ','. Directory runs keep whatever value it already has, ',' by
	 * default.
	 */
	private char			SEPARATOR=',';	
	private JFrame     		f;					//frame app
	private JToolBar		toolbar;			// barre d outils
	private JButton     	jbFichier;			//Bouton ouvrir fichier appli
	private JButton     	jbRepertoire;		//Bouton ouvrir repertoire
	private MenuBar     	mb;					//menu
	private Menu        	mfile;				//menu fichier
	private MenuItem    	mfileo;				//menu ouvrir fichier
	private	MenuItem    	mdiro;				//menu ouvir repertoire
	private MenuItem    	mfiles;				//menu sauver sous
	private MenuItem    	mfileq;				//menu quitter	
	private FileDialog  	fd;					//fenetre selection fichier
	private Dialog			derr;				//fenetre affichage erreur
	private Panel			perr;				//panel erreur s
	private Button			okerr;				//ok d'erreurs
	private Label			lberr;				//label message d'erreurs

	private Dialog			ffichier;				//panel ouverture des fichiers
	private Dialog			fRepertoire;
	private List			flsep;				//liste choix des separateurs
	private List			flsepRep;			//liste choix des separateurs du repertoire
	private Panel			fpcentre,
							fpsud,
							fpest,
							fpouest,
							fpnord;
	private Label			flmid,
							flmif,
							fldon,
							flctr;
	private Button			fbmid,				//bouton nom du fichier mid
							fbmif,				//bouton nom du fichier mif
							fbdon,				//bouton nom du fichier don
							fbctr,				//bouton nom du fichier Contour
							fbok,				//bouton ok pour saisir le fichier appli
							fbanul;
	
	private TextField 		ftmid,				//saisie du fichier mid
							ftmif,				//saisie du fichier mif
							ftdon,				//saisie du fichier don
							ftctr;				//saisie du fichier contour
	private Label			flRepMidMif,
							flRepDonCtr;	
	
	private Button			fbRepMidMif,
							fbRepDonCtr;
							
	private TextField 		ftRepMidMif,
							ftRepDonCtr;

	private Panel			pnord,
							pnord1,
							pnord2,
							pnord3,
							pnord4,
							pnord5,
							pnord6,
							pnord7,
							psud,
							pcentre;
	private ScrollPane		pcentres;				//panel avec des scrollbars
	private Panel 			pcentrei[];
	private Button			verif;  			//verification
	private Label			lbnbvar;			//label nombre de variable
	private Label			lbligne; 			//label de la premiere ligne
	private Label			lbthem;     		//label du theme
	private Label			lbtypfic;   		//label du type de fichier
	private Label			lbentete;   		//entete
	private Label   		lbnctr;      		//label du contour
	private TextField 		tfnbvar;    		//champ nombre de variable 
	private TextField 		tfligne;    		//champ premiere ligne
	private TextField 		tfthem;     		//champ theme
	private TextField 		tfnctr;     		//champ contour
	private Label 			lbvarn[];      		//label de la variable i // nom de la vaiable
	private TextField		tfnomvar[];  		// nom de la variable i
	private TextField		tfcomvar[];			//commentaires de la variable i
	private Choice 			chtypfic;   		//liste des types de fichiers
	private Choice 			chtypvar[];     	//liste des types de variables

	//-------------------------------*
	private	String 			femid;			//Nom de fichiers
	private	String   		femif;				//Nom de fichiers
	private	String 			fomid;			//nom de fichier out
	private	String 			fomif;			//nom de fichier out

	private	int 			nbvar;				//nombre de variable
	private	int 			nblignemif;// Nombre de ligne du fichier MIF 
	private int nblignemid;
	private int  posvar;
	private boolean			etapeOk;			//etape precedente reussie
	private int[] 			taillevar;			//taille des variables
	
	//--utilisation du programme en ligne de commande/declaration obligatoire de la methode main
	//------------------------------------------------------------------------------------------
	public static void main(String[] args)throws IOException
	{
 		//                      VERSION GRAPHIQUE DU PROGRAMME
  		//------------------------------------------------------------------------------------
		ImportMidMif_good donimport= new ImportMidMif_good ();
		donimport.goIhm(); 	
	}

	//-------------------------------------*
	//Appel de la clase  en mode console
	//-------------------------------------*
	 public void	goNoIHM(String[] args)throws IOException
	 {
		// args[0] is the MID/MIF source directory and args[1] the output directory.
		String     	source      = args[0];
        String     	destination = args[1];
        File       	dirSource      = new File(source);
        File	   	dirDestination = new File(destination);
        
        //Creation du repertoire destination si inexistant
    	//------------------------------------------------
    	if (!dirDestination.exists())
    		dirDestination.mkdirs();
        
    	// si le nom de la source pointe vers un dir Alors Convertion
    	if (!dirSource.isDirectory())
    	{
    		// The destination has already been created at this point, so a bad source still leaves
    		// the destination directory behind.
    		System.out.println("Ce n'est pas répertoire " + dirSource.getName());
    		System.exit(1);
    	}
    
		// No window exists in console mode, but controleSaisie and the writers read the type
		// choice and the theme and contour fields. Unattached components are created here for
		// them, and the file type stays "Statique".
		chtypfic= new Choice(); 
    	chtypfic.addItem("Statique");
    	chtypfic.addItem("Flux");
    	chtypfic.select(0);
    	
	    lbthem = new Label("Nom du thème en un seul mot :");      
	    tfthem = new TextField(10);
	    lbnctr = new Label("Nom du contour en un seul mot :");	    
	    tfnctr = new TextField(10);
	    
    	// Controle des fichiers et transcriptions de MID en DON 	    	
	    // positionnement du filtre
	    //--------------------------------
    	
		Vector extension=new Vector();
		// The filter gets the .mid extension. Each file listed is then paired with the .mif of the
		// same base name.
		extension.add(".mid");
		MonFiltre filtre= new MonFiltre(extension);
		
		convertion(dirSource, dirDestination,filtre); 	
		 
	 }
	 
	 /**
	  * Walks source recursively. Each subdirectory is mirrored under dest by its last path
	  * component. Each file listed produces dest/<name>.don and dest/<name>.ctr.
	  */
	 private void convertion(File source,File dest,MonFiltre filtre)
	 {	
    	File[] listSource = source.listFiles(filtre);
    	System.out.println("Source: " + source.getName());
    	System.out.println("Nombre de fichiers: " + listSource.length);
        for (int i = 0; i < listSource.length; i++)
        {
        	if (listSource[i].isDirectory())
			{
        		System.out.println(listSource[i].getPath());
			    // Backslashes become slashes so Windows paths split too. For example
			    // "in\zone\nord" gives "nord" as its last part, and the output goes to dest/nord.
			    String[]
			           decomposition = listSource[i].getPath().replace('\\', '/')
			                                                     .split("/");
			    File
			           	dirDestination = new File(dest.getPath()+"/"+
			                                             decomposition[decomposition
			                                                 .length - 1]);
			    // si le nom de la destination pointe vers un dir Alors creation du repertoire
			    if (!dirDestination.exists())
			    { 
			    	dirDestination.mkdirs();
			    }
        		convertion(listSource[i], dirDestination, filtre);
			}
			else
			{
				// Apellonde la methode de convertion
				System.out.println("Conversion en cours....");
				
				
				//	  Recuperation des noms de fichier
				//------------------------------------------------
				   String nomFichier = (listSource[i].getName()).substring(0,(listSource[i].getName()).length()-4);
				   // Drops the last four characters, the ".mid" extension. "C:/in/route.mid" gives
				   // "C:/in/route", which is read as route.mid and route.mif and written as
				   // route.don and route.ctr.
				   String nomFichierComplet = (listSource[i].getPath()).substring(0,(listSource[i].getPath()).length()-4);
				   femid=nomFichierComplet+".mid";
				   fomid=dest.getPath()+"/"+nomFichier+".don";
				   femif=nomFichierComplet+".mif";
				   fomif=dest.getPath()+"/"+nomFichier+".ctr";
				  

				   // controleSaisie rejects themes longer than 15 characters, so the base name is
				   // cut to 15 before it becomes both the theme and the contour name.
				   if (nomFichier.length()>15)
				   {
						 nomFichier=nomFichier.substring(0,15) ;
				   } 
			    tfthem.setText(nomFichier); 
			    tfnctr.setText(nomFichier);
				
				// This builds the column fields without a window. Every column type Choice keeps
				// its first item, "C", so console output stores every column as characters.
				ouvertureFileIn();								//ouvrir les fichiers
				if(etapeOk)controle(false);							//controles, creation fichier
			}
		}   
	 }

	
	
	
	//-------------------------------------*
	//  Appel de la clase en mode GRAPHIQUE
	//-------------------------------------*
	public	void 	goIhm()
	{
		//initialisation des varibles
		//-------------------------------------*
		f=new JFrame();
		// Builds the main frame. The menu and the toolbar both open the file dialog (code 'o') or
		// the directory dialog (code 'd').
		mb=new MenuBar();
		
		mfile=new Menu("Fichier");																		//Fichier
		
		//-------------------------------------------Menu mfile------------------------------------------------
		mfileo=new MenuItem("Ouvrir");																  	//- ouvrir
		mfileo.addActionListener(new EcouteImportMidMif('o',this));
		mdiro=new MenuItem("Ouvrir un répertoire");																  	//- ouvrir un repertoire
		mdiro.addActionListener(new EcouteImportMidMif('d',this));								
		mfileq=new MenuItem("Quitter");																//- quitter
		mfileq.addActionListener(new EcouteImportMidMif('q',this));
		
		mfile.add(mfileo);																				//-ajour menu fichier 
		mfile.add(mdiro);
		mfile.add(mfileq);	
		
		mb.add(mfile);																					//ajour menu mfile dans la barre de menu
		//-------------------------------------------fin Menu-----------------------------------------------

		
		//-------------------------------------------ToolBar------------------------------------------------
		toolbar = new JToolBar();
		jbFichier= new JButton("Fichier");
		jbFichier.addActionListener(new EcouteImportMidMif('o',this));
		jbRepertoire = new JButton("Repertoire");
		jbRepertoire.addActionListener(new EcouteImportMidMif('d',this));
		toolbar.add(jbFichier);
		toolbar.add(jbRepertoire);
		//-------------------------------------------Fin ToolBar------------------------------------------------
		
		fd=new FileDialog(f);
		
		//Mise en place de ObjetgFenetre nord
		//-----------------------------------*
		pnord=new Panel();
		// Eight rows are reserved although only the toolbar goes in here. ouvertureFilein later
		// replaces this content with pnord1 to pnord5.
		pnord.setLayout(new GridLayout(8,1));
		pnord.add(toolbar);
		f.getContentPane().add("North",pnord);
		
		//--creation de pnord1
		//---------------------------
		pnord1=new Panel();
		pnord1.setLayout(new FlowLayout(FlowLayout.LEFT));

		//--creation de pnord2
		//---------------------------		
		pnord2=new Panel();
		pnord2.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		//--creation de pnord3
		//---------------------------
		pnord3=new Panel();
		pnord3.setLayout(new FlowLayout(FlowLayout.LEFT));

		//--creation de pnord4
		//---------------------------
		pnord4=new Panel();
		pnord4.setLayout(new FlowLayout(FlowLayout.LEFT));
		//--creation de pnord5
		//---------------------------
		pnord5=new Panel();
		pnord5.setLayout(new FlowLayout(FlowLayout.LEFT));
		//--creation de pnord6
		//---------------------------
		pnord6=new Panel();
		pnord6.setLayout(new FlowLayout(FlowLayout.LEFT));
		//--creation de pnord7
		//---------------------------
		pnord7=new Panel();
		pnord7.setLayout(new FlowLayout(FlowLayout.LEFT));
			
			//instanciation des controles saisie fichier ihm
		//-------------------------------------------------------------------
		initChoixFichierDonCtr();
		// This runs after initChoixFichierDonCtr and reassigns fbok and fbanul. From then on those
		// fields refer to the directory dialog's buttons.
		initChoixRepertoire();
		
		//instanciation des controles de la fenetre
		//-----------------------------------
		
		//Premiere ligne du fichier
	    lbligne = new Label("Contenu de la première ligne :");  	    
	    tfligne = new TextField(50);
	    tfligne.setEditable(false);
	    
	    //nombre de variables trouvee
	    lbnbvar = new Label("Nombre de variables trouvées :");	    
	    tfnbvar = new TextField(3);
	    tfnbvar.setEditable(false);
	    
	    
	    //label pour theme
	    lbthem = new Label("Nom du thème en un seul mot :");      
	    tfthem = new TextField(10);
	    // Code 'k' only reaches textValueChanged or itemStateChanged, and both are empty, so these
	    // listeners do nothing.
	    tfthem.addTextListener(new EcouteImportMidMif('k',this));
	    
	    //label pour contour
	    lbnctr = new Label("Nom du contour en un seul mot :");	    
	    tfnctr = new TextField(10);
	    tfnctr.addTextListener(new EcouteImportMidMif('k',this));
	    
	    //label pour type de fichier
	    lbtypfic = new Label("Type du fichier :");

		chtypfic= new Choice(); 
    	chtypfic.addItem("Statique");
    	chtypfic.addItem("Flux");
    	chtypfic.addItemListener(new EcouteImportMidMif('k',this));

    	//label d'entete
    	lbentete = new Label("                               Nom Var                        Commentaire                                            Type");      
	    lbentete.setForeground(Color.blue);
		//--Panel sud
		//-------------------
		psud=new Panel();
		psud.setLayout(new FlowLayout(FlowLayout.RIGHT)); 
		f.getContentPane().add("South",psud);
		//--bouton verification
		verif=new Button("Creation des fichiers");
		verif.addActionListener(new EcouteImportMidMif('v',this));
		

		//--panel  and scrollpane
		pcentre=new Panel();
		pcentres=new ScrollPane();
		pcentres.add(pcentre);
		f.getContentPane().add("Center",pcentres);

		//--Panel dialogue erreur
		//-------------------------------------
		derr=new Dialog(f,"Erreur",	true);
		perr=new Panel();
		lberr=new Label("   ",Label.CENTER);
		lberr.setBackground(Color.lightGray);
		okerr=new Button("OK");		
		okerr.addActionListener(new EcouteImportMidMif('e',this));
		
		derr.add("Center",lberr);
		derr.add("South",perr);
		perr.add(okerr);		


		//--ajour du menu  a la fenetre
		f.setMenuBar(mb); 		
		//--taille de la fenetre
		f.setSize(500,500);
		f.setVisible(true);
	}

	//---------------------------------------------------------------*
	//			Choix de fichiersdes Mid et des Mif à traiter		 *
	//---------------------------------------------------------------*
	private	void 	initChoixFichierDonCtr()
	{//--initialisation des values de l'affichage de ffichier
		// Dialog for one MID/MIF pair. Its OK button (code '5') copies the four paths and the
		// separator into the fields, then loads the MIF header.
		ffichier=new Dialog(f);
		flsep=new List(3);
		flsep.add("Tabulation");
		flsep.add("Point virgule");
		flsep.add("Virgule");
		// List index 0, 1 and 2 map to tab, ';' and ',' when the dialog is closed with OK.
		flsep.select(0); 

		//ajout des composants a ffichier
		//------------------------------------
		fbmid=new Button("Ouvrir fichier MID");
		fbmid.addActionListener(new EcouteImportMidMif('1',this)); 
		//--bouton nom du fichier MIF
		fbmif=new Button("Ouvrir fichier MIF");
		fbmif.addActionListener(new EcouteImportMidMif('2',this));
		//--bouton nom du fichier DON
		fbdon=new Button("Sauvegarder fichier DON");
		fbdon.addActionListener(new EcouteImportMidMif('3',this));
		//--bouton nom du fichier CTR
		fbctr=new Button("Sauvegarder fichier CTR");
		fbctr.addActionListener(new EcouteImportMidMif('4',this));
		//--bouton OK
		fbok=new Button("OK");
		fbok.addActionListener(new EcouteImportMidMif('5',this));
		//--bouton ANNluleR
		fbanul=new Button("Annuler");
		fbanul.addActionListener(new EcouteImportMidMif('6',this));
		//--champ du nom du fichier mid
		ftmid=new TextField(50);
	    //--champ du nom du fichier mif
		ftmif=new TextField(50);
		//--champ du nom du fichier don
		ftdon=new TextField(50);
		//--champ du nom du fichier ctr
		ftctr=new TextField(50);
		//fichier mid
		flmid=new Label("Fichier MID : ");
		//fichier mif
		flmif=new Label("Fichier MIF : ");
		//fichier don
		fldon=new Label("Fichier DON : ");
		//fichier ctr
		flctr=new Label("Fichier CTR : ");		
		fpcentre=new Panel();
		fpouest=new Panel();
		fpest=new Panel();
		fpsud=new Panel();
		fpnord=new Panel();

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
		fpnord.add(flsep);
		ffichier.add("North",fpnord);
		ffichier.add("West",fpouest);
		ffichier.add("Center",fpcentre);
		ffichier.add("East",fpest);
		ffichier.add("South",fpsud);
	}

	private	void 	initChoixRepertoire()
	{ //--initialisation des values de l'affichage de fRepertoire
		fRepertoire=new Dialog(f);
		flsepRep=new List(3);
		flsepRep.add("Tabulation");
		flsepRep.add("Point virgule");
		flsepRep.add("Virgule");
		flsepRep.select(0); 
		//ajout des composants a fRepertoire
		//------------------------------------
		// repertoire MID/MIF
		fbRepMidMif=new Button("Ouvrir répertoire");
		fbRepMidMif.addActionListener(new EcouteImportMidMif('r',this)); 
		//--bouton repertoire DON/CTR
		fbRepDonCtr=new Button("Sauvegarder répertoire");
		fbRepDonCtr.addActionListener(new EcouteImportMidMif('s',this));
		//--bouton OK
		fbok=new Button("OK");
		// OK here uses code '7', which runs verfierRepertoire, not
		// fermetureFramefRepertoire(true).
		fbok.addActionListener(new EcouteImportMidMif('7',this));
		//--bouton ANNluleR
		fbanul=new Button("Annuler");
		fbanul.addActionListener(new EcouteImportMidMif('8',this));
		//--champ du repertoire mid/mif
		ftRepMidMif=new TextField(50);
	    //--champ du repertoire don/ctr
		ftRepDonCtr=new TextField(50);
		//repertoire mid/mif
		flRepMidMif=new Label("Répertoire MID/MIF : ");
		//repertoire don/ctr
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
		fpnord.add(flsepRep);
		fRepertoire.add("North",fpnord);
		fRepertoire.add("West",fpouest);
		fRepertoire.add("Center",fpcentre);
		fRepertoire.add("East",fpest);
		fRepertoire.add("South",fpsud);
	}

	//Recuperation du nom du fichier MIF
	//---------------------------------------*
	public	void	recupNomFicMif()
	{//configuration de fd
		// fd is shared by the four file pickers, so mode and title are set on every call. getFile
		// is null when the user cancels, and the text field is then left unchanged.
		fd.setMode(FileDialog.LOAD);
		fd.setTitle("Fichier MIF");
		fd.setVisible(true);
		if(fd.getFile()!=null) ftmif.setText(fd.getDirectory()+fd.getFile());

	}
//Recuperation du nom du fichier MID
//---------------------------------------*
public	void	recupNomFicMid()
{//configuration de fd
	fd.setMode(FileDialog.LOAD);
	fd.setTitle("Fichier MID");
	fd.setVisible(true);
	if(fd.getFile()!=null) ftmid.setText(fd.getDirectory()+fd.getFile());

}
//Recuperation du nom du fichier CTR
//---------------------------------------*
public	void	recupNomFicCtr()
{//configuration de fd
	fd.setMode(FileDialog.SAVE);
	fd.setTitle("Fichier CTR");
	fd.setVisible(true);
	if(fd.getFile()!=null) ftctr.setText(fd.getDirectory()+fd.getFile());
}
//Recuperation du nom du repertoire MIF ou DON
//---------------------------------------*
public	void	recupRepertoire(String title,TextField texte)
{//configuration du selecteur de repertoire
	// Only a directory the user actually chose updates texte.
	JFileChooser fc = new JFileChooser ();
	fc.setFileSelectionMode (JFileChooser.DIRECTORIES_ONLY);
	fc.showOpenDialog(f);
	if(fc.getSelectedFile()!=null) texte.setText(fc.getSelectedFile().getPath());
}
	//Recuperation du nom du fichier DON
	//---------------------------------------*
	public	void	recupNomFicDon()
	{//configuration de fd
		fd.setMode(FileDialog.SAVE);
		fd.setTitle("Fichier DON");
		fd.setVisible(true);
		if(fd.getFile()!=null) ftdon.setText(fd.getDirectory()+fd.getFile());
	}
	
	// initialisation de la fenetre en lisant le fichier
	//---------------------------------------*
	public	void	ouvertureFilein()
	{ //fluxdonnee fichier
		
		// Window version. It reads the MIF header, then rebuilds the north, south and centre
		// panels with one row per column.
		BufferedReader cmif = null;					//Fichier MIF
		
		String lignef=new String();					//ligne MIF Fichier
		try
		{
			// Eliminer les premieres lignes et recuperer le nombre de variables
			
			cmif= new BufferedReader(new FileReader(femif),60000); 
			
			// The header must have exactly four lines before "Columns n". Any other layout brings
			// the wrong line to the parse below.
			String ligmif = cmif.readLine();	//exemple        Version 300
			lignef=ligmif;
			ligmif=cmif.readLine();//exemple            Charset "ibmpc"
			ligmif=cmif.readLine();//exemple            Delimiter ","                     
			ligmif=cmif.readLine(); //exemple            CoordSys Earth Projection 1, 104                     
			ligmif=cmif.readLine();                   //exemple            Columns 82                     
			   
            StringTokenizer  lignes = new StringTokenizer (ligmif," ");					//traitement de la ligne mif
            // A missing "Columns" keyword only prints a message. The next token is still parsed as
            // the count, and a non-number raises NumberFormatException, which the last catch
            // shows.
            if (lignes.nextToken().compareTo("Columns") != 0)				//si les label de colonne de champs: non trouve
            	System.out.print("pas de Columns");									//erreur de lecture le format du fichier est Non
            // For example "Columns 82" gives nbvar = 82, and 82 rows are built below.
            nbvar=Integer.parseInt(lignes.nextToken()); 					//nombre de variable dans le fichier Mif*
            // This also removes the toolbar that goIhm added.
            pnord.removeAll();  			//enelever les composants de la fenetre
			psud.removeAll();
			pcentre.removeAll();
			
			//ajour des panels a la fenetre
			//-----------------------------
			pnord.add(pnord1);
			pnord.add(pnord2);
			pnord.add(pnord3);
			pnord.add(pnord4);
			pnord.add(pnord5);
			
			
			//ajout des etiquettes de la premiere ligne
			//------------------------------------------
			pnord1.add("Left",lbligne);
			pnord1.add("Left",tfligne);
			//ajout des etiquettes du nombre de variable
			//------------------------------------------
			pnord2.add("Left",lbnbvar);
			pnord2.add("Left",tfnbvar);
			//ajout des etiquettes du theme et du contour
			//------------------------------------------
			pnord3.add("Left",lbthem);
			pnord3.add("Left",tfthem);
			pnord3.add("Left",lbnctr);
			pnord3.add("Left",tfnctr);
			
			//ajout des etiquettes du type de fichier
			//------------------------------------------
			pnord4.add("Left",lbtypfic);
			pnord4.add("Left",chtypfic);

			//ajout des etiquettes de l'entete
			//------------------------------------------
			pnord5.add("Left",lbentete);
			
			//ajout du bouton de verification
			//------------------------------------------
			psud.add("Rigth",verif);

			
			
			//mise a jour des composant avec les valeur du fichier
			//-----------------------------------------------------
			tfnbvar.setText(String.valueOf(nbvar));
			tfligne.setText(lignef.substring(0));
			
			//configuration du pcentre
			//------------------------
			pcentre.setLayout(new GridLayout(nbvar,1)); 
	
			//instanciation des variables
			pcentrei 	 =	new Panel[nbvar];
			lbvarn 		 = new Label[nbvar];
		    tfnomvar 	 = new TextField[nbvar];
		    tfcomvar 	 = new TextField[nbvar];
		    chtypvar 	 = new Choice[nbvar];
		    
		    //configuration de chaque panel
		    //-----------------------------
			for (int i=0;i<nbvar;i++)
			{			//instanciation des panel
				pcentrei[i]=new Panel();
				pcentrei[i].setLayout(new FlowLayout(FlowLayout.LEFT)); 
				pcentre.add(pcentrei[i]);
				
				//instanciation des labels des champs  et configuration
			    lbvarn[i]=new Label ("Variable "+String.valueOf(i+1)+" : ");
			    lbvarn[i].setForeground(Color.blue);
		     	tfnomvar[i]= new TextField(8); 
  		     	tfnomvar[i].addTextListener(new EcouteImportMidMif('q',this));
  		  		tfcomvar[i]= new TextField(50);
  		  		tfcomvar[i].addTextListener(new EcouteImportMidMif('q',this));	
  		  		//initialisation de la liste des choix des types de variables
  		  		//-----------------------------------------------------------
  		  		chtypvar[i]= new Choice(); 
				// Column 1 can only be C. Its width, taillevar[0], is also the code width in the
				// CTR header.
				chtypvar[i].addItem("C");
				if (i>0)
				{
			    chtypvar[i].addItem("E");
			    chtypvar[i].addItem("D");
			    chtypvar[i].addItem("I");
				}
				
				//ajout des label et des composants au panel
				pcentrei[i].add(lbvarn[i]);
				pcentrei[i].add(tfnomvar[i]);
				pcentrei[i].add(tfcomvar[i]);
				pcentrei[i].add(chtypvar[i]);
				
				 // Each following MIF line describes one column. Its text up to the first
				 // SEPARATOR becomes the default comment, and the default names are v1, v2 and so
				 // on. A missing line passes null to StringTokenizer and raises
				 // NullPointerException. An empty line raises NoSuchElementException.
				 lignes= new StringTokenizer(cmif.readLine(),""+SEPARATOR);
				 lignes.hasMoreTokens();
				 String token = lignes.nextToken();
				 tfcomvar[i].setText(token);
				 tfnomvar[i].setText("v"+String.valueOf(i+1));
				 
				//on suppose que les variables du fichier mif utilise comme separateur SEPARATOR (par defaut ",")
				// informer l'utilisateur de ne pas utiliser
				// le separateur SEPARATOR dans les variables utiles
			}
			cmif.close();
			f.pack();
			f.setVisible(true);
		}
		// cas ou l'on a atteint la fin du fichier ,dans notre cas fichier incomplet
		catch(EOFException e)
		{
			afficheDerr('E',"Fichier "+femid+" vide ou incomplet");
		} catch (IOException e)
		{
			afficheDerr('E',"Erreur d'entrée/sortie sur le fichier "+femid+",  message systeme : " +e.getMessage());
		}catch (Exception e)
		{
			afficheDerr('E',"Erreur dans la fonction ouvertureFilein de la classe importdon ,  message systeme : " +e.getMessage());
		}
		finally
		{
			try{if(cmif!=null)cmif.close();}catch(IOException e){}
		}
	}
	
	/**
	 * Console version of ouvertureFilein. It parses the header the same way but only creates the
	 * per-column fields, without putting them in any panel. Errors other than EOF are printed
	 * rather than shown in a dialog.
	 */
	public	void	ouvertureFileIn()
	{ //fluxdonnee fichier
		etapeOk=false;
		
		BufferedReader cmif = null;					//Fichier MIF
		
		String lignef=new String();					//ligne MIF Fichier
		try
		{
			// Eliminer les premieres lignes et recuperer le nombre de variables
			
			cmif= new BufferedReader(new FileReader(femif),60000); 
			
			String ligmif = cmif.readLine();	//exemple        Version 300
			ligmif=cmif.readLine();//exemple            Charset "ibmpc"
			ligmif=cmif.readLine();//exemple            Delimiter ","                     
			ligmif=cmif.readLine(); //exemple            CoordSys Earth Projection 1, 104                     
			ligmif=cmif.readLine();                   //exemple            Columns 82                     
			   
            StringTokenizer  lignes = new StringTokenizer (ligmif," ");					//traitement de la ligne mif
            if (lignes.nextToken().compareTo("Columns") != 0)				//si les label de colonne de champs: non trouve
            	System.out.print("pas de Columns");									//erreur de lecture le format du fichier est Non
            nbvar=Integer.parseInt(lignes.nextToken()); 					//nombre de variable dans le fichier Mif*
            lbvarn 		 = new Label[nbvar];
		    tfnomvar 	 = new TextField[nbvar];
		    tfcomvar 	 = new TextField[nbvar];
		    chtypvar 	 = new Choice[nbvar];
		    
		    //configuration de chaque variable
		    //-----------------------------
			for (int i=0;i<nbvar;i++)
			{				//instanciation des labels des champs  et configuration
				
				
				//Creation des champ nom et commentaire de variable
				//--------------------------------------------------
			    lbvarn[i]=new Label ("Variable "+String.valueOf(i+1)+" : ");
			    lbvarn[i].setForeground(Color.blue);
		     	tfnomvar[i]= new TextField(8); 
  		     	tfnomvar[i].addTextListener(new EcouteImportMidMif('q',this));
  		  		tfcomvar[i]= new TextField(50);
  		  		tfcomvar[i].addTextListener(new EcouteImportMidMif('q',this));	
  		  		
  		  		//initialisation de la liste des choix des types de variables
  		  		//-----------------------------------------------------------
  		  		chtypvar[i]= new Choice(); 
				chtypvar[i].addItem("C");
				
				//Creation des choix "E D I" pour les variables autres que la premiere
				//-------------------------------------------------------------------------
				if (i>0)
				{
			    chtypvar[i].addItem("E");
			    chtypvar[i].addItem("D");
			    chtypvar[i].addItem("I");
				}

				
				lignes= new StringTokenizer(cmif.readLine(),""+SEPARATOR);
				 lignes.hasMoreTokens();
				 String token = lignes.nextToken();
				 tfcomvar[i].setText(token);
				 tfnomvar[i].setText("v"+String.valueOf(i+1));
				 
				//on suppose que les variables du fichier mif utilise comme separateur SEPARATOR (par defaut ",")
				// informer l'utilisateur de ne pas utiliser
				// le separateur SEPARATOR dans les variables utiles
			}
			cmif.close();
			etapeOk=true;
		}
		// cas ou l'on a atteint la fin du fichier ,dans notre cas fichier incomplet
		catch(EOFException e)
		{
			afficheDerr('E',"Fichier "+femid+" vide ou incomplet");
		} catch (IOException e)
		{
			e.printStackTrace();
		}catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try{if(cmif!=null)cmif.close();}catch(IOException e){}
		}
	}
	
	// controle des donnees MIA et creation de fichier DON et CTR
	//-----------------------------------------------*
	public void	controle(boolean	affichage)			//controle de donnees
	{  
		// Runs the whole conversion. When affichage is false the success dialog is not shown.
		try
		{
			// Order matters here. controleFileMid sets nblignemid and the character widths in
			// taillevar that ecritureFileMid writes. ecritureFileMif sets taillevar[0] to 0, so it
			// must come after ecritureFileMid.
			controleSaisie(); 	//prenez en comptele changement
			controleFileMid();						//lecture des donnees et determination de la nature des colonnes
			ecritureFileMid();						//conversion de donnees en binaire
			if(!etapeOk) return;
			ecritureFileMif();
			if(!etapeOk) return;
			if (affichage)afficheDerr('A',"Fin du traitement, fichier Ok");
		}
		catch(EOFException e)
		{
			afficheDerr('E',"Fichier "+femid+" vide ou incomplet");
		} catch (IOException e)
		{
			afficheDerr('E',"Erreur d'entrée/sortie sur le fichier "+femid+",  message systeme : " +e.getMessage());
		}catch(ExcepImportMidMif e)
		{
			afficheDerr('E',e.toString());
		}
		catch (NumberFormatException e)
		{
			afficheDerr('E',"La variable "+String.valueOf(posvar+1)+" de la ligne "+String.valueOf(nblignemid)+" n'est pa de type "+chtypvar[posvar].getSelectedItem());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			afficheDerr('E',"Erreur dans la fonction controle de la classe importdon,message systeme: " +e.getMessage());
		}
	}
	
	/**
	 * Window version of controle. It also dumps the DON and CTR files it just wrote to standard
	 * output.
	 */
	public void	controleIHM()			//controle de donnees
	{  
		try
		{
			controleSaisie(); 	//prenez en comptele changement
			controleFileMid();						//lecture des donnees et determination de la nature des colonnes
			ecritureFileMid();						//conversion de donnees en binaire
			if(!etapeOk) return;
			ecritureFileMif();
			if(!etapeOk) return;
			lireMid();
			lireMif();
			try
			{afficheDerr('A',"Fin du traitement, fichier Ok");} catch(Exception ZE){}
		}
		catch(EOFException e)
		{
			afficheDerr('E',"Fichier "+femid+" vide ou incomplet");
		} catch (IOException e)
		{
			afficheDerr('E',"Erreur d'entrée/sortie sur le fichier "+femid+",  message systeme : " +e.getMessage());
		}catch(ExcepImportMidMif e)
		{
			afficheDerr('E',e.toString());
		}
		catch (NumberFormatException e)
		{
			afficheDerr('E',"La variable "+String.valueOf(posvar+1)+" de la ligne "+String.valueOf(nblignemid)+" n'est pa de type "+chtypvar[posvar].getSelectedItem());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			afficheDerr('E',"Erreur dans la fonction controle de la classe importdon,message systeme: " +e.getMessage());
		}
	}
	
	//-------------------------------------------------*
	//		controle des saisies des variables 			*
	//-------------------------------------------------*
	public void controleSaisie() throws ExcepImportMidMif,Exception
	{
		//initialisation des caracteres interdits
		//----------------------------------------
		char	tbCarInt1[]={',',';','.','-',' ',':','?','!','/','(',')','{','}','*','=','+'};
		// The limits checked below match the fixed widths ecritureFileMid pads to: theme 1 to 15
		// chars, names 1 to 8, comments 1 to 50. So nothing gets cut when written. Names and the
		// theme may not contain the characters in tbCarInt1. Comments may contain anything except
		// SEPARATOR. A Flux file needs at least two columns, with column 2 of type C. Each name is
		// compared with every later name, which covers every pair once, and the comparison is
		// case-sensitive.
		char	tbCarInt2[]={SEPARATOR};
	//Controle du theme
	//---------------------------
    	//Nom du theme saisie?
    	//---------------------------
    	if ((tfthem.getText()).length()==0) throw new ExcepImportMidMif("Nom du thème non saisi");
    	
    	//Longueur du theme =< 15?
    	//---------------------------
    	else if((tfthem.getText()).length()>15) throw new ExcepImportMidMif("Le nom du thème est supérieur à "+String.valueOf(15)+" caractères");
    	
    	//caracteres diffetentes
    	//--------------------------
    	else for(int i=0;i<tfthem.getText().length();i++) for(int j=0;j<tbCarInt1.length;j++) if(tfthem.getText().charAt(i)==tbCarInt1[j])throw new ExcepImportMidMif("Nom du thème : les caractères , ; , . - ? ! :)( { } + * = et espace sont interdits");
    	
		//fichier flux une seule variable
		//----------------------------------------------
    	if(chtypfic.getSelectedItem().compareTo("Flux")==0 && nbvar<2)
    		throw new ExcepImportMidMif("Le fichier ne peut pas être de type Flux");
	        
    	//fichier flux et variable  caractere
		//-------------------------------------------------
        else if(chtypfic.getSelectedItem().compareTo("Flux")==0 && chtypvar[1].getSelectedItem().charAt(0)!='C')
        	throw new ExcepImportMidMif("Le fichier est de type Flux, la variable 2 doit être de type caractère");
    	
	//Controle des variables
	//-------------------------------
	for (int i=0; i<nbvar;i++)
 		{
    	//Nom de la variable saisi?
    	//----------------------------
        if((tfnomvar[i].getText()).length()==0) throw new ExcepImportMidMif("Nom de la variable "+String.valueOf(i+1)+" non saisi");
		
		//longueur du nom de variable =< 8
		//-------------------------------------
		else if(tfnomvar[i].getText().length()>8) throw new ExcepImportMidMif("Le nom de la variable "+String.valueOf(i+1)+" est supérieur à "+String.valueOf(8)+" caractères");
 		
		//caracteres differents
		//--------------------------------
        for(int j=0;j<tfnomvar[i].getText().length();j++) for(int k=0;k<tbCarInt1.length;k++)
        	if(tfnomvar[i].getText().charAt(j)==tbCarInt1[k])
        		throw new ExcepImportMidMif("Nom de la variable "+String.valueOf(i+1)+"  : les caractères , ; , . - ? ! :)( { } + * = et espace sont interdits");
		
        //commentaire de la variable saisi?
		//------------------------------------------------------
        if((tfcomvar[i].getText()).length()==0) throw new ExcepImportMidMif("Commentaire de la variable "+String.valueOf(i+1)+" non saisi");
		
        //longueur du commentaire de variable =< 50
		//-------------------------------------
		else if(tfcomvar[i].getText().length()>50) throw new ExcepImportMidMif("Le commentaire de la variable "+String.valueOf(i+1)+" est supérieur à "+String.valueOf(50)+" caractères");
 		
		//caracteres differents
		//--------------------------------
        for(int j=0;j<tfcomvar[i].getText().length();j++) for(int k=0;k<tbCarInt2.length;k++)
        	if(tfcomvar[i].getText().charAt(j)==tbCarInt2[k])
        		throw new ExcepImportMidMif("Commentaire de la variable "+String.valueOf(i+1)+"{"+tfcomvar[i].getText()+"}"+"  : les caractères , ; . : + * =  sont interdits");
        
        //Nom de la variable unique
		//-----------------------
		for(int j=i+1;j<nbvar;j++) if(tfnomvar[i].getText().compareTo(tfnomvar[j].getText())==0)
    		throw new ExcepImportMidMif("Nom de la variable "+String.valueOf(i+1)+" non unique");

        }//end for(int i=0; i<nbvar;i++)
	}//end controleSaisie

	// controle DU MID
	//-----------------------------------------------
    public void controleFileMid() throws IOException,ExcepImportMidMif, NumberFormatException,Exception
    {
    	//initialisations des variables locales
		//---------------------------------------
		String chaine =new String(); 	//stocke la variable traitee
		
		// Holds the start offset of each field plus one end slot. With nbvar 3 and the line
		// "a,bc,d", tabpos becomes {0,2,5,7}, and field i is substring(tabpos[i], tabpos[i+1]-1),
		// giving "a", "bc" and "d".
		int[] tabpos =new int[nbvar+1];		//tableau de memorisation des positions des elements de la ligne
		taillevar =new int[nbvar];	//tableau de memorisation des tailles des variable	

		// initialisatio du tableau de tailles
		for(int i=0;i<nbvar;i++)switch(chtypvar[i].getSelectedItem().charAt(0))
		{
			case 'C':taillevar[i]=0;break;
			case 'E':taillevar[i]=4;break;
			case 'D':taillevar[i]=4;break;
		}
		
		//declaration et ouverture fichier .MID
		BufferedReader in = new BufferedReader(new FileReader(femid),60000);
		try
		{
		String lignef = in.readLine();	
		
		 // Counts the data lines. ecritureFileMid writes this count into the DON header before it
		 // counts again.
		 nblignemid=0;	//rangle ligne traitee
		
		// lecture des lignes du fichier
		while (lignef!=null)
		{ 
			 nblignemid=nblignemid+1;	//ligne lue augmente d'un rang
			 
			 int j=1;	//indice variable sur ligne. Initialise a la premiere variable
			 tabpos[0]=0;
			 
			 // The end slot is length+1 so that the -1 in the substring lands exactly on the end
			 // of the line.
			 tabpos[nbvar]=lignef.length()+1;
			 // recuperation de chaque colonnes
			 boolean dansGuillemets=false;
			 for(int i=0;i<lignef.length();i++)
			 {
				 if(lignef.charAt(i)=='"')dansGuillemets=!dansGuillemets;
				 if(lignef.charAt(i)==SEPARATOR && !dansGuillemets)
				 {
				 	// Lines with more than nbvar-1 separators stop here. ecritureFileMid fills
				 	// tabpos without this check and relies on this pass having run first.
				 	if(j==nbvar) throw new ExcepImportMidMif("La ligne "+String.valueOf(nblignemid)+" comporte plus de "+String.valueOf(nbvar)+" variable(s)");
				 	tabpos[j]=i+1;
					j++;
				 }
			 }//endfor
			 if(j<nbvar) throw new ExcepImportMidMif("La ligne "+String.valueOf(nblignemid)+" comporte moins de "+String.valueOf(nbvar)+" variable(s)");
			
			// controle du format de chaque colonne: dans notre cas ni le type de colonne, ni contenu
			//---------------------------------------------------------------------------------------
			for(int i=0;i<nbvar;i++)
			{
			   posvar=i;
			   chaine=lignef.substring(tabpos[i],tabpos[i+1]-1);
				switch(chtypvar[i].getSelectedItem().charAt(0))
				{
					// Width is measured before quotes are stripped. A quoted value of two letters
					// therefore reserves 4 chars.
					case 'C':if(taillevar[i]<chaine.length())taillevar[i]=chaine.length();break;
					// The value is parsed only to check it. A failure propagates as
					// NumberFormatException up to controle.
					case 'D':if(chaine!="")Float.parseFloat(chaine);break;
					case 'E':if(chaine!="")Integer.parseInt(chaine);break;
				}//switch
			 }//for
			 lignef = in.readLine();
		}//end while
		System.out.println("fin de controle mid");
		}
		finally
		{
		in.close();
		}
	}
		
	//-----------------------------------------------*
	//  conversion du MID en DON						*
	//-----------------------------------------------*
	public void ecritureFileMid()
	{
		//initialisations des variables
		//-------------------------------
		int k=0;
		
		// Writes the DON file in big-endian binary through DataOutputStream, with each char taking
		// 2 bytes.
		String lignef=new String();					//ligne MID Fichier
		int[] tabpos =new int[nbvar+1];
		BufferedReader in=null;
		DataOutputStream out=null;
		etapeOk=false;
		try
		{
			// ouverture fichier Mid
			in = new BufferedReader(new FileReader(femid),60000);
			// Header layout: "atlasdon" (8 chars), the theme padded to 15 chars, 'f' or 's',
			// nbvar, then the line count. That is 16+30+2+4+4 = 56 bytes. Each column then adds an
			// 8-char name, a 50-char comment, its type char and its width: 16+100+2+4 = 122 bytes.
			out =new DataOutputStream(new BufferedOutputStream(new FileOutputStream(fomid),600000));  
					
			//Ecriture du theme dans le fichier .DON
			//--------------------------------------
			out.writeChars("atlasdon");
			for(int i=0;i<15;i++)if(i<tfthem.getText().length())out.writeChar(tfthem.getText().charAt(i));else out.writeChar(' ');
			if(chtypfic.getSelectedItem().compareTo("Flux")==0)out.writeChar('f');else out.writeChar('s');
			
			//Ecriture du nombre d'individus nbvar dans le fichier
			//---------------------------------------------------
			out.writeInt(nbvar);
			
			//Ecriture du nombre de lignes dans le fichier
			//---------------------------------------------
			out.writeInt(nblignemid);

			// Ecriture des informations de colonnes 
			posvar=0;

			for (int i=0;i<nbvar;i++)
			{
				for(int j=0;j<8;j++)if(j<tfnomvar[i].getText().length())out.writeChar(tfnomvar[i].getText().charAt(j));else out.writeChar(' ');
				for(int j=0;j<50;j++)if(j<tfcomvar[i].getText().length())out.writeChar(tfcomvar[i].getText().charAt(j));else out.writeChar(' ');
				
				out.writeChar(chtypvar[i].getSelectedItem().charAt(0));
				// taillevar must already hold the widths found by controleFileMid. Readers use
				// this value to size each C field.
				out.writeInt(taillevar[i]);
			 }//end for
			
			//lecture du fichier ligne par ligne
			lignef = in.readLine();
			// Reset so the count is rebuilt while rows are written. If the MID file is unchanged,
			// it ends equal to the value already written in the header.
			nblignemid=0;
			
			// ecriture de donnees de chaque ligne

			while (lignef!=null)
			{	
				nblignemid=nblignemid+1;
				k=1;
				tabpos[0]=0;

				 tabpos[nbvar]=lignef.length()+1;
				
				boolean dansGuillemets=false;
				for(int i=0;i<lignef.length();i++){if(lignef.charAt(i)=='"')dansGuillemets=!dansGuillemets; if(lignef.charAt(i)==SEPARATOR && !dansGuillemets) {tabpos[k]=i+1; k++;}}
				
				String chaine =new String(); 	//stocke la variable traitee
				
				for(int i=0;i<nbvar;i++)
				{
				   posvar=i;
				   chaine=lignef.substring(tabpos[i],tabpos[i+1]-1);
				   // Strips one pair of surrounding double quotes: a quoted Paris becomes Paris,
				   // which is then padded to the column width.
				   if(!chaine.equals("") && chaine.charAt(0)=='"'&&chaine.charAt(chaine.length()-1)=='"')
					   chaine=chaine.substring(1,chaine.length()-1);
					switch(chtypvar[i].getSelectedItem().charAt(0))
					{
						case 'C':
							// Every C value takes exactly taillevar[i] chars, so all rows have the
							// same length. For example, width 5 and value "ab" writes a, b and
							// three spaces.
							for(int j=0;j<(taillevar[i]);j++)if(j<chaine.length())out.writeChar(chaine.charAt(j));else out.writeChar(' ');break;
						case 'D':out.writeFloat(Float.parseFloat(chaine));break;
						case 'E':out.writeInt(Integer.parseInt(chaine));break;
					}
				}

				lignef = in.readLine();
			}
			
			// fermeture des fichiers out et in
			//----------------
			in.close();
			out.close();
			etapeOk=true;
		}
		// cas ou l'on a atteint la fin du fichier ,dans notre cas fichier incomplet
		catch(EOFException e)
		{
			afficheDerr('E',"Fichier "+femid+" vide ou incomplet");
		} catch (IOException e)
		{
			afficheDerr('E',"Erreur d'entrée/sortie sur le fichier "+femid+",  message systeme : " +e.getMessage());
		}
		catch (NumberFormatException e)
		{
			afficheDerr('E',"La variable "+String.valueOf(posvar+1)+" de la ligne "+String.valueOf(nblignemid)+" n'est pa de type "+chtypvar[posvar].getSelectedItem());
		}
		catch (Exception e)
		{
			afficheDerr('E',"Erreur dans la fonction ouvertureFilein de la classe importdon ,  message systeme : "+e.getMessage() );
		}
		finally
		{
			try{if(in!=null)in.close();}catch(IOException e){}
			try{if(out!=null)out.close();}catch(IOException e){}
		}
	}
	//-----------------------------------------------*
		//  conversion du MIF en CTR						*
		//-----------------------------------------------*
		public void ecritureFileMif()
		{
			// Writes the CTR file. The header needs totals that are only known after the last
			// contour, so its space is reserved first and filled in last.
			int	nbpointplus=0;		// plus grand nombre de points
			int	nbpoint=0;			// nombre de point d une ligne
			// num starts at -1 so the first object gets number 0. Each Pline, Region or Point
			// object takes the next number and consumes one MID line.
			int num=-1;				// entier de la ligne mid
			char typcont=' '; 		// type de contour
			// Counts contours, not objects: a Region with 3 rings adds 3.
			int numero=0;			// indice du contour
			String ligmif ;
	            // The bounding box starts inverted. If no point is read, the header keeps plus and
	            // minus Float.MAX_VALUE.
	            float maxy=-Float.MAX_VALUE;
	            float maxx=-Float.MAX_VALUE;
			    float miny=Float.MAX_VALUE;
			    float minx=Float.MAX_VALUE;
			    String ligneLu;
			    BufferedReader mif=null, mid=null;
			    DataOutputStream out=null;
			    etapeOk=false;
			try
			{
	          
				mif= new BufferedReader(new FileReader(femif),60000); 
				mid= new BufferedReader(new FileReader(femid),60000); 
				out =new DataOutputStream(new BufferedOutputStream(new FileOutputStream(fomif),600000));  

				// Skips the five lines ouvertureFileIn reads, the nbvar column lines and two more.
				// With nbvar 3, ten lines are skipped and the eleventh is the first one examined.
				for(int i=0;i<nbvar+7;i++)mif.readLine();
	            // Next, 38 space chars (76 bytes) are reserved. That is exactly the header written
	            // at the end: 16+30+2 bytes of chars, three ints (12) and four floats (16). Any
	            // change to that header must change the 38 too.
	            ligmif = mif.readLine();
		    //Reservation de l'entete du fichier .CTR, ecrite a la fin
				//--------------------------------------
				for(int i=0;i<38;i++)out.writeChar(32);
	
			// Sets the code width to 0, so no code characters are written per contour and the
			// header stores 0. This is why this method runs after ecritureFileMid.
			int taillecode=taillevar[0];
			taillevar [0]=0;
				while (ligmif!=null)
				{//begin while
		            // Lines whose first token is not Pline, Region or Point are skipped.
		            StringTokenizer  stmif = new StringTokenizer (ligmif," ");
			
					
					if(stmif.hasMoreTokens())
					{// si la ligne n est pas vide
						String codgeo=stmif.nextToken();

						if(codgeo.equalsIgnoreCase("Pline"))
							{
							typcont='l'; 										
							num=num+1;
							numero=numero+1;
							
							// The first tab-separated field of the MID line is taken as the
							// object's code.
							ligneLu = mid.readLine();
							StringTokenizer stmid = new StringTokenizer(ligneLu,"\t");
							
							String codent= stmid.nextToken();
							for(int j=0;j<taillevar[0];j++)if(j<codent.length())out.writeChar(codent.charAt(j));else out.writeChar(' ');
							
							out.writeInt(num);
							
							// "Pline n" carries the point count on the same line, followed by n
							// lines of "x y".
							nbpoint = Integer.parseInt(stmif.nextToken());
			            
							// Keeps the largest contour size. For contours of 5, 12 and 7 points
							// this ends at 12.
							if(nbpoint>nbpointplus)nbpointplus=nbpoint;
							out.writeInt(nbpoint);
							for (int j=0;j<nbpoint;j++)
								{
								stmif = new StringTokenizer(mif.readLine()," ");
								float  x=(float)1.0*(Float.parseFloat(stmif.nextToken()));
								float y=(float)1.0*(Float.parseFloat(stmif.nextToken()));
			                out.writeFloat(x);
			                out.writeFloat(y);
			                if(x>maxx)maxx=x;
										if(x<minx)minx=x;
										if(y>maxy)maxy=y;
										if(y<miny)miny=y;
								}//endfor nbpoint

							}//end If Pline

						if(codgeo.equalsIgnoreCase("Region"))
							{
							typcont='s'; 
							// "Region n" gives the ring count. Each ring is a count line followed
							// by that many "x y" lines, and each ring is written as its own
							// contour with the same num.
							int nbregion=Integer.parseInt(stmif.nextToken());						
							
							ligneLu = mid.readLine();
							StringTokenizer stmid = new StringTokenizer(ligneLu,"\t");
							
							String codent= stmid.nextToken();

							num=num+1; 
			
							for (int k=0;k<nbregion;k++)
								{
								for(int j=0;j<taillevar[0];j++)if(j<codent.length())out.writeChar(codent.charAt(j));else out.writeChar(' ');
								out.writeInt(num);
								String ligneSuivante = mif.readLine();
								
								// Leading spaces become zeros so an indented count still parses: "
								// 12" becomes "0012", which is 12.
								
								nbpoint = Integer.parseInt(ligneSuivante.replace(' ','0'));
				            
								if(nbpoint>nbpointplus)nbpointplus=nbpoint;
								out.writeInt(nbpoint);
								for (int j=0;j<nbpoint;j++)
								{
								    stmif = new StringTokenizer(mif.readLine()," ");
			                float  x=(float)1.0*(Float.parseFloat(stmif.nextToken()));
			                float y=(float)1.0*(Float.parseFloat(stmif.nextToken()));
			                
			                out.writeFloat(x);
			                out.writeFloat(y);
									if(x>maxx)maxx=x;
									if(x<minx)minx=x;
									if(y>maxy)maxy=y;
									if(y<miny)miny=y;
								}//endfor nbpoint
	
								}//endfor nbregion
							numero=numero+nbregion;
							}//end If Region
						
						
						if(codgeo.equalsIgnoreCase("Point"))
							{
							typcont='p';
							num=num+1;
							numero=numero+1;
						
							ligneLu = mid.readLine();
							StringTokenizer stmid = new StringTokenizer(ligneLu,"\t");
										
							String codent= stmid.nextToken();
							for(int j=0;j<taillevar[0];j++)if(j<codent.length())out.writeChar(codent.charAt(j));else out.writeChar(' ');
							
							out.writeInt(num);
							
							// A Point carries its coordinates on its own line, as "Point x y".
							nbpoint = 1;
			            
							if(nbpoint>nbpointplus)nbpointplus=nbpoint;
							out.writeInt(nbpoint);
							float  x=(float)1.0*(Float.parseFloat(stmif.nextToken()));
			                float y=(float)1.0*(Float.parseFloat(stmif.nextToken()));
			                out.writeFloat(x);
			                out.writeFloat(y);
							if(x>maxx)maxx=x;
							if(x<minx)minx=x;
							if(y>maxy)maxy=y;
							if(y<miny)miny=y;
								
							}//end If Point
					}//endif si la ligne n est pas vide
					ligmif = mif.readLine();
				}//end while
				mif.close();
				mid.close();
				out.close();

				// Overwrites the 76 reserved bytes at offset 0 with: "atlasctr", the contour name
				// padded to 15, typcont, the code width, the contour count, the largest point
				// count, then maxx, minx, maxy and miny.
				RandomAccessFile inout =new RandomAccessFile(fomif,"rw");  
				//---------------- Ecriture des info------------
				inout.writeChars("atlasctr");
				for(int i=0;i<15;i++)if(i<tfnctr.getText().length())inout.writeChar(tfnctr.getText().charAt(i));else inout.writeChar(' ');
				// typcont holds the kind of the last object read: 'l', 's' or 'p', or ' ' if there
				// was none.
				inout.writeChar(typcont);
				inout.writeInt(taillevar[0]);
	
				inout.writeInt(numero);
				inout.writeInt(nbpointplus);
				
				inout.writeFloat(maxx);
				inout.writeFloat(minx);
				inout.writeFloat(maxy);
				inout.writeFloat(miny);
	
				inout.close();
				taillevar[0]=taillecode;
				etapeOk=true;
			}
			catch(Exception et)
			{
						et.printStackTrace();
				afficheDerr('E',"Erreur dans la fonction controle de la classe ImportMifMid,message systeme: " +et.getMessage());
	
			}
			finally
			{
				try{if(mif!=null)mif.close();}catch(IOException ef){}
				try{if(mid!=null)mid.close();}catch(IOException ef){}
				try{if(out!=null)out.close();}catch(IOException ef){}
			}
	}//end ecritureFileMif


	//lireMid			
	//-----------------------------------------------*
	//  Lire le fichier DON						*
	//-----------------------------------------------*
	public void lireMid()
	{
		//initialisations des variables
		//-------------------------------
		int nbvar=0;
		// Reads back the DON file and prints it. Row fields are decoded with the current chtypvar
		// and taillevar, not with the types and widths stored in the file.
		int nbligne=0;
		int  posvar=0 ;
		int nbcar=0;
;
		try
		{
			// ouverture fichier DON
			DataInputStream in =new DataInputStream(new BufferedInputStream(new FileInputStream(fomid),600000));  
					
			//Lecture du theme dans le fichier .DON
			//--------------------------------------
			 for(int j=0;j<8;j++)	System.out.print(in.readChar());
			 System.out.println();
			 for(int j=0;j<15;j++)	System.out.print(in.readChar());
		     System.out.println();
		    System.out.print(in.readChar());
			System.out.println();
			
			//lecture du nombre d'individus nbvar dans le fichier
			//---------------------------------------------------
			nbvar=in.readInt();
			System.out.println(String.valueOf(nbvar));
			//lecture du nombre de lignes dans le fichier
			//---------------------------------------------
			nbligne=in.readInt();
			System.out.println(String.valueOf(nbligne));
			System.out.println();
			//lecture des informations de colonnes 
			//--------------------------------------------------
			for (int i=0;i<nbvar;i++)
			{
				for(int j=0;j<8;j++) 				System.out.print(in.readChar());
				System.out.println();
				for(int j=0;j<50;j++)				System.out.print(in.readChar());
				 System.out.println();
				
				System.out.println(in.readChar());
				System.out.println();
				System.out.println(in.readInt());
				System.out.println();
			 }//end for

			// lecture de donnees de chaque ligne
			for(int i=0;i<nbligne;i++)
			{
				System.out.println("*****");
				for(int j=0;j<nbvar;j++)
				{	
				switch(chtypvar[j].getSelectedItem().charAt(0))
				{
					case 'C':System.out.println(" ");						
						for(int k=0;k<(taillevar[j]);k++)  System.out.print(in.readChar());
						
						break;
					case 'D':System.out.println(in.readFloat());break;
					case 'E':System.out.println(in.readInt());break;
					case 'I': System.out.println(" ");for(int k=0;k<(taillevar[j]);k++)  System.out.print(in.readChar());break;
				}
				}
			}
			
			// fermeture du fichier in
			//----------------
			try{afficheDerr('A',"Fin du traitement");} catch(Exception Ex){}
			in.close();
			
		}
		// cas ou l'on a atteint la fin du fichier ,dans notre cas fichier incomplet
		catch(EOFException e)
		{
			afficheDerr('E',"Fichier "+femid+" vide ou incomplet");
		} catch (IOException e)
		{
			afficheDerr('E',"Erreur d'entrée/sortie sur le fichier "+femid+",  message systeme : " +e.getMessage());
		}
		catch (NumberFormatException e)
		{
			afficheDerr('E',"La variable "+String.valueOf(posvar+1)+" de la ligne "+String.valueOf(nbligne)+" n'est pa de type "+chtypvar[posvar].getSelectedItem());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			afficheDerr('E',"Erreur dans la fonction ouvertureFilein de la classe importdon ,  message systeme : "+e.getMessage() );
		}
	}
		
		//lireMif
		
		//-----------------------------------------------*
		//  Lire le fichier .ctr				*
		//-----------------------------------------------*
		public void lireMif()
		{
			// Reads back the CTR file in the layout ecritureFileMif writes and prints it. nbent is
			// the contour count and nbseg the largest point count.
			try
			{
				// ouverture fichier CTR
				DataInputStream in =new DataInputStream(new BufferedInputStream(new FileInputStream(fomif),600000));  
						
				//typ de fichier

				System.out.print("type de fichier "); 
				
				 for(int j=1;j<=8;j++)	System.out.print(in.readChar());
					
			    System.out.println(" ");
				System.out.print("nom du contour ");
				 for(int j=1;j<=15;j++)	System.out.print(in.readChar());
			    System.out.println(" ");
			    System.out.println("type "+in.readChar());
			    

			  int tvar= in.readInt();
			    System.out.println("taillevar "+tvar);
			    
			    int nbent= in.readInt();
			    System.out.println("nbent "+nbent);
			    
			    System.out.println("nbseg "+in.readInt());
			    
			    System.out.println("maxx "+in.readFloat());
			    System.out.println("minx "+in.readFloat());
			    System.out.println("maxy "+in.readFloat());
			    System.out.println("miny "+in.readFloat());
			    
			   
			    
			    
	// One record per contour: tvar code chars, the object number, the point count, then x and y
	// float pairs.
	for(int j=1;j<=nbent;j++)
		{
			System.out.println(" ");
			for(int i=0;i<tvar;i++) System.out.print(in.readChar());
			System.out.print(" "+"numseg = " +in.readInt());
			int nseg=in.readInt();
			System.out.print(" "+"nbdep = " +nseg+" "+"points = ");
			for(int i=0;i<nseg;i++) {System.out.print(" "+in.readFloat());System.out.print(" "+in.readFloat());}
			}
	
				in.close();
				
			}
			// cas ou l'on a atteint la fin du fichier ,dans notre cas fichier incomplet
			catch(EOFException e)
			{
				afficheDerr('E',"Fichier "+fomif+" vide ou incomplet");
			} catch (IOException e)
			{
				afficheDerr('E',"Erreur d'entrée/sortie sur le fichier "+fomif+",  message systeme : " +e.getMessage());
			}
			catch (NumberFormatException e)
			{
				afficheDerr('E',"Le champ 2,3 ou 4 de la ligne  n'est pas de type entier");
			}
			catch (Exception e)
			{
				e.printStackTrace();
				afficheDerr('E',"Erreur dans la fonction controle de la classe ImportCont,message systeme: " +e.getMessage());
			}
		}//end lireMif
	//--------------------Manipulation des fenetre-----------------------------*
	//------------------------------------*
	//affiche les erreurs				 *
	//------------------------------------*
	public	void	afficheDerr(char mode, String mess)
	{ //  parametrage de derr
		if(derr==null){System.out.println(mess);return;}
		// 'A' titles the dialog "Message" and 'E' titles it "Erreur". Any other mode keeps the
		// previous title.
		switch(mode)
		{
		case('A'):derr.setTitle("Message");break;
		case('E'):derr.setTitle("Erreur");break;
		}
		lberr.setText(mess);
		derr.pack();
		derr.setVisible(true);
	}

	//------------------------------------*
	//affiche la fenetre de ffichier	 *
	//------------------------------------*
	public	void	afficheFrameffichier()
	{
		// Clears the previous paths, so OK requires all four to be chosen again.
		ftmid.setText("");
		ftmif.setText("");
		ftctr.setText("");
		ftdon.setText("");
		ffichier.pack();
		ffichier.setModal(true);
		ffichier.setVisible(true);
	}
	//------------------------------------*
	//affiche la fenetre de fRepertoire	 *
	//------------------------------------*
	public	void	afficheFramefRepertoire()
	{
		// Clears only the single-file fields, not ftRepMidMif or ftRepDonCtr.
		ftmid.setText("");
		ftmif.setText("");
		ftctr.setText("");
		ftdon.setText("");
		fRepertoire.pack();
		fRepertoire.setModal(true);
		fRepertoire.setVisible(true);
	}
	//--------------
	//fermeturederr *
	//--------------
	public	void	fermetureDerr()
	{derr.setVisible(false);}
	//--------------
	//fermeturef	 *
	//--------------
	public	void	fermetureFramef()
	{ 
		f.setVisible(false);
		f.dispose();
	}

	//--------------
	//fermeturefichier *
	//--------------
	public	void	fermetureFrameffichier(boolean st)
	{
		// st is true for OK and false for Annuler. compareTo("")>0 holds for any non-empty string,
		// so on OK with any path empty, the dialog stays open.
		if(st)
		{ //si le test de remplissage de champs de fenetre a reussi
		  //-----------------------------------------------------------
			if(ftmid.getText().compareTo("")>0 && ftmif.getText().compareTo("")>0 && ftctr.getText().compareTo("")>0 &&ftdon.getText().compareTo("")>0)
			{
				femid=ftmid.getText();
				femif=ftmif.getText();
				fomif=ftctr.getText();
				fomid=ftdon.getText();
				if(flsep.getSelectedIndex()==0)SEPARATOR='\t';
				if(flsep.getSelectedIndex()==1)SEPARATOR=';';
				if(flsep.getSelectedIndex()==2)SEPARATOR=',';
				ouvertureFilein();
				ffichier.setVisible(false);
				
			}//end if
		}
		else ffichier.setVisible(false);
	}//end fermeturefichier
	//--------------
	//fermeturerepertoire *
	//--------------
	public	void	fermetureFramefRepertoire(boolean st)
	{
		if(st)
		{ //si le test de remplissage de champs de fenetre a reussi
		  //-----------------------------------------------------------
			if(ftmid.getText().compareTo("")>0 && ftmif.getText().compareTo("")>0 && ftctr.getText().compareTo("")>0 &&ftdon.getText().compareTo("")>0)
			{
				femid=ftmid.getText();
				femif=ftmif.getText();
				fomif=ftctr.getText();
				fomid=ftdon.getText();
				if(flsep.getSelectedIndex()==0)SEPARATOR='\t';
				if(flsep.getSelectedIndex()==1)SEPARATOR=';';
				if(flsep.getSelectedIndex()==2)SEPARATOR=',';
				ouvertureFilein();
				fRepertoire.setVisible(false);
				
			}//end if
		}
		else fRepertoire.setVisible(false);
	}//end fermeturerepertoire
	
	/**
	 * Directory conversion started from the dialog. It works like goNoIHM but takes its paths from
	 * ftRepMidMif and ftRepDonCtr. The type choice and the theme and contour fields are replaced
	 * by new unattached ones, so the window's settings are not used, and every column comes out as
	 * C.
	 */
	public	void	verfierRepertoire()
	{
		fermetureFramefRepertoire(false);
		if(flsepRep.getSelectedIndex()==0)SEPARATOR='\t';
		if(flsepRep.getSelectedIndex()==1)SEPARATOR=';';
		if(flsepRep.getSelectedIndex()==2)SEPARATOR=',';
		String     	source      = ftRepMidMif.getText();
        String     	destination = ftRepDonCtr.getText();
        File       	dirSource      = new File(source);
        File	   	dirDestination = new File(destination);
    	if (!dirDestination.exists())
    		dirDestination.mkdirs();
    	if (!dirSource.isDirectory())
    	{
    		System.out.println("Ce n'est pas répertoire " + dirSource.getName());
    		afficheDerr('E',"Ce n'est pas répertoire " + dirSource.getName());
    		return;
    	}
		chtypfic= new Choice(); 
    	chtypfic.addItem("Statique");
    	chtypfic.addItem("Flux");
    	chtypfic.select(0);
	    lbthem = new Label("Nom du thème en un seul mot :");      
	    tfthem = new TextField(10);
	    lbnctr = new Label("Nom du contour en un seul mot :");	    
	    tfnctr = new TextField(10);
	    Vector extension=new Vector();
		extension.add(".mid");
		MonFiltre filtre= new MonFiltre(extension);
		System.out.println("Conversion");
		convertion(dirSource, dirDestination,filtre); 	
		System.out.println("Conversion terminee");
	}
	
	public TextField getTextFieldRepMidMif()
	{
		        return ftRepMidMif;
    }

	public TextField getTextFieldRepDonCtr()
	{
		        return ftRepDonCtr;
    }
	
	//-----------------------------------------*
	//Classe gerers des evenements Bouton Menu *
	//-----------------------------------------*
	 class 	EcouteImportMidMif 	
	 	implements  ActionListener,TextListener,ItemListener
		{
			/**
			 * One listener class for everything, where code selects the action in actionPerformed.
			 * textValueChanged and itemStateChanged are empty, so codes used only by text and item
			 * events do nothing.
			 */
			private 	ImportMidMif_good	importDon;
			private		char				code;

			public	EcouteImportMidMif(char c,ImportMidMif_good ipdo)
			{
				importDon=ipdo;
				code=c;
			}//fin Ecouteimportdon

			public	void	actionPerformed(ActionEvent e)
			{

				switch(code)
				{
					case('e'):importDon.fermetureDerr();break;
					case('d'):importDon.afficheFramefRepertoire();break;
					case('o'):importDon.afficheFrameffichier();break;
					case('v'):importDon.controleIHM();break;
					case('s'):importDon.recupRepertoire("Répertoire contenant les fichiers Don/Ctr",importDon.getTextFieldRepDonCtr());break;
					case('r'):importDon.recupRepertoire("Répertoire contenant les fichiers Mid/Mif",importDon.getTextFieldRepMidMif());break;
					case('1'):importDon.recupNomFicMid();break;
					case('2'):importDon.recupNomFicMif();break;
					case('3'):importDon.recupNomFicDon();break;
					case('4'):importDon.recupNomFicCtr();break;
					case('5'):importDon.fermetureFrameffichier(true);break;
					case('6'):importDon.fermetureFrameffichier(false);break;
					case('7'):importDon.verfierRepertoire();break;
					case('8'):importDon.fermetureFramefRepertoire(false);break;
					// 'q' closes and disposes the main frame. Text fields also carry 'q', but text
					// events never reach this switch.
					case('q'):importDon.fermetureFramef();break;
				}
			}//fin actionPerformed

			public	void	textValueChanged(TextEvent e){}

			public	void	itemStateChanged(ItemEvent e){}
		}//fin EcouteimportdonM

	 
	//--Classe d'exception saisie IHM
	//---------------------------------
	class ExcepImportMidMif extends Exception
 	{
		/**
		 * toString returns only the message, which afficheDerr displays unchanged.
		 */
		String		mess_excep;
		public 	ExcepImportMidMif(String m)
		{mess_excep=m;}
		public		String		toString()
		{return	mess_excep;}
 	} 
}
