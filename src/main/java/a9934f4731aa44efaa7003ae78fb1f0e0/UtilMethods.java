/*
 * Compares two objects with null allowed: two nulls are equal, one null against a value is not.
 */
package a9934f4731aa44efaa7003ae78fb1f0e0;

import java.util.Objects;

public class UtilMethods {
	public static boolean checkEquals(final Object first, final Object second) {
		return Objects.equals(first, second);
	}
}
