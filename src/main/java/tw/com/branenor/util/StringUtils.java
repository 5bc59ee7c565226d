package tw.com.branenor.util;

import java.util.Locale;

public final class StringUtils {

	private StringUtils() {
	}

	/**
	 * Lower-cases the characters from beginIndex to endIndex, both included;
	 * {@code lowerCase("OrderPlacedEvent", 0, 0)} is {@code orderPlacedEvent}.
	 */
	public static String lowerCase(String str, int beginIndex, int endIndex) {
		// endIndex is inclusive and must be below str.length(). Locale.ROOT keeps the result the
		// same under any default locale.
		return str.substring(0, beginIndex)
				+ str.substring(beginIndex, endIndex + 1).toLowerCase(Locale.ROOT)
				+ str.substring(endIndex + 1);
	}

}
