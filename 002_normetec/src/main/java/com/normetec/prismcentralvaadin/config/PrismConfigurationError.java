package com.normetec.prismcentralvaadin.config;

/**
 * Erreur de configuration (clé absente, description illisible). Non vérifiée.
 */
public class PrismConfigurationError extends RuntimeException {

	private static final long serialVersionUID = -2838155720545125482L;

	public PrismConfigurationError(String message) {
		super(message);
	}

	public PrismConfigurationError(String message, Throwable cause) {
		super(message, cause);
	}
}
