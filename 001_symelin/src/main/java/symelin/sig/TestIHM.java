package symelin.sig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Represente une fenetre exemple avec tous les menus.
 * On peut soit partir de l'exemple, soit coder une classe heritant de JFrame puis ajouter les menus soit directement sur la classe soit en composition.
 *
 */
public class TestIHM extends JFrame {

	private static final long serialVersionUID = 1L;
	/**
	 * Every menu field stays null until its getter first builds it. The getters are the only way
	 * the fields are filled, so each component is created once.
	 */
	private JMenuBar jJMenuBar = null;
	private JMenu jMenuFichier = null;
	private JMenuItem jMenuItemNouveau = null;
	private JMenuItem jMenuItemCharger = null;
	private JMenuItem jMenuItemSauvegarder = null;
	private JMenuItem jMenuItemQuitter = null;
	private JMenu jMenuCartographie = null;
	private JMenuItem jMenuItemImport = null;
	private JMenuItem jMenuItemExport = null;
	/**
	 * This is the default constructor
	 */
	public TestIHM() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// The window is a fixed 300 by 200 pixels. Its size is not computed from the menus.
		this.setSize(300, 200);
		// Building the bar creates both menus and all their items through the lazy getters.
		this.setJMenuBar(getJJMenuBar());
		this.setTitle("SIG");
	}

	/**
	 * This method initializes jJMenuBar	
	 * 	
	 * @return javax.swing.JMenuBar	
	 */
	private JMenuBar getJJMenuBar() {
		// Later calls return the same bar, so the menus are never added twice.
		if (jJMenuBar == null) {
			jJMenuBar = new JMenuBar();
			// Menus appear left to right in the order they are added: Fichier, then Cartographie.
			jJMenuBar.add(getJMenuFichier());
			jJMenuBar.add(getJMenuCartographie());
		}
		return jJMenuBar;
	}

	/**
	 * This method initializes jMenuFichier	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	private JMenu getJMenuFichier() {
		if (jMenuFichier == null) {
			jMenuFichier = new JMenu();
			jMenuFichier.setText("Fichier");
			// Items appear top to bottom in the order they are added.
			jMenuFichier.add(getJMenuItemNouveau());
			jMenuFichier.add(getJMenuItemCharger());
			jMenuFichier.add(getJMenuItemSauvegarder());
			jMenuFichier.add(getJMenuItemQuitter());
		}
		return jMenuFichier;
	}

	/**
	 * This method initializes jMenuItemNouveau	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItemNouveau() {
		if (jMenuItemNouveau == null) {
			jMenuItemNouveau = new JMenuItem();
			jMenuItemNouveau.setText("Nouveau");
		}
		return jMenuItemNouveau;
	}

	/**
	 * This method initializes jMenuItemCharger	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItemCharger() {
		if (jMenuItemCharger == null) {
			jMenuItemCharger = new JMenuItem();
			jMenuItemCharger.setText("Charger");
		}
		return jMenuItemCharger;
	}

	/**
	 * This method initializes jMenuItemSauvegarder	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItemSauvegarder() {
		if (jMenuItemSauvegarder == null) {
			jMenuItemSauvegarder = new JMenuItem();
			jMenuItemSauvegarder.setText("Sauvegarder");
		}
		return jMenuItemSauvegarder;
	}

	/**
	 * This method initializes jMenuItemQuitter	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItemQuitter() {
		if (jMenuItemQuitter == null) {
			jMenuItemQuitter = new JMenuItem();
			jMenuItemQuitter.setText("Quitter");
			// The listener is attached once, when the item is first built.
			jMenuItemQuitter.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
				}
			});
		}
		return jMenuItemQuitter;
	}

	/**
	 * This method initializes jMenuCartographie	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	private JMenu getJMenuCartographie() {
		if (jMenuCartographie == null) {
			jMenuCartographie = new JMenu();
			jMenuCartographie.setText("Cartographie");
			jMenuCartographie.add(getJMenuItemImport());
			jMenuCartographie.add(getJMenuItemExport());
		}
		return jMenuCartographie;
	}

	/**
	 * This method initializes jMenuItemImport	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItemImport() {
		if (jMenuItemImport == null) {
			jMenuItemImport = new JMenuItem();
			jMenuItemImport.setText("Import");
		}
		return jMenuItemImport;
	}

	/**
	 * This method initializes jMenuItemExport	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItemExport() {
		if (jMenuItemExport == null) {
			jMenuItemExport = new JMenuItem();
			jMenuItemExport.setText("Export");
		}
		return jMenuItemExport;
	}

	/**
	 * Entry point for showing this window on its own.
	 */
	static public void main(String args[])	{   
            new TestIHM().setVisible(true);
            
    }
	
}
