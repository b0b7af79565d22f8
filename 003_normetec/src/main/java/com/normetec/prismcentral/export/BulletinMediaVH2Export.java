/*
 * Fills an Excel template with a media bulletin's data, saves it under a timestamped name and
 * mails it. exporter stores the business service, then calls runReport and sendReport. runReport
 * sets envoisPossible, fileDestination and fileName, which sendReport reads, so the two must run
 * in that order on the same instance. The row positions are static and can be replaced from
 * configuration, so a change affects every later instance.
 */
package com.normetec.prismcentral.export;

import com.normetec.prismcentral.Log;
import com.normetec.prismcentral.beans.BulletinMediaVH2;
import com.normetec.prismcentral.beans.BulletinMediaVH2Groupe;
import com.normetec.prismcentral.beans.BulletinMediaVH2Ligne;
import com.normetec.prismcentral.data.IBusinessService;
import com.normetec.prismcentral.mail.MailService;
import com.normetec.prismcentralvaadin.config.ConfigurationFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.apache.poi.xssf.usermodel.XSSFFormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class BulletinMediaVH2Export {

	private static final int ROW_DATE_HEURE = 3;
	/**
	 * These rows are not final: runReport may overwrite them from vh.bulletin.media.constantes,
	 * and the new values persist for later calls.
	 */
	private static int ROW_LIGNE_1 = 6;
	private static int ROW_ALTITUDE_CAMION = 93;
	private static int ROW_EQUIPEMENT_INTERDICTION = 95;
	private static int ROW_TEXTE_1 = 98;
	private static final int COL_DATE = 5;
	private static final int COL_HEURE = 7;
	private static final int COL_ALTITUDE = 0;
	private static final int COL_CAMIONS = 5;
	private static final int COL_EQUIPEMENT = 2;
	private static final int COL_INTERDICTION = 6;
	private static final int COL_TEXTE = 1;
	private BulletinMediaVH2 bulletin;
	private String fileDestination;
	private String fileName;
	private IBusinessService businessService;

	/**
	 * Becomes true only once the workbook file is written and closed. sendReport mails only when
	 * it is true.
	 */
	private boolean envoisPossible;
	
	private static final boolean EXPORT_IN_PDF=false;

	public BulletinMediaVH2Export(BulletinMediaVH2 bulletin) {
		this.bulletin = bulletin;
		
	}

	/**
	 * Returns whether the file was written. The mail step runs either way and only logs an error
	 * when there is nothing to send.
	 */
	public boolean exporter(IBusinessService businessService) {
		envoisPossible = false;
		this.businessService = businessService;
		boolean retour = runReport();
		sendReport();
		return retour;
	}

	public boolean runReport() {

		boolean retour = false;

		String fileNameModele = businessService.getConfiguration().getString("vh.bulletin.media.xlsm");
		
		// Entries are separated by ';' and each is KEY:row. For example, CAMION:93;TEXTE:98 sets
		// the truck row to 93 and the first text row to 98. Keys other than CAMION, EQUIPEMENT,
		// TEXTE and LIGNE are ignored. An entry with no ':' or a non-numeric row throws before the
		// try block, so the exception propagates instead of runReport returning false.
		String constantes = businessService.getConfiguration().getString("vh.bulletin.media.constantes","");
		if (!"".equals(constantes)) {
			String[] constantesList=constantes.split(";");
			for (String constante:constantesList) {
				String[] keyValue= constante.split(":");
				if ("CAMION".equals(keyValue[0])) {
					ROW_ALTITUDE_CAMION=Integer.valueOf(keyValue[1]);
				} else if ("EQUIPEMENT".equals(keyValue[0])) {
					ROW_EQUIPEMENT_INTERDICTION=Integer.valueOf(keyValue[1]);
				} else if ("TEXTE".equals(keyValue[0])) {
					ROW_TEXTE_1=Integer.valueOf(keyValue[1]);
				} else if ("LIGNE".equals(keyValue[0])) {
					ROW_LIGNE_1=Integer.valueOf(keyValue[1]);
				}
				
			}
		}
		
		Log.debug("fileNameModele :" + fileNameModele );
		XSSFWorkbook workbook = null;
		try {
			// Only a missing template is caught here, which leaves workbook null so the fallback
			// path is tried. Other IOExceptions go to the outer catch.
			try (FileInputStream fisModele = new FileInputStream(new File(fileNameModele))) {
				workbook = new XSSFWorkbook(fisModele);
			} catch (FileNotFoundException e) {
				Log.error("FileNotFoundException",e);
			}
			// If the configured template could not be opened, a fixed path is used and opened
			// instead.
			if (workbook == null){
				// on passe par une version en dur
				fileNameModele = "C:/Temp/Bulletin_media_CEA.xlsm";
				try (FileInputStream fisDefaut = new FileInputStream(new File(fileNameModele))) {
					workbook = new XSSFWorkbook(fisDefaut);
				}
			}

			// Only the first sheet is written. POI's getRow and getCell return null for rows or
			// cells the template does not define, so each target cell must exist in the template
			// or the run ends in the generic catch.
			XSSFSheet dataSheet = workbook.getSheetAt(0);
			SimpleDateFormat formatDate = new SimpleDateFormat("dd/MM/yyyy");
			SimpleDateFormat formatHeure = new SimpleDateFormat("HH:mm");
			// date et heure du bulletin
			dataSheet.getRow(ROW_DATE_HEURE).getCell(COL_DATE).setCellValue(formatDate.format(bulletin.getDateBulletin()));
			dataSheet.getRow(ROW_DATE_HEURE).getCell(COL_HEURE).setCellValue(formatHeure.format(bulletin.getDateBulletin()));
			// les heures suivantes

			Integer numeroColonne = 3;
			// Hour headers go left to right from column 3 in the map's iteration order. With four
			// hours they fill columns 3 to 6.
			for (Integer key : bulletin.getHeures_affichees().keySet()) {
				dataSheet.getRow(ROW_LIGNE_1).getCell(numeroColonne).setCellValue(bulletin.getHeures_affichees().get(key));
				numeroColonne++;
			}

			
			// chaque ligne du bulletin
			for (Integer id_groupe : bulletin.getLignes().keySet()) {
				// traitement de l'affichage de l'interdiction
				boolean afficheInterdiction = false;

				// Every group is scanned without stopping, so the last group with a matching id
				// decides the flag.
				for (BulletinMediaVH2Groupe groupe : bulletin.getGroupes()) {
					if (groupe.getId_groupe() == id_groupe) {
						afficheInterdiction = groupe.getAffiche_interdiction();
					}
				}
				

				for (BulletinMediaVH2Ligne ligne : bulletin.getLignes().get(id_groupe).values()) {

					Integer numeroColonneHeureLigne = 3;
					for (Integer key : bulletin.getHeures_affichees().keySet()) {
						dataSheet.getRow(ROW_LIGNE_1+ligne.getLigne()).getCell(numeroColonneHeureLigne).setCellValue(ligne.getCcParHeure().get(key));
						numeroColonneHeureLigne++;
					}
					
					// interdiction
					if (afficheInterdiction) {
						// The flag is written only when both the group and the line allow it. It
						// goes in column 3 plus the number of hours, which is column 7 with four
						// hours, just after the last hour.
						if (ligne.isAfficheInterdiction()) {
							if (ligne.isInterdiction()) {
								dataSheet.getRow(ROW_LIGNE_1+ligne.getLigne()).getCell(bulletin.getHeures_affichees().keySet().size() + 3).setCellValue("oui");
							} else {
								dataSheet.getRow(ROW_LIGNE_1+ligne.getLigne()).getCell(bulletin.getHeures_affichees().keySet().size() + 3).setCellValue("non");
							}
						}
					}
				}
				
			}

		
	        dataSheet.getRow(ROW_ALTITUDE_CAMION).getCell(COL_ALTITUDE).setCellValue(bulletin.getLimitePluieNeige()+"");
	        dataSheet.getRow(ROW_ALTITUDE_CAMION).getCell(COL_CAMIONS).setCellValue(bulletin.getNbCamions()+"");
	        if(bulletin.getEquipement()) {
	        	dataSheet.getRow(ROW_EQUIPEMENT_INTERDICTION).getCell(COL_EQUIPEMENT).setCellValue("oui");
	        } else {
	        	dataSheet.getRow(ROW_EQUIPEMENT_INTERDICTION).getCell(COL_EQUIPEMENT).setCellValue("non");
	        }
	        
	        if(bulletin.getInterdiction()) {
	        	dataSheet.getRow(ROW_EQUIPEMENT_INTERDICTION).getCell(COL_INTERDICTION).setCellValue("oui");
	        } else {
	        	dataSheet.getRow(ROW_EQUIPEMENT_INTERDICTION).getCell(COL_INTERDICTION).setCellValue("non");
	        }

			// texte 1
	        dataSheet.getRow(ROW_TEXTE_1).getCell(COL_TEXTE).setCellValue(bulletin.getTexteLibre1());
	        
			// texte 2
	        dataSheet.getRow(ROW_TEXTE_1+2).getCell(COL_TEXTE).setCellValue(bulletin.getTexteLibre2());
			
			// The name depends only on the bulletin date, down to the millisecond. A second run
			// for the same date writes the same name, and FileOutputStream replaces the earlier
			// file.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
			String dateHeure = sdf.format(new java.sql.Date(bulletin.getDateBulletin().getTime()));

	       

	        // Formulas are recalculated after every cell is filled, so the saved file holds
	        // results that match the new data.
	        XSSFFormulaEvaluator.evaluateAllFormulaCells(workbook);
	        
			
	 		fileDestination = "";
			fileName = "bulletinMedia-"+ dateHeure + ".xlsm";
			fileDestination = ConfigurationFactory.getInstance().get("vh.bulletin.media.chemin") + fileName;
			Log.debug("bulletin media vh " + fileDestination);
	        // The folder setting is joined without a separator, so it must end with one. Any
	        // failure from here on leaves envoisPossible and retour false.
	        OutputStream fileOut = new FileOutputStream(fileDestination);
	        workbook.write(fileOut);
	        fileOut.close();
	  
	       
	        //Close the workbook
	        workbook.close();
	        envoisPossible=true;
	        System.out.println("Done");
			
	        retour=true;
	    } catch(FileNotFoundException e) {
			Log.error("FileNotFoundException",e);
		} catch(IOException e) {
			Log.error("IOException",e);
		} catch(Exception e) {
			Log.error("Exception",e);
		}
		if (!retour && workbook != null) {
			try {
				workbook.close();
			} catch (IOException e) {
				Log.error("IOException",e);
			}
		}
		workbook = null;	
		System.out.println("End");
		return retour;
	}

	public void sendReport() {
		// When nothing was written, only the destination is logged. It is null if the first run on
		// this instance failed before fileDestination was assigned.
		MailService mailService = new MailService(businessService,null);
		if(envoisPossible) {
			Log.info("envois du bulletin media vh " + fileDestination);
			mailService.bulletinVH(new File(fileDestination), fileName);
		}else {
			Log.error("pb d'envois du bulletin media vh " + fileDestination);
		}
	}
	
	/**
	 * Converts a workbook to PDF with a script run by wscript. The script comes from the
	 * configured path, or from a fixed path when that file is absent. Its XL_FILE and PDF_FILE
	 * placeholders are replaced, and the result is written to a temporary .vbs file. The target
	 * path is returned even after a timeout, and null only when an exception is thrown.
	 */
	public String exportInPdf(String file,String fileName) {
		try {
		    int timeout = 1;   
		    TimeUnit minutes = TimeUnit.MINUTES;
		    Path tempScript = Files.createTempFile("script", ".vbs");
		    String pathVbsScript=businessService.getConfiguration().getString("vh.bulletin.media.vbs.pdf");
		    System.out.println("Path for vbs script is: '" + pathVbsScript + "'");
	       List<String> script = null;
		    try {
		    	script = Files.readAllLines(new File(pathVbsScript).toPath());	
			} catch (NoSuchFileException e) {
				Log.error("NoSuchFileException",e);
			}
		    if (script == null) {
			    script = Files.readAllLines(new File("C:\\Temp\\VBA\\XLStoPDF.vbs").toPath());	
		    }
		    
		    String templateFile=file;
		    // replaceAll treats a backslash in the replacement as an escape, so each backslash is
		    // doubled to be inserted literally: C:\a becomes C:\\a in the replacement and C:\a in
		    // the script.
		    templateFile=templateFile.replace("\\", "\\\\");  
		    
		    
		    String pdfFile=ConfigurationFactory.getInstance().get("vh.bulletin.media.chemin") + fileName;
		    String pdfFileChemin = pdfFile;
		    
		    pdfFile=pdfFile.replace("\\", "\\\\");  
		    
		    System.out.println("script is: " + script);
		    
		    for(int i=0;i< script.size();i++) {
			    script.set(i, script.get(i).replaceAll("XL_FILE", templateFile));
			    script.set(i, script.get(i).replaceAll("PDF_FILE", pdfFile));
		    }
	

		    Files.write(tempScript, script);
		    ProcessBuilder pb = new ProcessBuilder("wscript", tempScript.toString());
		    Process process = pb.start();
		    // waitFor returns false if the process is still running after one minute. The process
		    // is then destroyed and the same path is returned, so the result does not show whether
		    // the PDF exists.
		    Boolean success =process.waitFor(timeout, minutes);
	        if(!success){
	            System.out.println("Error: Could not convert PDF within " + timeout + " " + minutes);
	            process.destroy();
	            tempScript.toFile().delete();
	           return pdfFileChemin;
	        }
		    System.out.println("Process to run visual basic script for pdf conversion succeeded.");
		    tempScript.toFile().delete();
		    return pdfFileChemin;
		}
		catch (Exception e)
		{
		    e.printStackTrace();
		}
		return null;
	}	 
	

}
