/*
 * Builds a mail with a file attached and sends it through JavaMail. Every send first reads the
 * configuration: SMTP host and port, optional login, sender, recipients and subject. bulletinVH
 * checks the file and the recipient list before anything else. It then gets a session from
 * getSession, assembles a text part followed by the attachment, and hands the message to
 * Transport.send. Messaging and runtime failures are logged and swallowed, so callers learn the
 * outcome only from the log.
 */
package com.normetec.prismcentral.mail;

import com.normetec.prismandroid.MapDescription;
import com.normetec.prismcentral.Log;
import com.normetec.prismcentral.beans.PrismCentralUser;
import com.normetec.prismcentral.data.IBusinessService;

import java.io.File;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Envoi des mails du serveur central. Le serveur SMTP, l'expéditeur et les destinataires sont lus
 * dans la configuration (table prism.configuration) : mail.smtp.host, mail.smtp.port, mail.from,
 * mail.smtp.user, mail.smtp.password, vh.bulletin.media.destinataires (liste séparée par des
 * virgules), vh.bulletin.media.sujet.
 */
public class MailService {

	/**
	 * The configuration is fetched from this service on every send and is not kept in a field.
	 */
	private IBusinessService business;

	/** utilisateur à l'origine de l'envoi (non utilisé quand il est null) */
	private PrismCentralUser utilisateur;

	public MailService(IBusinessService business, PrismCentralUser utilisateur) {
		this.business = business;
		this.utilisateur = utilisateur;
	}

	/**
	 * Envoie le bulletin média VH en pièce jointe. Les erreurs sont journalisées, jamais levées.
	 */
	public void bulletinVH(File piece, String nomFichier) {
		try {
			// The configuration is read before the checks below, so it is fetched even when the
			// send is then abandoned.
			MapDescription configuration = business.getConfiguration();
			String destinataires = configuration.getString("vh.bulletin.media.destinataires", "");
			// A null piece or one that is not a regular file (a directory, a missing path) logs
			// and returns before any session is built.
			if (piece == null || !piece.isFile()) {
				Log.error("bulletin media vh : fichier absent " + piece);
				return;
			}
			// Trimming makes a blank value such as "  " count as no recipient.
			if (destinataires.trim().isEmpty()) {
				Log.error("bulletin media vh : aucun destinataire");
				return;
			}
			Session session = getSession(configuration);
			MimeMessage message = new MimeMessage(session);
			message.setFrom(new InternetAddress(configuration.getString("mail.from", "prism@localhost")));
			// InternetAddress.parse splits the comma-separated list; a malformed address throws a
			// MessagingException, which the catch below logs.
			message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(destinataires));
			message.setSubject(configuration.getString("vh.bulletin.media.sujet", "Bulletin média VH"), "UTF-8");

			MimeBodyPart texte = new MimeBodyPart();
			texte.setText("Veuillez trouver ci-joint le bulletin média VH.", "UTF-8");
			MimeBodyPart pieceJointe = new MimeBodyPart();
			// The attachment's name in the mail comes from nomFichier, not from the file's name on
			// disk.
			pieceJointe.setDataHandler(new DataHandler(new FileDataSource(piece)));
			pieceJointe.setFileName(nomFichier);
			MimeMultipart contenu = new MimeMultipart();
			contenu.addBodyPart(texte);
			contenu.addBodyPart(pieceJointe);
			message.setContent(contenu);

			Transport.send(message);
			Log.info("bulletin media vh envoyé à " + destinataires);
		} catch (MessagingException | RuntimeException e) {
			Log.error("erreur à l'envoi du bulletin media vh", e);
		}
	}

	private Session getSession(MapDescription configuration) {
		Properties props = new Properties();
		props.put("mail.smtp.host", configuration.getString("mail.smtp.host", "127.0.0.1"));
		// The port is stored as a String because Properties.getProperty returns null for
		// non-String values, so an Integer would be ignored.
		props.put("mail.smtp.port", String.valueOf(configuration.getInt("mail.smtp.port", 25)));
		final String user = configuration.getString("mail.smtp.user", "");
		final String password = configuration.getString("mail.smtp.password", "");
		// An empty user gives an unauthenticated session, and the password is then never used.
		if (user.isEmpty()) {
			return Session.getInstance(props);
		}
		// With mail.smtp.auth set, JavaMail asks the Authenticator below for credentials when it
		// connects.
		props.put("mail.smtp.auth", "true");
		return Session.getInstance(props, new Authenticator() {
			@Override
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(user, password);
			}
		});
	}
}
