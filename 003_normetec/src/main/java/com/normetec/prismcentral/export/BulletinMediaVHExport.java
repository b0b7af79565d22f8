/*
 * Renders a media bulletin to PDF with a BIRT design and mails the file. The constructor keeps the
 * bulletin id, its date and a recipients string. runReport passes the id and the JDBC settings to
 * the design named by vh.bulletin.media.design, writes the PDF under vh.bulletin.media.chemin, and
 * records fileDestination and fileName. sendReport reads both, so it needs a completed runReport
 * on the same instance.
 */
package com.normetec.prismcentral.export;

import com.normetec.prismcentral.Log;
import com.normetec.prismcentral.beans.BulletinMediaVH;
import com.normetec.prismcentral.mail.MailService;
import com.normetec.prismcentral.service.BusinessServiceDAO;
import com.normetec.prismcentralvaadin.config.ConfigurationFactory;

import java.io.File;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.birt.report.engine.api.EngineConfig;
import org.eclipse.birt.report.engine.api.EngineException;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.birt.report.engine.api.IRunAndRenderTask;
import org.eclipse.birt.report.engine.api.PDFRenderOption;

public class BulletinMediaVHExport {
	BulletinMediaVH bulletin;

	private static IReportRunnable design = null;

	IReportEngine birtReportEngine = null;

	EngineConfig config = null;
	int idBulletin = 0;
	Timestamp dateBulletin;
	String fileDestination = "";
	String fileName = "";

	BirtEngine birtEngine = null;
	private String destinataires;

	public BulletinMediaVHExport(int idBulletin, Timestamp dateBulletin, String destinataires) {
		this.idBulletin = idBulletin;
		this.dateBulletin = dateBulletin;
		this.destinataires = destinataires;
	}

	/**
	 * sendReport does not run if runReport fails with an engine error.
	 */
	public void exporter() {
		runReport();
		sendReport();
	}

	private String getBulletinDestinataires() {
		return destinataires;
	}

	public void runReport() {
		BirtEngine birtEngine = new BirtEngine();
		birtReportEngine = birtEngine.getBirtEngine();

		// This local starts null, so the design is opened from configuration on every call.
		IReportRunnable design = null;

		try {
			// Open a report design
			if (design == null) {

				design = birtReportEngine.openReportDesign(ConfigurationFactory.getInstance().get("vh.bulletin.media.design"));
			}

			IRunAndRenderTask task = birtReportEngine.createRunAndRenderTask(design);

			Map<String,Object> valeurs=new HashMap<String,Object>();
			valeurs.put("idBulletin", idBulletin);				
			valeurs.put("JDBCUrl",ConfigurationFactory.getInstance().get("jdbc.url"));				
			valeurs.put("JDBCUser",ConfigurationFactory.getInstance().get("jdbc.username"));				
			valeurs.put("JDBCPassword",ConfigurationFactory.getInstance().get("jdbc.password"));
			
			task.setParameterValues(valeurs);
			
			PDFRenderOption renderOption = new PDFRenderOption();
			// The trailing S prints milliseconds without padding, so 5 ms appears as 5, not 005.
			// The name depends only on the bulletin date.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssS");
			String dateHeure = sdf.format(new java.sql.Date(dateBulletin.getTime()));

			this.fileDestination = "";
			this.fileName = "bulletinMedia-"+ dateHeure + ".pdf";
			
			
			
			// The folder setting must end with a path separator, because the file name is appended
			// directly.
			this.fileDestination = ConfigurationFactory.getInstance().get("vh.bulletin.media.chemin") + fileName;
			Log.debug("bulletin media vh " + fileDestination);
			
			
			renderOption.setOutputFileName(fileDestination);
			renderOption.setOutputFormat("PDF");
			renderOption.setOption("pdfRenderOption.textWrapping", true);
			renderOption.closeOutputStreamOnExit(true);
			
			task.setRenderOption(renderOption);
			// close runs in finally, so the task is released even when run throws.
			try {
				task.run();
			} finally {
				task.close();
			}
			valeurs.clear();
			valeurs=null;
			renderOption=null;
			design=null;
			task=null;

		} catch (EngineException e) {
			// The EngineException is wrapped in a RuntimeException, so callers see the failure
			// without declaring a checked exception.
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	public void sendReport() {
		// Sends whatever path the last runReport recorded. Before any run, fileDestination is
		// empty and new File("") is passed.
		MailService mailService = new MailService(new BusinessServiceDAO(),null);
		Log.info("envois du bulletin media vh " + fileDestination);
		mailService.bulletinVH(new File(fileDestination),fileName);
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

}
