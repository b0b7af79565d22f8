/*
 * Turns a list of BarreauVHHisto records into a report and returns it as an in-memory InputStream.
 * The report is either CSV text or an A4 landscape PDF built with iText. Callers pass the rows and
 * a parameters map through one of the export methods. These store them in instance fields, which
 * exportCSV, the exportPDF methods and createTable then read, so each call overwrites the state
 * left by the previous one. The parameters map supplies the ordered column keys under listeColumns
 * and, under each key, that column's title. The PDF has two layouts, a criteria header or a single
 * title naming the first record, and both end with the same data table built by createTable.
 */
package com.normetec.prismcentral.export;

import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismcentral.beans.BarreauVHHisto;
import com.normetec.prismcentral.data.IExportService;
import com.normetec.prismcentral.export.i18n.ReportI18n;
import com.normetec.prismcentralvaadin.config.ConfigurationFactory;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Font.FontFamily;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

import gls.outils.GLS;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BarreauVHExport {	
	
	/**
	 * Rows to export; when null, the CSV and the PDF still hold their headers and column titles
	 * but no data lines.
	 */
	private List<BarreauVHHisto> barreauxVHHisto = null;
	
	private String delegation;
	private String centre;
	private Date dateDebut;
	private Date dateFin;

	/**
	 * Maps a record's circuit code to its display name; may be null, in which case every circuit
	 * cell is empty.
	 */
	private HashMap<String, String> mapNomsCircuits;
	
	/**
	 * Holds listeColumns (the ordered column keys) and one title per column key. It may also hold
	 * dateHistorique, and the image paths patrouilleur and fixe used by the source column.
	 */
	private Map<String, Object> parameters;
	
    private Font titleFont = new Font(FontFamily.HELVETICA, 12,
            Font.BOLD);
    private Font headerFont = new Font(FontFamily.HELVETICA, 10,
            Font.NORMAL);
    private Font headerFontBold = new Font(FontFamily.HELVETICA, 10,
            Font.BOLD);

    /**
     * Six-point fonts for the data table: column titles use commentFontBold and data cells use
     * commentFontNormal.
     */
    private Font commentFontNormal = new Font(FontFamily.HELVETICA, 6,
            Font.NORMAL);
    private Font commentFontBold = new Font(FontFamily.HELVETICA, 6,
            Font.NORMAL);
	
    private static float marginTop = 25;
    private static float marginBottom = 25;
    
    private static float marginLeft = 0;
    private static float marginRight = 0; 

    
	public BarreauVHExport() {
		
	}

	/**
	 * Every argument is stored in a field first, because the export methods take no arguments and
	 * read these fields instead. PDF goes to the criteria-header layout and CSV to exportCSV; any
	 * other format returns null, so callers must check the result.
	 */
	public InputStream export(List<BarreauVHHisto> listBarreauVH, String format,Map<String, Object> parameters,String delegation, String centre,Date dateDebut, Date dateFin,HashMap<String, String> mapNomsCircuits ) {
		
		barreauxVHHisto = listBarreauVH;
		
		this.delegation = delegation;
		this.centre = centre;
		this.dateDebut = dateDebut;
		this.dateFin = dateFin;
		this.mapNomsCircuits = mapNomsCircuits;
		this.parameters = parameters;
		
		if(IExportService.FORMATS.estPDF(format))
			return exportPDF();
		if(IExportService.FORMATS.estCSV(format))
			return exportCSV(); 
		return null;
	}

	/**
	 * Sets only the rows and the parameters, then builds the history layout. Delegation, centre,
	 * dates and the circuit map keep whatever an earlier call or setter left; with no map, circuit
	 * cells are empty.
	 */
	public InputStream export(List<BarreauVHHisto> listBarreauVH, Map<String, Object> parameters) {
		
		
		
		barreauxVHHisto = listBarreauVH;
		this.parameters = parameters;
		
		return exportPDF(listBarreauVH);
	}

	/**
	 * Returns a fresh list filled from the FORMATS list, so changing the result does not touch
	 * IExportService.FORMATS.
	 */
	public List<String> getExportFormat() {
		List<String> formats = new ArrayList<String>();

		for (String format : IExportService.FORMATS.getListe(4)) {
			formats.add(format);
		}

		return formats;
	}

	/**
	 * The name depends only on dateDebut and format, so dateDebut must already be set by export or
	 * setDateDebut. The result is HistoriqueBarreauVH_ followed by the start day as yyyyMMdd, a
	 * dot, and the extension FORMATS gives for the format.
	 */
	public String getFileName(List<BarreauVHHisto> listBarreauVH, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		SimpleDateFormat sdfFile = new SimpleDateFormat("yyyyMMdd");
		StringBuffer sbDate = new StringBuffer("HistoriqueBarreauVH");
		sbDate.append("_").append(sdfFile.format(dateDebut));
		sbDate.append(".").append(IExportService.FORMATS.getExtension(format));
		return sbDate.toString();

	}

	/**
	 * Builds the whole CSV in memory. It writes four quoted label;value lines for delegation,
	 * centre, start and end, then two blank lines, the quoted column titles, and one line per
	 * record. Fields are separated by semicolons and each is wrapped in double quotes.
	 */
	public InputStream exportCSV() {
		Boolean estVide = true;
		StringBuffer sbContenu=new StringBuffer();
		StringBuffer sbCriteres=new StringBuffer();
		StringBuffer sbCriteresTitre=new StringBuffer();
		StringBuffer sbColumnsName=new StringBuffer();
		
		//entete
		sbContenu.append("\"");
		sbCriteresTitre.append(ReportI18n.getString("global.delegation"));
		sbCriteresTitre.append("\"");		
		sbCriteresTitre.append(";\"");
		sbCriteresTitre.append(delegation);
		sbCriteresTitre.append("\"");
		sbCriteresTitre.append("\n");
		sbCriteresTitre.append("\"");
		sbCriteresTitre.append(ReportI18n.getString("global.centre"));
		sbCriteresTitre.append("\"");		
		sbCriteresTitre.append(";\"");
		sbCriteresTitre.append(centre);
		sbCriteresTitre.append("\"");
		sbCriteresTitre.append("\n");
		 
		// The same minute-precision pattern is reused below for the majDate fields.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		
		sbCriteresTitre.append("\"");
		sbCriteresTitre.append(ReportI18n.getString("vh.historiqueCCH.datefiled.name.debut"));
		sbCriteresTitre.append("\"");		
		sbCriteresTitre.append(";\"");
		sbCriteresTitre.append(sdf.format(dateDebut));
		sbCriteresTitre.append("\"");
		sbCriteresTitre.append("\n");
		
		sbCriteresTitre.append("\"");
		sbCriteresTitre.append(ReportI18n.getString("vh.historiqueCCH.datefiled.name.fin"));
		sbCriteresTitre.append("\"");		
		sbCriteresTitre.append(";\"");
		sbCriteresTitre.append(sdf.format(dateFin));
		sbCriteresTitre.append("\"");
		sbCriteresTitre.append("\n");
		
		sbContenu.append(sbCriteresTitre);
		sbContenu.append("\n");
		sbContenu.append("\n");
		
		//recuperation colonnes du tableau
		String nomChamp;
		// The unchecked cast means listeColumns must be a List of String, or the loops below fail
		// with ClassCastException. A missing entry gives a NullPointerException.
		List<String> tableColumns = (List<String>)parameters.get("listeColumns");		
		
		// generation des titres de colonnes
		for (String tableColumn : tableColumns) {
			// A separator is written before every title except the first, so the title line has no
			// trailing semicolon.
			if(sbColumnsName.length() != 0)
				sbColumnsName.append(";");
			sbColumnsName.append("\"");
			// A column key with no title in parameters is written as the text null, as
			// StringBuffer does for a null object.
			sbColumnsName.append(parameters.get(tableColumn));
			sbColumnsName.append("\"");				
		}		
		sbContenu.append(sbColumnsName);
		sbContenu.append("\n");
		
		if (barreauxVHHisto != null) {
			//generation donnees
			for (BarreauVHHisto barreauVHHisto : barreauxVHHisto) {
				// Values follow the same key order as the titles. dureeValidite and any unknown
				// key fall through to default and write an empty field, so each title still gets a
				// field.
				for (String tableColumn : tableColumns) {
					nomChamp=tableColumn;
					switch (nomChamp) {
						case "libelle":	rajoutChampsCSV(sbContenu, barreauVHHisto.getDescription(),false);break;
						case "dureeValidite":
						default: rajoutChampsCSV(sbContenu, "",false);break;
						case "commentaire":rajoutChampsCSV(sbContenu, barreauVHHisto.getCommentaire(),false); break;
						case "commentaireInterne":rajoutChampsCSV(sbContenu, barreauVHHisto.getCommentaireInterne(),false);break;
						// Shows the mapped name only when the record has a circuit, a map is
						// present and the mapped name is not empty; every other case writes an
						// empty field.
						case "circuit":	rajoutChampsCSV(sbContenu,!GLS.estVide(barreauVHHisto.getCircuit()) && mapNomsCircuits  != null ? GLS.estVide(mapNomsCircuits.get(barreauVHHisto.getCircuit()))? "":mapNomsCircuits.get(barreauVHHisto.getCircuit()):"",false);break;
						case "vent":    rajoutChampsCSV(sbContenu, barreauVHHisto.getVent(),false);break;
						case "meteo":    rajoutChampsCSV(sbContenu, barreauVHHisto.getMeteo(),false);break;					
						case "etatChaussee":    rajoutChampsCSV(sbContenu, barreauVHHisto.getEtatChaussee(),false);break;
						case "traitement":    rajoutChampsCSV(sbContenu, barreauVHHisto.getTraitement(),false);break;
						case "equipements":    rajoutChampsCSV(sbContenu, barreauVHHisto.getEquipements(),false);break;
						case "temperature":    rajoutChampsCSV(sbContenu, barreauVHHisto.getTemperature(),false);break;
						case "tendanceCC":    rajoutChampsCSV(sbContenu, barreauVHHisto.getTendanceCC(),false);break;
						case "publie":    rajoutChampsCSV(sbContenu, "",false); break;//TODO a completer
						case "axe":		rajoutChampsCSV(sbContenu, barreauVHHisto.getAxe(),false);break;
						case "source":
							// Records whose typePoste equals TYPE_POSTE_EMBARQUE are labelled
							// Embarqué and all others Fixe.
							rajoutChampsCSV(sbContenu,(barreauVHHisto.getTypePoste()==ConstantesPrismCommun.TYPE_POSTE_EMBARQUE)? "Embarqué": "Fixe",false);					
							break;
						case "tronconId":	rajoutChampsCSV(sbContenu,barreauVHHisto.getId(),false);break;
						case "auteur":rajoutChampsCSV(sbContenu,barreauVHHisto.getUtilisateur(),false);break;
						case "majDate": rajoutChampsCSV(sbContenu, sdf.format(barreauVHHisto.getMajDate()),false);break;
						case "idGroupe":	rajoutChampsCSV(sbContenu,barreauVHHisto.getIdGroupe(),false);break;
						case "cch":
							rajoutChampsCSV(sbContenu,barreauVHHisto.getCch(),false);
						    break;
						case "cch2":
							rajoutChampsCSV(sbContenu,barreauVHHisto.getCch2(),false);
						    break;
					}
				}
				// rajoutChampsCSV is always called with dernierChamps false here, so each data
				// line ends with a semicolon before the newline, unlike the title line.
				sbContenu.append("\n");
				
			}
		}
		// Encoded as windows-1252 so accented text such as Embarqué takes one byte per character.
		// Characters outside that charset become replacement bytes, as String.getBytes does.
		return new ByteArrayInputStream(sbContenu.toString().getBytes(Charset.forName("windows-1252")));
	}

	/**
	 * Appends valeur between double quotes, followed by a semicolon unless dernierChamps is true;
	 * a null valeur appears as the text null.
	 */
	private void rajoutChampsCSV(StringBuffer sbContenu,String valeur, boolean dernierChamps){
		sbContenu.append("\"");
		sbContenu.append(valeur);
		sbContenu.append("\"");
		if (!dernierChamps) 
			sbContenu.append(";");		
	}

	/**
	 * Renders the criteria-header layout into a memory buffer. Any exception is printed and
	 * rethrown as a RuntimeException, so callers never receive a partial stream.
	 */
	public InputStream exportPDF() {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		try {
			
			// step 1: creation of a document-object
			Rectangle pageSize = PageSize.A4.rotate();
			pageSize.setBorder(Rectangle.NO_BORDER);
			Document document = new Document(pageSize);

			// step 2:
			// we create a writer that listens to the document
			// and directs a PDF-stream to the output stream
			PdfWriter writer = PdfWriter.getInstance(document, os);
			
			

			HeaderFooter event = new HeaderFooter();
			writer.setPageEvent(event);
			// step 3: we open the document
			document.open();

			// step 4: we add the metadata and the content to the document
			addMetaData(document);
			addContent(document);

			// step 5: we close the document
			document.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}

		// close has already flushed the finished PDF into os, so this byte array is complete.
		return new ByteArrayInputStream(os.toByteArray());
	}
	
	/**
	 * Same pipeline as exportPDF but with the history layout; the rows come from the
	 * barreauxVHHisto field set by export.
	 */
	public InputStream exportPDF(List<BarreauVHHisto> barreaux) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		try {
			
			// step 1: creation of a document-object
			Rectangle pageSize = PageSize.A4.rotate();
			pageSize.setBorder(Rectangle.NO_BORDER);
			Document document = new Document(pageSize);

			// step 2:
			// we create a writer that listens to the document
			// and directs a PDF-stream to the output stream
			PdfWriter writer = PdfWriter.getInstance(document, os);
			
			

			HeaderFooter event = new HeaderFooter();
			writer.setPageEvent(event);
			// step 3: we open the document
			document.open();

			// step 4: we add the metadata and the content to the document
			addMetaData(document);
			addContentHistorique(document);

			// step 5: we close the document
			document.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return new ByteArrayInputStream(os.toByteArray());
	}

	// iText allows to add metadata to the PDF which can be viewed in your Adobe
	// Reader
	// under File -> Properties
	private void addMetaData(Document document) {
		// Every metadata entry is set to an empty string.
		document.addTitle("");
		document.addSubject("");
		document.addKeywords("");
		document.addAuthor("");
		document.addCreator("");
	}
	
	/**
	 * Page event registered by both PDF exports; onEndPage does nothing, so pages get no header or
	 * footer.
	 */
	static class HeaderFooter extends PdfPageEventHelper {
		
		public void onEndPage(com.itextpdf.text.pdf.PdfWriter writer,
				Document document) {

		}

	}
	/**
	 * Scales img to fit the box while keeping its proportions: the longer side takes its box size.
	 * For a 400 by 200 image in a 100 by 100 box, height becomes 200*100/400 = 50, giving 100 by
	 * 50. Equal sides go through the else branch.
	 */
	private void redimensionner(Image img, int largeur, int hauteur) {
		
		float width = img.getWidth();
		float height = img.getHeight();
		float newWidth = largeur;
		float newHeight = hauteur;

		if (width > height) {
			newHeight = (height * newWidth) / width;
			img.scaleAbsolute(newWidth, newHeight);
		} else {
			newWidth = (width * newHeight) / height;
			img.scaleAbsolute(newWidth, newHeight);
		}
	}

	/**
	 * Builds the criteria-header layout: an optional logo, a centred title, a two-column criteria
	 * table, then the data table from createTable.
	 */
	private void addContent(Document document) throws DocumentException {
		
		Paragraph entete = new Paragraph();
		
		entete.setAlignment(Element.ALIGN_LEFT);
		
		PdfPCell cell = null;
		addEmptyLine(entete, 1);
		
		String texte = "";
		try {
			// The path is the design.path setting with images/logo.jpg appended directly, so that
			// setting needs its trailing separator. A malformed URL or read error only prints the
			// trace, and the header continues without the logo.
			Image image = Image.getInstance(ConfigurationFactory.getInstance().get("design.path")+"images/logo.jpg");
			redimensionner(image,100,100);
			entete.add(image);
			addEmptyLine(entete, 1);
		
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		texte = ReportI18n.getString("report.historique_BarreauVH.title");
	 		 
		PdfPTable tableTile = new PdfPTable(1);				
		cell = new PdfPCell(new Phrase(texte, titleFont));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		tableTile.addCell(cell);
		entete.add(tableTile);
		
		PdfPTable table=null;
		// Two equal relative widths split the criteria table in half.
		float[] colsWidth = {1f, 1f};
		table = new PdfPTable(colsWidth);
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		
		cell = new PdfPCell(new Phrase(ReportI18n.getString("global.critere"), headerFontBold));
		table.addCell(cell);
		table.addCell(new Phrase(ReportI18n.getString("global.valeur"), headerFontBold));
		
		cell = new PdfPCell(new Phrase(ReportI18n.getString("global.delegation"), headerFont));		
		table.addCell(cell);
		
		// Plain-string cells use the table's default font rather than headerFont.
		table.addCell(delegation);

		cell = new PdfPCell(new Phrase(ReportI18n.getString("global.centre"), headerFont));	
		table.addCell(cell);
		table.addCell(centre);

		cell = new PdfPCell(new Phrase(ReportI18n.getString("vh.historiqueCCH.datefiled.name.debut"), headerFont));
		table.addCell(cell);
		// dateDebut and dateFin must be set, since SimpleDateFormat.format rejects null.
		table.addCell(new Phrase(sdf.format(dateDebut), headerFont));
		
		cell = new PdfPCell(new Phrase(ReportI18n.getString("vh.historiqueCCH.datefiled.name.fin"), headerFont));
		table.addCell(cell);
		table.addCell(new Phrase(sdf.format(dateFin), headerFont));
		
		Paragraph paragrapheTable = new Paragraph();
		paragrapheTable.add(table);
		
		addEmptyLine(entete, 1);
		
		entete.add(paragrapheTable);
		addEmptyLine(entete, 2);
		document.add(entete);
		addEmptyLine(entete, 2);
		
		Paragraph contenu = new Paragraph();
		contenu.setIndentationLeft(0);
		contenu.setAlignment(Element.ALIGN_LEFT);		
		contenu.setLeading(0);
					
		createTable(contenu);
		document.add(contenu);
	}
	
	/**
	 * History layout: a logo, then one title line naming the first record and the generation time,
	 * then the data table. There is no criteria table, so delegation, centre and dates are not
	 * read here.
	 */
	private void addContentHistorique(Document document) throws DocumentException {
		
		Paragraph entete = new Paragraph();
		
		entete.setAlignment(Element.ALIGN_LEFT);
		
		PdfPCell cell = null;
		addEmptyLine(entete, 1);
		
		String texte = "";
		try {
			Image image = Image.getInstance(ConfigurationFactory.getInstance().get("design.path")+"images/logo.jpg");
			redimensionner(image,100,100);
			entete.add(image);
			addEmptyLine(entete, 1);
		
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// dateHistorique, when present, must be a Date or a Number, which is what
		// DateFormat.format(Object) accepts; when absent, the current time is used.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy à HH:mm");
		
		String dateGeneration = parameters.get("dateHistorique") != null? sdf.format(parameters.get("dateHistorique")):sdf.format(GregorianCalendar.getInstance().getTime());
		// Only the first element's libelle goes into the title, so the list must hold at least one
		// item. An empty list throws IndexOutOfBoundsException, which exportPDF rethrows.
		texte = ReportI18n.getString("report.historique_BarreauVH.journee.title")+barreauxVHHisto.get(0).getLibelle()+" - "+dateGeneration;
	 		 
		PdfPTable tableTile = new PdfPTable(1);				
		// The trailing newline and space add a blank line inside the title cell, below the text.
		cell = new PdfPCell(new Phrase(texte+"\n ", titleFont));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		tableTile.addCell(cell);
		entete.add(tableTile);
		
		addEmptyLine(entete, 2);
		document.add(entete);
		addEmptyLine(entete, 2);
		
		Paragraph contenu = new Paragraph();
		contenu.setIndentationLeft(0);
		contenu.setAlignment(Element.ALIGN_LEFT);		
		contenu.setLeading(0);
					
		createTable(contenu);
		document.add(contenu);
	}
	
	/**
	 * Builds the data table in two passes over listeColumns. The first pass creates the title
	 * cells and relative widths, and the second adds one cell per recognised column for each
	 * record. Both switches must recognise the same keys: PdfPTable fills cells left to right, so
	 * any mismatch shifts every later cell into the wrong column.
	 */
	private void createTable(Paragraph contenu)  throws BadElementException {
		
		Paragraph paragrapheTable = new Paragraph();
		PdfPTable table=null;
		
		String nomChamp;
		List<String> tableColumns = (List<String>)parameters.get("listeColumns");
		
		Iterator<String> iter = tableColumns.iterator();
		// Sized for every key, but only recognised keys fill a slot, counted by colNumber.
		float[] colsWidthTotal= new float[tableColumns.size()];
		
		PdfPCell cell = null;
		int colNumber = 0;
		List<PdfPCell> cells = new ArrayList<PdfPCell>();
		while (iter.hasNext()) {
			
			nomChamp=iter.next();
			switch (nomChamp) {
			case "libelle":
				cell = new PdfPCell(new Phrase((String)parameters.get(nomChamp), commentFontBold));		
				cells.add(cell);
				colsWidthTotal[colNumber++] = 1f;
			break;
			// dureeValidite and unknown keys get no PDF column at all, whereas the CSV writes an
			// empty field for them.
			case "dureeValidite":break;
			case "commentaire":
				cell = new PdfPCell(new Phrase((String)parameters.get(nomChamp), commentFontBold));		
				cells.add(cell);
				colsWidthTotal[colNumber++] = 1.5f;
			break;
			case "commentaireInterne":
				cell = new PdfPCell(new Phrase((String)parameters.get(nomChamp), commentFontBold));		
				cells.add(cell);
				colsWidthTotal[colNumber++] = 1.5f;
						
				break;
			case "circuit":
				cell = new PdfPCell(new Phrase((String)parameters.get(nomChamp), commentFontBold));		
				cells.add(cell);
				colsWidthTotal[colNumber++] = 0.5f;
			;break;
			case "vent":
				cell = new PdfPCell(new Phrase((String)parameters.get(nomChamp), commentFontBold));		
				cells.add(cell);
				colsWidthTotal[colNumber++] = 0.8f;		
			     break;
			case "meteo":
				cell = new PdfPCell(new Phrase((String)parameters.get(nomChamp), commentFontBold));		
				cells.add(cell);
				colsWidthTotal[colNumber++] = 0.8f;		
			     break;					
			case "etatChaussee":				
				cell = new PdfPCell(new Phrase((String)parameters.get(nomChamp), commentFontBold));		
				cells.add(cell);
				colsWidthTotal[colNumber++] = 0.8f;		
			     break;
			case "traitement":
				cell = new PdfPCell(new Phrase((String)parameters.get(nomChamp), commentFontBold));		
				cells.add(cell);
				colsWidthTotal[colNumber++] = 1f;		
				
				break;
			case "equipements":
				cell = new PdfPCell(new Phrase((String)parameters.get(nomChamp), commentFontBold));		
				cells.add(cell);
				colsWidthTotal[colNumber++] = 0.8f;					   
			     break;
			case "temperature":
				cell = new PdfPCell(new Phrase((String)parameters.get(nomChamp), commentFontBold));		
				cells.add(cell);
				colsWidthTotal[colNumber++] = 0.3f;				
			   break;
			case "tendanceCC":	
				cell = new PdfPCell(new Phrase((String)parameters.get(nomChamp), commentFontBold));		
				cells.add(cell);
				colsWidthTotal[colNumber++] = 0.2f;	
				break;
			case "publie":				
				cell = new PdfPCell(new Phrase((String)parameters.get(nomChamp), commentFontBold));		
				cells.add(cell);
				colsWidthTotal[colNumber++] = 0.4f;	
			;break;  
			case "axe":	
				cell = new PdfPCell(new Phrase((String)parameters.get(nomChamp), commentFontBold));		
				cells.add(cell);
				colsWidthTotal[colNumber++] = 0.5f;	
				break;
			case "source":
				cell = new PdfPCell(new Phrase((String)parameters.get(nomChamp), commentFontBold));		
				cells.add(cell);
				colsWidthTotal[colNumber++] = 0.4f;	
				break;
			case "tronconId":
				cell = new PdfPCell(new Phrase((String)parameters.get(nomChamp), commentFontBold));		
				cells.add(cell);
				colsWidthTotal[colNumber++] = 0.5f;	
				break;
			case "majDate":
				cell = new PdfPCell(new Phrase((String)parameters.get(nomChamp), commentFontBold));		
				cells.add(cell);
				colsWidthTotal[colNumber++] = 0.7f;				
			break;
			case "idGroupe":
				cell = new PdfPCell(new Phrase((String)parameters.get(nomChamp), commentFontBold));		
				cells.add(cell);
				colsWidthTotal[colNumber++] = 0.5f;				
			break;
			case "cch":	
				cell = new PdfPCell(new Phrase((String)parameters.get(nomChamp), commentFontBold));		
				cells.add(cell);
				colsWidthTotal[colNumber++] = 0.4f;	
				
			   break;
			case "cch2":	
				cell = new PdfPCell(new Phrase((String)parameters.get(nomChamp), commentFontBold));		
				cells.add(cell);
				colsWidthTotal[colNumber++] = 0.4f;	
		
	        break;
			case "auteur":
				cell = new PdfPCell(new Phrase((String)parameters.get(nomChamp), commentFontBold));		
				cells.add(cell);
				colsWidthTotal[colNumber++] = 1f;	
				break;
			default:break;
			
		}		
	}
		// Trims the widths to the recognised columns. Widths are relative: with libelle,
		// commentaire and temperature they are 1, 1.5 and 0.3, so libelle takes 1/2.8, about 36
		// percent of the full width set below.
		float[] colsWidth = new float[colNumber];
		for(int i=0; i<colNumber; i++) {
       	colsWidth[i] = colsWidthTotal[i];            	
       } 
		table = new PdfPTable(colsWidth);
		table.setWidthPercentage(100);
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		
		//Generation des valeurs de la table
		for (PdfPCell cellule : cells) {
			
			cellule.setHorizontalAlignment(Element.ALIGN_CENTER);
			cellule.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(cellule);
		}
		
		// The first row holds the titles and is repeated at the top of each page the table spans.
		table.setHeaderRows(1);
		
		if (barreauxVHHisto != null) {
			for (BarreauVHHisto barreauVHHisto : barreauxVHHisto) {
				for (String tableColumn : tableColumns) {
					nomChamp=tableColumn;
					// Each case here must add exactly one cell to match the title pass;
					// dureeValidite and unknown keys add none.
					switch (nomChamp) {
						case "libelle":
							// The libelle column shows getDescription, while the history title
							// uses getLibelle.
							addCellCenter(table, new Phrase(barreauVHHisto.getDescription(), commentFontNormal));					
						break;
						case "dureeValidite":break;
						case "commentaire":
							addCellCenter(table, new Phrase(barreauVHHisto.getCommentaire(), commentFontNormal));					
							break;
						case "commentaireInterne":
							addCellCenter(table, new Phrase(barreauVHHisto.getCommentaireInterne(), commentFontNormal));					
							break;
						case "circuit":
							addCellCenter(table, new Phrase(!GLS.estVide(barreauVHHisto.getCircuit()) && mapNomsCircuits  != null ? mapNomsCircuits.get(barreauVHHisto.getCircuit()):"", commentFontNormal));    
						 break; 
						case "vent":	
							addCellCenter(table, new Phrase(barreauVHHisto.getVent(), commentFontNormal));
						break;
						case "meteo":	
							addCellCenter(table, new Phrase(barreauVHHisto.getMeteo(), commentFontNormal));
						break;
						case "etatChaussee":
							addCellCenter(table, new Phrase(barreauVHHisto.getEtatChaussee(), commentFontNormal));				    
					    break;			    
						case "traitement": addCellCenter(table, new Phrase(barreauVHHisto.getTraitement(), commentFontNormal));break;
						case "equipements":addCellCenter(table, new Phrase(barreauVHHisto.getEquipements(), commentFontNormal)); break;
						case "temperature":addCellCenter(table, new Phrase(barreauVHHisto.getTemperature(), commentFontNormal));break;
						case "tendanceCC":addCellCenter(table, new Phrase(barreauVHHisto.getTendanceCC(), commentFontNormal));break;
						case "publie":addCellCenter(table, new Phrase("", commentFontNormal));  break; 
						case "axe":	addCellCenter(table, new Phrase(barreauVHHisto.getAxe(), commentFontNormal));break;
						case "source" :
							Image image;							
							try {		
								// Loads the image path stored under patrouilleur for posts equal
								// to TYPE_POSTE_EMBARQUE and under fixe otherwise, then scales it
								// to 10 by 10.
								image = Image.getInstance((barreauVHHisto.getTypePoste()==ConstantesPrismCommun.TYPE_POSTE_EMBARQUE)? (String)parameters.get("patrouilleur"): (String)parameters.get("fixe"));			
								float newWidth = (float)10;
								float newHeight = (float)10;
								image.scaleAbsolute(newWidth, newHeight);
								cell = new PdfPCell(image);
								cell.setHorizontalAlignment(Element.ALIGN_CENTER);
								cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
								table.addCell(cell);
							} catch (Exception e) {
								// Any failure loading or scaling the image falls back to the same
								// Embarqué or Fixe text the CSV uses.
								addCellCenter(table, new Phrase((barreauVHHisto.getTypePoste()==ConstantesPrismCommun.TYPE_POSTE_EMBARQUE)? "Embarqué": "Fixe", commentFontNormal));
							}
							break;
						case "tronconId":	addCellCenter(table, new Phrase(barreauVHHisto.getId(), commentFontNormal));break;
						case "majDate": addCellCenter(table, new Phrase(sdf.format(barreauVHHisto.getMajDate()), commentFontNormal));break;
						case "idGroupe":	addCellCenter(table, new Phrase(barreauVHHisto.getIdGroupe(), commentFontNormal));	break;
						case "cch":			addCellCenter(table, new Phrase(barreauVHHisto.getCch(), commentFontNormal)); break;
						case "cch2":			addCellCenter(table, new Phrase(barreauVHHisto.getCch2(), commentFontNormal)); break;
						case "auteur":addCellCenter(table, new Phrase(barreauVHHisto.getUtilisateur(), commentFontNormal));break;
					}
				}
			}
		}
		
		paragrapheTable.add(table);
		contenu.add(paragrapheTable);
	}

	
	/**
	 * Wraps the phrase in a cell centred horizontally and vertically, like the title cells.
	 */
	private void addCellCenter(PdfPTable table, Phrase phrase) {
		
		PdfPCell cell = new PdfPCell(phrase);
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		table.addCell(cell);
	}
	
	/**
	 * Adds number paragraphs holding one space each, giving that many blank lines; zero or a
	 * negative number adds nothing.
	 */
	private void addEmptyLine(Paragraph paragraph, int number) {
		for (int i = 0; i < number; i++) {
			paragraph.add(new Paragraph(" "));
		}
	}

	public String getDelegation() {
		return delegation;
	}

	public void setDelegation(String delegation) {
		this.delegation = delegation;
	}

	public String getCentre() {
		return centre;
	}

	public void setCentre(String centre) {
		this.centre = centre;
	}

	public Date getDateDebut() {
		return dateDebut;
	}

	/**
	 * dateDebut also drives getFileName, so set it here before naming a file produced by the
	 * two-argument export.
	 */
	public void setDateDebut(Date dateDebut) {
		this.dateDebut = dateDebut;
	}

	public Date getDateFin() {
		return dateFin;
	}

	public void setDateFin(Date dateFin) {
		this.dateFin = dateFin;
	}
}
