package com.normetec.prismcentral.export;

import java.util.logging.Level;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.core.framework.Platform;
import org.eclipse.birt.report.engine.api.EngineConfig;
import org.eclipse.birt.report.engine.api.EngineConstants;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportEngineFactory;

/**
 * Moteur BIRT partagé : un seul moteur par JVM, créé au premier appel (runtime POJO, sans
 * BIRT_HOME). Le chargeur de classes de l'application est passé au moteur pour que les designs
 * voient le pilote JDBC et les beans.
 */
public class BirtEngine {

	private static IReportEngine birtEngine = null;

	public BirtEngine() {
		super();
	}

	public IReportEngine getBirtEngine() {
		synchronized (BirtEngine.class) {
			if (birtEngine == null) {
				EngineConfig config = new EngineConfig();
				config.getAppContext().put(EngineConstants.APPCONTEXT_CLASSLOADER_KEY,
						BirtEngine.class.getClassLoader());
				config.setLogConfig(null, Level.WARNING);
				try {
					Platform.startup(config);
				} catch (BirtException e) {
					throw new IllegalStateException("démarrage de la plateforme BIRT impossible", e);
				}
				IReportEngineFactory factory = (IReportEngineFactory) Platform
						.createFactoryObject(IReportEngineFactory.EXTENSION_REPORT_ENGINE_FACTORY);
				birtEngine = factory.createReportEngine(config);
			}
			return birtEngine;
		}
	}

	/**
	 * Arrêt explicite du moteur partagé (le prochain appel à getBirtEngine en recrée un).
	 */
	public void destroyBirtEngine() {
		synchronized (BirtEngine.class) {
			if (birtEngine == null) {
				return;
			}
			birtEngine.destroy();
			Platform.shutdown();
			birtEngine = null;
		}
	}
}
