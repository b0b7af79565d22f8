package symelin;

import java.awt.Color;
import java.awt.Font;

/**
 * Couche à valeurs uniques (CoucheU) sur une variable de n'importe quel type : une entité prend
 * la classe dont la valeur est égale au texte de sa variable.
 */
public class CoucheUUniverselle extends CoucheU {

	public CoucheUUniverselle(LiensCD liencd, int nvar, String nomcou, float sfMin, float sfMax, String[] val,
			Color[] coufond, Color[] coucont, int[] tr, String[] lib, String[] ic, int nbico, int posico,
			int nvaretiq, int nbetiq, int posetiq, Font fontetiq, Color coloretiq) {
		try {
			if (coufond.length != val.length || coufond.length != tr.length || coufond.length != lib.length
					|| coufond.length != ic.length || coufond.length != coucont.length)
				throw new ExceptAtlas("ClasseUUniverselle", "Constructeur", "Paramètres erronés");
			if (nvar < 0 || nvar > liencd.getDon().getNbvar() - 1)
				throw new ExceptAtlas("ClasseUUniverselle", "Constructeur", "Numéro de variable erroné");
			construitU(liencd, nvar, nomcou, sfMin, sfMax, val, coufond, coucont, tr, lib, ic, nbico, posico,
					nvaretiq, nbetiq, posetiq, fontetiq, coloretiq);
		} catch (ExceptAtlas e) {
			e.AfficheToConsole();
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}
}
