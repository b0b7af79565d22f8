/*
 * Reads a Microsoft Graph site's drive and caches it as a tree of PrismOneDriveFolder and
 * PrismOneDriveFile beans. getInstance builds the single instance, whose constructor loads site,
 * client, authority, secret, cache delay and depth limit from configuration into static fields
 * that every request reads, so it must run first. getRoot serves the cached root or rebuilds it
 * through getFolder, which takes a bearer token from getToken and acquireToken, lists a folder's
 * children and recurses into subfolders. rechercheFolder walks the cached tree and refreshes stale
 * folders, and the last three helpers pack and unpack a "driveId|folderId" string.
 */
package com.normetec.prismcentral.onedrive;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.normetec.prismcentral.Log;
import com.normetec.prismcentral.beans.onedrive.PrismOneDriveFile;
import com.normetec.prismcentral.beans.onedrive.PrismOneDriveFolder;
import com.normetec.prismcentral.service.BusinessServiceDAO;
import com.microsoft.aad.msal4j.ClientCredentialFactory;
import com.microsoft.aad.msal4j.ClientCredentialParameters;
import com.microsoft.aad.msal4j.ConfidentialClientApplication;
import com.microsoft.aad.msal4j.IAuthenticationResult;
import com.microsoft.aad.msal4j.IClientCredential;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

public class OneDriveUtils {

	private static String SITE_ID ="";
    private static String CLIENT_ID ="";
    private static String AUTHORITY ="";
    private static String CLIENT_SECRET="";
    private static Set<String> SCOPE = Collections.singleton("https://graph.microsoft.com/.default");
    /**
     * Token and its expiry in epoch milliseconds; expiry -1 makes getToken fetch on its first call
     * and after any failure.
     */
    private static String TOKEN ="";
    private static long TOKEN_VALIDITY = -1L;
    private static PrismOneDriveFolder rootFolder = new PrismOneDriveFolder();
    /**
     * Cache lifetime in milliseconds that getFolder adds to the fetch time; the constructor
     * replaces this default with a configured number of minutes.
     */
    private static int VALIDITY_DELAY = 300_000;
    /**
     * Highest nbRecursif at which getFolder still descends; -1 means no limit, and the constructor
     * sets it from configuration with default 0.
     */
    private static int EXPLORE_LEVEL = -1;
    
    /**
     * Constructeur privé
     */
    private OneDriveUtils() {
    	BusinessServiceDAO service = new BusinessServiceDAO();
    	OneDriveUtils.SITE_ID = service.getConfiguration().getString("OneDriveSiteId");
    	OneDriveUtils.CLIENT_ID = service.getConfiguration().getString("OneDriveClientId");
    	OneDriveUtils.AUTHORITY = "https://login.microsoftonline.com/"+service.getConfiguration().getString("OneDriveAuthorityId")+"/";
    	OneDriveUtils.CLIENT_SECRET = service.getConfiguration().getString("OneDriveClientSecret");
    	// Configured in minutes, default 1: 1 * 1000 * 60 = 60000 ms; a value of 5 gives 300000
    	// ms.
    	OneDriveUtils.VALIDITY_DELAY = service.getConfiguration().getInt("OneDriveValidityDelay", 1) * 1000 * 60;
    	// With the default 0 the root call (nbRecursif 1) fails 1 <= 0, so only the root's direct
    	// children are listed and each subfolder is fetched later by rechercheFolder.
    	OneDriveUtils.EXPLORE_LEVEL = service.getConfiguration().getInt("OneDriveExploreLevel", 0);
	}
    
    /**
     * Retourne le token
     * @return token
     */
    private static String getToken() {
			
		//teste validité du token
		if(OneDriveUtils.TOKEN_VALIDITY < System.currentTimeMillis()) {
			//Génération du token
			try {
				// Reached only once the stored expiry has passed; the new token's expiresOnDate
				// becomes the next deadline.
				IAuthenticationResult authResult = acquireToken();
				OneDriveUtils.TOKEN = authResult.accessToken();
				OneDriveUtils.TOKEN_VALIDITY = authResult.expiresOnDate().getTime();
				System.out.println(OneDriveUtils.TOKEN_VALIDITY);
				System.out.println(System.currentTimeMillis());
				System.out.println(OneDriveUtils.TOKEN_VALIDITY-System.currentTimeMillis());
			} catch (Exception e) {
				// Clearing both makes the next call try again; this call returns the empty string
				// as the token.
				OneDriveUtils.TOKEN ="";
				OneDriveUtils.TOKEN_VALIDITY = -1L;
				e.printStackTrace();
			} 
		}
		return OneDriveUtils.TOKEN;
	}

