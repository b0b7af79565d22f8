/*
 * Fills an xlsx template with event data and returns the finished file as an in-memory stream,
 * optionally converted to PDF by a VBScript run through wscript. export stores its arguments in
 * fields and calls runReport, which opens the template and handles each sheet in turn. For each
 * sheet, initMapCode and findCellCoordinates locate every "[code]" or "[code:value]" cell in
 * mapCode. Each event's values are then written at those cells, shifted down one row per event,
 * using APFactory.getValue. The workbook is written to the dir.tmp directory, converted if asked,
 * read back into memory, and the temporary file deleted. Every export call rewrites the stored
 * fields and mapCode, so calls on one instance share that state.
 */
package com.normetec.prismcentral.export.apachepoi;

import com.normetec.deepcopyutil.DeepCopy;
import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.Situation;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.IComposantFactory;
import com.normetec.prismcentral.Log;
import com.normetec.prismcentral.data.IBusinessService;
import com.normetec.prismcentral.export.csv.CSVComposantFactory;
import com.normetec.prismcentral.export.csv.ChampCSV;
import com.normetec.prismcentralvaadin.config.ConfigurationFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFFormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Permet de copier un fichier en lui remplaçant les champs en format [XXXX] par les valeurs correspondantes<br>
 * Le format PDF est géré par utilisation du script VBA XLStoPDF.vbs
 */
public class APModelExport {

	/**
	 * Coordonnées d'une cellule contenant un code
	 */
	public class CellCoordinates {
		/**
		 * Zero-based POI row and column of a placeholder cell. value is "" for "[code]", or the
		 * expected text from "[code:value]".
		 */
		public Integer row;
		public Integer cell;
		public String value;

		public CellCoordinates(Integer rowIndex, Integer cellIndex, String cellValue) {
			row = rowIndex;
			cell = cellIndex;
			value = cellValue;
		}
	}

	private IBusinessService service;
	private String document;
	private List<Situation> listSituation;
	private boolean exportInPdf = false;

	/**
	 * Maps each code to every cell holding it in the current sheet. It is rebuilt for each sheet.
	 */
	private HashMap<String, ArrayList<CellCoordinates>> mapCode = new HashMap<>();

	public APModelExport(IBusinessService services) {
		this.service = services;
	}

	/**
	 * Lance la création du fichier
	 * 
	 * @param listSituation - liste des données
	 * @param params - autres informations
	 * @param document - modèle de fichier
	 * @param format - EXCEL ou PDF
	 * @return input stream avec le contenu du fichier créé
	 */
	public InputStream export(List<Situation> listSituation, Map<String, Object> params, String document, String format) {
		this.listSituation = listSituation;
		this.document = document;
		// Any format ending in "PDF" selects conversion, and "EXCEL" keeps the xlsx; a null format
		// throws here.
		exportInPdf = format.endsWith("PDF");
		return runReport();
	}

