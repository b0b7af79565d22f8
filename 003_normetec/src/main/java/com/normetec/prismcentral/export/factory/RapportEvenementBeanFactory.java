/*
 * Turns situations into a flat list of report beans, one per event, in situation order and then
 * event order. Each event's nature definition is taken from the service catalogue and copied. The
 * copy is filled with the event's values and turned into the attribute map that becomes the bean's
 * complement. The same service resolves the agent's full name and can supply photos. Photos come
 * back as Base64 text, read either from the service or from files under a configured directory,
 * depending on the "photo.usedatabase" setting.
 */
package com.normetec.prismcentral.export.factory;

import com.normetec.deepcopyutil.DeepCopy;
import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.Situation;
import com.normetec.prismbirtbean.RapportEvenementBean;
import com.normetec.prismcentral.Log;
import com.normetec.prismcentral.beans.PrismCentralUser;
import com.normetec.prismcentral.data.IBusinessService;
import com.normetec.prismcentralvaadin.config.ConfigurationFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.xml.bind.DatatypeConverter;

import org.apache.commons.net.util.Base64;

public class RapportEvenementBeanFactory {
	IBusinessService service;

	public RapportEvenementBeanFactory(IBusinessService service) {
		this.service = service;
	}

	public List<RapportEvenementBean> convert(List<Situation> listSituation) {
		List<RapportEvenementBean> rapportEvenementBeans = new ArrayList<RapportEvenementBean>();
		for (Situation situation : listSituation) {
			for (Evenement evenement : situation.getEvenements()) {
				rapportEvenementBeans.add(convertToRapportEvenementBean(evenement));
			}
		}
		return rapportEvenementBeans;
	}

	private RapportEvenementBean convertToRapportEvenementBean(Evenement evenement) {
		RapportEvenementBean rapportEvenementBean = new RapportEvenementBean();

		// Loading values into a copy leaves the entry in the map returned by getNatures untouched
		// for later events with the same nature code.
		Nature n = (Nature) DeepCopy.copy(service.getNatures().get(evenement.getValeurNature().getCode()));
		n.chargerValeurs(evenement.getValeurNature());
		HashMap<String, String> attributsEvenements = MetierCommun.convertirAttributs(n, evenement);

		rapportEvenementBean.setCentre(evenement.getCei());
		rapportEvenementBean.setCodeNature(evenement.getValeurNature().getCode());
		rapportEvenementBean.setNature(n.getLabel());
		rapportEvenementBean.setDescription(evenement.getValeurNature().getDescription().getValeur());
		rapportEvenementBean.setCommune(evenement.getLocalisation().getCommune());
		rapportEvenementBean.setComplement(attributsEvenements);
		// Both date fields format the same creation time and differ only in using '/' or '-'
		// between the date parts.
		rapportEvenementBean
				.setDateHeureEvt(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(evenement.getDateCreation())));
		rapportEvenementBean.setDelegation(evenement.getDistrict());
		rapportEvenementBean
				.setHorairesInterventions(new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date(evenement.getDateCreation())));
		rapportEvenementBean.setNomAgent(evenement.getCodeUtilisateur());
		rapportEvenementBean.setNomAgentComplet(getNomAgentComplet(evenement.getCodeUtilisateur()));

		rapportEvenementBean.setPhotos(getPhotos(evenement));

		// A non-negative abscissa is joined with '+', so PR 12 and 300 give "12+300"; a negative
		// one already carries its minus sign, so 12 and -50 give "12-50".
		if (evenement.getLocalisation().getAbsPrDebut() >= 0) {
			rapportEvenementBean.setPr(evenement.getLocalisation().getPrDebut() + "+"
					+ evenement.getLocalisation().getAbsPrDebut());
		} else {
			rapportEvenementBean.setPr(evenement.getLocalisation().getPrDebut() + ""
					+ evenement.getLocalisation().getAbsPrDebut());
		}

		rapportEvenementBean.setRd(evenement.getLocalisation().getAxe());

		return rapportEvenementBean;
	}

	/**
	 * Falls back to the raw user code when the service returns no user for it.
	 */
	private String getNomAgentComplet(String codeUtilisateur) {
		PrismCentralUser utilisateur = service.getUtilisateur(codeUtilisateur);
		if (utilisateur!=null){
			return utilisateur.getNom();
		} else {
			return codeUtilisateur;
		}
	}

	private List<String> getPhotos(Evenement evt) {
		File basedir = new File(ConfigurationFactory.getInstance().get("photo.repertoire"));
		// Any value other than "true", ignoring case, selects the file branch.
		boolean indatabase = Boolean.parseBoolean(ConfigurationFactory.getInstance().get("photo.usedatabase"));
		// Photo files are looked up in basedir/idSituation/idReference.
		File dir = new File(basedir, evt.getIdSituation() + File.separator + evt.getIdReference());
		List<String> photos = new ArrayList<String>();
		for (String filename : evt.getPhotos()) {
			// The database branch encodes with the standard Base64 alphabet, while files go
			// through imgToString's URL-safe alphabet.
			if (indatabase) {
				byte[] data = service.getPhoto(filename);
				// A photo with no data, no file or a read failure is only skipped or logged, so
				// the result can be shorter than evt.getPhotos().
				if (data != null) {
					photos.add(DatatypeConverter.printBase64Binary(data));
				}
			} else {
				File file = new File(dir, filename);
				if (file.exists()) {
					try {
						photos.add(imgToString(file));
					} catch (Exception e) {
						Log.error("erreur à la conversion de l'image");
						Log.error(e.toString(), e);
					}
				} else {
					Log.error("image introuvable dans le répertoire : " + dir + filename);
				}
			}

		}
		return photos;
	}

	/**
	 * Reads the file one byte at a time into a buffer presized to its length. The finally closes
	 * the stream even when a read throws, and that exception then reaches the catch in getPhotos.
	 */
	private String imgToString(File img) throws Exception {
		Log.debug("imgToString : " + img.getName());
		FileInputStream fis = null;
		fis = new FileInputStream(img);
		Log.debug("imgToString : new FileInputStream OK");
		ByteArrayOutputStream bais = new ByteArrayOutputStream((int) img.length());
		Log.debug("imgToString : new ByteArrayOutputStream OK");
		int c = -1;
		try {
			while ((c = fis.read()) != -1) {
				bais.write(c);
			}
			Log.debug("imgToString : ByteArrayOutputStream write OK");
		} finally {
			fis.close();
		}
		Log.debug("imgToString : fis.close OK");
		return Base64.encodeBase64URLSafeString(bais.toByteArray());
	}
}
