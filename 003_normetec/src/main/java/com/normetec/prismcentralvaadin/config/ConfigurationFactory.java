/*
 * Loads the application settings once into a Properties object and serves them by key through a
 * lazily created, synchronized singleton. The source is the file named by the prism.config system
 * property when that property is set, otherwise prism.properties from the classpath. A missing or
 * unreadable source makes the constructor throw PrismConfigurationError, so instance stays null
 * and the next getInstance call tries to load again.
 */
package com.normetec.prismcentralvaadin.config;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Parametres de l'application : fichier prism.properties du classpath, ou le fichier nomme par la
 * propriete systeme prism.config.
 */
public class ConfigurationFactory {

	public static final String FICHIER_CONFIGURATION = "prism.properties";
	public static final String PROPRIETE_CONFIGURATION = "prism.config";

	private static ConfigurationFactory instance;

	private final Properties proprietes = new Properties();

	private ConfigurationFactory() {
		String chemin = System.getProperty(PROPRIETE_CONFIGURATION);
		try (InputStream in = chemin != null ? new FileInputStream(chemin)
				: ConfigurationFactory.class.getClassLoader().getResourceAsStream(FICHIER_CONFIGURATION)) {
			// Only the classpath branch can give null here; a missing file named by prism.config
			// throws FileNotFoundException instead, which the catch below reports.
			if (in == null) {
				throw new PrismConfigurationError("Fichier de configuration introuvable : " + FICHIER_CONFIGURATION);
			}
			proprietes.load(in);
		} catch (IOException e) {
			throw new PrismConfigurationError("Lecture de la configuration impossible : " + chemin, e);
		}
	}

	public static synchronized ConfigurationFactory getInstance() {
		if (instance == null) {
			instance = new ConfigurationFactory();
		}
		return instance;
	}

	/** Valeur du parametre, null s'il est absent. */
	public String get(String cle) {
		return proprietes.getProperty(cle);
	}
}
