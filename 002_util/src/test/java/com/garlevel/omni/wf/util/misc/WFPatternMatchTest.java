/*
 * Checks compareLikeObject with operator 7 for LIKE and 8 for NOT LIKE, which must give opposite
 * answers on every case.
 */
package com.garlevel.omni.wf.util.misc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WFPatternMatchTest
{
	@Test
	public void likeAndNotLike()
	{
		// % and * match any run and _ matches one character, and brackets make % or _ literal.
		// Case and the value's outer spaces are ignored, and a null value matches % or null.
		String[][] cases = { { "report.txt", "rep%.TXT", "true" }, { "reportxtxt", "rep%.txt", "false" },
				{ " abc ", "a_c", "true" }, { "abbc", "a_c", "false" }, { "abbbc", "a*c", "true" },
				{ "50%", "50[%]", "true" }, { "500", "50[%]", "false" }, { "a_c", "a[_]c", "true" },
				{ "abc", "a[_]c", "false" }, { null, "%", "true" }, { null, null, "true" }, { "x", null, "false" },
				{ "(a+b)$", "(A+B)$", "true" }, { "f(x", "f(%", "true" } };
		for (String[] c : cases)
		{
			boolean like = Boolean.parseBoolean(c[2]);
			assertEquals(c[0] + " LIKE " + c[1], like, WFPatternMatch.compareLikeObject(c[0], c[1], 7));
			assertEquals(c[0] + " NOT LIKE " + c[1], !like, WFPatternMatch.compareLikeObject(c[0], c[1], 8));
		}
	}
}
