/*
 * Visitor that turns each field of an event into zero or more name/value pairs for tabular export;
 * each createView overload handles one concrete field type and returns its List<ChampCSV> typed as
 * Object. ChampMultiple calls getView(this) on each sub-field and merges the results, so nested
 * fields end up in one flat list in their declared order. Null values become empty strings, and an
 * optional number or date-time that is left unticked gives empty values rather than no entry.
 */
package com.normetec.prismcentral.export.csv;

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
import com.normetec.prismcentral.data.IBusinessService;

import gls.outils.GLS;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Transforme les composants d'un événement en valeurs tabulaires : chaque createView renvoie une
 * List&lt;ChampCSV&gt; (code = nom du champ). Un champ date/heure donne deux valeurs,
 * &lt;nom&gt;date (dd/MM/yyyy) et &lt;nom&gt;heure (HH:mm). Les champs sans forme texte (images,
 * signature, documents...) ne donnent aucune valeur.
 */
public class CSVComposantFactory implements IComposantFactory {

	/**
	 * Separator passed to GLS.getString when joining multiple selections and vehicle counts.
	 */
	private static final String SEPARATEUR = ", ";

	private IBusinessService service;

	public CSVComposantFactory(IBusinessService service) {
		this.service = service;
	}

	/**
	 * Wraps one value under the field's name in a new single-element list; a null value is written
	 * as "", so every emitted cell is a string.
	 */
	private List<ChampCSV> valeur(Champ c, String valeur) {
		List<ChampCSV> liste = new ArrayList<ChampCSV>();
		liste.add(new ChampCSV(c.getNom(), valeur == null ? "" : valeur));
		return liste;
	}

	/**
	 * Returns a new empty list, so a field of this kind contributes nothing when merged into a
	 * ChampMultiple result.
	 */
	private List<ChampCSV> vide() {
		return new ArrayList<ChampCSV>();
	}

	/**
	 * Copies the selected values so the field's own list stays unchanged, appends the free-text
	 * other value when it is non-null, then joins the result with SEPARATEUR. A null list of
	 * selected values throws NullPointerException from the ArrayList copy.
	 */
	private String selection(List<String> valeurs, String autreValeur) {
		List<String> selection = new ArrayList<String>(valeurs);
		if (autreValeur != null) {
			selection.add(autreValeur);
		}
		return GLS.getString(selection, SEPARATEUR);
	}

	@Override
	public Object createView(ChampAlternat c) {
		// ChampAlternat yields no value in this export.
		return vide();
	}

	@Override
	public Object createView(ChampEntier c) {
		// When a checkbox is shown but not ticked, the cell is empty; otherwise the value is
		// written through String.valueOf.
		return valeur(c, c.isCheckbox() && !c.isChecked() ? "" : String.valueOf(c.getValeur()));
	}

	@Override
	public Object createView(ChampDecimal c) {
		// Applies the same checkbox rule as the integer field, and the value is written through
		// String.valueOf.
		return valeur(c, c.isCheckbox() && !c.isChecked() ? "" : String.valueOf(c.getValeur()));
	}

	@Override
	public Object createView(ChampDropListe c) {
		return valeur(c, c.getValeur());
	}

	@Override
	public Object createView(ChampLabel c) {
		return valeur(c, c.getValeur());
	}

	@Override
	public Object createView(ChampLocalisation c) {
		// Builds "commune / axe". A missing commune drops both the prefix and the separator, a
		// missing axis leaves "commune / ", and when both are missing the value is empty.
		StringBuffer buf = new StringBuffer();
		if (c.getCommune() != null) {
			buf.append(c.getCommune()).append(" / ");
		}
		if (c.getAxe() != null) {
			buf.append(c.getAxe());
		}
		return valeur(c, buf.toString());
	}

