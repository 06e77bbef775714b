/*
 * Matches a value against a LIKE-style pattern after trimming and uppercasing both sides, with
 * null treated as "". % and * match any run and _ matches one character, while [%], [_] and '.'
 * stand for themselves. Any operator other than WF_LIKE inverts the result.
 */
package com.garlevel.omni.wf.util.misc;

import com.garlevel.omni.wf.util.constant.WFConstants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WFPatternMatch {

	public static boolean compareLikeObject(String comparer, String comparator, int operator)
	{
		boolean match = false;
		comparer = comparer != null ? comparer.trim().toUpperCase() : null;
		comparator = comparator != null ? comparator.trim().toUpperCase() : null;
		if (comparer == null)
			comparer = "";
		if (comparator == null)
			comparator = "";

		// Bracketed literals and dots are swapped for tokens first, so the wildcard conversions
		// below cannot touch them.
		Pattern pattern = Pattern.compile("\\[%\\]");
		Matcher matcher = pattern.matcher(comparator);
		comparator = matcher.replaceAll("~~~#~~~");

		pattern = Pattern.compile("\\[_\\]");
		matcher = pattern.matcher(comparator);
		comparator = matcher.replaceAll("~~~@~~~");

		pattern = Pattern.compile("[.]");
		matcher = pattern.matcher(comparator);
		comparator = matcher.replaceAll("~~~&~~~");

		// regex metacharacters other than the wildcards below stand for themselves
		pattern = Pattern.compile("[\\\\^$|?+(){}\\[\\]]");
		matcher = pattern.matcher(comparator);
		comparator = matcher.replaceAll("\\\\$0");

		pattern = Pattern.compile("[*]");
		matcher = pattern.matcher(comparator);
		comparator = matcher.replaceAll(".*");

		pattern = Pattern.compile("%");
		matcher = pattern.matcher(comparator);
		comparator = matcher.replaceAll(".*");

		pattern = Pattern.compile("_");
		matcher = pattern.matcher(comparator);
		comparator = matcher.replaceAll(".");

		pattern = Pattern.compile("~~~&~~~");
		matcher = pattern.matcher(comparator);
		comparator = matcher.replaceAll("[.]");

		pattern = Pattern.compile("~~~@~~~");
		matcher = pattern.matcher(comparator);
		comparator = matcher.replaceAll("[_]");

		pattern = Pattern.compile("~~~#~~~");
		matcher = pattern.matcher(comparator);
		comparator = matcher.replaceAll("[%]");

		// Matches the whole string: "ab_d%" becomes "AB.D.*", which matches "abcdef" but not
		// "xabcd".
		match = Pattern.matches(comparator, comparer);

		match = operator == WFConstants.WF_LIKE ? match : !match;
		System.out.println("CompareLikeObjects(): Expression : " + String.valueOf(comparer) + Utility.getOperatorString(operator) + String.valueOf(comparator) + " = "
				+ String.valueOf(match));
		return match;
	
		
	}

	
}
