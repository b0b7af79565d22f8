/*
 * Starts the JDK HttpServer on a free loopback port with a handler that writes a fixed body at
 * /etat. It runs URLTools.main on that URL with System.out redirected into a buffer and expects
 * the trimmed capture to equal the body.
 */
package com.normetec.prismcentraldata.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * La commande URLTools affiche le corps de la reponse d'un serveur HTTP local.
 */
class URLToolsTest {

	@Test
	void commande() throws Exception {
		HttpServer serveur = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		serveur.createContext("/etat", echange -> {
			byte[] corps = "serveur ok".getBytes(StandardCharsets.UTF_8);
			echange.sendResponseHeaders(200, corps.length);
			try (OutputStream out = echange.getResponseBody()) {
				out.write(corps);
			}
		});
		serveur.start();
		// The original stream is kept so the finally block restores it and stops the server even
		// when main throws.
		PrintStream sortie = System.out;
		ByteArrayOutputStream capture = new ByteArrayOutputStream();
		try {
			System.setOut(new PrintStream(capture, true, "UTF-8"));
			URLTools.main(new String[] { "http://127.0.0.1:" + serveur.getAddress().getPort() + "/etat" });
		} finally {
			System.setOut(sortie);
			serveur.stop(0);
		}
		assertEquals("serveur ok", capture.toString("UTF-8").trim());
	}
}
