/*
 * Runs a BIRT report design chosen by the caller and returns the rendered output as an in-memory
 * stream. export stores the parameters, design name and format in fields and then calls runReport.
 * runReport reads those fields without checks, so a direct call needs them already set. It opens
 * the design from design.path, merges the JDBC settings with the caller's parameters, renders to a
 * timestamped file under export.path, then reads that file back and deletes it.
 */
package com.normetec.prismcentral.export;

import com.normetec.prismcentralvaadin.config.ConfigurationFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.birt.report.engine.api.EXCELRenderOption;
import org.eclipse.birt.report.engine.api.EngineException;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.birt.report.engine.api.IRunAndRenderTask;
import org.eclipse.birt.report.engine.api.PDFRenderOption;

public class BirtExport {

	private static IReportRunnable design = null;

	IReportEngine birtReportEngine = null;

	private String fileDestination = "";

	private BirtEngine birtEngine = null;
	private String document;
	private Map<String, Object> parametres;
	private String format;

	public InputStream export(Map<String, Object> parametres, String document, String format) {
		this.parametres = parametres;
		this.document = document;
		this.format = format;
		return runReport();

	}

	/**
	 * Renders the report to a temporary file under export.path, reads it into memory as a stream
	 * and then deletes the file. Returns null if the engine throws or the file cannot be read.
	 */
	public InputStream runReport() {
		System.out.println("runReport");
		BirtEngine birtEngine = new BirtEngine();
		BufferedInputStream reponse = null;
		// This local starts null, so the null check below always holds and the design is opened
		// from design.path plus document on every call.
		IReportRunnable design = null;
		birtReportEngine = birtEngine.getBirtEngine();

		try {
			// Open a report design
			if (design == null) {

				design = birtReportEngine.openReportDesign(
						ConfigurationFactory.getInstance().get("design.path") + document);
			}

			IRunAndRenderTask task = birtReportEngine.createRunAndRenderTask(design);

			// The connection settings go in first, so a caller parameter with the key JDBCUrl,
			// JDBCUser or JDBCPassword replaces the configured value.
			Map<String, Object> valeurs = new HashMap<String, Object>();
			valeurs.put("JDBCUrl", ConfigurationFactory.getInstance().get("jdbc.url"));
			valeurs.put("JDBCUser", ConfigurationFactory.getInstance().get("jdbc.username"));
			valeurs.put("JDBCPassword", ConfigurationFactory.getInstance().get("jdbc.password"));

			for (Map.Entry<String, Object> parametre : parametres.entrySet()) {

				valeurs.put(parametre.getKey(), parametre.getValue());
			}

			task.setParameterValues(valeurs);

			
			this.fileDestination = ConfigurationFactory.getInstance().get("export.path") + File.separator;
			// Only the exact string XLS selects Excel output, and any other value, lowercase xls
			// included, gives a PDF. A null format throws a NullPointerException, which the
			// EngineException catch does not handle.
			if (format.equals("XLS")) {
				fileDestination += "birt_" + System.currentTimeMillis() + ".xls";
				EXCELRenderOption renderOption = new EXCELRenderOption();
				renderOption.setOutputFileName(fileDestination);
				renderOption.setOutputFormat("xls_spudsoft");
				renderOption.closeOutputStreamOnExit(true);
				task.setRenderOption(renderOption);
				renderOption = null;
			} else {

				fileDestination += "birt_" + System.currentTimeMillis() + ".pdf";
				PDFRenderOption renderOption = new PDFRenderOption();
				renderOption.setOutputFileName(fileDestination);
				renderOption.setOutputFormat("PDF");
				renderOption.setOption("pdfRenderOption.textWrapping", true);
				renderOption.closeOutputStreamOnExit(true);
				task.setRenderOption(renderOption);
				renderOption = null;
			}

			// close runs in finally, so the task is released before an EngineException from run
			// reaches the outer catch.
			try {
				task.run();
			} finally {
				task.close();
			}
			valeurs.clear();
			valeurs = null;
			design = null;
			task = null;

			// The file is deleted whether or not it could be read. If reading failed, reponse
			// stays null and null is returned.
			File outfile = new File(fileDestination);
			try {
				reponse = new BufferedInputStream(new ByteArrayInputStream(Files.readAllBytes(outfile.toPath())));
			} catch (IOException e) {
				e.printStackTrace();
			}
			outfile.delete();

		} catch (EngineException e) {
			e.printStackTrace();
		}
		System.out.println("fin runReport");
		return reponse;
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
