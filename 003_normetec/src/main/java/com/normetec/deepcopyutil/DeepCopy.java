/*
 * Deep copy made by writing the object with Java serialization into a byte buffer and reading it
 * back, so the object graph must be serializable.
 */
package com.normetec.deepcopyutil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Copie profonde d'un objet serialisable (aller-retour par la serialisation Java).
 */
public class DeepCopy {

	/**
	 * A null argument returns null without serializing; any I/O or class loading failure is
	 * rethrown as IllegalStateException naming the class.
	 */
	public static Object copy(Object orig) {
		if (orig == null) {
			return null;
		}
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// The output stream is closed before toByteArray so that all buffered data is written
			// into the buffer.
			try (ObjectOutputStream out = new ObjectOutputStream(bos)) {
				out.writeObject(orig);
			}
			try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()))) {
				return in.readObject();
			}
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalStateException("Copie impossible : " + orig.getClass().getName(), e);
		}
	}
}
