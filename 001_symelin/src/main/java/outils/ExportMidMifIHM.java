/*
 * Converts pairs of .don/.ctr files into MapInfo MIF/MID pairs, driven by an AWT/Swing window.
 * goIhm builds the frame, menus and dialogs, and each control reports to an EcouteExportMidMif
 * listener tagged with a one-character code. The directory path starts in verfierRepertoire. It
 * walks the source tree through convertion, which mirrors subdirectories and calls conversion for
 * each .don file found. conversion fills the shared fields fichierDon, fichierCont, fichierMif and
 * fichierMid in a fixed order. ecrire then pairs record i of the .don with entity i of the .ctr,
 * writing one MID line and one MIF object for each.
 */
package outils;

import symelin.Enregistrement;
import symelin.EntGeo;
import symelin.ExceptAtlas;
import symelin.FichierContFichierString;
import symelin.FichierDonFichierString;
import symelin.IFichierCont;
import symelin.IFichierDon;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Cursor;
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
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;

public class ExportMidMifIHM {

    /**
     * Field initialisers run in textual order, so delimiteurParDefaut on the next line gets the
     * tab only because SEPARATOR is declared above it.
     */
    private char SEPARATOR = '\t';
    private char delimiteurParDefaut = SEPARATOR;

    private boolean conversionLLtoUTM = true;

    private JFrame f;
    private JToolBar toolbar;
    private JButton jbFichier;
    private JButton jbRepertoire;
    private MenuBar mb;
    private Menu mfile;
    private MenuItem mfileo;
    private MenuItem mdiro;
    private MenuItem mfiles;
    private MenuItem mfileq;
    private FileDialog fd;
    private Dialog derr;
    private Panel perr;
    private Button okerr;
    private Label lberr;
    /**
     * ffichier holds the single-file chooser (MID, MIF, DON, CTR rows) and fRepertoire the
     * two-directory chooser; both are built once in goIhm with f as owner.
     */
    private Dialog ffichier;
    private Dialog fRepertoire;
    /**
     * Both init methods assign flsep. initChoixRepertoire runs second, so after goIhm this field
     * refers to its three-entry list, while the file dialog keeps its own one-entry list inside
     * its panel.
     */
    private List flsep;
    private JCheckBox jckbConversion;

    private Panel fpcentre;
    private Panel fpsud;
    private Panel fpest;
    private Panel fpouest;
    private Panel fpnord;
    private Label flmid;
    private Label flmif;
    private Label fldon;
    private Label flctr;
    private Button fbmid;
    private Button fbmif;
    private Button fbdon;
    private Button fbctr;
    /**
     * fbok and fbanul are also reassigned by initChoixRepertoire; the file dialog's buttons keep
     * codes '5' and '6' and the directory dialog's get '7' and '8', so the listener can still tell
     * them apart.
     */
    private Button fbok;
    private Button fbanul;
    private TextField ftmid;
    private TextField ftmif;
    private TextField ftdon;
    private TextField ftctr;
    private Label flRepMidMif;
    private Label flRepDonCtr;
    private Button fbRepMidMif;
    private Button fbRepDonCtr;
    private TextField ftRepMidMif;
    private TextField ftRepDonCtr;

    private Panel pnord;
    private Panel pnord1, pnord2, pnord3, pnord4, pnord5, pnord6, pnord7;
    private Panel psud;
    private Panel pcentre;
    private ScrollPane pcentres;
    private Panel pcentrei[];

    private Button verif;
    private Label lbnbvar;
    private Label lbligne;
    private Label lbthem;
    private Label lbtypfic;
    private Label lbentete;
    private Label lbnctr;

    private TextField tfnbvar;
    private TextField tfligne;
    private TextField tfthem;
    private TextField tfnctr;
    private Label lbvarn[];
    private TextField tfnomvar[];
    private TextField tfcomvar[];
    private Choice chtypfic;
    private Choice chtypvar[];

    private String femid; // le nom du fichier .mid en entree
    private String femif; // le nom du fichier .mif en entree
    private String fomid; // le nom du fichier .mid en sortie
    private String fomif; // le nom du fichier .mif en sortie
    private int nbvar; // le nombre de variable
    private int nblignemif; // le numero de la ligne du fichier mif
    private int nblignemid; // le numero de la ligne du fichier mid
    private int posvar;
    private int taillevar[];

