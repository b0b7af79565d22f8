/*
 * Renders each type of event field as a plain string for publication, through createView overloads
 * that a field picks by calling getView with this factory, as ChampMultiple does for its child
 * fields. The constructor builds three date formats from i18n patterns. Choice fields swap the
 * selected raw value for the text at the same index in the reformulated array stored under the
 * field's name. Counted vehicle types map to that array by fixed call position instead. Five
 * overloads return null, and ChampAlternat throws.
 */
package com.normetec.prismcentral.export;

import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampAlternat;
import com.normetec.prismandroid.model.evenements.champs.ChampChoixImage;
import com.normetec.prismandroid.model.evenements.champs.ChampChoixImageMultiple;
import com.normetec.prismandroid.model.evenements.champs.ChampCoucheBox;
import com.normetec.prismandroid.model.evenements.champs.ChampDate;
import com.normetec.prismandroid.model.evenements.champs.ChampDateHeure;
import com.normetec.prismandroid.model.evenements.champs.ChampDecimal;
import com.normetec.prismandroid.model.evenements.champs.ChampDocuments;
import com.normetec.prismandroid.model.evenements.champs.ChampDropListe;
import com.normetec.prismandroid.model.evenements.champs.ChampEntier;
import com.normetec.prismandroid.model.evenements.champs.ChampHeure;
import com.normetec.prismandroid.model.evenements.champs.ChampImages;
import com.normetec.prismandroid.model.evenements.champs.ChampLabel;
import com.normetec.prismandroid.model.evenements.champs.ChampLocalisation;
import com.normetec.prismandroid.model.evenements.champs.ChampMultiCheckBox;
import com.normetec.prismandroid.model.evenements.champs.ChampMultiple;
import com.normetec.prismandroid.model.evenements.champs.ChampOneDrive;
import com.normetec.prismandroid.model.evenements.champs.ChampPatrouilleProcedure;
import com.normetec.prismandroid.model.evenements.champs.ChampRadioBouton;
import com.normetec.prismandroid.model.evenements.champs.ChampSignature;
import com.normetec.prismandroid.model.evenements.champs.ChampTexte;
import com.normetec.prismandroid.model.evenements.champs.ChampVehiculeEnCause;
import com.normetec.prismandroid.model.evenements.champs.ChampVraiFaux;
import com.normetec.prismandroid.model.evenements.champs.IComposantFactory;
import com.normetec.prismcentral.PrismI18n;

import gls.outils.GLS;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

/**
 * cette création de vue permet de transformer les composants de l'évenement
 * pour le rendu sous forme une simple chaine de caractère
 * 
 */
public class PublicationComposantFactory implements IComposantFactory {

	/**
	 * Added after each kept part in ChampMultiple and between a count and its label in vehicle
	 * items.
	 */
	private static final String ESPACE = " ";

	private DateFormat dateFormat;

	private DateFormat heureFormat;

	private DateFormat dateHeureFormat;

	/**
	 * Keyed by field name (getNom); each array gives the replacement text by position, and a field
	 * with no entry keeps its raw values.
	 */
	private Map<String, String[]> valeursReformulees2;

	public PublicationComposantFactory(
			Map<String, String[]> valeursReformulees2) {
		super();
		// The map is stored by reference, so later changes made by the caller show up in output.
		this.valeursReformulees2 = valeursReformulees2;
		// Cf fichier de propriété
		dateFormat = new SimpleDateFormat(PrismI18n
				.getString("publication.format.date"));
		heureFormat = new SimpleDateFormat(PrismI18n
				.getString("publication.format.heure"));
		dateHeureFormat = new SimpleDateFormat(PrismI18n
				.getString("publication.format.dateheure"));
	}

	@Override
	public Object createView(ChampAlternat c) {
		// A ChampAlternat, including one nested in a ChampMultiple, makes the whole rendering fail
		// with this exception.
		throw new RuntimeException("not implemented");
	}

	@Override
	public Object createView(ChampEntier c) {
		// Only a checkbox-style field that is unchecked gives the i18n empty text; any other field
		// prints its value, even when it is unset.
		if (c.isCheckbox() && !c.isChecked()) {
			return PrismI18n.getString("publication.vide");
		}
		return String.valueOf(c.getValeur());
	}

	@Override
	public Object createView(ChampDecimal c) {
		if (c.isCheckbox() && !c.isChecked()) {
			return PrismI18n.getString("publication.vide");
		}
		return String.valueOf(c.getValeur());
	}

