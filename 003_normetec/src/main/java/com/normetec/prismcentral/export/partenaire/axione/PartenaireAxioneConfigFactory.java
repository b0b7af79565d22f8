/*
 * Static lookup from road-zone key to export configuration, filled once when the class loads.
 * getConfig returns null for an unknown zone, and exportEvenement turns that null into an
 * IllegalStateException.
 */
package com.normetec.prismcentral.export.partenaire.axione;

import java.util.HashMap;

public final class PartenaireAxioneConfigFactory {
	private static final HashMap<String, PartenaireAxioneIConfiguration> configs = new HashMap<>();
	static {
		addConfiguration(new ConfigurationCD19());
	}
	private static void addConfiguration(PartenaireAxioneIConfiguration config) {
		for (String zoneRoutiere : config.zonesRoutieres()) {
			// Each zone key returned by zonesRoutieres maps to the same instance; if two
			// configurations claim one key, the one added last replaces the earlier one.
			configs.put(zoneRoutiere, config);
		}
	}
	public static PartenaireAxioneIConfiguration getConfig(String zoneRoutiere) {
		return configs.get(zoneRoutiere);
	}
}
