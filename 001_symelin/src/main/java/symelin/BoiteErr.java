/*
 * Shows a modal AWT error dialog with three text lines and an OK button. The constructor builds
 * the four rows once. afficheBoiteErr then fills the lines, packs, places and shows the dialog,
 * and actionPerformed hides it when OK is pressed, so the same instance can be shown again.
 */
package symelin;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class BoiteErr extends Dialog implements ActionListener {
	private Panel perr1, perr2, perr3, perr4;
	private Button bok;
	private Label lbligne1, lbligne2, lbligne3;
	private int posx, posy;

	public BoiteErr(Frame diag) {
		super(diag, "Erreur", true);

		// *************** Position écran
		// Récupération de la taille de l'écran, la boîte sera placée au centre
		Toolkit tk = getToolkit();
		Dimension taille_ecr = tk.getScreenSize();

		// The screen centre becomes the dialog's top-left corner, so the box opens below and to
		// the right of the centre rather than centred on it.
		posx = (taille_ecr.width / 2);
		posy = (taille_ecr.height / 2);

		// *************** Disposition
		setLayout(new GridLayout(4, 1));

		// *************** Panneau 1
		perr1 = new Panel();
		perr1.setLayout(new FlowLayout(FlowLayout.LEFT));
		lbligne1 = new Label();
		lbligne1.setBackground(Color.lightGray);
		lbligne1.setFont(new Font("Times", Font.PLAIN, 14));
		perr1.add(lbligne1);
		this.add(perr1);

		// *************** Panneau 2
		perr2 = new Panel();
		perr2.setLayout(new FlowLayout(FlowLayout.LEFT));
		lbligne2 = new Label();
		lbligne2.setBackground(Color.lightGray);
		lbligne2.setFont(new Font("Times", Font.PLAIN, 14));
		perr2.add(lbligne2);
		this.add(perr2);

		// *************** Panneau 3
		perr3 = new Panel();
		perr3.setLayout(new FlowLayout(FlowLayout.LEFT));
		lbligne3 = new Label();
		lbligne3.setBackground(Color.lightGray);
		lbligne3.setFont(new Font("Times", Font.PLAIN, 14));
		perr3.add(lbligne3);
		this.add(perr3);

		// *************** Panneau 4
		perr4 = new Panel();
		bok = new Button(" OK ");
		bok.addActionListener(this);
		perr4.add(bok);
		this.add(perr4);

	}

	/**
	 * Each call replaces the text of all three labels; because the dialog is modal,
	 * setVisible(true) blocks the caller until OK hides it.
	 */
	public final void afficheBoiteErr(String ligne1, String ligne2, String ligne3) {

		lbligne1.setText("Classe : " + ligne1);
		lbligne2.setText("Type   : " + ligne2);
		lbligne3.setText("D\u00e9tail : " + ligne3);

		// ******** Position de la frame
		this.setLocation(posx, posy);
		// Packing after the text is set sizes each label to its new content.
		this.pack();

		// ******** Visible
		this.setVisible(true);

	}

	public void actionPerformed(ActionEvent e) {
		// Hides without disposing, so the labels and button survive for the next afficheBoiteErr
		// call.
		this.setVisible(false);

	}

}
