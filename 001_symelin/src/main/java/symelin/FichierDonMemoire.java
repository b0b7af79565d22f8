package symelin;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Vector;

/**
 * Keeps the whole data file in the byte array stream; every read wraps it in a fresh
 * ByteArrayInputStream, so each read starts at offset 0 and no read position is shared between
 * calls.
 */
public class FichierDonMemoire extends FichierDon {

	// ==========================================================================
	// ===== attributs
	// ==========================================================================

	/**
	 * Les informations du fichier
	 */
	private byte[] stream;

	// ==========================================================================
	// ===== Constructeurs
	// ==========================================================================
	public FichierDonMemoire(String nom_don) throws ExceptAtlas {
		File f = new File(nom_don);
		
		if (f.exists()) {
			try {
				stream = Files.readAllBytes(f.toPath());
				construit(new ByteArrayInputStream(stream));

			} catch (IOException e) {
				// If the file cannot be read here, the error is logged and reported to the
				// caller.
				logger.error(e);
				throw new ExceptAtlas("FichierDon",
						"Constructeur FichierDonMemoire",
						"Lecture du fichier " + nom_don + " impossible");
			}
		}else{
		
		// With no file on disk, the structure comes from UtilStructure and the name is also used
		// as the comment.
		creerStructure(nom_don,nom_don,UtilStructure.getArgs1(nom_don),UtilStructure.getArgs2(nom_don),UtilStructure.getAc(nom_don),UtilStructure.getAi(nom_don));
		construit(new ByteArrayInputStream(stream));// On remplit les champs de
													// cette structure
		}
		this.nom = nom_don;
		this.nomfichier = nom_don;
	}

	/**
	 * Constructeurs
	 * 
	 * @param nom_don
	 *            nom du Fichier de donnees
	 * @param commentaire
	 *            commentaire du fichier
	 * @param t_nom
	 *            tableau des noms de variables
	 * @param t_enonce
	 *            tableau des enonces des variables
	 * @param t_type
	 *            tableau des types des variables
	 * @param t_longueur
	 *            tableau des longueurs des variables
	 */
	public FichierDonMemoire(String nom_don, String commentaire,
			String[] t_nom, String[] t_enonce, char[] t_type, int[] t_longueur)
			throws ExceptAtlas {
		super();
		// creerStructure fills stream first; construit then reads the header back from it, so this
		// order is required.
		creerStructure(nom_don, commentaire, t_nom, t_enonce, t_type, t_longueur);
		construit(new ByteArrayInputStream(stream));
		this.nom = nom_don;
		this.nomfichier = nom_don;
	}
	
	// ==========================================================================
	// ===== Accesseurs
	// ==========================================================================
	@Override
	public Colonne getColonne(int numvar) {
		return getColonne(numvar,new ByteArrayInputStream(stream));
	}
	
	@Override
	public Enregistrement[] getAllEnreg() {
		return getAllEnreg(new ByteArrayInputStream(stream));
	}
	
	@Override
	public Enregistrement getEnreg(int numenreg) {
		return getEnreg(numenreg,new ByteArrayInputStream(stream));
	}
	
	@Override
	public Enregistrement[] getEnreg(int[] tabnumenreg) {
		return getEnreg(tabnumenreg,new ByteArrayInputStream(stream));
	}
	
	@Override
	public Enregistrement[] getEnreg(int tabnumvar[], String tabval[],
			boolean unique) {
		return getEnreg(tabnumvar,tabval,unique,new ByteArrayInputStream(stream));
	}
	
	@Override
	public Vector getEnregVector(int tabnum_variable[], String tabval[],boolean unique) {
		return getEnregVector(tabnum_variable, tabval, unique,new ByteArrayInputStream(stream));
	}

	// ==========================================================================
	// ===== Autres Methodes
	// ==========================================================================

	/**
	 * Permet de stocker la structure dans un ByteArray
	 */
	@Override
	public void creerStructure(String nom_don, String commentaire, String[] t_nom,
			String[] t_enonce, char[] t_type, int[] t_longueur) {
		// The structure is built in a buffer, then replaces stream as a whole.
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		creerStructure(output, nom_don, commentaire, t_nom, t_enonce, t_type,
				t_longueur);

		stream = output.toByteArray();

	}

