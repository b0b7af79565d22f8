/*
 * Builds URL connections, optionally over TLS with custom trust and client key material, and sends
 * GET or POST requests whose response bodies are read as bytes or strings. It also has helpers for
 * certificates, headers, stream copying and Adler-32 checksums. For TLS, a certificate read from a
 * file or string goes into an in-memory key store via getKeyStore. That store is wrapped in a
 * TrustManagerFactory, and for client authentication also a KeyManagerFactory, then turned into an
 * SSLSocketFactory through an SSLContext. getConnection installs that factory on an https
 * connection, fetchUrl configures the method and body, and getData with emptyStream drains the
 * response. The class has no fields, so each static call stands alone.
 */
package com.normetec.prismcentraldata.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.Adler32;
import java.util.zip.Checksum;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class URLTools {

  /**
   * Command-line entry. With one argument it fetches the URL using default trust; with two, only
   * the certificate in the given file is trusted. The body is then printed, decoded with the
   * platform charset. Zero or more than two arguments print usage and exit with status -1.
   */
  public static void main(String[] args) throws CertificateException, KeyStoreException, 
                                                NoSuchAlgorithmException, KeyManagementException, IOException {

    String remoteUrl, validCert;
    remoteUrl = "";
    URLConnection remoteConn = null;

    if(args.length == 0 || args.length > 2) {
      System.out.println("USAGE: java URLTools <url> [<cert file>]");
      System.exit(-1);
    } else if(args.length == 1) {
      remoteUrl = args[0];
      remoteConn = getConnection(remoteUrl);
    } else if(args.length == 2) {
      remoteUrl = args[0];
      validCert = args[1];
      SSLSocketFactory sslSocketFactory = getSSLSocketFactory(validCert);
      // An empty header map passes the null check in getConnection but sets no headers.
      remoteConn = getConnection(remoteUrl, new HashMap<String, String>(), sslSocketFactory);
    }

    String rawData = fetchUrlString(remoteConn);
    System.out.println(rawData);
    return;
  }

  /**
   * Turns a base64 certificate body into PEM layout: adds missing BEGIN and END markers, puts each
   * marker on its own line and wraps longer lines at 64 characters. For example, a bare
   * 100-character body becomes the begin marker, a 64-character line, a 36-character line and the
   * end marker, with no trailing newline.
   */
  public static String formatCert(String inputCert) {
    String beginCert = "-----BEGIN CERTIFICATE-----";
    String endCert = "-----END CERTIFICATE-----";
    StringBuilder resultBuilder = new StringBuilder();

    // Add the beginning cert string if needed
    if(! inputCert.startsWith(beginCert)) {
      inputCert = beginCert + "\n" + inputCert;
    }

    // Add the ending cert string if needed
    if(! inputCert.trim().endsWith(endCert)) {
      // The end test trims first, so a trailing newline after an existing end marker still counts
      // as present and no second marker is added.
      inputCert = inputCert + "\n" + endCert;
    }

    // Add newlines before/after cert beginning/end markers
    inputCert = inputCert.replaceAll(beginCert, "\n" + beginCert + "\n").replaceAll(endCert, "\n" + endCert + "\n").replaceAll("\n\n", "\n");

    // Make sure no line is longer than 64 characters (excluding the line terminator)
    String[] certLines = inputCert.split("[\r\n]+");
    // Splitting on runs of CR and LF drops blank lines and Windows line endings. The regex inserts
    // a newline after each full 64-character group, so a 128-character line ends in its own
    // newline plus the one appended below; the final replace collapses that pair.
    for(String currLine : certLines) {
      if(currLine.length() > 64) {
        currLine = currLine.replaceAll("(.{64})", "$1\n");
      }
      resultBuilder.append(currLine).append("\n");
    }

    // The first split element is empty because the marker padding starts the text with a newline;
    // trim removes the newline appended for it, along with the last one.
    return(resultBuilder.toString().replaceAll("\n\n", "\n").trim());
  }

  /**
   * Trust-only factory: the single certificate in certFile becomes the only trust anchor, using
   * the TLS protocol and the PKIX trust algorithm.
   */
  public static SSLSocketFactory getSSLSocketFactory(String certFile) throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
    return(getSSLSocketFactory(true, certFile, "TLS", "PKIX"));
  }

  /**
   * Reads both certificates from files: certFile feeds the key manager and trustCertFile the trust
   * manager, with TLS and PKIX.
   */
  public static SSLSocketFactory getSSLSocketFactory(String certFile, String trustCertFile) throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException, UnrecoverableKeyException {
    return(getSSLSocketFactory(true, certFile, trustCertFile, "TLS", "PKIX"));
  }

  /**
   * Treats both paths as key store files opened with their own passwords, with TLS and PKIX.
   */
  public static SSLSocketFactory getSSLSocketFactory(String certFile, String passwordCertFile, String trustCertFile, String passWordtrustCertFile) throws CertificateException,IOException,KeyStoreException,NoSuchAlgorithmException,KeyManagementException, UnrecoverableKeyException {
    return(getSSLSocketFactory(certFile,passwordCertFile, trustCertFile, passWordtrustCertFile, "TLS", "PKIX"));
  }

  /**
   * certInFile chooses whether theCert is a file path or the certificate text itself. The
   * certificate is placed in a one-entry key store, which the trust manager factory uses as its
   * only source of anchors.
   */
  public static SSLSocketFactory getSSLSocketFactory(boolean certInFile, String theCert, String secureProtocol, String tmAlgorithm) throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
    Certificate theCertificate;
    if(certInFile) theCertificate = getCertificateFromFile(theCert);
    else           theCertificate = getCertificateFromString(theCert);
    KeyStore keyStore = getKeyStore(theCertificate);
    TrustManagerFactory tmFactory = getTrustManagerFactory(keyStore, tmAlgorithm);
    SSLSocketFactory sslSocketFactory = getSSLSocketFactory(tmFactory, secureProtocol);
    return(sslSocketFactory);
  }

  public static SSLSocketFactory getSSLSocketFactory(boolean certInFile, String theCert, String theTrustCert, String secureProtocol, String tmAlgorithm) throws CertificateException,IOException,KeyStoreException,NoSuchAlgorithmException,KeyManagementException, UnrecoverableKeyException {
    Certificate theTrustCertificate;
    KeyStore keyStore = null;
    // A null trust certificate leaves keyStore null, so the trust manager factory falls back to
    // the runtime's default trust store.
    if(theTrustCert != null) {
      if(certInFile) theTrustCertificate = getCertificateFromFile(theTrustCert);
      else           theTrustCertificate = getCertificateFromString(theTrustCert);
      keyStore = getKeyStore(theTrustCertificate);
    }
    TrustManagerFactory tmFactory = getTrustManagerFactory(keyStore, tmAlgorithm);

    KeyStore keystore = null;
    Certificate theCertificate;
    if(certInFile) theCertificate = getCertificateFromFile(theCert);
    else           theCertificate = getCertificateFromString(theCert);
    keystore = getKeyStore(theCertificate);
    // The key manager factory is built from a store that holds only a certificate entry, and it is
    // initialised with a null password.
    KeyManagerFactory kmfactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmfactory.init(keystore, null);

    SSLSocketFactory sslSocketFactory = getSSLSocketFactory(kmfactory, tmFactory, secureProtocol);
    return(sslSocketFactory);
  }

  /**
   * Both stores are opened through file: URLs by createKeyStore as JKS. The password that opens
   * the client store also recovers its private keys in the key manager factory, so the two must
   * match.
   */
  public static SSLSocketFactory getSSLSocketFactory(String theCert, String passwordTheCert, String theTrustCert, String passwordTheTrustCert, String secureProtocol, String tmAlgorithm) throws CertificateException,IOException,KeyStoreException,NoSuchAlgorithmException,KeyManagementException, UnrecoverableKeyException {
    KeyStore keyStore = null;
    if(theTrustCert != null) {
      keyStore = createKeyStore(new URL("file:" + theTrustCert), passwordTheTrustCert);
    }
    // A null trust path leaves keyStore null, which selects the default trust store.
    TrustManagerFactory tmFactory = getTrustManagerFactory(keyStore, tmAlgorithm);

    KeyStore keystore = createKeyStore(new URL("file:" + theCert), passwordTheCert);
    KeyManagerFactory kmfactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmfactory.init(keystore, passwordTheCert != null ? passwordTheCert.toCharArray() : null);
    SSLSocketFactory sslSocketFactory = getSSLSocketFactory(kmfactory, tmFactory, secureProtocol);
    return(sslSocketFactory);
  }

  public static SSLSocketFactory getSSLSocketFactory(TrustManagerFactory tmFactory, String secureProtocol) throws NoSuchAlgorithmException, KeyManagementException {
    // A null protocol defaults to TLS. Passing null key managers means no client certificate is
    // offered, and a null SecureRandom selects the default source.
    if(secureProtocol == null) secureProtocol = "TLS";

    SSLContext sslContext = SSLContext.getInstance(secureProtocol);
    sslContext.init(null, tmFactory.getTrustManagers(), null);

    return(sslContext.getSocketFactory());
  }

  public static SSLSocketFactory getSSLSocketFactory(KeyManagerFactory kmfactory, TrustManagerFactory tmFactory, String secureProtocol) throws NoSuchAlgorithmException, KeyManagementException {
    if(secureProtocol == null) secureProtocol = "TLS";

    SSLContext sslcontext = SSLContext.getInstance(secureProtocol);
    // The key managers supply the certificate presented when the server asks for client
    // authentication; the trust managers check the server's chain.
    sslcontext.init(kmfactory.getKeyManagers(), tmFactory.getTrustManagers(), null);

    return(sslcontext.getSocketFactory());
  }

  public static TrustManagerFactory getTrustManagerFactory(KeyStore keyStore, String tmAlgorithm) throws NoSuchAlgorithmException, KeyStoreException {
    // A null algorithm falls back to the platform's default trust manager algorithm.
    if(tmAlgorithm == null) {
      tmAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
    }

    TrustManagerFactory tmFactory = TrustManagerFactory.getInstance(tmAlgorithm);

    // A null keyStore makes the factory use the runtime's default trust store instead of a custom
    // one.
    tmFactory.init(keyStore);
    return(tmFactory);
  }

  public static KeyStore getKeyStore(Certificate theCert) throws KeyStoreException, IOException, NoSuchAlgorithmException, CertificateException {
    // load(null, null) creates an empty store; without it setCertificateEntry throws
    // KeyStoreException because the store is uninitialised. The fixed alias means each call yields
    // a store with exactly one trusted entry.
    String keyStoreType = KeyStore.getDefaultType();
    KeyStore keyStore = KeyStore.getInstance(keyStoreType);
    keyStore.load(null, null);
    keyStore.setCertificateEntry("theCert", theCert);
    return(keyStore);
  }

  /**
   * Always loads the store as JKS, whatever the file type. A null url throws
   * IllegalArgumentException, and the stream is closed in finally even when load fails, for
   * example on a wrong password.
   */
  public static KeyStore createKeyStore(final URL url, final String password) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
    if (url == null) {
      throw new IllegalArgumentException("Keystore url may not be null");
    }
    KeyStore keystore = KeyStore.getInstance("jks");
    InputStream is = null;
    try {
      is = url.openStream();
      keystore.load(is, password != null ? password.toCharArray() : null);
    } finally {
      if(is != null) is.close();
    }
    return(keystore);
  }

  public static Certificate getCertificateFromString(String pemString) throws CertificateException, IOException {
    // Null or empty text is rejected with CertificateException before any factory is created.
    if((pemString == null) || (pemString != null && pemString.length() == 0)) {
      throw new CertificateException("Null or zero length Certificate string");
    }

    CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
    // The text is encoded as US-ASCII bytes, and generateCertificate returns one certificate from
    // the start of the stream.
    ByteArrayInputStream certStream = new ByteArrayInputStream(pemString.getBytes("US-ASCII"));
    Certificate theCert;
    try {
      theCert = certFactory.generateCertificate(certStream);
    } finally {
      if(certStream != null)
        certStream.close();
    }
    return(theCert);
  }

  public static Certificate getCertificateFromFile(String certFile) throws CertificateException, IOException {
    // A null or empty path is rejected before any file is opened; a missing file surfaces as the
    // IOException from FileInputStream.
    if(certFile == null || (certFile != null && certFile.length() == 0)) {
      throw new CertificateException("ERROR: Null or zero length certificate file names are not allowed.");
    }

    CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
    InputStream certStream = new BufferedInputStream(new FileInputStream(certFile));
    Certificate theCert;
    try {
      theCert = certFactory.generateCertificate(certStream);
    } finally {
      if(certStream != null)
        certStream.close();
    }
    return(theCert);
  }

  /**
   * Opens an https connection whose SSL context uses the given protocol and the runtime's default
   * key and trust managers, so server certificates are checked against the default trust store.
   * The cast requires an https URL. Algorithm and key-management errors are rethrown as
   * IOException with the protocol in the message.
   */
  public static HttpsURLConnection getEncryptedNoauthConnection(URL theUrl, String secureSocketProtocol) throws IOException {

    SSLContext sslContext = null;
    HttpsURLConnection connection = (HttpsURLConnection)theUrl.openConnection();

    try {
      sslContext = SSLContext.getInstance(secureSocketProtocol);
    } catch (NoSuchAlgorithmException ne) {
      throw new IOException("ERROR: Unable to create SSL Context using protocol: " + secureSocketProtocol + ".\nMessage: " + ne.getMessage());
    }

    try {
      sslContext.init(null, null, null);
    } catch (KeyManagementException ke) {
      throw new IOException("ERROR: Unable to initialize SSL Context using the default trust managers.\nMessage: " + ke.getMessage());
    }

    // The connection is opened but not yet connected, so the new socket factory applies to its
    // handshake.
    connection.setSSLSocketFactory(sslContext.getSocketFactory());
    return(connection);
  }

  // Returns data from connection methods
  public static byte[] getData(URLConnection theConnection) throws IOException {
    // For an unconnected connection, getInputStream sends the request; emptyStream then reads the
    // whole body and closes the stream.
    return(emptyStream(theConnection.getInputStream()));
  }

  /**
   * Builds a text report of the response code and cipher suite, then each server certificate's
   * type, hash code, and public key algorithm and format. A null connection yields an empty
   * string.
   */
  public static String getCertInfo(HttpsURLConnection theConnection) throws IOException {
    StringBuilder resultBuffer = new StringBuilder();
    if(theConnection != null) {
      try {
        // getResponseCode connects and completes the request first; getCipherSuite and
        // getServerCertificates throw IllegalStateException on an unconnected connection.
        resultBuffer.append("Response Code : " + theConnection.getResponseCode()).append("\n");
        resultBuffer.append("Cipher Suite : " + theConnection.getCipherSuite()).append("\n");
        resultBuffer.append("\n");
        Certificate[] certificateList = theConnection.getServerCertificates();
        for (Certificate currCert : certificateList) {
          resultBuffer.append("Certificate Type : " + currCert.getType()).append("\n");
          resultBuffer.append("Certificate Hash Code : " + currCert.hashCode()).append("\n");
          resultBuffer.append("Certificate Public Key Algorithm : " + currCert.getPublicKey().getAlgorithm()).append("\n");
          resultBuffer.append("Certificate Public Key Format : " + currCert.getPublicKey().getFormat()).append("\n");
          resultBuffer.append("\n");
        }
      } catch(SSLPeerUnverifiedException e) {
        // An unverified peer is rethrown as IOException naming the connection.
        throw new IOException("ERROR: SSL Peer Unverified. URL: " + theConnection + ".\nMessage: " + e.getMessage());
      }
    }
    return(resultBuffer.toString());
  }

  public static URLConnection getConnection(String theUrl, Map<String, String> reqHeaders, SSLSocketFactory sslSocketFactory) throws IOException {
    URLConnection theConnection;
    if(theUrl.toLowerCase().startsWith("https://")) {
      if(sslSocketFactory == null) {
        theConnection = getEncryptedNoauthConnection(new URL(theUrl), "TLS");
      } else {
        HttpsURLConnection secConnection = (HttpsURLConnection)new URL(theUrl).openConnection();
        secConnection.setSSLSocketFactory(sslSocketFactory);
        theConnection = secConnection;
      }
    } else {
      // Other schemes, such as http or file, get a plain connection with no TLS setup.
      theConnection = new URL(theUrl).openConnection();
    }

    // A null map skips headers entirely; headers are set here, before any connect, which
    // setRequestProperty requires.
    if(reqHeaders != null) {
      setHeaders(theConnection, reqHeaders);
    }

    return(theConnection);
  }

  /**
   * The convenience overloads pass null for headers or factory, so they get default TLS trust for
   * https.
   */
  public static URLConnection getConnection(String theUrl, Map<String, String> reqHeaders) throws IOException {
    return(getConnection(theUrl, reqHeaders, null));
  }

  public static URLConnection getConnection(String theUrl) throws IOException {
    return(getConnection(theUrl, null, null));
  }

  public static URLConnection getConnection(String theUrl, SSLSocketFactory sslSocketFactory) throws IOException {
    return(getConnection(theUrl, null, sslSocketFactory));
  }

  public static String fetchUrlString(String theUrl) throws IOException {
    // The response bytes are decoded with the platform default charset.
    return(new String(fetchUrl(getConnection(theUrl), null, "GET")));
  }

  public static String fetchUrlString(URLConnection theConnection) throws IOException {
    return(new String(fetchUrl(theConnection, null, "GET")));
  }

  public static byte[] fetchUrl(String theUrl) throws IOException {
    return(fetchUrl(getConnection(theUrl), null, "GET"));
  }

  public static byte[] fetchUrl(URLConnection theConnection) throws IOException {
    return(fetchUrl(theConnection, null, "GET"));
  }

  public static byte[] fetchUrl(String theUrl, String dataBuffer) throws IOException {
    // A non-null body switches the request to POST and is encoded with the platform default
    // charset; null means GET.
    return(fetchUrl(getConnection(theUrl), dataBuffer != null ? dataBuffer.getBytes() : null, dataBuffer == null ? "GET" : "POST"));
  }

  /**
   * Runs one request: disables caching, enables input and adds a no-cache header, then chooses GET
   * or POST. The method name is compared case-insensitively, and any value other than GET is sent
   * as POST. For example, "put" becomes POST with dataBuffer written as the body.
   */
  public static byte[] fetchUrl(URLConnection theConnection, byte[] dataBuffer, String reqMethod) throws IOException {
    byte[] responseBuffer = null;
    HttpURLConnection theHttpConnection = null;
    try {
      theConnection.setUseCaches(false);
      theConnection.setDoInput(true);
      // Request properties must be set before the connection is made, since setRequestProperty
      // throws IllegalStateException afterwards.
      theConnection.setRequestProperty("Cache-Control", "no-cache");

      if(reqMethod.toUpperCase().equals("GET")) {
        theConnection.setDoOutput(false);
        // The instanceof checks let non-HTTP connections, such as file URLs, pass through without
        // a request method; they still get the doOutput flag.
        if(theConnection instanceof HttpURLConnection) {
          theHttpConnection = (HttpURLConnection)theConnection;
          theHttpConnection.setRequestMethod("GET");
        }
      } else {
        theConnection.setDoOutput(true);
        if(theConnection instanceof HttpURLConnection) {
          theHttpConnection = (HttpURLConnection)theConnection;
          theHttpConnection.setRequestMethod("POST");
        }
        // getOutputStream connects. fillStream writes and closes the body before getData reads the
        // response, which completes the request.
        fillStream(theConnection.getOutputStream(), dataBuffer);
      }

      responseBuffer = getData(theConnection);

    } catch(MalformedURLException e) {
      // Only MalformedURLException is rewrapped; other IOExceptions from connecting or reading
      // pass through unchanged.
      throw new IOException("ERROR: Invalid URL: " + theConnection + ".\nMessage: " + e.getMessage());
    }

    return(responseBuffer);
  }

  /**
   * Flattens response headers to one string per name by comma-joining repeated values; for
   * example, Set-Cookie values a=1 and b=2 become "a=1,b=2". The null key that HttpURLConnection
   * uses for the status line is skipped.
   */
  public static Map<String, String> getResponseHeaders(URLConnection remoteConn) {
    String headerFieldKey;
    List<String> headerFieldValue;
    Map<String, String> headerMap = new HashMap<String, String>();
    Map<String, List<String>> headerFields = remoteConn.getHeaderFields();
    Set<String> headerFieldsSet = headerFields.keySet();
    Iterator<String> headerFieldsIter = headerFieldsSet.iterator();
    while(headerFieldsIter.hasNext()) {
      headerFieldKey = headerFieldsIter.next();
      if(headerFieldKey != null) {
        headerFieldValue = headerFields.get(headerFieldKey);
        headerMap.put(headerFieldKey, csvList(headerFieldValue));
      }
    }
    return(headerMap);
  }

  // PUBLIC METHOD
  public static String csvList(List<String> theList) {
    // Values are joined with commas and no spaces. An empty list yields an empty string, and a
    // single value comes back unchanged.
    StringBuilder mergedValue = new StringBuilder();
    for(String currValue : theList) {
      if(mergedValue.length() > 0) mergedValue.append(",");
      mergedValue.append(currValue);
    }
    return(mergedValue.toString());
  }

  // PUBLIC METHOD - dumps the map in 'HTTP Header' format
  public static String dumpMap(Map<String, String> theMap) {
    // Each entry becomes name="value"; for example, {a=1, b=2} gives a="1";b="2" once the trailing
    // semicolon is dropped. Order follows the map's iteration order, and an empty map yields an
    // empty string.
    String entryTemplate = "%s=\"%s\";";
    StringBuilder resultBuffer = new StringBuilder();
    for(Map.Entry<String, String> currEntry : theMap.entrySet()) {
      resultBuffer.append(String.format(entryTemplate, currEntry.getKey(), currEntry.getValue()));
    }
    if(resultBuffer.length() > 1) // Remove final semicolon from output string
      resultBuffer.deleteCharAt(resultBuffer.length() - 1);
    return(resultBuffer.toString());
  }

  // PUBLIC METHOD - writes raw bytes into an OutputStream
  public static void fillStream(OutputStream outStream, byte[] streamData) throws IOException {
    // Writes the whole array in one call and closes the stream in finally even if writing fails,
    // so the stream cannot be reused afterwards.
    try {
      outStream.write(streamData);
      outStream.flush();
    } finally {
      if (outStream != null) outStream.close();
    }
  }

  // PUBLIC METHOD - returns byte array stored in InputStream
  public static byte[] emptyStream(InputStream inStream) throws IOException {
    // A null stream yields a zero-length array. The loop copies up to 4096 bytes per read until
    // read returns -1, and both streams are closed in finally. Closing a ByteArrayOutputStream
    // keeps its contents, so toByteArray still works afterwards.
    final int DEFAULT_BLOCK_SIZE = 4096;
    ByteArrayOutputStream outStream = null;
    if (inStream == null) return(new byte[0]);

    try {
      outStream = new ByteArrayOutputStream();
      byte[] byteBuffer = new byte[DEFAULT_BLOCK_SIZE];
      int numBytes;
      while((numBytes = inStream.read(byteBuffer)) > -1) {
        outStream.write(byteBuffer, 0, numBytes);
      }
    } finally {
      if (outStream != null) outStream.close();
      if (inStream != null) inStream.close();
    }
    return(outStream.toByteArray());
  }

  // PUBLIC METHOD - generates an adler-32 checksum from a byte array
  public static long getAdler32(byte[] rawData) {
    // Null input returns 0, which differs from an empty array: the Adler-32 of zero bytes is 1,
    // because its first running sum starts at 1.
    if(rawData == null) return(0L);
    Checksum checksum = new Adler32();
    checksum.update(rawData, 0, rawData.length);
    return(checksum.getValue());
  }

  // PUBLIC METHOD - sets HTTP Headers
  public static void setHeader(URLConnection remoteConn, String headerName, String headerValue) {
    // Replaces any earlier value set for the same header name on this connection.
    remoteConn.setRequestProperty(headerName, headerValue);
  }

  // PUBLIC METHOD - sets HTTP Headers
  public static void setHeaders(URLConnection remoteConn, Map<String, String> httpHeaders) {
    // Each entry overwrites any earlier value of the same header; this must run before the
    // connection is made.
    for(String headerName: httpHeaders.keySet()) {
      remoteConn.setRequestProperty(headerName, httpHeaders.get(headerName));
    }
  }

  // PUBLIC METHOD - prints out the request header info.
  public static void dumpRequestHeaders(URLConnection remoteConn, String prefix) {
    // getRequestProperties throws IllegalStateException once the connection is made, so call this
    // before sending. Each value of a multi-valued header prints on its own line after the prefix.
    for(String currHeader : remoteConn.getRequestProperties().keySet()) {
      if(currHeader != null) {
        for(String headerValue : remoteConn.getRequestProperties().get(currHeader)) {
          System.out.println(prefix + " " + currHeader + ": " + headerValue);
        }
      }
    }
  }

  // PUBLIC METHOD - prints out the response header info.
  public static void dumpResponseHeaders(URLConnection remoteConn, String prefixStr) {
    // The null status-line key is skipped. Each value prints on its own line; for example, prefix
    // "<<" gives "<< Content-Type: text/html".
    for(String currHeader : remoteConn.getHeaderFields().keySet()) {
      if(currHeader != null) {
        for(String headerValue : remoteConn.getHeaderFields().get(currHeader)) {
          System.out.println(prefixStr + " " + currHeader + ": " + headerValue);
        }
      }
    }
  }

  // PUBLIC METHOD - adds the Adler-32 checksum to the header map
  public static void addChecksumHeader(String headerName, Map<String, String> theMap, byte[] rawData) {
    // Null data stores an empty string rather than a number, which a reader can tell apart from a
    // real checksum; otherwise the Adler-32 value is stored in decimal.
    if(rawData == null) {
      theMap.put(headerName, "");
    } else {
      theMap.put(headerName, Long.toString(getAdler32(rawData)));
    }
  }

  // PUBLIC METHOD - reads the checksum from the header map
  public static String getChecksumHeader(String headerName, Map<String, String> theMap) {
    // Returns null when the map has no entry for that name.
    return(theMap.get(headerName));
  }

  /**
   * Builds a prefix such as "INFO: [com.example.Foo :: run] ". When theThread is the current
   * thread, stack element 0 is typically getStackTrace, 1 is logPrefix and 2 is its caller, so the
   * names are the caller's. The stack is captured twice, once for each name.
   */
  public static String logPrefix(String msgType, Thread theThread) {
    StringBuffer resultStr = new StringBuffer(msgType);
    resultStr.append(": [");
    resultStr.append(theThread.getStackTrace()[2].getClassName().toString());
    resultStr.append(" :: ");
    resultStr.append(theThread.getStackTrace()[2].getMethodName().toString());
    resultStr.append("] ");
    return(resultStr.toString());
  }

}
