package com.normetec.prismcentral.data;

import java.util.Arrays;

/**
 * Services d'export de documents.
 */
public interface IExportService {

	/**
	 * Formats d'export, dans l'ordre de préférence : PDF, CSV, XLSX, XLS, ODT, DOC.
	 */
	public static final class FORMATS {
		public static final String PDF = "PDF";
		public static final String CSV = "CSV";
		public static final String XLSX = "XLSX";
		public static final String XLS = "XLS";
		public static final String ODT = "ODT";
		public static final String DOC = "DOC";

		private static final String[] LISTE = { PDF, CSV, XLSX, XLS, ODT, DOC };

		private FORMATS() {
		}

		public static boolean estPDF(String format) {
			return PDF.equalsIgnoreCase(format);
		}

		public static boolean estODT(String format) {
			return ODT.equalsIgnoreCase(format);
		}

		public static boolean estXLSX(String format) {
			return XLSX.equalsIgnoreCase(format);
		}

		public static boolean estXLS(String format) {
			return XLS.equalsIgnoreCase(format);
		}

		public static boolean estCSV(String format) {
			return CSV.equalsIgnoreCase(format);
		}

		/** Extension de fichier du format, en minuscules ("pdf"). */
		public static String getExtension(String format) {
			return format.toLowerCase();
		}

		/** Les n premiers formats de la liste par ordre de préférence. */
		public static String[] getListe(int n) {
			return Arrays.copyOf(LISTE, Math.min(n, LISTE.length));
		}
	}
}
