package symelin;

/**
 * Describes one column of a data file: its type, its length in the format and its byte offset
 * inside a record.
 */
public class Variable {
	public static final char ENTIER ='E';
	public static final char DECIMAL = 'D';
	public static final char CARACTERE = 'C';
	public static final char IMAGE = 'I';
private IFichierDon don;//la classe parent
	private String nom;
	private String comm;
	private char type;
	private int longeur;
	private int nbval;
	private int position_variable;
	private double min;
	private double max;
	private double moyenne;
	private double variance;

	/**
	 * Constructeur cree en fonction du fichier de definitions
	 *@param fd, le fichier de donnees parent
	 *@param nom, le nom de la variable
	 *@param comm, la signification de la variable
	 *@param type, D si decimal, C si caractere, E si entier
	 *@param longueur, le nombre de ballan dans le format de la variable
	 *@param nbVal, le nombre de valeurs de la variable (1 si c'est la donnee elle meme)
	 *@param pos, la position de la variable dans l'enregistrement
	 */
	public Variable(IFichierDon fd,String nom,String comm,char type,int longueur,int nbVal,int pos){
		this.don=fd;
		this.nom=nom;
		this.comm=comm;
		// The type is stored as given and is not checked against the constants above.
		this.type=type;
		this.longeur=longueur;
		this.nbval=nbVal;
		this.position_variable=pos;
		// Statistics start at zero until they are computed.
		this.max=0.0;
		this.min=0.0;
		this.moyenne=0.0;
		this.variance=0.0;
	}
	/**
	 * @return Returns the nom.
	 */
	public final String getNom() {
		return nom;
	}
	/**
	 * @return Returns the parent.
	 */
	public final IFichierDon getDon() {
		return don;
	}
	/**
	 *@return la description de la variable
	 */
	public final String getComm(){
		return comm;
	}
	/**
	 *@return char de type
	 *<br>
	 * 'E' si entier
	 * <br>
	 * 'D' si reel decimal
	 * <br>
	 * 'C' si caractere
	 */
	public final char getType() {
		return type;
	}
	/**
	 * @return la longeur de la variable dans le format
	 */
	public final int getLongeur() {
		return longeur;
	}
	/**
	 * return le nombre de valeurs de la variable (1 si c'est la donnee elle meme)
	 */
	public final int getNbval() {
		return nbval;
	}
	/**
	 *calcule la position dans le fichier (l'octet) sans tenir compte des tableaux de valeurs etc..
	 *@param index,  rang de l'enregistement (dans le fichier de donnees)
	 */
	protected final long getPosVar(int index){
		// The offset is header size + record size × index + column offset. The cast to long keeps
		// the product from overflowing int on large files. Example: a header of 100, records of 50
		// bytes, index 3 and a column at 10 give 100 + 150 + 10 = 260.
		long pos=don.getTailleEntete()+((long)don.getTailleEnreg())*index+position_variable;
		
		return pos;
	}
	/**
	 *@return un tableau de String contenant le nom, la longueur et la description de la variable
	 */
	public String[] getValeurs(){
		
		String[] val = new String[3];
	
		val[0]=nom;
		// The length becomes its decimal text, so 20 becomes "20".
		val[1]=""+longeur;
		val[2]=comm;
		
		return val;
	}
	
	
}
