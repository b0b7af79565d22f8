/*
 * Lazily builds and caches three static service instances, each picked from configuration and, for
 * two of them, from providers found by the Java ServiceLoader. The carto service is picked by the
 * "cartoservice.type" setting, and its symelin variant resolves the publication service first. The
 * publication service is the provider whose class name equals the "businessservice" setting,
 * falling back to the last provider listed. The activity-tracking service is a provider whose
 * zones contain the configured "zoneroutiere", falling back to one that lists no zones.
 */
package com.normetec.prismpublicationservlet.data;

import com.normetec.prism.localisation.BouchonCartoService;
import com.normetec.prism.localisation.SymelinCartoService;
import com.normetec.prism.localisation.ICartoServiceData;
import com.normetec.prism.localisation.ServletCartoService;
import com.normetec.prismcentral.data.IPublicationService;
import com.normetec.prismcentral.data.ISuiviActiviteService;
import com.normetec.prismcentralvaadin.config.ConfigurationFactory;
import com.normetec.prismcentralvaadin.config.PrismConfigurationError;

import gls.outils.GLS;

import java.util.HashMap;
import java.util.ServiceLoader;

public class BusinessServiceFactory {

	/**
	 * Each cached instance stays null until its getter first succeeds, and is then returned on
	 * every later call.
	 */
	private static IPublicationService publicationInstance;
	private static ICartoServiceData cartoInstance;
	private static ISuiviActiviteService suiviActiviteinstance;
	private static final String CARTO_TYPE_BOUCHON = "bouchon";
	private static final String CARTO_TYPE_SERVLET = "servlet";
	private static final String CARTO_TYPE_SYMELIN = "symelin";

	public static ICartoServiceData getCartoService() {
		if (cartoInstance == null) {
			String type = ConfigurationFactory.getInstance().get("cartoservice.type");
			switch (type) {
			case CARTO_TYPE_BOUCHON:
				cartoInstance = new BouchonCartoService();
				break;
			case CARTO_TYPE_SERVLET:
				cartoInstance = new ServletCartoService();
				break;
			case CARTO_TYPE_SYMELIN:
				// The symelin service needs the publication service's configuration, so that
				// service is resolved first.
				cartoInstance = new SymelinCartoService(
					BusinessServiceFactory.getPublicationService().getConfiguration(), 
					new HashMap<String, String>());
				break;
			default:
				// Nothing is cached before this throw, so a later call reads the setting again.
				throw new PrismConfigurationError("Type de business service inconnu : " + type);
			}
		}
		return cartoInstance;

	}

	public static IPublicationService getPublicationService() {
		if (publicationInstance == null) {
			ServiceLoader<IPublicationService> ldr = ServiceLoader.load(IPublicationService.class);
			String nomClasse = ConfigurationFactory.getInstance().get("businessservice");
			IPublicationService fallbackBusiness = null;
			for (IPublicationService provider : ldr) {
				fallbackBusiness = provider;
				// fallbackBusiness takes every provider in turn, so when no class name matches, the
				// fallback is the last provider the loader yields.
				if (nomClasse.equals(provider.getClass().getName())) {
					publicationInstance = provider;
					break;
				}
			}
			// Reached with no match, or with an empty loader, in which case nothing is cached and
			// the error is raised.
			if (publicationInstance == null) {
				if (fallbackBusiness == null)
					throw new PrismConfigurationError("Type de business service inconnu :");
				publicationInstance = fallbackBusiness;
			}
		}
		return publicationInstance;
	}

	public static ISuiviActiviteService getSuiviActiviteService() {
		if (suiviActiviteinstance == null) {
			ServiceLoader<ISuiviActiviteService> ldr = ServiceLoader.load(ISuiviActiviteService.class);
			ISuiviActiviteService fallbackBusiness = null;
			for (ISuiviActiviteService provider : ldr) {
				// A provider with no zone list is a fallback; if several have none, the last one
				// seen is kept.
				if (null == provider.getZonesRoutiere()) {
					fallbackBusiness = provider;
				} else {
					try {
						String zoneRoutiere = ConfigurationFactory.getInstance().get("zoneroutiere");
						// The loop does not stop on a match, so if several providers list the
						// zone, the last one wins.
						if (GLS.estDansLaListe(provider.getZonesRoutiere(), zoneRoutiere)) {
							suiviActiviteinstance = provider;
						}
					} catch (Exception exception) {
						// a provider whose zones cannot be checked is skipped
					}
				}

			}
			// A matching provider always takes precedence over the zone-less fallback.
			if (suiviActiviteinstance == null) {
				if (fallbackBusiness == null)
					throw new PrismConfigurationError("Type de SuiviActiviteService inconnu :");
				suiviActiviteinstance = fallbackBusiness;
			}
		}
		return suiviActiviteinstance;

	}

}
