package com.normetec.prismcentral.export;

import com.normetec.prismbirtbean.RapportEvenementBean;
import com.normetec.prismbirtbean.SyntheseEvenementBean;
import com.normetec.prismcentral.Log;
import com.normetec.prismcentral.data.IBusinessService;
import com.normetec.prismcentral.data.IExportService;
import com.normetec.prismcentralvaadin.config.ConfigurationFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.net.util.Base64;
import org.eclipse.birt.report.engine.api.EXCELRenderOption;
import org.eclipse.birt.report.engine.api.EngineConfig;
import org.eclipse.birt.report.engine.api.EngineException;
import org.eclipse.birt.report.engine.api.HTMLRenderOption;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.birt.report.engine.api.IRunAndRenderTask;
import org.eclipse.birt.report.engine.api.PDFRenderOption;
import org.eclipse.birt.report.engine.api.RenderOption;

/**
 * Runs a BIRT report on the given beans, renders it into a temporary file in the requested format,
 * and returns a stream on that file.
 */
public class RapportConstatExport {
	/**
	 * Not used by runs: each run opens its own local design for the document of that call.
	 */
	private static IReportRunnable design = null;

	// Create new engine and perform the tasks of running and rendering the
	// reports
	IReportEngine birtReportEngine = null;
	EngineConfig config = null;
	String format;
	// liste des ids des fiches de travail à imprimer
	Integer[] idsEvenements;
	// liste des ids des fiches de travail à imprimer
	List<Integer> listIdEvenements;

	/**
	 * Identifiant de l'utilisateur qui lance la synthèse
	 */
	String idUtilisateur;

	/** Les parametres à passer pour construire l'export Birt */
	private Map<String, Object> parametres;

	/**
	 * chemin du fichier d'export
	 */
	String fileDestination = "";

	// responsable de l'initialisation de birt
	BirtEngine birtEngine = null;

	List<SyntheseEvenementBean> syntheseEvenementBeanList;

	IBusinessService service = null;

	private String document = null;

	public RapportConstatExport(IBusinessService service) {
		this.service = service;
	}

	public InputStream export(List<RapportEvenementBean> rapportEvenementBeans,
			Map<String, Object> parametres, String document, String format) {
		Log.debug(new StringBuilder("export avec document : ").append(document)
				.toString());
		this.format = format;
		this.document = document;
		this.parametres = parametres;
		// The format and document are kept in fields because runReportV2 reads them from there.
		return runReportV2(rapportEvenementBeans);
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();

		if (birtEngine != null) {
			birtEngine.destroyBirtEngine();
		}
		design = null;
		birtReportEngine = null;

	}
	