	@Override
	public Object createView(ChampMultiCheckBox c) {
		return valeur(c, selection(c.getValeursSelectionnee(), c.getAutreValeur()));
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object createView(ChampMultiple c) {
		List<ChampCSV> liste = new ArrayList<ChampCSV>();
		// Each sub-field dispatches back into this factory through getView, so composites are
		// flattened recursively. The unchecked cast relies on every createView here returning a
		// List<ChampCSV>.
		for (Champ champ : c.getChamps()) {
			liste.addAll((List<ChampCSV>) champ.getView(this));
		}
		return liste;
	}

	@Override
	public Object createView(ChampRadioBouton c) {
		return valeur(c, c.getValeurSelectionnee());
	}

	@Override
	public Object createView(ChampTexte c) {
		return valeur(c, c.getValeur());
	}

	@Override
	public Object createView(ChampVraiFaux c) {
		// Booleans are written as the words "oui" and "non".
		return valeur(c, c.getValeur() ? "oui" : "non");
	}

	@Override
	public Object createView(ChampVehiculeEnCause c) {
		// The two arrays are parallel: the count at index i goes with the type key at index i, so
		// a new vehicle type must be inserted into both arrays at the same position.
		int[] nombres = { c.getVl(), c.getPl(), c.getVtc(), c.getVelo(), c.getTmd(), c.getAutres(),
				c.getPietonCycle(), c.getMoto(), c.getCampingCar(), c.getEnginAgricole(), c.getScooter(),
				c.getAnimaux(), c.getDeuxRoues(), c.getCaravane(), c.getTrain(), c.getTramway() };
		String[] types = { "vl", "pl", "tc", "velo", "tmd", "autres", "pietonCycle", "moto", "campingCar",
				"enginAgricole", "scooter", "animaux", "deuxRoues", "caravane", "train", "tramway" };
		List<String> vehicules = new ArrayList<String>();
		// Only positive counts are listed, each as the count followed by the translated label for
		// key "vehiculeencause.<type>". For example, vl=2 and pl=1 give "2 <vl label>, 1 <pl
		// label>".
		for (int i = 0; i < nombres.length; i++) {
			if (nombres[i] > 0) {
				vehicules.add(nombres[i] + " " + PrismI18n.getString("vehiculeencause." + types[i]));
			}
		}
		return valeur(c, GLS.getString(vehicules, SEPARATEUR));
	}

	@Override
	public Object createView(ChampDate c) {
		// GregorianCalendar takes a 0-based month, so month 0, day 5 formats as "05/01/<year>".
		// The calendar is lenient by default, so out-of-range parts roll over instead of failing.
		Calendar cal = new GregorianCalendar(c.getAnnee(), c.getMois(), c.getJour());
		return valeur(c, new SimpleDateFormat("dd/MM/yyyy").format(cal.getTime()));
	}

	@Override
	public Object createView(ChampDateHeure c) {
		List<ChampCSV> liste = new ArrayList<ChampCSV>();
		// An optional date-time that is left unticked still emits both columns, empty, so the set
		// of columns stays the same from one event to the next.
		if (c.isAfficheCheckBox() && !c.isChecked()) {
			liste.add(new ChampCSV(c.getNom() + "date", ""));
			liste.add(new ChampCSV(c.getNom() + "heure", ""));
		} else {
			// Built in the default time zone. New SimpleDateFormat instances are created on each
			// call, so that non-thread-safe class is never shared between threads.
			Calendar cal = new GregorianCalendar(c.getAnnee(), c.getMois(), c.getJour(), c.getHeure(),
					c.getMinute());
			liste.add(new ChampCSV(c.getNom() + "date", new SimpleDateFormat("dd/MM/yyyy").format(cal.getTime())));
			liste.add(new ChampCSV(c.getNom() + "heure", new SimpleDateFormat("HH:mm").format(cal.getTime())));
		}
		return liste;
	}

	@Override
	public Object createView(ChampHeure c) {
		// Year, month and day are 0 only to carry the time; only HH:mm is formatted, so 9 h 5
		// gives "09:05".
		Calendar cal = new GregorianCalendar(0, 0, 0, c.getHeure(), c.getMinute());
		return valeur(c, new SimpleDateFormat("HH:mm").format(cal.getTime()));
	}

	@Override
	public Object createView(ChampChoixImage c) {
		return valeur(c, c.getValeurSelectionnee());
	}

	@Override
	public void setChampLectureSeule(boolean lectureSeule) {
		// Sans objet pour l'export
	}

	@Override
	public Object createView(ChampChoixImageMultiple c) {
		return valeur(c, selection(c.getValeursSelectionnee(), c.getAutreValeur()));
	}

	@Override
	public Object createView(ChampPatrouilleProcedure c) {
		// Procedure, image, signature, document, layer and OneDrive fields have no text form and
		// add no value.
		return vide();
	}

	@Override
	public Object createView(ChampImages c) {
		return vide();
	}

	@Override
	public Object createView(ChampSignature c) {
		return vide();
	}

	@Override
	public Object createView(ChampDocuments c) {
		return vide();
	}

	@Override
	public Object createView(ChampCoucheBox c) {
		return vide();
	}

	@Override
	public Object createView(ChampOneDrive c) {
		return vide();
	}
}
