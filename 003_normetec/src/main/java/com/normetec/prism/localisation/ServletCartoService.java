/*
 * Asks a configured HTTP servlet which road position lies at a point. localisationPr builds a GET
 * query from the vehicle code, road zone and x/y, reads the one-line reply, splits it on '$' into
 * key=value fields and copies axe, pr and abscissepr into a LocalisationPr. The URL and both codes
 * are read from ConfigurationFactory on each call, so a configuration change takes effect at the
 * next request.
 */
package com.normetec.prism.localisation;

import com.normetec.prismandroid.model.Troncon;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;
import com.normetec.prismcentral.Log;
import com.normetec.prismcentral.beans.Commune;
import com.normetec.prismcentral.beans.LocalisationPr;
import com.normetec.prismcentral.beans.PrESVHBean;
import com.normetec.prismcentral.data.ICartoService;
import com.normetec.prismcentralvaadin.config.ConfigurationFactory;

import gls.localisation.Localisation;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class ServletCartoService implements ICartoServiceData {

	/**
	 * Throws RuntimeException when the reply has fewer than three fields, when retour is not ok,
	 * or when pr is negative. A non-numeric pr or abscissepr raises NumberFormatException, and any
	 * I/O failure propagates unchanged.
	 */
	private LocalisationPr localisationPr(double x, double y) throws Exception {

		List<NameValuePair> params = new ArrayList<NameValuePair>(5);

		params.add(new BasicNameValuePair("type", "localisation"));
		params.add(new BasicNameValuePair("codevehicule", ConfigurationFactory.getInstance().get("cartoservice.servlet.vehicule")));
		params.add(new BasicNameValuePair("zoneroutiere", ConfigurationFactory.getInstance().get("cartoservice.servlet.zr")));
		// String concatenation uses Double.toString, so 652000.0 is sent as "652000.0", while
		// values of 10^7 or more are sent in exponent form, such as "1.0E7".
		params.add(new BasicNameValuePair("x", "" + x));
		params.add(new BasicNameValuePair("y", "" + y));

		// Each name and value is UTF-8 percent-encoded and the pairs are joined with '&', giving
		// for example type=localisation&...&x=652000.0&y=6862000.0; '?' is then appended directly
		// after the configured URL.
		String paramString = URLEncodedUtils.format(params, "utf-8");
		String finalUrl = ConfigurationFactory.getInstance().get("cartoservice.servlet.url") + "?" + paramString;

		Log.debug("url localisation : " + finalUrl);
		URL connectURL = new URL(finalUrl);

		HttpURLConnection conn = (HttpURLConnection) connectURL.openConnection();
		conn.setDoInput(true);
		conn.setDoOutput(false);

		conn.setUseCaches(false);

		conn.setRequestMethod("GET");

		conn.connect();

		String[] reponse;
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			// The whole reply must be on its first line, for example
			// "retour=ok$axe=N7$pr=12$abscissepr=350", which gives four fields. '$' is escaped
			// because split takes a regular expression, in which a bare $ matches end of input. An
			// empty body makes readLine return null, so this line throws.
			reponse = reader.readLine().split("\\$");

			if (reponse.length < 3)
				throw new RuntimeException("pas de route trouvé");
		} finally {
			// This block runs on success and on failure, so the stream is closed and the
			// connection released before the "pas de route" error or any read error leaves the
			// method.
			if (reader != null)
				reader.close();
			// fermeture connection
			conn.disconnect();
		}

		LocalisationPr retour = new LocalisationPr();
		// Fields are handled in reply order: with the example reply, axe sets the axis to N7, pr
		// sets 12 and abscissepr sets 350. A field such as "axe" or "axe=" splits to a single
		// element, so reaching a tested key that way throws ArrayIndexOutOfBoundsException.
		for (String str : reponse) {
			String[] clevaleur = str.split("=");
			// A retour other than ok aborts the parse even if other fields were already applied,
			// because retour is then discarded.
			if (clevaleur[0].equals("retour")) {
				if (!"ok".equals(clevaleur[1]))
					throw new RuntimeException("pas de route trouvé");
			} else if (clevaleur[0].equals("commune")) {
			} else if (clevaleur[0].equals("axe")) {
				retour.setAxe(clevaleur[1]);
			} else if (clevaleur[0].equals("departementpr")) {
			} else if (clevaleur[0].equals("pr")) {
				int pr = Integer.parseInt(clevaleur[1]);
				// Negative PR values are rejected but zero is accepted; abscissepr has no such
				// bound.
				if (pr < 0)
					throw new RuntimeException("PR invalide");
				retour.setPr(pr);
			} else if (clevaleur[0].equals("abscissepr")) {
				retour.setAbscisse(Integer.parseInt(clevaleur[1]));
			}

		}

		return retour;
	}

	@Override
	public CartoLocalisationVH getCarto() {
		return null;

	}

	public Localisation getLocalisationAtPoint(double x, double y, boolean convertirUtm) throws Exception {
		return null;
	}

	@Override
	public void localisation(ValeurChampLocalisation localisation) throws ICartoService.LocalisationException {
	}

	public Vector getListeAxe() {
		return null;
	}

	public Vector getListePR(String axe) {
		return null;
	}

	public Vector getListeAdresse(String commune) {
		return null;
	}

	@Override
	public String[] getListeCommune() {
		return null;
	}

	public Double[] getCommuneBounds(String commune) {

		return null;
	}

	public Double[] getAdresseBounds(String commune, String adresse) {
		return null;

	}

	public Double[] geBoundsNumero(String commune, String adresse, String numero) {
		return null;
	}

	public Vector<String> getListeNumero(String commune, String adresse) {
		return null;
	}

	public Double[] getNumeroBounds(String commune, String adresse, String numero) {
		return null;
	}

	public Double[] getPrBounds(String axe, String pr) {
		return null;
	}

	public List<List<double[]>> localisation(String axe, String dptd, String prd, double abd, String dptf, String prf,
			double abf) {
		return null;
	}

	public ValeurChampLocalisation localisation(Troncon t) throws ICartoService.LocalisationException {
		return null;
	}

	public void setDebut(ValeurChampLocalisation localisation, double lat, double lon) throws ICartoService.LocalisationException {

	}

	public void setFin(ValeurChampLocalisation localisation, double lat, double lon) throws ICartoService.LocalisationException {

	}

	public void inverserSens(ValeurChampLocalisation localisation) throws ICartoService.LocalisationException {

	}

	public void setDebut(PrESVHBean prESVH, double lat, double lon) throws ICartoService.LocalisationException {

	}

	public void setPrDebut(ValeurChampLocalisation localisation, LocalisationPr prDebut) throws ICartoService.LocalisationException {

	}

	public void setFin(PrESVHBean prESVH, double lat, double lon) throws ICartoService.LocalisationException {

	}

	public void setPrFin(ValeurChampLocalisation localisation, LocalisationPr prFin) throws ICartoService.LocalisationException {

	}

	public void localisation(PrESVHBean prESVH) throws ICartoService.LocalisationException {

	}

	public LocalisationPr getLocalisation(double lat, double lon) throws Exception {
		return null;
	}

	public ArrayList<Commune> getCommunes() {
		return null;
	}

	public Vector<String> getListeDepartement() {
		return null;
	}

	public Double[] getPrBounds(String dpt, String axe, String pr) {
		return null;
	}

}