	@Override
	public Object createView(ChampDropListe c) {

		return getValeurReformulee(c, c.getValeurs(), c.getValeur());
	}

	@Override
	public Object createView(ChampLabel c) {
		return c.getValeur();
	}

	@Override
	public Object createView(ChampLocalisation c) {
		// Commune "A" with axe null gives "A / ", commune null with axe "N1" gives "N1", and both
		// null give "".
		StringBuffer buf = new StringBuffer();
		if (c.getCommune() != null) {
			buf.append(c.getCommune()).append(" / ");
		}
		if (c.getAxe() != null) {
			buf.append(c.getAxe());
		}
		return buf.toString();
	}

	@Override
	public Object createView(ChampMultiCheckBox c) {
		List<String> valeursReformulees = new ArrayList<String>();
		// Each selected item is mapped through the reformulated values, and the free-text other
		// value is added as typed; GLS.getString joins them with ", ".
		for (String item : c.getValeursSelectionnee()) {
			valeursReformulees.add(getValeurReformulee(c, c.getValeurs(), item));
		}
		if (c.getAutreValeur() != null) {
			valeursReformulees.add(c.getAutreValeur());
		}
		return GLS.getString(valeursReformulees, ", ");
	}

	@Override
	public Object createView(ChampMultiple c) {
		StringBuffer buf = new StringBuffer();

		// Children are rendered by this same factory; parts whose string form is empty are
		// skipped, and each kept part gets a trailing space, so the result ends with a space or is
		// "".
		for (Champ champ : c.getChamps()) {
			Object valeur = champ.getView(this);
			if (!GLS.estVide(GLS.getString(valeur))) {
				buf.append(valeur).append(ESPACE);
			}
		}
		return buf.toString();
	}

	@Override
	public Object createView(ChampRadioBouton c) {
		return getValeurReformulee(c, c.getValeurs(), c.getValeurSelectionnee());
	}

	@Override
	public Object createView(ChampTexte c) {
		// A null text becomes "" rather than null.
		return (c.getValeur() == null ? "" : c.getValeur());
	}

	@Override
	public Object createView(ChampVraiFaux c) {

		// String.valueOf turns a null label into the text "null".
		return (new StringBuilder(String.valueOf(c.getLibelle()))).append(" : ").append(
				c.getValeur() ? PrismI18n.getString("publication.oui")
						: PrismI18n.getString("publication.non")).toString();
	}

	@Override
	public Object createView(ChampVehiculeEnCause c) {
		StringBuffer buf = new StringBuffer();

		// l'index correspond à la position dans les valeurs reformulées
		int index = 0;
		addVehiculeEnCauseItem(buf, "vehiculeencause.vl", c.getVl(), c, index++);
		addVehiculeEnCauseItem(buf, "vehiculeencause.pl", c.getPl(), c, index++);
		addVehiculeEnCauseItem(buf, "vehiculeencause.tc", c.getVtc(), c,
				index++);
		addVehiculeEnCauseItem(buf, "vehiculeencause.velo", c.getVelo(), c,
				index++);
		addVehiculeEnCauseItem(buf, "vehiculeencause.tmd", c.getTmd(), c,
				index++);
		addVehiculeEnCauseItem(buf, "vehiculeencause.autres", c.getAutres(), c,
				index++);

		addVehiculeEnCauseItem(buf, "vehiculeencause.pietonCycle",
				c.getPietonCycle(), c, index++);
		addVehiculeEnCauseItem(buf, "vehiculeencause.moto", c.getMoto(), c,
				index++);
		addVehiculeEnCauseItem(buf, "vehiculeencause.campingCar",
				c.getCampingCar(), c, index++);
		addVehiculeEnCauseItem(buf, "vehiculeencause.enginAgricole",
				c.getEnginAgricole(), c, index++);
		addVehiculeEnCauseItem(buf, "vehiculeencause.scooter", c.getScooter(),
				c, index++);
		addVehiculeEnCauseItem(buf, "vehiculeencause.animaux", c.getAnimaux(),
				c, index++);
		addVehiculeEnCauseItem(buf, "vehiculeencause.deuxRoues",
				c.getDeuxRoues(), c, index++);
		addVehiculeEnCauseItem(buf, "vehiculeencause.caravane", c.getCaravane(),
				c, index++);
		addVehiculeEnCauseItem(buf, "vehiculeencause.train", c.getTrain(), c,
				index++);
		addVehiculeEnCauseItem(buf, "vehiculeencause.tramway", c.getTramway(),
				c, index++);

		return buf.toString();
	}

