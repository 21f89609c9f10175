/*
 * Wraps the app's default SharedPreferences with overloaded put methods that write and commit at
 * once, and getValue overloads that return the caller's default on any exception. Types without a
 * native preference slot are stored as strings, and string lists and arrays become string sets,
 * which lose order and duplicates. getInstance shares one lazily built instance, and
 * getInstanceRefresh replaces it. keylist lives only in memory and drives savetoText.
 */
package app.fendetia.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences를 타입별 오버로딩된 put / getValue로 감싼 헬퍼입니다. <br>
 * put으로 저장한 키는 keylist에 기록됩니다.
 */
public class NaraePreference {

	Context mContext;// SharedPreferences의 context
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	String str;
	char[] target;
	ArrayList<String> list;
	/**
	 * Shared instance for getInstance; it keeps the context from whichever call built it.
	 */
	static NaraePreference instance;
	/**
	 * Gets one entry per put call, so a key put three times is listed three times.
	 */
	ArrayList<String> keylist = new ArrayList<String>();

	public NaraePreference(Context context) {
		mContext = context;
		pref = PreferenceManager.getDefaultSharedPreferences(mContext);
		// The editor is created once and reused by every put, delete and clear.
		editor = pref.edit();
		editor.apply();
	}

	public static NaraePreference getInstance(Context context) {
		// Later calls ignore their context argument and return the existing instance.
		if (instance == null) {
			instance = new NaraePreference(context);
		}
		return instance;
	}

	public static NaraePreference getInstanceRefresh(Context context) {
		instance = new NaraePreference(context);
		return instance;
	}

	public void put(String key, String value) {
		editor.putString(key, value);
		// commit writes to storage synchronously before returning, as in every put below.
		editor.commit();
		keylist.add(key);
	}

	public void put(String key, CharSequence value) {
		editor.putString(key, String.valueOf(value));
		editor.commit();
		keylist.add(key);
	}

	public void put(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.commit();
		keylist.add(key);
	}

	public void put(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
		keylist.add(key);
	}

	public void put(String key, long value) {
		editor.putLong(key, value);
		editor.commit();
		keylist.add(key);
	}

	public void put(String key, float value) {
		editor.putFloat(key, value);
		editor.commit();
		keylist.add(key);
	}

	public void put(String key, double value) {
		/* double는 문자열로 저장됨. */
		editor.putString(key, String.valueOf(value));
		editor.commit();
		keylist.add(key);
	}

	public void put(String key, char value) {
		editor.putString(key, String.valueOf(value));
		editor.commit();
		keylist.add(key);
	}

	/**
	 * Stored as text of the byte array, e.g. 256 becomes "[1, 0]", which getValue(String,
	 * BigInteger) parses back.
	 */
	public void put(String key, BigInteger value) {
		// toByteArray is big-endian two's complement, so 255 becomes "[0, -1]", with a leading
		// zero byte for the sign.
		editor.putString(key, Arrays.toString(value.toByteArray()));
		editor.commit();
		keylist.add(key);
	}

	public void put(String key, Byte[] value) {
		editor.putString(key, Arrays.toString(value));
		editor.commit();
		keylist.add(key);
	}

	public void put(String key, Set<String> value) {
		editor.putStringSet(key, value);
		editor.commit();
		keylist.add(key);
	}

	public void put(String key, Object value) {
		// Only String values work: any other type makes the cast throw ClassCastException before
		// anything is written.
		editor.putString(key, (String) value);
		editor.commit();
		keylist.add(key);
	}

	public void put(String key, ArrayList<String> value) {
		// The HashSet drops duplicates and order, so ["a", "a", "b"] is stored as {a, b}.
		Set<String> writer = new HashSet<String>(value);
		editor.putStringSet(key, writer);
		editor.commit();
		keylist.add(key);
	}

	public void put(String key, String[] value) {
		ArrayList<String> temp = new ArrayList<String>(Arrays.asList(value));
		Set<String> writer = new HashSet<String>(temp);
		editor.putStringSet(key, writer);
		editor.commit();
		keylist.add(key);
	}

	/**
	 * Stored as one string of the characters, so order and repeats are kept.
	 */
	public void put(String key, char[] value) {
		List<Character> c = new ArrayList<Character>();
		for(char x : value)
			c.add(x);
		list = new ArrayList<String>();
		for(Character s : c)
			list.add(String.valueOf(s));
		// For example {'h', 'i'} is stored as "hi".
		editor.putString(key, TextUtils.join("", list));
		editor.commit();
		keylist.add(key);
	}

	public ArrayList<String> getValue(String key, ArrayList<String> defaults) {
		try {
			// A missing key gives null, the ArrayList constructor throws on it, and defaults is
			// returned; order follows the set, not the original list.
			ArrayList<String> stored = new ArrayList<String>(
					pref.getStringSet(key, null));
			return stored;
		} catch (Exception e) {
			return defaults;
		}
	}

	public String[] getValue(String key, String[] defaults) {
		try {
			Set<String> stored = pref.getStringSet(key, null);
			return stored.toArray(new String[stored.size()]);
		} catch (Exception e) {
			return defaults;
		}
	}

	public char[] getValue(String key, char[] defaults) {
		try {
			// A missing key gives null, p.length() throws, and defaults comes back; otherwise the
			// result is also kept in target.
			String p = pref.getString(key, null);
			target = new char[p.length()];
			for(int i =0; i<p.length(); i++){
				target[i] = p.charAt(i);
			}
			return target;
		} catch (Exception e) {
			return defaults;
		}
	}