	private InputStream runReport() {
		BufferedInputStream retour = null;
		String fileNameModele = document; // modèle

		Log.debug("fileNameModele :" + fileNameModele);

		XSSFWorkbook workbook = null;
		try {
			// The template path is tried as given first. Only a FileNotFoundException is caught at
			// this level, and it triggers the C:/Temp fallback below.
			try (FileInputStream fisModele = new FileInputStream(new File(fileNameModele))) {
				workbook = new XSSFWorkbook(fisModele);
			} catch (FileNotFoundException e) {
				Log.error("FileNotFoundException", e);
			}
			if (workbook == null) {
				fileNameModele = "C:/Temp/" + document;
				// If the fallback file is also missing, the outer catch logs it and runReport
				// returns null.
				try (FileInputStream fisDefaut = new FileInputStream(new File(fileNameModele))) {
					workbook = new XSSFWorkbook(fisDefaut);
				}
			}

			Map<String, Nature> natures = service.getNatures();
			IComposantFactory factory = new CSVComposantFactory(service);

			// index restarts at 0 for every sheet, so each sheet receives all events from its own
			// placeholder rows downward.
			for (int indexSheet = 0; indexSheet < workbook.getNumberOfSheets(); indexSheet++) {
				XSSFSheet sheet = workbook.getSheetAt(indexSheet);
				initMapCode(sheet);

				int index = 0; // index de la ligne (évenement)
				for (Situation situation : listSituation) {
					for (Evenement evenement : situation.getEvenements()) {
						// The Nature taken from the service map is deep-copied, so chargerValeurs
						// loads this event's values into a copy and not into the map's instance.
						Nature nature = (Nature) DeepCopy.copy(natures.get(evenement.getValeurNature().getCode()));
						nature.chargerValeurs(evenement.getValeurNature());
						List<Champ> listeChamp = MetierCommun.getChampsFiltresTest(nature);

						// Values are collected per event. When two fields report the same code,
						// the later one overwrites the earlier.
						HashMap<String, String> valeurs = new HashMap<>();

						for (Champ champ : listeChamp) {
							int indexChamp = 0;

							List<ChampCSV> champscsv = (List<ChampCSV>) champ.getView(factory);
							for (ChampCSV champcsv : champscsv) {
								valeurs.put(champcsv.getCode(), champcsv.getValeur());
								Log.debug("valeurs : " + champcsv.getCode() + ":" + champcsv.getValeur());
							}
						}

						for (String code : mapCode.keySet()) {

							for (CellCoordinates coord : mapCode.get(code)) {
								// Event n is written at the placeholder's row plus n. With a
								// placeholder on row 5, the first event overwrites the placeholder
								// cell itself and the third event (index 2) writes row 7. Rows and
								// cells are created when they are absent.
								if (sheet.getRow(coord.row + index) == null) {
									sheet.createRow(coord.row + index);
								}
								if (sheet.getRow(coord.row + index).getCell(coord.cell) == null) {
									sheet.getRow(coord.row + index).createCell(coord.cell);
								}
								XSSFCell cell = sheet.getRow(coord.row + index).getCell(coord.cell);

								// A plain placeholder gets the value itself. A "[code:value]"
								// placeholder acts as a checkbox: "[nbVoie:2]" gets "X" when the
								// value is "2", and is cleared otherwise, including when getValue
								// returns null.
								if (coord.value.equals("")) {
									cell.setCellValue(APFactory.getValue(evenement, valeurs, code));
								} else {
									if (coord.value.equals(APFactory.getValue(evenement, valeurs, code))) {
										cell.setCellValue("X");
									} else {
										cell.setCellValue("");
									}
								}
							}
						}
						// Counts events across all situations, so the row offset keeps growing
						// from one situation to the next.
						index++;
					}
				}
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
			sdf.format(new Date(System.currentTimeMillis()));

			// Formulas are recalculated so their stored results reflect the filled-in cells before
			// the file is written.
			XSSFFormulaEvaluator.evaluateAllFormulaCells(workbook);
			// System.nanoTime() gives each output file its own name in the temporary directory.
			String fileDestination = ConfigurationFactory.getInstance().get("dir.tmp") + "/" + System.nanoTime() + ".xlsx";
			
			OutputStream output = new FileOutputStream(fileDestination);
			workbook.write(output);
			output.close();
			workbook.close();

			// When conversion returns null, on timeout or error, the xlsx is kept and returned
			// instead of a PDF.
			if (exportInPdf) {
				String fileRetour = exportInPdf(fileDestination, ConfigurationFactory.getInstance().get("dir.tmp") + "/" + System.nanoTime() + ".pdf");
				if (fileRetour != null) {
					new File(fileDestination).delete();
					fileDestination = fileRetour;
				}
			}
			File outfile = new File(fileDestination);
			try {
				// The whole file is read into memory so it can be deleted before returning. The
				// caller's stream does not depend on the file.
				retour = new BufferedInputStream(new ByteArrayInputStream(Files.readAllBytes(outfile.toPath())));
				outfile.delete();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			System.out.println("Done");
		} catch (FileNotFoundException e) {
			Log.error("FileNotFoundException", e);
		} catch (IOException e) {
			Log.error("IOException", e);
		} catch (Exception e) {
			Log.error("Exception", e);
		}
		workbook = null;
		System.out.println("End");

		// Stays null when any step above throws, because every exception is caught and only
		// logged.
		return retour;
	}

	/**
	 * Création du fichier en PDF<br>
	 * utilisation du script vbs
	 * 
	 * @param file
	 * @param fileName
	 * @return nom fichier résultat
	 */
	public String exportInPdf(String file, String fileName) {
		try {
			// The conversion script gets at most one minute to finish.
			int timeout = 1;
			TimeUnit unit = TimeUnit.MINUTES;

			// first of all we need to create a visual basic script for doing the conversion.
			Path tempScript = Files.createTempFile("script", ".vbs");

			List<String> script = null;

			// The script path comes from configuration. If reading that file fails, the fixed path
			// C:\Temp\VBA\XLStoPDF.vbs is used instead.
			String pathVbsScript = service.getConfiguration().getString("ap.situation.vbs.pdf");
			System.out.println("Path for vbs script is: '" + pathVbsScript + "'");
			try {
				script = Files.readAllLines(new File(pathVbsScript).toPath());
			} catch (IOException e) {
				Log.error("IOException", e);
			}
			if (script == null) {
				script = Files.readAllLines(new File("C:\\Temp\\VBA\\XLStoPDF.vbs").toPath());
			}
			String templateFile = file;
			// Backslashes are doubled because replaceAll treats a backslash in the replacement as
			// an escape. C:\tmp\a.xlsx is written into the script as C:\tmp\a.xlsx and not as
			// C:tmpa.xlsx.
			templateFile = templateFile.replace("\\", "\\\\");

			String pdfFile = fileName;
			pdfFile = pdfFile.replace("\\", "\\\\");

			System.out.println("script is: " + script);

			for (int i = 0; i < script.size(); i++) {
				// Every line of the script text has the XL_FILE and PDF_FILE markers replaced with
				// the input and output paths.
				script.set(i, script.get(i).replaceAll("XL_FILE", templateFile));
				script.set(i, script.get(i).replaceAll("PDF_FILE", pdfFile));
			}
			Files.write(tempScript, script);

			ProcessBuilder pb = new ProcessBuilder("wscript", tempScript.toString());
			Process process = pb.start();

			// waitFor returns true only if wscript exited within the limit. The exit value is not
			// read, so true means only that the script finished in time.
			Boolean success = process.waitFor(timeout, unit);

			if (!success) {
				System.out.println("Error: Could not convert PDF within " + timeout + " " + unit);
				// On timeout the process is killed and the temporary script removed. Returning
				// null tells runReport to keep the xlsx.
				process.destroy();
				tempScript.toFile().delete();
				return null;
			} else {
				System.out.println("Process to run visual basic script for pdf conversion succeeded.");
				tempScript.toFile().delete();
				return fileName;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Recherche les codes parmi toutes les cellules
	 * 
	 * @param sheet
	 */
	private void initMapCode(XSSFSheet sheet) {
		// A fresh map per sheet stops the placeholders of one sheet from being applied to the
		// next.
		mapCode = new HashMap<>();
		for (String code : APFactory.codes) {
			mapCode.put(code, findCellCoordinates(sheet, code));
		}

	}

	/**
	 * Recherche du code dans la sheet excel
	 * 
	 * @param sheet
	 * @param cellContent
	 * @return liste des cellules contenant le code
	 */
	private ArrayList<CellCoordinates> findCellCoordinates(XSSFSheet sheet, String cellContent) {
		// The whole sheet is scanned once per code, so the work grows with the number of codes
		// times the number of cells.
		ArrayList<CellCoordinates> retour = new ArrayList<>();
		for (Row row : sheet) {
			for (Cell cell : row) {
				try {
					// Cells that do not hold a string make getRichStringCellValue throw; the empty
					// catch below skips them.
					if (cell.getRichStringCellValue().getString().trim().equals("[" + cellContent + "]")) {
						retour.add(new CellCoordinates(cell.getRowIndex(), cell.getColumnIndex(), ""));
					} else {

						// Matching on "[code:" with the colon keeps codes that share a prefix
						// apart, such as nbVoie and nbVoieFerrees.
						if (cell.getRichStringCellValue().getString().trim().startsWith("[" + cellContent + ":")) {
							// "[nbVoie:2]" splits on ":" to "2]" and then on "]" to "2". A value
							// containing a colon is cut at it, so "[moment:12:30]" gives "12".
							String value = cell.getRichStringCellValue().getString().trim().split(":")[1].split("]")[0];
		
							System.out.println("mapCode ["+cellContent+":"+value+"] == "+cell.getRichStringCellValue().getString().trim()+" "+cell.getRowIndex()+","+cell.getColumnIndex());
							retour.add(new CellCoordinates(cell.getRowIndex(), cell.getColumnIndex(), value));
						}
						
					}
				} catch (Exception e) {
					
				}

			}
		}
		return retour;
	}

}