    private static OneDriveUtils INSTANCE = null;    
    /**
     * Lazy singleton; synchronized so concurrent first calls build it once, and building it loads
     * the static configuration.
     */
    public static synchronized OneDriveUtils getInstance() {                            
                           
         if (OneDriveUtils.INSTANCE == null) {            
        	 OneDriveUtils.INSTANCE = new OneDriveUtils();                                           
         }           
         
         return OneDriveUtils.INSTANCE;                        
    }
    
    /**
     * Retourne la liste des fichiers et répertoires de la racine OneDrive
     * @return structure de la racine
     * @throws Exception exception
     */
    public synchronized PrismOneDriveFolder getRoot(Boolean recursif) throws Exception{
    	
    	Log.debug("expire : "+OneDriveUtils.rootFolder.getExpire()+" > ? "+System.currentTimeMillis());
    	// Serves the cached tree while the expiry getFolder stamped (fetch time plus
    	// VALIDITY_DELAY) is still ahead.
    	if(OneDriveUtils.rootFolder.getExpire() > System.currentTimeMillis()) {
    		//recup cache
    		Log.debug("recup cache");
    	} else {
    		Log.debug("recup cloud");
    		// Empty driveId selects the root endpoint, niveau 0 gives no dash prefix, and
    		// nbRecursif 1 is the first depth checked against EXPLORE_LEVEL; a null recursif
    		// throws NullPointerException on unboxing.
    		OneDriveUtils.rootFolder = getFolder(OneDriveUtils.rootFolder,"","",0,1,recursif);
    	}
    	return OneDriveUtils.rootFolder;
    }
    
    
    /**
     * Fills folderRetour with one children listing and returns it, creating a bean when null.
     * niveau only sets the dash prefix of console output, nbRecursif is the depth compared with
     * EXPLORE_LEVEL, and recursif is handed to nested calls; recursion reenters this synchronized
     * method on the same thread.
     */
    public synchronized PrismOneDriveFolder getFolder(PrismOneDriveFolder folderRetour,String driveId,String folderId,int niveau,int nbRecursif,boolean recursif) throws Exception {
    	if(folderRetour == null) {
    		folderRetour = new PrismOneDriveFolder();
    	}
    	
		String uri = "";
		// si pas de drive id on recupere la racine
		if("".equals(driveId)) {
			uri = "https://graph.microsoft.com/v1.0/sites/"+SITE_ID+"/drive/root/children";
		} else {
			//sinon on recupere l'arborescence du répertoire
			uri = "https://graph.microsoft.com/v1.0/sites/"+SITE_ID+"/drives/"+driveId+"/items/"+folderId+"/children";
		}
        System.out.println(uri);
        URL url = new URL(uri);
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
		con.setRequestMethod("GET");
		con.setRequestProperty("Content-Type"                 , "application/json");
		con.setRequestProperty("Accept"                       , "application/json");
		con.setRequestProperty("Authorization"   , "Bearer " + getToken());
		con.setDoInput(true);
		con.setDoOutput(true);
		con.setUseCaches(false);
		con.connect();
		
        BufferedReader br1=null;
        //1 crée un builder 
		StringBuilder sb = new StringBuilder();
		boolean error = false;
		// Codes 100 to 399 are read from the input stream; any other code, such as 401 or 404, is
		// read from the error stream and marks the call failed.
		if(100 <= con.getResponseCode() && con.getResponseCode() <= 399 ) {
		    br1 = new BufferedReader(new InputStreamReader(con.getInputStream()));
		} else {
		    br1 = new BufferedReader(new InputStreamReader(con.getErrorStream()));
		    error = true;
		}
        sb = new StringBuilder();
        String output;
        //2 cast la response en String
        while ((output = br1.readLine()) != null) {
            sb.append(output);
        }
        br1.close();
        con.disconnect();
        if(error) {
        	Log.error(sb.toString());
        	// On failure folderRetour comes back untouched, keeping its earlier maps and expiry,
        	// so a stale cache stays stale.
        	return folderRetour;
        }
        	
        ObjectMapper mapper = new ObjectMapper();
        // Graph items carry fields the model classes don't declare; without this Jackson throws on
        // the first unknown one.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        OneDriveFolder folder = mapper.readValue(sb.toString(), OneDriveFolder.class);
        
        folderRetour.setSiteId(SITE_ID);
        folderRetour.setFolderId(folderId);
        // Clearing first makes a refresh replace the previous children rather than merge; entries
        // are keyed by item id, so a repeated id keeps the last.
        folderRetour.getFoldersMap().clear();
        folderRetour.getFilesMap().clear();

        // boucle pour tous les enregistrements associés au répertoire
        for(Value value : folder.value) {
        	if(value.folder != null) {
        		String folderName = "";
        		for(int i=0;i<niveau;i++) {
    				folderName+="-";
				}
    			// Console output only: niveau 2, name Docs, childCount 3 prints "--Docs(3)".
    			folderName+=value.name+"("+value.folder.childCount+")";
    			System.out.println(folderName);
    			
    			PrismOneDriveFolder childrenFolder = new PrismOneDriveFolder();
    			// Descends into non-empty folders within the limit: with EXPLORE_LEVEL 2 the root
    			// call (1) and its child calls (2) descend, the grandchild calls (3) stop.
    			// Otherwise the child keeps empty maps and no expiry stamp.
    			if(value.folder.childCount >0 && (OneDriveUtils.EXPLORE_LEVEL == -1 || nbRecursif <= OneDriveUtils.EXPLORE_LEVEL )) {
	    			childrenFolder = getFolder(childrenFolder, value.parentReference.driveId, value.id,niveau+1,nbRecursif+1,recursif);
    			}
    			childrenFolder.setSiteId(SITE_ID);
    			childrenFolder.setDriveId(value.parentReference.driveId);
    			childrenFolder.setFolderName(value.name);
    			childrenFolder.setFolderId(value.id);
    			childrenFolder.setParentId(folderId);
    			try {
	    			// For a parent path ending "root:/A/B", the child gets \A\B\Name and this
	    			// folder gets \A\B; items directly under root split into one part, so no path
	    			// is set.
	    			String[] path = value.parentReference.path.split("root:/");
	    			if(path.length>1) {
		    			childrenFolder.setPath("\\"+path[1].replace("/", "\\")+"\\"+value.name);
		    			folderRetour.setPath("\\"+path[1].replace("/", "\\"));
	    			}
    			} catch(Exception e) {
    				// A null path is only printed; the folder is still added to the map.
    				e.printStackTrace();
    			}
    			folderRetour.getFoldersMap().put(value.id,childrenFolder);
        	}
        	if(value.file != null) {
        		String fileName = "";
        		for(int i=0;i<niveau;i++) {
        			fileName+="-";
				}
    			// fileName serves only the console line below.
    			fileName+=value.name+" : "+value.microsoftGraphDownloadUrl;
        		PrismOneDriveFile childrenFile = new PrismOneDriveFile();
        		childrenFile.setFileId(value.id);
        		childrenFile.setFileName(value.name);
        		childrenFile.setDownloadUrl(value.microsoftGraphDownloadUrl);
        		childrenFile.setParentId(folderId);
        		childrenFile.setLastModifiedDateTime(value.lastModifiedDateTime);
    			System.out.println(fileName+" ("+value.lastModifiedDateTime+")");
        		folderRetour.getFilesMap().put(value.id,childrenFile);
	            
        	}
        }
        // Stamped only after a successful listing: a fetch at time t with the default delay
        // expires at t + 60000.
        folderRetour.setExpire(System.currentTimeMillis() + OneDriveUtils.VALIDITY_DELAY);
        return folderRetour;
    }
    
