/*
 * Runs Publication.miseAJour on a Timer started with the web application, first after one second,
 * then every minute (60,000 ms), and cancels it when the context is destroyed.
 */
package com.normetec.prismpublicationservlet;

import com.normetec.prismcentral.Log;

import java.util.Timer;
import java.util.TimerTask;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class PublicationContextListener implements ServletContextListener {
	private static final long DELAIS_VERIFICATION = 1 * 60 * 1000L;

	private Timer tim;

	@Override
	public void contextDestroyed(ServletContextEvent arg0) {
		Log.debug("stop publication...");
		if (tim != null) tim.cancel();
	}

	@Override
	public void contextInitialized(ServletContextEvent arg0) {
		Log.debug("start publication...");
		tim = new Timer();
		TimerTask t = new TimerTask() {

			@Override
			public void run() {
				Publication.miseAJour();
			}
		};

		// With a period, Timer.schedule uses fixed-delay execution, measured from each run's
		// actual start.
		tim.schedule(t, 1000, DELAIS_VERIFICATION);
	}

}