	/**
	 * Only a count above zero produces output. With a map entry for the field, the label comes
	 * from the array at index, and an index past the array's end drops the item silently. Without
	 * an entry, the i18n key gives the label. Every item ends with ", ", so vl = 2 with no map
	 * entry gives "2 " plus the vl label plus ", ".
	 */
	private void addVehiculeEnCauseItem(StringBuffer buff, String i18nKey,
			int nb, ChampVehiculeEnCause c, int index) {
		if (nb > 0) {
			String[] valeursReformulees = valeursReformulees2.get(c.getNom());
			if (valeursReformulees != null) {
				if ((index >= 0) && (index < valeursReformulees.length)) {
					buff.append(nb).append(ESPACE)
							.append(valeursReformulees[index]).append(", ");
				}
			} else {
				buff.append(nb).append(ESPACE)
						.append(PrismI18n.getString(i18nKey)).append(", ");
			}
		}
	}

	@Override
	public Object createView(ChampDate c) {
		// GregorianCalendar counts months from 0, so getMois is read with 0 meaning January.
		Calendar cal = new GregorianCalendar(c.getAnnee(), c.getMois(),
				c.getJour());
		return new StringBuilder(String.valueOf(c.getLibelle())).append(" : ")
				.append(dateFormat.format(cal.getTime())).toString();
	}

	@Override
	public Object createView(ChampDateHeure c) {
		Calendar cal = new GregorianCalendar(c.getAnnee(), c.getMois(),
				c.getJour(), c.getHeure(), c.getMinute());
		return new StringBuilder(String.valueOf(c.getLibelle())).append(" : ")
				.append(dateHeureFormat.format(cal.getTime())).toString();
	}

	@Override
	public Object createView(ChampHeure c) {
		// Year, month and day are placeholders; heureFormat decides which calendar fields appear,
		// normally the hour and minute.
		Calendar cal = new GregorianCalendar(0, 0, 0, c.getHeure(),
				c.getMinute());
		return new StringBuilder(String.valueOf(c.getLibelle())).append(" : ")
				.append(heureFormat.format(cal.getTime())).toString();
	}

	@Override
	public void setChampLectureSeule(boolean lectureSeule) {
		// Sans objet pour la publication
	}

	@Override
	public Object createView(ChampPatrouilleProcedure c) {
		// The output is the same fixed i18n text whatever the field contains.
		return PrismI18n.getString("publication.procedurepatrouille");
	}

	@Override
	public Object createView(ChampChoixImage c) {
		return getValeurReformulee(c, c.getValeurs(), c.getValeurSelectionnee());
	}

	/**
	 * Finds valeur's position in liste and returns the reformulated text at that position. With
	 * liste [a, b, c] and array [X, Y], "b" gives Y, while "c" (index 2, past the array) and any
	 * value absent from liste give the raw value. A field with no map entry also keeps its raw
	 * value.
	 */
	private String getValeurReformulee(Champ c, List<String> liste,
			String valeur) {
		String[] valeursReformulees = valeursReformulees2.get(c.getNom());
		if (valeursReformulees != null) {
			int index = liste.indexOf(valeur);
			if ((index >= 0) && (index < valeursReformulees.length)) {
				return valeursReformulees[index];
			}
		}
		return valeur;
	}

	@Override
	public Object createView(ChampChoixImageMultiple c) {
		List<String> valeursReformulees = new ArrayList<String>();
		// Same mapping and joining as for ChampMultiCheckBox.
		for (String item : c.getValeursSelectionnee()) {
			valeursReformulees.add(getValeurReformulee(c, c.getValeurs(), item));
		}
		if (c.getAutreValeur() != null) {
			valeursReformulees.add(c.getAutreValeur());
		}
		return GLS.getString(valeursReformulees, ", ");
	}

	@Override
	public Object createView(ChampImages champImage) {
		// Null means the field gives no text in the publication.
		return null;
	}

	@Override
	public Object createView(ChampSignature champSignature) {
		return null;
	}

	@Override
	public Object createView(ChampDocuments champDocuments) {
		return null;
	}

	@Override
	public Object createView(ChampCoucheBox champCoucheBox) {
		return null;
	}

	@Override
	public Object createView(ChampOneDrive champOneDrive) {
		return null;
	}

}
