package com.normetec.prismandroid.model;

/**
 * Marque les données de viabilité hivernale.
 */
public interface IDonneeVH {
}