	/**
	 * Recherche un répertoire dans une arborescence
	 * @param folder répertoire de départ
	 * @param folderId identifiant du répertoire recherché
	 * @return répertoire trouvé, ou null
	 */
    public static PrismOneDriveFolder rechercheFolder(PrismOneDriveFolder folder,String folderId) {
    	// Depth-first: checks the start folder, then each direct child, then descends into
    	// children that already hold subfolders; returns null when no id matches.
    	PrismOneDriveFolder retour = null;
    	
    	// A matching start folder is returned as cached, without the expiry check that children
    	// get.
    	if(folderId.equals(folder.getFolderId())) {
			Log.debug("retour folder "+folder.getFolderId());
    		return folder;
    	}
    	
    	for(PrismOneDriveFolder children : folder.getFoldersMap().values()) {
    		if(folderId.equals(children.getFolderId())) {
    			// A matching child is refreshed when its expiry is 0 or past. getFolder refills
    			// the same bean in place with nbRecursif 0, so with EXPLORE_LEVEL 0 its subfolders
    			// are also listed; a failed refresh is printed and the bean returned as is.
    			if(children.getExpire() == 0 || children.getExpire() < System.currentTimeMillis()) {
    				Log.debug("recup cloud");
		    		try {
						children = getInstance().getFolder(children,children.getDriveId(), children.getFolderId(),1,0,false);
					} catch (Exception e) {
						e.printStackTrace();
					}
    			}else {
		    		//recup cache
		    		Log.debug("recup cache");
    			}
    			return children;
    		}
    		if(children.getFoldersMap().size() > 0) {
    			retour = rechercheFolder(children,folderId);
    			if(retour != null) {
    				return retour;
    			}
    		}
    	}
    	
    	return retour;
    }
    