	/**
	 * Permet d'écrire le fichier dans un fichier externe en fonction de la
	 * structure en stream
	 * 
	 * @param nom_fichier
	 * @throws IOException
	 */
	@Override
	public void toFile(String nom_fichier) throws IOException {
		FileOutputStream fos = new FileOutputStream(nom_fichier);
		try {
			// The file written is byte for byte the in-memory content, header included.
			fos.write(stream, 0, stream.length);
		} finally {
			fos.close();
		}
	}

	// Ajoute un enregistrement a la fin du stream en mettant a jour le nombre
	// de valeurs de l'entete
	@Override
	protected void ajouteSortie(String[] tab_val, String origine)
			throws FileNotFoundException, IOException, ExceptAtlas {

		// Header bytes 0 to 51 are copied, the 4-byte record count at 52 to 55 is replaced by the
		// current nbval, the rest is copied, and the new record is appended at the end.
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		DataOutputStream stream_out = new DataOutputStream(
				new BufferedOutputStream(output));
		// on remplit jusqu'a la zone de nb_val
		stream_out.write(stream, 0, 52);
		stream_out.writeInt(nbval);
		// on recopie le reste du stream existant
		stream_out.write(stream, 56, stream.length - 56);

		// Each record has a fixed size: 'I' and 'C' write getLongeur chars of 2 bytes each,
		// space-padded or truncated; 'E' is a 4-byte int and 'D' a 4-byte float. Example: 'C' of
		// length 5 with "ab" gives a, b and three spaces, 10 bytes. A non-numeric 'E' or 'D' value
		// throws NumberFormatException.
		for (int j = 0; j < nbvar; j++) {
			switch (tabvar[j].getType()) {
				case 'I' :
					for (int i = 0; i < tabvar[j].getLongeur(); i++)
						
						// Ecriture des donnees en fonction du curseur de
					// longueur
					{
						if (i < tab_val[j].length()) {
							stream_out.writeChar(tab_val[j].charAt(i));
						} else {
							stream_out.writeChar(' ');
						}
					}
					break;

				case 'E' :
					stream_out.writeInt(Integer.valueOf(tab_val[j]).intValue());
					break;

				case 'C' :// curseur de remplissage
					for (int i = 0; i < tabvar[j].getLongeur(); i++)
						
						// Ecriture des donnees en fonction du curseur de
					// longueur
					{
						// Only 'C' accepts a null value, written as all spaces.
						if (tab_val[j] != null && i < tab_val[j].length()) {
							stream_out.writeChar(tab_val[j].charAt(i));
						} else {
							stream_out.writeChar(' ');
						}
					}
					break;
				case 'D' :
					stream_out.writeFloat(Float.valueOf(tab_val[j]).floatValue());
					break;

				default :
					throw new ExceptAtlas(origine,
							"Fonction ajouteEnreg - Format des données",
							"Le type de la variable " + String.valueOf(j)
									+ " est incorect");
			}
		}
		// Closing flushes the BufferedOutputStream; read before it, the array would lack the
		// buffered bytes.
		stream_out.close();
		stream = output.toByteArray();
	}

	// Remplace dans le stream l'enregistrement num_enreg par les nouvelles
	// valeurs des variables
	@Override
	protected void modifierSortie(int num_enreg, String[] tab_val, String origine)throws FileNotFoundException, IOException, ExceptAtlas 
	{
		// The record starts at taille_entete + num_enreg * taille_enreg; with a 100-byte header,
		// 20-byte records and num_enreg 3, bytes 0 to 159 are kept, 20 new bytes are written, and
		// copying resumes at 180. The count is not changed.
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		DataOutputStream stream_out = new DataOutputStream(new BufferedOutputStream(output));
		// on remplit jusqu'a la zone de debut de l'enregistrement a modifier
		stream_out.write(stream, 0, taille_entete + num_enreg * taille_enreg);
		
		// on remplit les champs avec les nouvelles valeurs en fonction du
		// format de longueur et de type de chaque variables
		for (int j = 0; j < nbvar; j++) {
			switch (tabvar[j].getType()) {

				case 'I' :
					for (int i = 0; i < tabvar[j].getLongeur(); i++) {
						if (i < tab_val[j].length())
							stream_out.writeChar(tab_val[j].charAt(i));
						else
							stream_out.writeChar(' ');
					}
					break;

				case 'E' :
					stream_out.writeInt(Integer.valueOf(tab_val[j]).intValue());
					break;

				case 'C' :
					for (int i = 0; i < tabvar[j].getLongeur(); i++) {
						if (tab_val[j] != null && i < tab_val[j].length())
							stream_out.writeChar(tab_val[j].charAt(i));
						else
							stream_out.writeChar(' ');
					}
					break;

				case 'D' :
					stream_out.writeFloat(Float.valueOf(tab_val[j]).floatValue());
					break;

				default :
					throw new ExceptAtlas(origine,
							"Fonction modifierSortie - Format des données",
							"Le type de la variable " + String.valueOf(j)
									+ " est incorect");
			}
		}
		stream_out.write(stream, taille_entete + (num_enreg + 1) * taille_enreg,
				stream.length - (taille_entete + (num_enreg + 1) * taille_enreg));
		stream_out.close();
		stream = output.toByteArray();
	}
	
