/*
 * Renders a table summarising several patrols with the BIRT design
 * fiches_synthese_patrouilles_tableau.rptdesign under design.path. export stores the summary bean
 * and format. runReport passes the bean through the application context, a header plus one
 * semicolon-separated line per patrol as the report parameter patrouilles, and the patrol image as
 * Base64 PNG under imageWMS. The output is rendered to a file in dir.tmp, read into memory and
 * deleted. Failures inside the rendering steps are logged and null is returned.
 */
package com.normetec.prismcentral.export;

import com.normetec.prismbirtbean.SynthesePatrouilleBean;
import com.normetec.prismbirtbean.SynthesePatrouillesBean;
import com.normetec.prismcentral.Log;
import com.normetec.prismcentralvaadin.config.ConfigurationFactory;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.xml.bind.DatatypeConverter;

import org.eclipse.birt.report.engine.api.EngineConfig;
import org.eclipse.birt.report.engine.api.HTMLRenderOption;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.birt.report.engine.api.IRunAndRenderTask;
import org.eclipse.birt.report.engine.api.PDFRenderOption;
import org.eclipse.birt.report.engine.api.RenderOption;

public class SynthesePatrouillesExport {

	private static IReportRunnable design = null;
	IReportEngine birtReportEngine = null;

	EngineConfig config = null;

	String format;
	String[] patrouilles;
	String idUtilisateur;

	private SynthesePatrouillesBean synthesePatrouilleBirt;
	String fileDestination = "";
	File fileExport;

	BirtEngine birtEngine = null;
	private String typeExport;

	/**
	 * Stores the bean and format for runReport; returns null when rendering fails.
	 */
	public InputStream export(SynthesePatrouillesBean syntheseBean, String format) {
		this.format = format;
		this.typeExport = typeExport;
		this.synthesePatrouilleBirt = syntheseBean;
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
			
			IReportRunnable design = birtReportEngine.openReportDesign(ConfigurationFactory.getInstance()
					.get("design.path") + "/" +"fiches_synthese_patrouilles_tableau.rptdesign");
			
			
			IRunAndRenderTask task = this.birtReportEngine.createRunAndRenderTask(design);
			task.getAppContext().put("synthesePatrouillesBirt", this.synthesePatrouilleBirt);
			
			
			Map<String, Object> valeurs = new HashMap<String, Object>();
			
			List<SynthesePatrouilleBean> patrouillesBean = this.synthesePatrouilleBirt.getPatrouilles();
			
			// Slot 0 holds the header, so the array is one longer than the patrol list: 3 patrols
			// give 4 entries, with rows at 1 to 3. An empty list makes get(0) throw, and the
			// export returns null.
			patrouilles = new String[patrouillesBean.size()+1];
			//On fait une entete
			patrouilles[0] = getDataCSVExportEntete(patrouillesBean.get(0));
			
			int cpt = 1;
			for( SynthesePatrouilleBean patrouilleBean : patrouillesBean) {
				patrouilles[cpt++] = getDataCSVExport(patrouilleBean);
			}
						
			valeurs.put("patrouilles", patrouilles);
			task.setParameterValues(valeurs);
			
			ByteArrayOutputStream bos = new ByteArrayOutputStream();		
			// getImagePatrouilles must return a non-null BufferedImage. Another type fails the
			// cast and a null image is rejected by ImageIO.write; either way the export ends with
			// null.
			ImageIO.write((BufferedImage) this.synthesePatrouilleBirt.getImagePatrouilles(), "png", bos);
	        byte[] dataImageEvenement = bos.toByteArray();
	       
			if (dataImageEvenement != null) {
				task.getAppContext().put("imageWMS",
						DatatypeConverter.printBase64Binary(dataImageEvenement));
			}
			task.getAppContext().put(
					"libraryPass",
					ConfigurationFactory.getInstance().get("synthese.patrouille.lib.path"));

			RenderOption renderOption = null;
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
			// Same temp path rule: dir.tmp, then the nanoTime value, then the lowercased format as
			// extension. A null format throws here.
			this.fileDestination = ConfigurationFactory.getInstance().get("dir.tmp") + "/"
					+ System.nanoTime() + "." + format.toLowerCase();
			renderOption.setOutputFileName(this.fileDestination);
			renderOption.closeOutputStreamOnExit(true);
			task.setRenderOption(renderOption);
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
			this.fileExport = new File(this.fileDestination);
			try {
				reponse = new BufferedInputStream(new ByteArrayInputStream(Files.readAllBytes(this.fileExport.toPath())));
				this.fileExport.delete();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} catch (Throwable e) {
			Log.error(e.getMessage(), e);
			e.printStackTrace();
		}
		return reponse;
	}

	/**
	 * Ligne CSV d'une patrouille : dates, patrouilleur, longueur totale puis longueurs par statut.
	 */
	private String getDataCSVExport(SynthesePatrouilleBean patrouilleBean) {
		
		Map<String, Integer> lgStatus = patrouilleBean.getLongueurStatus();
		String result ="";
		
		// Each status adds its name and its length joined by ';', in the map's iteration order.
		// With {A=100, B=50} and a 1000 m patrol, the row ends "...;1000;A;100;B;50". An empty map
		// leaves a trailing ';' after the total length.
		for(String statut : lgStatus.keySet()) {
			result +=  (result.equals("") ? "" : ";") +  statut + ";" + lgStatus.get(statut);
		}
		
		return patrouilleBean.getDateDebut()
+ " - " + patrouilleBean.getHeureDebut() + ";" + patrouilleBean.getDateFin() + " - " + patrouilleBean.getHeureFin() + ";"
+ patrouilleBean.getPatrouilleur() + ";" + patrouilleBean.getLongueurPatrouille() + ";" + result;
	}

	/**
	 * Ligne d'entete du CSV.
	 */
	private String getDataCSVExportEntete( SynthesePatrouilleBean patrouilleBean) {
		
		Map<String, Integer> lgStatus = patrouilleBean.getLongueurStatus();
		String result = "";
		
		for (String statut : lgStatus.keySet()) {
			result += (result.equals("") ? "" : ";") + statut;
		}
		result = "";

		// The returned header is always the four fixed column names, each followed by ';',
		// whatever statuses the patrol carries.
		return "Date début;" 
				+ "Date fin;" + "Patrouilleur;" + "longueur totale;" + result;
	}
	

	/**
	 * Called only on garbage collection. It destroys the engine in the birtEngine field when that
	 * field is set and clears the static design shared by all instances.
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
	
	
}