	public Set<String> getValue(String key, Set<String> defaults) {
		try {
			return pref.getStringSet(key, defaults);
		} catch (Exception e) {
			return defaults;
		}
	}

	public String getValue(String key, String defaults) {
		try {
			return pref.getString(key, defaults);
		} catch (Exception e) {
			return defaults;
		}
	}

	public char getValue(String key, char defaults) {
		try {
			// Only the first character is returned; an empty stored string makes charAt(0) throw,
			// so defaults is returned.
			return pref.getString(key, String.valueOf(defaults)).charAt(0);
		} catch (Exception e) {
			return defaults;
		}
	}

	public CharSequence getValue(String key, CharSequence defaults) {
		try {
			return pref.getString(key, String.valueOf(defaults));
		} catch (Exception e) {
			return defaults;
		}
	}

	public BigInteger getValue(String key, BigInteger defaults) {
		try {
			// A missing key sends null into parseBytes, which throws; "[1, 0]" becomes bytes {1,
			// 0}, which is 256, while "[]" gives no bytes, which BigInteger rejects, so defaults
			// is returned.
			return new BigInteger(parseBytes(pref.getString(key, null)));
		} catch (Exception e) {
			return defaults;
		}
	}

	public byte[] getValue(String key, byte[] defaults) {
		try {
			// A missing key parses the text of defaults itself, returning a copy; a null defaults
			// becomes "null", which parseBytes can't read, so null comes back through the catch.
			str = pref.getString(key, Arrays.toString(defaults));
			return parseBytes(str);
		} catch (Exception e) {
			return defaults;
		}
	}

	public int getValue(String key, int defaults) {
		try {
			// The typed getters throw ClassCastException when the key holds another type, and the
			// catch turns that into defaults, here and in the overloads below.
			return pref.getInt(key, defaults);
		} catch (Exception e) {
			return defaults;
		}
	}

	public boolean getValue(String key, boolean defaults) {
		try {
			return pref.getBoolean(key, defaults);
		} catch (Exception e) {
			return defaults;
		}
	}

	public long getValue(String key, long defaults) {
		try {
			return pref.getLong(key, defaults);
		} catch (Exception e) {
			return defaults;
		}
	}

	public float getValue(String key, float defaults) {
		try {
			return pref.getFloat(key, defaults);
		} catch (Exception e) {
			return defaults;
		}
	}

	public double getValue(String key, double defaults) {
		try {
			// Reads the text that put(String, double) wrote, e.g. "2.5" becomes 2.5; text that
			// can't be parsed falls back to defaults.
			str = pref.getString(key, String.valueOf(defaults));
			return Double.parseDouble(str);
		} catch (Exception e) {
			return defaults;
		}
	}

	public Object getValue(String key, Object defaults) {
		try {
			// contains is checked first so that a missing key gives defaults instead of null; a
			// stored non-string value throws, which also gives defaults.
			return pref.contains(key) ? pref.getString(key, null) : defaults;
		} catch (Exception e) {
			return defaults;
		}
	}

	/**
	 * Reads the text that put writes for a byte array, such as "[1, 0]", back into its bytes.
	 */
	private static byte[] parseBytes(String text) {
		// "[1, 0]" becomes "1, 0" and then {1, 0}, and "[]" gives an empty array; text shorter
		// than two characters, or items outside -128 to 127, throw.
		String inner = text.substring(1, text.length() - 1);
		String[] items = inner.isEmpty() ? new String[0] : inner.split(", ");
		byte[] bytes = new byte[items.length];
		for (int i = 0; i < items.length; i++) {
			bytes[i] = Byte.parseByte(items[i]);
		}
		return bytes;
	}

	public void delete(String key) {
		editor.remove(key);
		editor.commit();
		// Only the first matching entry is removed, so a key that was put twice stays listed once.
		if (keylist.contains(key)) {
			keylist.remove(keylist.indexOf(key));
		}
	}

	public void clear() {
		editor.clear();
		editor.commit();
		// editor.clear removes every key in the preference file, including keys never put through
		// this instance.
		keylist.clear();
	}

	public ArrayList<String> getKeylist() {
		return keylist;
	}

	/**
	 * Writes each key twice with its stored value, whatever its type, to the app's private palette
	 * folder.
	 */
	public void savetoText() {
		StringBuilder sb = new StringBuilder();
		// A key that is still in keylist but no longer stored prints as null.
		Map<String, ?> values = pref.getAll();
		for (String l : keylist) {
			sb.append("key: ");
			sb.append(l);
			sb.append(" value: ");
			sb.append(values.get(l));
			sb.append(System.getProperty("line.separator"));
		}
		for (String l : keylist) {
			sb.append("key: ");
			sb.append(l);
			sb.append(" value: ");
			sb.append(values.get(l));
			sb.append(System.getProperty("line.separator"));
		}
		// getDir creates the folder when needed, and FileOutputStream overwrites any earlier file.
		File file = new File(mContext.getDir("palette", Context.MODE_PRIVATE), "narae_pref.txt");
		try (FileOutputStream fos = new FileOutputStream(file)) {
			// getBytes encodes with the platform charset.
			fos.write(sb.toString().getBytes());
		} catch (IOException e) {
			Log.d(",", "Save Failed");
		}

		Log.d("NaraePreference", "save to " + file);

	}

}
