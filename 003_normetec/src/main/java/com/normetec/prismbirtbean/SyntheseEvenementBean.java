package com.normetec.prismbirtbean;

/**
 * Synthèse d'un événement pour les rapports d'événements (type d'un champ de RapportConstatExport).
 */
public class SyntheseEvenementBean {
}
