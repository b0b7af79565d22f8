/*
 * Starts a GreenMail SMTP server on a free local port before each test and writes its host, port,
 * a sender and two recipients into prism.configuration, so the exports send their mail there. One
 * test renders a bulletin row inserted into prism.bulletin_media_vh to PDF and checks the
 * attachment's name and signature. The other fills the xlsm template from a bulletin built in
 * memory, checks chosen cells of the saved file, then checks the mail. Nothing here removes the
 * settings written to the database.
 */
package com.normetec.prismcentral.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.normetec.prismcentral.beans.BulletinMediaVH2;
import com.normetec.prismcentral.beans.BulletinMediaVH2Groupe;
import com.normetec.prismcentral.beans.BulletinMediaVH2Ligne;
import com.normetec.prismcentral.service.BusinessServiceDAO;
import com.normetec.prismcentralvaadin.config.ConfigurationFactory;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.TreeMap;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Bulletins média VH : PDF rendu par BIRT depuis prism.bulletin_media_vh, puis classeur xlsm
 * rempli depuis le modèle ; chacun est envoyé par mail au serveur SMTP local.
 */
class BulletinMediaVHExportTest {

	private GreenMail smtp;

	@BeforeEach
	void serveurSmtp() throws Exception {
		// Port 0 with dynamicPort lets GreenMail choose a free port; the real port is read back
		// for the mail.smtp.port setting.
		smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
		smtp.start();
		// Creates the output folder named by vh.bulletin.media.chemin, which the xlsm test later
		// reads its file from.
		OutilsTestExport.dossier("vh.bulletin.media.chemin");
		OutilsTestExport.configuration("mail.smtp.host", "127.0.0.1");
		OutilsTestExport.configuration("mail.smtp.port", String.valueOf(smtp.getSmtp().getPort()));
		OutilsTestExport.configuration("mail.from", "prism@exploitation.test");
		OutilsTestExport.configuration("vh.bulletin.media.destinataires", "presse@media.test, radio@media.test");
	}

	@AfterEach
	void arret() {
		smtp.stop();
	}

	private Part pieceJointe(MimeMessage message) throws Exception {
		Multipart contenu = (Multipart) message.getContent();
		// The attachment is expected as the second body part; content that is not a Multipart
		// fails this cast.
		return contenu.getBodyPart(1);
	}

	@Test
	void bulletinPdfEnvoye() throws Exception {
		int id = Integer.parseInt(OutilsTestExport.sql("insert into prism.bulletin_media_vh (date_bulletin, limite_pluie_neige,"
				+ " nb_camions, equipement, interdiction, texte_libre1, texte_libre2) values (now(), 600, 4, true, false,"
				+ " 'Chutes de neige sur les hauteurs', 'Prudence') returning id_bulletin"));
		// The .05 fraction is 50 ms, which the expected attachment name shows as 0050 after the
		// seconds.
		Timestamp date = Timestamp.valueOf("2024-01-15 07:30:00.05");

		// The row's date_bulletin is now(), so the fixed attachment name can only come from the
		// date passed here.
		new BulletinMediaVHExport(id, date, "ignoré").exporter();

		// Waits up to 10 seconds for two deliveries, one for each address in the comma-separated
		// recipient list.
		assertTrue(smtp.waitForIncomingEmail(10000, 2));
		MimeMessage message = smtp.getReceivedMessages()[0];
		assertEquals(2, message.getAllRecipients().length);
		Part piece = pieceJointe(message);
		assertEquals("bulletinMedia-2024011507300050.pdf", piece.getFileName());
		byte[] pdf = piece.getInputStream().readAllBytes();
		assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.ISO_8859_1));
	}

	@Test
	void bulletinXlsmRempliEtEnvoye() throws Exception {
		OutilsTestExport.configuration("vh.bulletin.media.xlsm", "target/classes/templates/bulletin_media_vh.xlsm");
		// Setting values are KEY:number pairs separated by semicolons.
		OutilsTestExport.configuration("vh.bulletin.media.constantes", "CAMION:93;EQUIPEMENT:95;TEXTE:98;LIGNE:6");
		BulletinMediaVH2 bulletin = new BulletinMediaVH2();
		bulletin.setDateBulletin(Timestamp.valueOf("2024-01-15 07:30:00.042"));
		TreeMap<Integer, String> heures = new TreeMap<>();
		heures.put(7, "7h");
		heures.put(10, "10h");
		bulletin.setHeures_affichees(heures);
		bulletin.setGroupes(Arrays.asList(new BulletinMediaVH2Groupe(1, "Nord", true, 1)));
		BulletinMediaVH2Ligne ligne = new BulletinMediaVH2Ligne(1, 1, "RN12", 2, 12, 1, true);
		TreeMap<Integer, String> cc = new TreeMap<>();
		cc.put(7, "C2");
		cc.put(10, "C3");
		ligne.setCcParHeure(cc);
		ligne.setInterdiction(true);
		TreeMap<Integer, BulletinMediaVH2Ligne> lignes = new TreeMap<>();
		lignes.put(1, ligne);
		TreeMap<Integer, TreeMap<Integer, BulletinMediaVH2Ligne>> groupes = new TreeMap<>();
		groupes.put(1, lignes);
		bulletin.setLignes(groupes);
		bulletin.setLimitePluieNeige(800);
		bulletin.setNbCamions(6);
		bulletin.setEquipement(false);
		bulletin.setInterdiction(true);
		bulletin.setTexteLibre1("Verglas possible");
		bulletin.setTexteLibre2("Salage en cours");

		assertTrue(new BulletinMediaVH2Export(bulletin).exporter(new BusinessServiceDAO()));

		// The file name carries the bulletin's date down to the millisecond, with .042 shown as
		// 042, and the file is read from the vh.bulletin.media.chemin folder.
		File fichier = new File(ConfigurationFactory.getInstance().get("vh.bulletin.media.chemin"), "bulletinMedia-20240115073000042.xlsm");
		try (XSSFWorkbook classeur = new XSSFWorkbook(new FileInputStream(fichier))) {
			XSSFSheet feuille = classeur.getSheetAt(0);
			// Indexes are 0-based, so row 3 is the fourth row of the sheet.
			assertEquals("15/01/2024 07:30", feuille.getRow(3).getCell(9).getStringCellValue());
			// The last hour shown, 10h, is expected in column 4, with that line's C3 below it; the
			// line's interdiction true is expected as oui, and the bulletin's equipement false as
			// non.
			assertEquals("10h", feuille.getRow(6).getCell(4).getStringCellValue());
			assertEquals("C3", feuille.getRow(8).getCell(4).getStringCellValue());
			assertEquals("oui", feuille.getRow(8).getCell(5).getStringCellValue());
			assertEquals("800", feuille.getRow(93).getCell(0).getStringCellValue());
			assertEquals("non", feuille.getRow(95).getCell(2).getStringCellValue());
			assertEquals("Salage en cours", feuille.getRow(100).getCell(1).getStringCellValue());
		}
		// The mail goes out after the file is saved, again once for each recipient.
		assertTrue(smtp.waitForIncomingEmail(10000, 2));
		assertEquals("bulletinMedia-20240115073000042.xlsm", pieceJointe(smtp.getReceivedMessages()[0]).getFileName());
	}
}
