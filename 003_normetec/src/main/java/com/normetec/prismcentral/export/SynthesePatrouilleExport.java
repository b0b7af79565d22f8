/*
 * Renders a patrol or round summary report with the BIRT engine and returns it as an in-memory
 * stream. export stores the format, export type and summary data in fields, and runReport then
 * picks a report design from configuration and hands the summary data to the report through the
 * task's application context. It renders the report to a file under dir.tmp, reads that file back
 * into memory and deletes it. Failures inside the rendering steps are logged, and the caller
 * receives null instead of a stream. Private helpers build a random summary data set and encode an
 * image file as Base64 text.
 */
package com.normetec.prismcentral.export;

import com.normetec.prismbirtbean.SynthesePatrouilleBean;
import com.normetec.prismbirtbean.SynthesePatrouilleBirt;
import com.normetec.prismbirtbean.SynthesePatrouilleEvenementBean;
import com.normetec.prismbirtbean.SynthesePatrouilleInterventionVHBean;
import com.normetec.prismbirtbean.SynthesePatrouilleReseauBean;
import com.normetec.prismcentral.Log;
import com.normetec.prismcentralvaadin.config.ConfigurationFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.net.util.Base64;
import org.eclipse.birt.report.engine.api.EngineConfig;
import org.eclipse.birt.report.engine.api.HTMLRenderOption;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.birt.report.engine.api.IRunAndRenderTask;
import org.eclipse.birt.report.engine.api.PDFRenderOption;
import org.eclipse.birt.report.engine.api.RenderOption;

public class SynthesePatrouilleExport {

	/**
	 * Values for typeExport. runReport compares only against PATROUILLE, so any other non-null
	 * value selects the round design.
	 */
	public static final String TOURNEE = "tournee";
	public static final String PATROUILLE = "patrouille";

	private static IReportRunnable design = null;
	IReportEngine birtReportEngine = null;

	EngineConfig config = null;

	String format;
	Integer[] idsEvenements;
	String idUtilisateur;

	private SynthesePatrouilleBirt synthesePatrouilleBirt;
	String fileDestination = "";
	File fileExport;

	BirtEngine birtEngine = null;
	private String typeExport;

	/**
	 * Stores the arguments in the fields that runReport reads, so they must be set before exporter
	 * or runReport is called directly. Returns null when rendering fails.
	 */
	public InputStream export(String typeExport,
			SynthesePatrouilleBirt synthesePatrouilleBirt, String format) {
		this.format = format;
		this.typeExport = typeExport;
		this.synthesePatrouilleBirt = synthesePatrouilleBirt;
		return exporter();
	}

	public InputStream exporter() {

		return runReport();
	}