	@Override
	protected void supprimerSortie(int num_enreg) throws FileNotFoundException,IOException {
		// nbval is written into the header and sizes the new array, so it must already be the
		// count after removal; the loop reads nbval + 1 old records. Example: nbval 3, num_enreg 1
		// keeps old records 0, 2 and 3.
		ByteArrayOutputStream output=new ByteArrayOutputStream();
		DataOutputStream stream_out = new DataOutputStream(new BufferedOutputStream(output));
		//on remplit jusqu'a la zone de nb_val
		stream_out.write(stream,0,52);
		stream_out.writeInt(nbval);
		// on recopie le reste du stream existant
		stream_out.write(stream,56,stream.length-56);
		stream_out.close();
		byte[] streamtmp = output.toByteArray();
		stream=new byte[taille_entete + (nbval) * taille_enreg];
		// The header is taken from streamtmp so it carries the new count.
		System.arraycopy(streamtmp,0,stream,0,taille_entete);

		// on remplit pour tous les autres enregistrement
		int pos=taille_entete;
		for (int j = 0; j < nbval+1; j++) {
			
			if (j != num_enreg) {
				System.arraycopy(streamtmp, taille_entete + j* taille_enreg, stream,pos,taille_enreg);
				pos=pos + taille_enreg;
			}
		}
	}
		
	/******************************************************************
	 * Import des donnees
	 ******************************************************************/
	@Override
	public void importerDonnees(Vector tsortie_val) throws IOException,ExceptAtlas 
	{
		String origine="FichierDon";
		ByteArrayOutputStream output=new ByteArrayOutputStream();
		DataOutputStream stream_out = new DataOutputStream(new BufferedOutputStream(output));
		// on remplit jusqu'a la zone de nbval
		stream_out.write(stream,0,52);
		// The imported records are added to the existing ones; each element must be a String[]
		// with one value per variable, in variable order.
		nbval+=tsortie_val.size();
		// on ecrit le nouveau nombre de valeurs puis le reste du stream existant
		stream_out.writeInt(nbval);			
		stream_out.write(stream,56,stream.length-56);			
		
		//on remplit pour tous les vecteurs de donnees
		for (int iEnt=0;iEnt <tsortie_val.size() ; iEnt++) 
		{	
			String[] tab_val=(String[])tsortie_val.elementAt(iEnt);
			//on remplit les champs avec les nouvelles valeurs en fonction du format de longueur et de type de chaque variables
			for (int j = 0; j < nbvar; j++)
			{
				switch (tabvar[j].getType()) 
				{
					case 'I':
						for (int i=0;i < tabvar[j].getLongeur(); i++)//on va jusqu'à la longueur de la variable affectée	
						{		
							if (i<tab_val[j].length())	stream_out.writeChar(tab_val[j].charAt(i));			
							else	stream_out.writeChar(' ') ;
						}
					break;
						
					case 'E'://remplissage pour les entiers	
						stream_out.writeInt(Integer.valueOf(tab_val[j]).intValue());
					break;
				
					case 'C'://curseur de remplissage	
						for (int i=0;i < tabvar[j].getLongeur(); i++)//on va jusqu'à la longueur de la variable affectée	
						{
							if (i<tab_val[j].length())	stream_out.writeChar(tab_val[j].charAt(i));
							else	stream_out.writeChar(' ') ;
						}		
					break;
					case 'D' : stream_out.writeFloat(Float.valueOf(tab_val[j]).floatValue()); break;
					default : throw new ExceptAtlas(origine,"Fonction importerDonnees - Format des données","Le type de la variable "+String.valueOf(j)+" est incorect");
				}
			}
		}
		stream_out.close();
		stream=output.toByteArray();
	}


}