	/**
	 * Retourne le chemin à partir d'un répertoire OneDrive
	 * @param folder répertoire
	 * @return path
	 */
	public static String getPath(PrismOneDriveFolder folder) {
		// Returns the backslash path getFolder stored on the folder, replacing the initial
		// backslash.
		String retour = "\\";
		retour = folder.getPath();
    	return retour;
	}
    
    /**
     * Request Token
     * @return IAuthenticationResult
     * @throws Exception Exception
     */
    private static IAuthenticationResult acquireToken() throws Exception {

        ConfidentialClientApplication app;
        // Client-credentials flow with MSAL: each call builds a new ConfidentialClientApplication
        // from the configured id, secret and tenant authority.
        IClientCredential credential = ClientCredentialFactory.createFromSecret(CLIENT_SECRET);
        app = ConfidentialClientApplication
                .builder(CLIENT_ID, credential).authority(AUTHORITY).build();

        // With client credentials flows the scope is of the shape "resource/.default"
        ClientCredentialParameters parameters = ClientCredentialParameters.builder(SCOPE).build();

        CompletableFuture<IAuthenticationResult> future = app.acquireToken(parameters);

        // join blocks until the token arrives and throws CompletionException on failure, which
        // getToken catches.
        return future.join();
    }

	/**
	 * Valid only with exactly two parts around "|": "d1|f1" and "|f1" pass, while "d1|" (the
	 * trailing empty part is dropped, leaving 1) and "a|b|c" (3) fail.
	 */
	public static boolean isValueValide(String valeur) {
		if(valeur == null || "".equals(valeur) || "|".equals(valeur)) {
			return false;
		}
		Log.debug("valeur : "+valeur.split("\\|").length+" : "+valeur);
		if(valeur.split("\\|").length==2) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns {driveId, folderId}, or two empty strings for an invalid value; given to getFolder,
	 * an empty driveId selects the root endpoint.
	 */
	public static String[] splitValueFrom(String valeur) {
		if(isValueValide(valeur)) {
			return valeur.split("\\|");
		} else {
			String[] retour= {"",""};
			return retour;
		}
	}

	/**
	 * Inverse of splitValueFrom: ("d1","f1") gives "d1|f1", an empty folderId gives "" (rejected
	 * by isValueValide), and an empty driveId gives "|f1" (accepted).
	 */
	public static String convertValueFrom(String driveId, String folderId) {
		if("".equals(folderId)) {
			return "";
		}
		return driveId+"|"+folderId;
	}
}
