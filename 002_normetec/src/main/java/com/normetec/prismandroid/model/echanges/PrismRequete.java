package com.normetec.prismandroid.model.echanges;

import java.io.Serializable;

/**
 * Requête envoyée par le mobile au central
 */
public interface PrismRequete extends Serializable {
}
