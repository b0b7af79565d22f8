/*
 * Checks three behaviours of OneDriveUtils. Fetching the root goes as far as opening a connection
 * to Microsoft Graph. A drive id and folder id pair is packed and validated as one pipe-separated
 * value. A folder can be found by id in a cached tree. The network test seeds the four OneDrive
 * settings and routes HTTPS through a local proxy that records the first request line and then
 * closes, so the call fails with an IOException after the host has been revealed.
 */
package com.normetec.prismcentral.onedrive;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.normetec.prismcentral.DAO.DAOFactory;
import com.normetec.prismcentral.beans.onedrive.PrismOneDriveFolder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * OneDriveUtils jusqu'a l'appel reseau (un proxy local refuse la connexion), puis ses regles sans
 * reseau : valeur "driveId|folderId" et recherche dans l'arborescence en cache.
 */
class OneDriveUtilsTest {

	@Test
	void racineDemandeeAGraphJusquALAppelReseau() throws Exception {
		try (Connection c = DAOFactory.getInstance().getConnection(); PreparedStatement p = c.prepareStatement(
				"insert into prism.configuration values (?, ?) on conflict (cle) do update set valeur = excluded.valeur")) {
			// Every setting is set to test, and the upsert overwrites any existing value, so no
			// real credentials are needed to reach the connection step.
			for (String cle : new String[] { "OneDriveSiteId", "OneDriveClientId", "OneDriveAuthorityId", "OneDriveClientSecret" }) {
				p.setString(1, cle);
				p.setString(2, "test");
				p.executeUpdate();
			}
		}
		// proxy HTTPS sur la boucle locale : note la demande de tunnel puis ferme la connexion
		List<String> tunnels = Collections.synchronizedList(new ArrayList<String>());
		// Port 0 lets the system pick a free port, and the socket is bound to loopback only with a
		// backlog of 10.
		try (ServerSocket proxy = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
			Thread t = new Thread(() -> {
				// Serves connections until accept fails, which happens when the socket is closed
				// at the end of the try; that failure ends the thread.
				while (true) {
					try (Socket s = proxy.accept()) {
						tunnels.add(new BufferedReader(new InputStreamReader(s.getInputStream())).readLine());
					} catch (IOException e) {
						return;
					}
				}
			});
			// A daemon thread still blocked in accept cannot keep the JVM alive.
			t.setDaemon(true);
			t.start();
			// These standard JVM properties send HTTPS connections through the proxy as a CONNECT
			// tunnel.
			System.setProperty("https.proxyHost", "127.0.0.1");
			System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
			try {
				assertThrows(IOException.class, () -> OneDriveUtils.getInstance().getRoot(false));
			} finally {
				// Cleared in finally so that later tests in the same JVM connect directly.
				System.clearProperty("https.proxyHost");
				System.clearProperty("https.proxyPort");
			}
		}
		// Checked after the socket is closed. The first line of the tunnel request shows the Graph
		// host and port 443.
		assertTrue(tunnels.contains("CONNECT graph.microsoft.com:443 HTTP/1.1"), tunnels.toString());
	}

	@Test
	void valeurDriveIdFolderId() {
		assertTrue(OneDriveUtils.isValueValide("d1|f1"));
		assertFalse(OneDriveUtils.isValueValide("a|b|c"));
		// A third part, an empty folder part, no parts at all, and null are all rejected.
		assertFalse(OneDriveUtils.isValueValide("a|"));
		assertFalse(OneDriveUtils.isValueValide("|"));
		assertFalse(OneDriveUtils.isValueValide(null));
		assertArrayEquals(new String[] { "d1", "f1" }, OneDriveUtils.splitValueFrom(OneDriveUtils.convertValueFrom("d1", "f1")));
		// An invalid value splits into two empty strings rather than null, and an empty folder id
		// packs to an empty value.
		assertArrayEquals(new String[] { "", "" }, OneDriveUtils.splitValueFrom("a|b|c"));
		assertEquals("", OneDriveUtils.convertValueFrom("d1", ""));
	}

	@Test
	void rechercheFolderDansLeCache() {
		PrismOneDriveFolder racine = new PrismOneDriveFolder();
		// The root has an empty folder id, which is what a search for an empty id finds.
		racine.setFolderId("");
		PrismOneDriveFolder a = new PrismOneDriveFolder();
		a.setFolderId("A");
		// Each child gets an expiry one minute ahead, so it is not yet past when searched.
		a.setExpire(System.currentTimeMillis() + 60_000);
		PrismOneDriveFolder b = new PrismOneDriveFolder();
		b.setFolderId("B");
		b.setExpire(System.currentTimeMillis() + 60_000);
		b.setPath("\\A\\B");
		racine.getFoldersMap().put("A", a);
		a.getFoldersMap().put("B", b);

		assertSame(racine, OneDriveUtils.rechercheFolder(racine, ""));
		// B sits under A, so the search descends through the nested folder maps; an unknown id
		// yields null.
		assertSame(b, OneDriveUtils.rechercheFolder(racine, "B"));
		assertNull(OneDriveUtils.rechercheFolder(racine, "Z"));
		// The path comes back exactly as stored on the folder.
		assertEquals("\\A\\B", OneDriveUtils.getPath(b));
	}
}