	public InputStream runReportV2(List<RapportEvenementBean> rapportEvenementBeans) {
		Log.debug("runReport V2");

		BirtEngine birtEngine = new BirtEngine();
		BufferedInputStream reponse = null;
		IReportRunnable design = null;
		birtReportEngine = birtEngine.getBirtEngine();
		try {

			if (design == null) {
				if (document != null) {
					// design.path is concatenated directly with the document name, so it must end
					// with a path separator.
					design = birtReportEngine
							.openReportDesign(new StringBuilder(
									String.valueOf(ConfigurationFactory.getInstance().get(
											"design.path"))).append(document)
									.toString());
					Log.debug(new StringBuilder(String.valueOf(ConfigurationFactory
							.getInstance().get("design.path"))).append(document)
							.toString());
				} else {
					design = birtReportEngine
							.openReportDesign(ConfigurationFactory
									.getInstance().get(
											"stats.fiches.travail.v2.design"));
					Log.debug(ConfigurationFactory.getInstance().get(
							"stats.fiches.travail.v2.design"));
				}
			}
			IRunAndRenderTask task = null;

			task = birtReportEngine.createRunAndRenderTask(design);
			Map<String, Object> valeurs = new HashMap<String, Object>();
			if (this.parametres != null) {
				valeurs.putAll(this.parametres);
			}
			// The report design looks up its data under this exact key, so both sides must use the
			// same name.
			task.getAppContext().put("RapportEvenementBeans",
					rapportEvenementBeans);

			// renseigner ici l'adresse des pages html pour le graphique de
			// position patrouille
			// l'adresse n'est pas renseignée dans les paramètres du projet
			// mais intégré dans le context
			task.getAppContext().put("synthesePatrouilleAdresse",
					ConfigurationFactory.getInstance().get(
							"synthese.patrouille.adresse"));
			task.getAppContext().put("libraryPass",
					ConfigurationFactory.getInstance().get(
							"synthese.patrouille.lib.path"));

			task.setParameterValues(valeurs);
			RenderOption renderOption;
			// Any format not matched below falls through to the HTML emitter with a "DOC" output.
			if (IExportService.FORMATS.estPDF(this.format)) {
				renderOption = new PDFRenderOption();
				renderOption.setOutputFormat("PDF");
				renderOption.setOption("pdfRenderOption.textWrapping", true);
			} else if (IExportService.FORMATS.estODT(this.format)) {
				renderOption = new RenderOption();
				renderOption.setEmitterID("org.eclipse.birt.report.engine.emitter.odt");
				renderOption.setOutputFormat("ODT");
			} else if (IExportService.FORMATS.estXLSX(this.format)) {
				renderOption = new EXCELRenderOption();
				renderOption.setOutputFormat("XLSX");
			} else if (IExportService.FORMATS.estXLS(this.format)) {
				renderOption = new EXCELRenderOption();
				renderOption.setOutputFormat("XLS");
			} else {
				// pas de html
				renderOption = new HTMLRenderOption();
				renderOption.setOutputFormat("DOC");
			}

			// chemin de stockage du fichier
			fileDestination = "";
			// For example, dir.tmp "/tmp" and format "PDF" give "/tmp/123456789.pdf". nanoTime
			// keeps the names of successive runs apart.
			fileDestination = new StringBuilder(String.valueOf(ConfigurationFactory
					.getInstance().get("dir.tmp"))).append("/")
					.append(System.nanoTime()).append(".")
					.append(this.format.toLowerCase()).toString();
			renderOption.setOutputFileName(fileDestination);
			renderOption.closeOutputStreamOnExit(true);
			Log.debug(new StringBuilder("renderOption : ").append(renderOption)
					.toString());
			Log.debug(new StringBuilder("renderOption EmitterId : ").append(
					renderOption.getEmitterID()).toString());
			task.setRenderOption(renderOption);
			// The task is closed before the file is opened, so the stream reads the finished
			// output.
			try {
				task.run();
			} finally {
				task.close();
			}
			valeurs.clear();
			valeurs = null;
			renderOption = null;
			design = null;
			task = null;

			File outfile = new File(fileDestination);

			try {
				reponse = new BufferedInputStream(new ByteArrayInputStream(Files.readAllBytes(outfile.toPath())));
				outfile.delete();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} catch (EngineException e) {
			e.printStackTrace();
		}

		// This is null when the engine fails or the file is missing. The caller owns the stream
		// and must close it. The temporary file is read into memory and deleted.
		return reponse;
	}

	/**
	 * convertie une image en une chaine en base 64
	 */
	private String imgToString(File img) throws Exception {
		Log.debug(new StringBuilder("imgToString : ").append(img.getName())
				.toString());
		FileInputStream fis = null;
		fis = new FileInputStream(img);
		Log.debug("imgToString : new FileInputStream OK");
		// The file length is only an initial capacity hint for the buffer.
		ByteArrayOutputStream bais = new ByteArrayOutputStream((int) img
				.length());
		Log.debug("imgToString : new ByteArrayOutputStream OK");
		int c = -1;
		while ((c = fis.read()) != -1) {
			bais.write(c);
		}
		Log.debug("imgToString : ByteArrayOutputStream write OK");
		fis.close();
		Log.debug("imgToString : fis.close OK");
		// Uses the URL-safe Base64 alphabet, with '-' and '_' in place of '+' and '/'.
		return Base64.encodeBase64URLSafeString(bais.toByteArray());
	}

}