    /**
     * Set at the start of every conversion call and read by ecrire and ecrireEnteteMif; each
     * conversion replaces the previous file's objects.
     */
    private IFichierDon fichierDon;
    private IFichierCont fichierCont;

    /**
     * Opened by creerFichierMif and creerFichierMid for each conversion and closed together in
     * fermertureFichier.
     */
    private FileWriter fichierMid;
    private FileWriter fichierMif;

    /************************************************************************************************************/
    //
    // Initialisation de l'interface IHM graphique
    //
    /************************************************************************************************************/

    public void goIhm() {
        // Every listener is an EcouteExportMidMif given a code character and this instance. A menu
        // item and a button given the same code ('o' or 'd') therefore reach the same branch of
        // the listener.
        f = new JFrame();
        f.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                // Closing the main frame ends the JVM; a second window listener is added near the
                // end of this method.
                System.exit(0);
            }

        });

        mb = new MenuBar();
        mfile = new Menu("Fichier");
        mfileo = new MenuItem("Ouvrir");
        mfileo.addActionListener(new EcouteExportMidMif('o', this));
        mdiro = new MenuItem("Ouvrir un répertoire");
        mdiro.addActionListener(new EcouteExportMidMif('d', this));
        mfileq = new MenuItem("Quitter");
        mfileq.addActionListener(new EcouteExportMidMif('q', this));
        mfile.add(mfileo);
        mfile.add(mdiro);
        mfile.add(mfileq);
        mb.add(mfile);
        toolbar = new JToolBar();
        jbFichier = new JButton("Fichier");
        jbFichier.addActionListener(new EcouteExportMidMif('o', this));
        jbRepertoire = new JButton("Conversion");
        jbRepertoire.addActionListener(new EcouteExportMidMif('d', this));
        // jbRepertoire goes straight into the content pane and, with code 'd', starts the same
        // action as the "Ouvrir un répertoire" menu item.
        f.getContentPane().add(jbRepertoire);
        fd = new FileDialog(f);

        pnord = new Panel();
        // Eight one-column rows; the toolbar takes the first row.
        pnord.setLayout(new GridLayout(8, 1));
        pnord.add(toolbar);
        pnord1 = new Panel();
        pnord1.setLayout(new FlowLayout(FlowLayout.LEFT));
        pnord2 = new Panel();
        pnord2.setLayout(new FlowLayout(FlowLayout.LEFT));
        pnord3 = new Panel();
        pnord3.setLayout(new FlowLayout(FlowLayout.LEFT));
        pnord4 = new Panel();
        pnord4.setLayout(new FlowLayout(FlowLayout.LEFT));
        pnord5 = new Panel();
        pnord5.setLayout(new FlowLayout(FlowLayout.LEFT));
        pnord6 = new Panel();
        pnord6.setLayout(new FlowLayout(FlowLayout.LEFT));
        pnord7 = new Panel();
        pnord7.setLayout(new FlowLayout(FlowLayout.LEFT));

        // Both dialogs are created with f as owner, so they must be built after the frame above;
        // their order also decides which flsep and fbok the fields end up holding.
        initChoixFichierDonCtr();
        initChoixRepertoire();

        lbligne = new Label("Contenu de la première ligne :");
        tfligne = new TextField(50);
        tfligne.setEditable(false);
        lbnbvar = new Label("Nombre de variables trouvées :");
        tfnbvar = new TextField(3);
        tfnbvar.setEditable(false);
        lbthem = new Label("Nom du thème en un seul mot :");
        tfthem = new TextField(10);
        // The theme field, the contour field and the file type choice all report with the same
        // code 'k'.
        tfthem.addTextListener(new EcouteExportMidMif('k', this));
        lbnctr = new Label("Nom du contour en un seul mot :");
        tfnctr = new TextField(10);
        tfnctr.addTextListener(new EcouteExportMidMif('k', this));
        lbtypfic = new Label("Type du fichier :");
        chtypfic = new Choice();
        chtypfic.addItem("Statique");
        chtypfic.addItem("Flux");
        chtypfic.addItemListener(new EcouteExportMidMif('k', this));
        lbentete = new Label(
                "                               Nom Var                        Commentaire                                            Type");
        lbentete.setForeground(Color.blue);
        psud = new Panel();
        psud.setLayout(new FlowLayout(FlowLayout.RIGHT));
        verif = new Button("Creation des fichiers");
        verif.addActionListener(new EcouteExportMidMif('v', this));
        pcentre = new Panel();

        pcentres = new ScrollPane();
        pcentres.add(pcentre);

        // Modal error dialog whose label starts as blank spaces; its OK button (code 'e') leads to
        // fermetureDerr, which hides it again.
        derr = new Dialog(f, "Erreur", true);
        perr = new Panel();
        lberr = new Label("   ", Label.CENTER);
        lberr.setBackground(Color.lightGray);
        okerr = new Button("OK");
        okerr.addActionListener(new EcouteExportMidMif('e', this));
        derr.add("Center", lberr);
        derr.add("South", perr);
        perr.add(okerr);

        f.addWindowListener(new ImportMifMidWindowListener());
        f.setSize(100, 100);

        f.setVisible(true);
    }

    private void initChoixFichierDonCtr() {
        // The layout is BorderLayout-style, with the separator list North, labels West, text
        // fields Center and buttons East in four-row grids, and Annuler/OK South. Rows run MID,
        // MIF, DON, CTR in all three grids, so the label, field and button for one file line up.
        ffichier = new Dialog(f);
        flsep = new List(3);
        flsep.add("Virgule");
        flsep.select(0);
        fbmid = new Button("Ouvrir fichier MID");
        fbmid.addActionListener(new EcouteExportMidMif('1', this));
        fbmif = new Button("Ouvrir fichier MIF");
        fbmif.addActionListener(new EcouteExportMidMif('2', this));
        fbdon = new Button("Sauvegarder fichier DON");
        fbdon.addActionListener(new EcouteExportMidMif('3', this));
        fbctr = new Button("Sauvegarder fichier CTR");
        fbctr.addActionListener(new EcouteExportMidMif('4', this));
        fbok = new Button("OK");
        fbok.addActionListener(new EcouteExportMidMif('5', this));
        fbanul = new Button("Annuler");
        fbanul.addActionListener(new EcouteExportMidMif('6', this));
        ftmid = new TextField(50);
        ftmif = new TextField(50);
        ftdon = new TextField(50);
        ftctr = new TextField(50);
        flmid = new Label("Fichier MID : ");
        flmif = new Label("Fichier MIF : ");
        fldon = new Label("Fichier DON : ");
        flctr = new Label("Fichier CTR : ");
        fpcentre = new Panel();
        fpouest = new Panel();
        fpest = new Panel();
        fpsud = new Panel();
        fpnord = new Panel();
        fpouest.setLayout(new GridLayout(4, 1));
        fpcentre.setLayout(new GridLayout(4, 1));
        fpest.setLayout(new GridLayout(4, 1));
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
        ffichier.add("North", fpnord);
        ffichier.add("West", fpouest);
        ffichier.add("Center", fpcentre);
        ffichier.add("East", fpest);
        ffichier.add("South", fpsud);

    }

    private void initChoixRepertoire() {
        // Rows are DON/CTR first, then MID/MIF. Button codes are 'r' for the MID/MIF directory,
        // 's' for DON/CTR, '7' for OK and '8' for Annuler. Only two of the four grid rows are
        // filled.
        fRepertoire = new Dialog(f);
        flsep = new List(3);
        flsep.add("Tabulation");
        flsep.add("Point virgule");
        flsep.add("Virgule");
        flsep.select(0);

        jckbConversion = new JCheckBox("Conversion en UTM");

        fbRepMidMif = new Button("Ouvrir répertoire");
        fbRepMidMif.addActionListener(new EcouteExportMidMif('r', this));
        fbRepDonCtr = new Button("Ouvrir répertoire");
        fbRepDonCtr.addActionListener(new EcouteExportMidMif('s', this));
        fbok = new Button("OK");
        fbok.addActionListener(new EcouteExportMidMif('7', this));
        fbanul = new Button("Annuler");
        fbanul.addActionListener(new EcouteExportMidMif('8', this));
        ftRepMidMif = new TextField(50);
        ftRepDonCtr = new TextField(50);
        flRepMidMif = new Label("Répertoire MID/MIF : ");
        flRepDonCtr = new Label("Répertoire DON/CTR : ");
        fpcentre = new Panel();
        fpouest = new Panel();
        fpest = new Panel();
        fpsud = new Panel();
        fpnord = new Panel();
        fpouest.setLayout(new GridLayout(4, 1));
        fpcentre.setLayout(new GridLayout(4, 1));
        fpest.setLayout(new GridLayout(4, 1));
        fpouest.add(flRepDonCtr);
        fpcentre.add(ftRepDonCtr);
        fpest.add(fbRepDonCtr);
        fpouest.add(flRepMidMif);
        fpcentre.add(ftRepMidMif);
        fpest.add(fbRepMidMif);
        fpsud.add(fbanul);
        fpsud.add(fbok);
        fRepertoire.add("North", fpnord);
        fRepertoire.add("West", fpouest);
        fRepertoire.add("Center", fpcentre);
        fRepertoire.add("East", fpest);
        fRepertoire.add("South", fpsud);

    }

    public void afficheFramefRepertoire() {
        // Only the single-file fields are cleared; the two directory fields keep their previous
        // text, so a second run shows the last directories chosen.
        ftmid.setText("");
        ftmif.setText("");
        ftctr.setText("");
        ftdon.setText("");
        fRepertoire.pack();
        // setVisible(true) on a modal dialog blocks until the dialog is hidden (for example by
        // fermetureFramefRepertoire), so this method returns only after the user closes it.
        fRepertoire.setModal(true);
        fRepertoire.setVisible(true);

    }

    /**
     * These accessors give the listener the field that recupRepertoire should fill and that
     * verfierRepertoire later reads.
     */
    public TextField getTextFieldRepMidMif() {
        return ftRepMidMif;
    }

    public TextField getTextFieldRepDonCtr() {
        return ftRepDonCtr;
    }

    /************************************************************************************************************/
    //
    // Interaction avec les composants graphique
    //
    /************************************************************************************************************/

    public void recupRepertoire(String title, TextField texte) {
        // Only directories can be chosen, so the text written into texte is a directory path. The
        // dialog's return code is not checked; cancellation is detected through getSelectedFile
        // below.
        JFileChooser fc = new JFileChooser();
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fc.showOpenDialog(f);
        // aucun repertoire choisi si la boite a ete annulee
        if (fc.getSelectedFile() != null) {
            texte.setText(fc.getSelectedFile().getPath());
        }
    }

    public void fermetureDerr() {
        derr.setVisible(false);
    }

    /************************************************************************************************************/
    //
    // Traitement
    //
    /************************************************************************************************************/

    public void conversion(String nomFichierDonCtr, String nomFichierMidMif) throws ExceptAtlas, IOException {
        // Inputs are opened before any output file is created, so an ExceptAtlas while reading
        // .don or .ctr leaves the destination untouched. The try/finally closes both writers even
        // when writing throws. Example: conversion("/in/a/commune", "/out/a/commune") reads
        // commune.don and commune.ctr and writes commune.mif and commune.mid.
        ouvertureFichierDon(nomFichierDonCtr);
        ouvertureFichierCont(nomFichierDonCtr);
        creerFichierMif(nomFichierMidMif);
        creerFichierMid(nomFichierMidMif);
        try {
            ecrireEnteteMid();
            ecrireEnteteMif(fichierDon);
            ecrire();
        } finally {
            fermertureFichier();
        }
    }

    private void fermertureFichier() throws IOException {
        // FileWriter buffers its text, so the MIF and MID content is only complete on disk after
        // these closes.
        fichierMif.close();
        fichierMid.close();
    }

    private void ecrire() throws IOException {
        // One MID line and one MIF object are written per record, in the same order, because
        // MIF/MID pairs rows by position. valeur must hold at least one value, since valeur[0] is
        // read unconditionally.
        Enregistrement enr[] = fichierDon.getAllEnreg();
        // Console trace of the record count and the contour entity count.
        System.out.println(enr.length);
        System.out.println(fichierCont.getNbent());
        for (int i = 0; i < enr.length; i++) {

            String[] valeur = enr[i].getValeurs();
            // ligne MID : valeurs entre guillemets separees par des virgules
            StringBuffer entree = new StringBuffer("\"" + valeur[0]);
            // Example: values {A, B, C} give "A, then the loop adds ","B, the block below adds
            // ","C, and the closing quote and newline give "A","B","C". With a single value both
            // the loop and the block are skipped, giving "A".
            for (int j = 1; j < valeur.length - 1; j++) {
                entree.append("\",\"");
                entree.append(valeur[j]);
            }
            if (valeur.length > 1) {
                entree.append("\",\"");
                entree.append(valeur[valeur.length - 1]);
            }
            entree.append("\"\n");
            fichierMid.write(entree.toString());
            // Entities are looked up by the record index i. For point contours this result is
            // replaced by a one-element array from getEnt(i), so ecrirePoint always receives
            // exactly one entity from here.
            EntGeo[] ent = fichierCont.getEntitesNumeros(i);
            if (fichierCont.getType() == 'p') {
                ent = new EntGeo[1];
                ent[0] = fichierCont.getEnt(i);
                ecrirePoint(ent);
            } else if (fichierCont.getType() == 'l') {
                ecrireLigne(ent);
            } else if (fichierCont.getType() == 's') {
                ecrireSurface(ent);
            } else {
                System.out.println("Errrrrreeeeuuuuurrrr !!!!!    " + fichierCont.getType());
                // An unknown contour type still writes the MIF "none" object, so the MIF keeps one
                // object per MID line.
                fichierMif.write("none\n\n");
            }

        }

    }

    /**
     * @param ent
     *            {EntGeo[]} les entites a ecrire
     * @throws IOException
     */
    private void ecrireSurface(EntGeo[] ent) throws IOException {
        // One entity gives "Region 1" followed by its point count and coordinates. Several give
        // "Region n", then for each polygon its count and its points. For example, rings of 4 and
        // 5 points give "Region 2", "  4", four lines, "  5", five lines. An empty array takes the
        // else branch and writes "Region 0" with the style lines. The Pen, Brush and Center lines
        // are the same fixed text for every region.
        if (ent.length == 1) {
            float[] x = ent[0].getX();
            float[] y = ent[0].getY();
            String ligne = new String("Region 1\n  " + x.length + "\n");
            fichierMif.write(ligne);
            for (int i = 0; i < x.length; i++) {
                // y is indexed with x's positions, so each entity's y array must be at least as
                // long as x, or an ArrayIndexOutOfBoundsException is thrown.
                fichierMif.write((x[i] + " " + y[i] + "\n"));
            }
            fichierMif.write("Pen (1,2,12632256)\n");
            fichierMif.write("Brush (2,16774352,16777215)\n");
            fichierMif.write("Center 3.14171 46.367425\n\n");
        } else {
            String ligne = new String("Region " + ent.length + "\n");
            fichierMif.write(ligne);
            for (int nbEnt = 0; nbEnt < ent.length; nbEnt++) {
                float[] x = ent[nbEnt].getX();
                float[] y = ent[nbEnt].getY();
                ligne = new String("  " + x.length + "\n");
                fichierMif.write(ligne);
                for (int i = 0; i < x.length; i++) {
                    fichierMif.write((x[i] + " " + y[i] + "\n"));
                }
            }
            fichierMif.write("Pen (1,2,12632256)\n");
            fichierMif.write("Brush (2,16774352,16777215)\n");
            fichierMif.write("Center 3.14171 46.367425\n\n");
        }
    }

    /**
     * @param ent
     *            {EntGeo[]} les entites a ecrire
     * @throws IOException
     */
    private void ecrireLigne(EntGeo[] ent) throws IOException {
        // A single entity produces a Pline object, several entities a Pline Multiple with one
        // section per entity. With no entity, a console message is printed and an empty object
        // is written so the MIF stays in step with the MID.
        if (ent.length == 1) {
            float[] x = ent[0].getX();
            float[] y = ent[0].getY();
            // Example: an entity with 3 points gives "Pline 3", three "x y" lines, then the pen
            // line and a blank line ending the object.
            String ligne = new String("Pline " + x.length + "\n");
            fichierMif.write(ligne);
            for (int i = 0; i < x.length; i++) {
                fichierMif.write((x[i] + " " + y[i] + "\n"));
            }
            fichierMif.write("\tPen (7,2,27552)\n\n");

        } else if (ent.length > 1) {
            fichierMif.write("Pline Multiple " + ent.length + "\n");
            for (int nbEnt = 0; nbEnt < ent.length; nbEnt++) {
                float[] x = ent[nbEnt].getX();
                float[] y = ent[nbEnt].getY();
                fichierMif.write("  " + x.length + "\n");
                for (int i = 0; i < x.length; i++) {
                    fichierMif.write((x[i] + " " + y[i] + "\n"));
                }
            }
            fichierMif.write("\tPen (7,2,27552)\n\n");
        } else {
            System.out.println("Erreur !!!!!!: " + ent.length);
            fichierMif.write("none\n\n");
        }
    }

    /**
     * @param ent
     *            {EntGeo[]} les entites a ecrire
     * @throws IOException
     */
    private void ecrirePoint(EntGeo[] ent) throws IOException {
        String ligne;
        // An empty array only prints to the console; nothing is written to the MIF for it.
        if (ent.length == 0) {
            System.out.println("Errreeeeuuurrrrr! !!!!!");
        } else if (ent.length == 1) {
            // pas besoin du for
            ligne = new String("Point " + ent[0].getX()[0] + " " + ent[0].getY()[0] + "\n");
            fichierMif.write(ligne);
            fichierMif.write("\tSymbol (35,0,12)\n\n");
        } else {
            for (int i = 0; i < ent.length; i++) {
                ligne = new String("Point " + ent[i].getX()[0] + " " + ent[i].getY()[0] + "\n");
                fichierMif.write(ligne);
                fichierMif.write("\tSymbol (35,0,12)\n\n");
            }
        }
    }

    /**
     * @param nomFichier
     *            {String}
     * @throws IOException
     */
    private void creerFichierMif(String nomFichier) throws IOException {
        // FileWriter creates the file or truncates an existing one, writing with the platform
        // default charset.
        fichierMif = new FileWriter(nomFichier + ".mif");
    }

    /**
     * @param nomFichier
     *            {String}
     * @throws IOException
     */
    private void creerFichierMid(String nomFichier) throws IOException {
        fichierMid = new FileWriter(nomFichier + ".mid");
    }

    /**
     * @param fDon
     *            {IFichierDon}
     * @throws IOException
     */
    private void ecrireEnteteMif(IFichierDon fDon) throws IOException {
        // The header is written in MIF order: Version, Charset, Delimiter, CoordSys, Columns,
        // column list, then Data. The comma delimiter matches the comma-separated MID lines that
        // ecrire writes. The CoordSys text is fixed and is written unchanged for every file.
        fichierMif.write("Version 300\n");
        fichierMif.write("Charset \"WindowsLatin1\"\n");
        fichierMif.write("Delimiter \",\"\n");
        String projection = "CoordSys Earth Projection 8, 104, \"m\", -3, 0, 0.9996, 500000, 0 Bounds (-7745844.29597, -9997964.94324) (8745844.29597, 9997964.94324)";
        fichierMif.write(projection + "\n");
        int nbVar = fDon.getNbvar();
        fichierMif.write("Columns " + nbVar + "\n");
        for (int i = 0; i < nbVar; i++) {
            StringBuffer ligne = new StringBuffer("\t");
            // Each column name is the variable's comment with spaces turned into underscores, so
            // it stays a single token. Example: comment "Code commune" of type 'C' and length 5
            // gives "\tCode_commune Char(5)".
            ligne.append(fDon.getVar(i).getComm().replace(' ', '_'));
            ligne.append(" ");
            // Types 'C' and 'I' get a Char(n) type, where n is the variable's length; 'E' is an
            // Integer and 'D' a Float.
            if (fDon.getVar(i).getType() == 'E') {
                ligne.append("Integer");
            } else if (fDon.getVar(i).getType() == 'D') {
                ligne.append("Float");
            } else {
                ligne.append("Char");
                ligne.append("(");
                ligne.append(fDon.getVar(i).getLongeur());
                ligne.append(")");
            }
            fichierMif.write(ligne.toString() + "\n");
        }

        // After "Data" and a blank line, ecrire appends the objects in record order.
        fichierMif.write("Data" + "\n\n");

    }

    /**
     * A MID file has no header lines, so nothing is written here and the first line of the .mid is
     * the first record.
     */
    private void ecrireEnteteMid() {

    }

    private void ouvertureFichierDon(String nomFichier) throws ExceptAtlas {
        // Appends ".don" to the base path; a failure while building the reader surfaces as
        // ExceptAtlas.
        fichierDon = new FichierDonFichierString(nomFichier + ".don");
    }

    private void ouvertureFichierCont(String nomFichier) throws ExceptAtlas {
        fichierCont = new FichierContFichierString(nomFichier + ".ctr");
    }

    /**
     * The destination is created before the source is checked, so a bad source still leaves the
     * destination directory behind. A non-directory source ends the JVM with status 1. convertion
     * and the cursor reset use f, so goIhm must have run first.
     */
    public void verfierRepertoire(String source, String destination) {

        File dirSource = new File(source);
        File dirDestination = new File(destination);
        if (!dirDestination.exists()) {
            dirDestination.mkdirs();
        }
        if (!dirSource.isDirectory()) {
            System.out.println("Ce n'est pas répertoire " + dirSource.getName());
            System.exit(1);
        }

        // Only .don is given to the filter; each .ctr is found by its shared base name in
        // conversion, not by listing.
        Vector<String> extension = new Vector<String>();
        extension.add(".don");
        MonFiltre filtre = new MonFiltre(extension);
        System.out.println("Conversion");
        convertion(dirSource, dirDestination, filtre);
        JOptionPane.showMessageDialog(null, "Conversion terminée");
        f.setCursor(Cursor.DEFAULT_CURSOR);
    }

    public void verfierRepertoire() {
        // The source directory comes from the field labelled DON/CTR and the destination from the
        // field labelled MID/MIF.
        String source = ftRepDonCtr.getText();
        String destination = ftRepMidMif.getText();
        File dirSource = new File(source);
        File dirDestination = new File(destination);
        if (!dirDestination.exists()) {
            dirDestination.mkdirs();
        }
        // Unlike the two-argument version, a non-directory source here shows a message and returns
        // without exiting.
        if (!dirSource.isDirectory()) {
            System.out.println("Ce n'est pas répertoire " + dirSource.getName());
            JOptionPane.showMessageDialog(f, "Ce n'est pas répertoire " + dirSource.getName());
            return;
        }

        Vector<String> extension = new Vector<String>();
        extension.add(".don");
        MonFiltre filtre = new MonFiltre(extension);
        System.out.println("Conversion");
        convertion(dirSource, dirDestination, filtre);
        JOptionPane.showMessageDialog(null, "Conversion terminée");
        f.setCursor(Cursor.DEFAULT_CURSOR);
    }

    /**
     * Recursive: every call sets the wait cursor, and only the top-level caller restores it. Each
     * subdirectory is recreated under dest with the same last name before recursing into it, so
     * the output tree mirrors the input tree.
     */
    private void convertion(File source, File dest, MonFiltre filtre) {
        f.setCursor(Cursor.WAIT_CURSOR);
        File listSource[];
        listSource = source.listFiles(filtre);
        for (int i = 0; i < listSource.length; i++) {
            if (listSource[i].isDirectory()) {
                System.out.println(listSource[i].getPath());
                // Backslashes are turned into slashes before splitting, so Windows paths also
                // yield their last segment. Example: C:\in\zone1 splits into {C:, in, zone1},
                // giving dest + "/zone1".
                String[] decomposition = listSource[i].getPath().replace('\\', '/').split("/");
                File dirDestination = new File(dest.getPath() + "/" + decomposition[decomposition.length - 1]);
                if (!dirDestination.exists()) {
                    dirDestination.mkdirs();
                }
                convertion(listSource[i], dirDestination, filtre);
            } else {
                System.out.println("Conversion en cours....");
                // Dropping the last four characters removes ".don". Example: /in/r1/a.don gives
                // nomFichier "a" and nomFichierComplet "/in/r1/a", so output goes to dest/a.mif
                // and dest/a.mid.
                String nomFichier = listSource[i].getName().substring(0, listSource[i].getName().length() - 4);
                String nomFichierComplet = listSource[i].getPath().substring(0, listSource[i].getPath().length() - 4);
                try {
                    // A failure on one file is printed and shown, and the loop moves on to the
                    // next file.
                    conversion(nomFichierComplet, dest.getPath() + "/" + nomFichier);
                } catch (ExceptAtlas e) {
                    e.printStackTrace();
                    JOptionPane.showMessageDialog(f, "Erreur de conversion : " + listSource[i].getPath());
                } catch (IOException e) {
                    e.printStackTrace();
                    JOptionPane.showMessageDialog(f, "Erreur de conversion : " + listSource[i].getPath());
                }
            }
        }

    }

    public void fermetureFramefRepertoire(boolean st) {
        // Hiding the modal dialog unblocks the setVisible call in afficheFramefRepertoire.
        this.fRepertoire.setVisible(false);
    }

    public static void main(String[] args) {
        // Builds and shows the main window; from then on, work happens in the event listeners.
        ExportMidMifIHM outils = new ExportMidMifIHM();
        outils.goIhm();
    }
}
