/*
 * Turns a Serializable object into a single-line Base64 string and back, so it can be stored as
 * text. deserialize wraps malformed Base64 in an IOException, so callers meet the same exception
 * type for bad text as for a broken object stream.
 */
package raltavik.motsmele;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Java serialization as Base64 text, so an object can be kept in SharedPreferences.
 */
public class ObjectSerializer {

	public static String serialize(Serializable obj) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(obj);
		out.close();
		// NO_WRAP keeps line breaks out of the string, so it is stored as one value.
		return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
	}

	public static Object deserialize(String str) throws IOException, ClassNotFoundException {
		byte[] bytes;
		try {
			bytes = Base64.decode(str, Base64.NO_WRAP);
		} catch (IllegalArgumentException e) {
			throw new IOException(e);
		}
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}
}
