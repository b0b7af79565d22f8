package com.normetec.prismandroid.model.echanges;

import java.io.Serializable;

/**
 * Réponse du central au mobile
 */
public interface PrismReponse extends Serializable {
}