	public InputStream runReport() 
	{
		Log.debug("runReport");		
		BirtEngine birtEngine = new BirtEngine();
		BufferedInputStream reponse = null;
		
		this.birtReportEngine = birtEngine.getBirtEngine();

		try {
			IReportRunnable design;
			// A null typeExport or exactly "patrouille" selects synthese.patrouille.design, and
			// every other value selects synthese.tournee.design. Because equals is case-sensitive,
			// "PATROUILLE" in capitals selects the round design.
			if (typeExport != null && !typeExport.equals(PATROUILLE)) {
				design = birtReportEngine.openReportDesign(ConfigurationFactory.getInstance()
								.get("synthese.tournee.design"));
			} else {
				design = birtReportEngine.openReportDesign(ConfigurationFactory.getInstance()
						.get("synthese.patrouille.design"));
			}

			IRunAndRenderTask task = this.birtReportEngine.createRunAndRenderTask(design);
			Map<String, Object> valeurs = new HashMap<String, Object>();

			String codeTroncon;
			
  	
			// Debug logging only: it logs the section-length map, then for each section code its
			// label from getListeLibelleCode and its length in metres. None of this feeds the
			// report.
			Log.debug(this.synthesePatrouilleBirt.getSynthesePatrouilleLongueurTroncons());
			for (Iterator<String> i = this.synthesePatrouilleBirt
					.getSynthesePatrouilleLongueurTroncons().keySet().iterator(); i
					.hasNext();) {
				codeTroncon = i.next();
				Log.debug(
						(this.synthesePatrouilleBirt.getListeLibelleCode()
								.get(codeTroncon)) + " : "
								+ this.synthesePatrouilleBirt
										.getSynthesePatrouilleLongueurTroncons()
										.get(codeTroncon) + " m");
			}
			
			
			// The summary bean, the address setting and the library path reach the report only
			// through the application context, under these three keys, so the design must look
			// them up by the same names.
			task.getAppContext().put("synthesePatrouilleBirt", this.synthesePatrouilleBirt);
			task.getAppContext().put(
					"synthesePatrouilleAdresse",
					ConfigurationFactory.getInstance().get("synthese.patrouille.adresse"));
			task.getAppContext().put(
					"libraryPass",
					ConfigurationFactory.getInstance().get("synthese.patrouille.lib.path"));

			RenderOption renderOption = null;
			// Format matching is exact and case-sensitive: "PDF" and "ODT" select their own
			// emitters, and every other value falls back to DOC output through an HTML render
			// option. For example, "pdf" in lower case produces DOC content.
			if ("PDF".equals(format)) {
				renderOption = new PDFRenderOption();
				renderOption.setOutputFormat("PDF");
				renderOption
						.setOption("pdfRenderOption.textWrapping", true);
			} else if ("ODT".equals(format)) {
				renderOption = new RenderOption();
				renderOption
						.setEmitterID("org.eclipse.birt.report.engine.emitter.odt");
				renderOption.setOutputFormat("ODT");
			} else {
				// Par defaut, sortie au format DOC
				renderOption = new HTMLRenderOption();
				renderOption.setOutputFormat("DOC");
			}

			this.fileDestination = "";
			// The path is dir.tmp, a slash, the current System.nanoTime() value and the lowercased
			// format as extension: format "PDF" gives <dir.tmp>/<nanos>.pdf. A null format throws
			// here, so the export returns null. The extension follows the requested format even
			// under the DOC fallback, so "DOCX" writes DOC content to a .docx file.
			this.fileDestination = ConfigurationFactory.getInstance().get("dir.tmp") + "/"
					+ System.nanoTime() + "." + format.toLowerCase();
			renderOption.setOutputFileName(this.fileDestination);
			renderOption.closeOutputStreamOnExit(true);
			task.setRenderOption(renderOption);
			// close runs in finally, so the task is released even when run throws. The exception
			// then reaches the outer catch and the method returns null.
			try {
				task.run();
			} finally {
				task.close();
			}
			valeurs.clear();
			valeurs = null;
			renderOption = null;
			// design is local to this call, so clearing it here affects only this export.
			design = null;
			task = null;
			// The file is read into memory and then deleted from dir.tmp.
			this.fileExport = new File(this.fileDestination);
			try {
				// The whole file is loaded into a byte array, so it can be deleted before
				// returning and the stream does not depend on it. If reading fails, delete is
				// skipped, the file stays in dir.tmp and null is returned.
				reponse = new BufferedInputStream(new ByteArrayInputStream(Files.readAllBytes(this.fileExport.toPath())));
				this.fileExport.delete();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} catch (Throwable e) {
			// Catches Throwable, errors included, so rendering never surfaces an exception to
			// callers; they must check the returned stream for null.
			Log.error(e.getMessage(), e);
			e.printStackTrace();
		}
		return reponse;
	}

	/**
	 * Runs only when the garbage collector finalizes the instance. It destroys the engine in the
	 * birtEngine field when that field is set, then clears the static design shared by all
	 * instances and the report engine reference.
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		if (this.birtEngine != null) {
			this.birtEngine.destroyBirtEngine();
		}
		design = null;
		this.birtReportEngine = null;
	}
	
	// Jeu de donnees de test aleatoires
	private SynthesePatrouilleBirt returnDummySynthesePatrouilleBirt() {
		
		// These header values are fixed; only the three row lists built below are random, with 10
		// rows each.
		SynthesePatrouilleBean synthesePatrouille = new SynthesePatrouilleBean();
		synthesePatrouille.setDateDebut("21/11/2017");
		synthesePatrouille.setHeureDebut("08h00");
		synthesePatrouille.setDateFin("22/11/2017");
		synthesePatrouille.setHeureFin("21h00");
		synthesePatrouille.setCerd("CERD");
		synthesePatrouille.setDureePatrouille("37h00");
		synthesePatrouille.setVehicule("Vehicule");
		synthesePatrouille.setPatrouilleur("Patrouilleur");
		synthesePatrouille.setDeclenchementIntervention(10);
		synthesePatrouille.setNbReleve(12);
		synthesePatrouille.setLongueurPatrouille(1000);
		
		List<SynthesePatrouilleReseauBean> synthesePatrouilleReseauList = new ArrayList<SynthesePatrouilleReseauBean>();
		int nbPatrouilleReseau = 10;
		for(int i = 0 ; i < nbPatrouilleReseau ; i++) {
			SynthesePatrouilleReseauBean patrouilleReseau = new SynthesePatrouilleReseauBean();
			patrouilleReseau.setLocalisation("RD" + numAleatoire() + " PR" + numAleatoire() + " Abs" + numAleatoire());
			// Hours and minutes are not zero-padded, so values such as 8h5 can appear.
			patrouilleReseau.setHeure(numAleatoire(0, 23) + "h" + numAleatoire(0, 59));
			// The random range 1..7 matches the seven cases, so each row marks exactly one Ec
			// column with "X". The same pairing of range to cases holds for the Meteo switch
			// (1..6), the Cr switch (1..4) and the intervention switch (1..3).
			switch(numAleatoire(1, 7)) {
				case 1 : 
					patrouilleReseau.setEcSeche("X");
					break;
				case 2 : 
					patrouilleReseau.setEcHumide("X");
					break;
				case 3 : 
					patrouilleReseau.setEcMouille("X");
					break;
				case 4 : 
					patrouilleReseau.setEcNeige("X");
					break;
				case 5 : 
					patrouilleReseau.setEcGivre("X");
					break;
				case 6 : 
					patrouilleReseau.setEcVerglas("X");
					break;
				case 7 : 
					patrouilleReseau.setEcCongeres("X");
					break;
			}
			patrouilleReseau.setSelResiduel(numAleatoire(0, 100) + "");
			switch(numAleatoire(1, 6)) {
				case 1 : 
					patrouilleReseau.setMeteoCouvert("X");
					break;
				case 2 : 
					patrouilleReseau.setMeteoDegage("X");
					break;
				case 3 : 
					patrouilleReseau.setMeteoPluie("X");
					break;
				case 4 : 
					patrouilleReseau.setMeteoNeige("X");
					break;
				case 5 : 
					patrouilleReseau.setMeteoBrouillard("X");
					break;
				case 6 : 
					patrouilleReseau.setMeteoVent("X");
					break;
			}
			switch(numAleatoire(1, 4)) {
				case 1 : 
					patrouilleReseau.setCrC1("X");
					break;
				case 2 : 
					patrouilleReseau.setCrC2("X");
					break;
				case 3 : 
					patrouilleReseau.setCrC3("X");
					break;
				case 4 : 
					patrouilleReseau.setCrC4("X");
					break;
			}
			synthesePatrouilleReseauList.add(patrouilleReseau);
		}
		
		List<SynthesePatrouilleInterventionVHBean> synthesePatrouilleInterventionVHList = new ArrayList<SynthesePatrouilleInterventionVHBean>();
		int nbPatrouilleInterventionVH = 10;
		for(int i = 0 ; i < nbPatrouilleInterventionVH ; i++) {
			SynthesePatrouilleInterventionVHBean patrouilleIntervention = new SynthesePatrouilleInterventionVHBean();
			patrouilleIntervention.setVehicule("Vehicule");
			patrouilleIntervention.setHeureAppel(numAleatoire(0, 23) + "h" + numAleatoire(0, 59));
			patrouilleIntervention.setHeureDepart(numAleatoire(0, 23) + "h" + numAleatoire(0, 59));
			patrouilleIntervention.setHeureArrivee(numAleatoire(0, 23) + "h" + numAleatoire(0, 59));
			patrouilleIntervention.setNumCircuitOuRd("RD" + numAleatoire());
			switch(numAleatoire(1, 3)) {
				case 1 : 
					patrouilleIntervention.setSalagePartiel("X");
					break;
				case 2 : 
					patrouilleIntervention.setSalageTotal("X");
					break;
				case 3 : 
					patrouilleIntervention.setDeneigement("X");
					break;
			}
			synthesePatrouilleInterventionVHList.add(patrouilleIntervention);
		}
		
		List<SynthesePatrouilleEvenementBean> synthesePatrouilleEvenementList = new ArrayList<SynthesePatrouilleEvenementBean>();
		int nbPatrouilleEvenement = 10;
		for(int i = 0 ; i < nbPatrouilleEvenement ; i++) {
			SynthesePatrouilleEvenementBean patrouilleEvenement = new SynthesePatrouilleEvenementBean();
			patrouilleEvenement.setLocalisation("RD" + numAleatoire() + " PR" + numAleatoire() + " Abs" + numAleatoire());
			patrouilleEvenement.setHeure(numAleatoire(0, 23) + "h" + numAleatoire(0, 59));
			patrouilleEvenement.setTypeEvenement("Type evenement");
			patrouilleEvenement.setType("Type");
			patrouilleEvenement.setObservation("Observation");
			synthesePatrouilleEvenementList.add(patrouilleEvenement);
		}
		
		return new SynthesePatrouilleBirt(synthesePatrouille, synthesePatrouilleReseauList, synthesePatrouilleInterventionVHList, synthesePatrouilleEvenementList, new HashMap<>(), "Titre");
	}
	
	private int numAleatoire() {
		// Used for the RD, PR and Abs numbers: 1 to 999 inclusive.
		return numAleatoire(1, 999);
	}
	
	// Entier aleatoire entre min et max inclus
	private int numAleatoire(int min , int max) {
	    // Math.random() lies in [0,1), so scaling by the range size and truncating gives 0 to
	    // max-min. For min 0 and max 23, 0.999 * 24 = 23.97, which casts to 23, so 23 can be drawn
	    // and 24 cannot.
	    return min + (int)(Math.random() * ((max - min) + 1));
	}
	
	/**
	 * Reads the file one byte at a time into a buffer presized to the file length, then returns
	 * the bytes as URL-safe Base64, which uses '-' and '_' in place of '+' and '/'.
	 */
	private String imgToString(File img)
	{	
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(img);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		ByteArrayOutputStream bais = new ByteArrayOutputStream((int)img.length());
		int c = -1;
		try {
			while ((c = fis.read()) != -1)
				bais.write(c);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			fis.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return Base64.encodeBase64URLSafeString(bais.toByteArray()); 
	}

}
