/*
 * Shows a non-modal Swing dialog with information in one of three forms: a column of labels, a
 * page loaded from a URL, or plain text. Each afficheBoiteInfo overload empties the shared
 * vertical box bx, fills it, sizes the dialog and shows it. The box sits between two 10-pixel
 * struts inside a scroll pane, and the OK button hides the dialog so it can be filled again.
 */
package symelin;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;

public class BoiteInfo extends JDialog implements ActionListener, WindowFocusListener {
	private JButton jbok;
	private int posx, posy;
	private Box bxg, bx;
	private JScrollPane jsp;

	public BoiteInfo(String titre) {
		super();
		this.setTitle(titre);
		this.getContentPane().setBackground(Color.white);

		// *************** Position écran
		// Récupération de la taille de l'écran, la boîte sera placée au centre
		Toolkit tk = getToolkit();
		Dimension taille_ecr = tk.getScreenSize();

		posx = (taille_ecr.width / 2);
		posy = (taille_ecr.height / 2);

		// ******** Position de la frame
		this.setLocation(posx, posy);

		// *************** Disposition
		bxg = Box.createHorizontalBox();
		bx = Box.createVerticalBox();
		bxg.add(Box.createHorizontalStrut(10));
		bxg.add(bx);
		bxg.add(Box.createHorizontalStrut(10));
		jsp = new JScrollPane(bxg);
		this.getContentPane().add(jsp, "Center");

		// *************** Panneau Principal

		JPanel jp1 = new JPanel();
		jp1.setBackground(Color.white);
		jbok = new JButton(" OK ");
		jbok.addActionListener(this);
		jp1.add(jbok);
		this.getContentPane().add(jp1, "South");

	}
	
	/**
	 * A blank spacer label precedes each label and one more follows the last, so n labels give
	 * 2n+1 rows; after packing, only the height is capped, at haut.
	 */
	public final void afficheBoiteInfo(JLabel []tablabel,int large,int haut) {

		bx.removeAll();
		this.pack();
		
		for (int i=0;i<tablabel.length;i++){
			bx.add(new JLabel("    "));
			bx.add(tablabel[i]);
		}
		bx.add(new JLabel("    "));
		
		this.pack();
		// hauteur limitée à haut
		if (this.getSize().height > haut)
			setSize(this.getSize().width,haut);
				
		// ******** Visible
		this.setVisible(true);

	}

	public final void afficheBoiteInfo(URL webpage) {

		bx.removeAll();
		JTextPane jtp = new JTextPane();
		if (webpage != null) {
			try {
				// If setPage throws IOException, the box stays empty, but the dialog is still
				// shown at 600 by 700.
				jtp.setPage(webpage);
				jtp.setEnabled(false);
				bx.add(jtp);
			} catch (IOException e) {
				// page illisible : la boîte reste vide
			}
		}

		this.setSize(new Dimension(600, 700));
		// ******** Visible
		this.setVisible(true);

	}

	public final void afficheBoiteInfo(String chaine) {
		bx.removeAll();
		JTextArea jta = new JTextArea(chaine);
		bx.add(jta);
		this.pack();

		// ******** Visible
		this.setVisible(true);

	}

	/**
	 * Hiding rather than disposing keeps bx and the scroll pane for the next afficheBoiteInfo
	 * call, which clears the old content first.
	 */
	public void actionPerformed(ActionEvent e) {
		this.setVisible(false);

	}

	/**
	 * Each time the dialog gains focus it is raised above the other windows.
	 */
	public void windowGainedFocus(WindowEvent e) {
		this.toFront();

	}

	public void windowLostFocus(WindowEvent e) {
	}

}
