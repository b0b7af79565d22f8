package com.normetec.prismandroid.model.echanges;

public class RapportVisiteReponse implements PrismReponse {

    /**
     * Serial ID
     */
    private static final long serialVersionUID = -464241272641831172L;

    /**
     * Contenu du fichier PDF
     */
    private byte[] fichier;

    /**
     * @param bytes contenu du fichier PDF
     */
    public void setPdf(byte[] bytes) {
        // The array is kept as given, not copied. Later writes to it change the stored PDF.
        this.fichier = bytes;
    }

    /**
     * @return the fichier
     */
    public byte[] getPdf() {
        return fichier;
    }
}
