/*
 * Exercises Utility's expression evaluator and comparisons. evaluateExpression takes a result
 * type, an operator and two values, each with its own type code, and returns the result as a
 * string. Bad input is reported as AppException -14017, and the overload with two extra int
 * arguments must give the same results. compareObject tests two values of one type under an
 * operator code, and parseDate and parseDuration read the text both of them use.
 */
package com.garlevel.omni.wf.util.misc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garlevel.omni.wf.util.app.exception.AppException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

public class UtilityTest
{
	/**
	 * BOOL and MINUS share the value 12, but one goes in a type slot and the other in the operator
	 * slot.
	 */
	private static final int INT = 3, LONG = 4, FLOAT = 6, DATE = 8, STRING = 10, BOOL = 12, TIME = 16, DUR = 17;
	private static final int PLUS = 11, MINUS = 12, TIMES = 13, DIV = 14, MOD = 15;

	private static String eval(int type, int op, String v1, int t1, String v2, int t2) throws AppException
	{
		return Utility.evaluateExpression(type, op, v1, t1, v2, t2);
	}

	private static void assertFails(int type, int op, String v1, int t1, String v2, int t2)
	{
		try
		{
			eval(type, op, v1, t1, v2, t2);
			fail(v1 + op + v2);
		}
		catch (AppException ex)
		{
			assertEquals(-14017, ex.getErrorCode());
		}
	}

	private static Date date(String text) throws Exception
	{
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
	}

	@Test
	public void ruleOnDueDate() throws Exception
	{
		// Five days from the 30th of a 31-day month roll into the next month. The result prints
		// hour, minute and second unpadded (10:0:0), so reading it back needs the H:m:s pattern.
		String due = Utility.evaluateExpression(DATE, PLUS, "2024-01-30 10:00:00", DATE, "5", INT);
		assertEquals("2024-02-04 10:0:0", due);
		// The computed moment is at 10 o'clock, after the midnight a date-only string is read as,
		// so greater-than (5) holds.
		assertTrue(Utility.compareObject(Utility.parseDate(due, "yyyy-MM-dd H:m:s"), "2024-02-04", DATE, 5));
	}

	@Test
	public void numbersAndStrings() throws Exception
	{
		for (int type : new int[] { INT, LONG })
		{
			assertEquals("9", eval(type, PLUS, "7", type, "2", type));
			assertEquals("5", eval(type, MINUS, "7", type, "2", type));
			assertEquals("14", eval(type, TIMES, "7", type, "2", type));
			// Integer division truncates, so 7 / 2 gives 3. An empty second operand leaves the
			// first unchanged, and division by zero gives an empty string instead of an error.
			assertEquals("3", eval(type, DIV, "7", type, "2", type));
			assertEquals("1", eval(type, MOD, "7", type, "2", type));
			assertEquals("7", eval(type, PLUS, "7", type, "", type));
			assertEquals("", eval(type, DIV, "7", type, "0", type));
			// Two DATE operands with a numeric result type subtract to whole days, here 20.
			assertEquals("20", eval(type, MINUS, "2024-01-30", DATE, "2024-01-10", DATE));
			assertFails(type, PLUS, "7", type, "x", type);
			assertFails(type, MINUS, "x", DATE, "2024-01-10", DATE);
		}
		assertEquals("3.75", eval(FLOAT, PLUS, "1.5", FLOAT, "2.25", FLOAT));
		assertEquals("-0.75", eval(FLOAT, MINUS, "1.5", FLOAT, "2.25", FLOAT));
		assertEquals("3.0", eval(FLOAT, TIMES, "1.5", FLOAT, "2", FLOAT));
		assertEquals("0.75", eval(FLOAT, DIV, "1.5", FLOAT, "2", FLOAT));
		assertEquals("", eval(FLOAT, MOD, "1.5", FLOAT, "2", FLOAT));
		assertEquals("20", eval(FLOAT, MINUS, "2024-01-30", DATE, "2024-01-10", DATE));
		assertFails(FLOAT, PLUS, "1.5", FLOAT, "x", FLOAT);
		assertFails(FLOAT, MINUS, "x", DATE, "2024-01-10", DATE);

		assertEquals("ab", eval(STRING, PLUS, "a", STRING, "b", STRING));
		assertEquals("b", eval(STRING, PLUS, null, STRING, "b", STRING));
		for (int op : new int[] { MINUS, TIMES, DIV, MOD })
			assertFails(STRING, op, "a", STRING, "b", STRING);
		// With BOOL as result type the first value comes back even though the second is no
		// boolean; an unknown result type such as 99 gives an empty string.
		assertEquals("true", eval(BOOL, PLUS, "true", BOOL, "x", STRING));
		assertEquals("", eval(99, PLUS, "1", INT, "2", INT));
	}

	@Test
	public void datesAndDurations() throws Exception
	{
		// A number added to or taken from a date counts days; a date without time is read as
		// midnight and prints as 0:0:0.
		assertEquals("2024-01-28 10:0:0", eval(DATE, MINUS, "2024-01-30 10:00:00", DATE, "2", LONG));
		assertEquals("2024-02-04 0:0:0", eval(DATE, PLUS, "2024-01-30", DATE, "5", LONG));
		assertEquals("2025-04-02 4:5:6", eval(DATE, PLUS, "2024-01-30", DATE, "P1Y2M3DT4H5M6S", DUR));
		assertEquals("2024-01-29 8:0:0", eval(TIME, MINUS, "2024-01-30 10:00:00", TIME, "P1DT2H", DUR));
		// The duration may come first and the date second; two days from the 27th of a leap
		// February give the 29th.
		assertEquals("2024-02-29 10:0:0", eval(DATE, PLUS, "P2D", DUR, "2024-02-27 10:00:00", DATE));
		for (int op : new int[] { TIMES, DIV, MOD })
			assertFails(DATE, op, "2024-01-30", DATE, "1", INT);
		// Durations combine field by field without carrying: 3 plus 1 days is 4 and 4 plus 1 hours
		// is 5, while the other fields stay.
		assertEquals("P1Y2M4DT5H5M6S", eval(DUR, PLUS, "P1Y2M3DT4H5M6S", DUR, "P1DT1H", DUR));
		assertEquals("P1Y2M2DT3H5M6S", eval(DUR, MINUS, "P1Y2M3DT4H5M6S", DUR, "P1DT1H", DUR));
		assertFails(DUR, PLUS, "P1X", DUR, "P1D", DUR);
	}

	@Test
	public void dateDifferenceAcrossSpringForward() throws Exception
	{
		// The default zone is switched to one that springs forward inside the tested day, so a
		// 23-hour day must still count as 1 for every numeric type. The finally block restores the
		// zone for later tests.
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try
		{
			for (int type : new int[] { INT, LONG, FLOAT })
				assertEquals("1", eval(type, MINUS, "2024-03-11", DATE, "2024-03-10", DATE));
		}
		finally
		{
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void calendarOverload() throws Exception
	{
		assertEquals("2024-02-04 10:0:0", Utility.evaluateExpression(DATE, PLUS, "2024-01-30 10:00:00", DATE, "5", INT, 1, 1));
		assertEquals("2024-01-28 10:0:0", Utility.evaluateExpression(DATE, MINUS, "2024-01-30 10:00:00", DATE, "2", LONG, 1, 1));
		assertEquals("2025-04-02 4:5:6", Utility.evaluateExpression(DATE, PLUS, "2024-01-30", DATE, "P1Y2M3DT4H5M6S", DUR, 1, 1));
		assertEquals("2024-01-29 8:0:0", Utility.evaluateExpression(DATE, MINUS, "2024-01-30 10:00:00", DATE, "P1DT2H", DUR, 1, 1));
		assertEquals("2024-03-02 10:0:0", Utility.evaluateExpression(DATE, PLUS, "4", INT, "2024-02-27 10:00:00", DATE, 1, 1));
		assertEquals("ab", Utility.evaluateExpression(STRING, PLUS, "a", STRING, "b", STRING, 1, 1));
		try
		{
			Utility.evaluateExpression(DATE, TIMES, "2024-01-30", DATE, "2", INT, 1, 1);
			fail();
		}
		catch (AppException ex)
		{
			assertEquals(-14017, ex.getErrorCode());
		}
	}

	@Test
	public void parsesDatesAndDurations() throws Exception
	{
		assertEquals(date("2024-01-05 10:11:12"), Utility.parseDate("2024-01-05 10:11:12", "yyyy-MM-dd HH:mm:ss"));
		assertEquals(date("2024-01-05 00:00:00"), Utility.parseDate("2024-01-05", "yyyy-MM-dd HH:mm:ss"));
		// Fields in another order, and null, both fail with -14017 instead of giving null.
		for (String bad : new String[] { "05/01/2024", null })
		{
			try
			{
				Utility.parseDate(bad, "yyyy-MM-dd HH:mm:ss");
				fail(bad);
			}
			catch (AppException ex)
			{
				assertEquals(-14017, ex.getErrorCode());
			}
		}
		// The six ints are years, months, days, hours, minutes and seconds; absent fields are 0
		// and null gives all zeros.
		assertArrayEquals(new int[] { 1, 2, 3, 4, 5, 6 }, Utility.parseDuration("P1Y2M3DT4H5M6S"));
		assertArrayEquals(new int[] { 0, 0, 2, 0, 0, 0 }, Utility.parseDuration("P2D"));
		assertArrayEquals(new int[] { 0, 0, 0, 0, 5, 0 }, Utility.parseDuration("PT5M"));
		assertArrayEquals(new int[6], Utility.parseDuration(null));
		for (String bad : new String[] { "P1X", "PxD", "PT5" })
		{
			try
			{
				Utility.parseDuration(bad);
				fail(bad);
			}
			catch (AppException ex)
			{
				assertEquals(-14017, ex.getErrorCode());
			}
		}
	}

	@Test
	public void comparesEachType() throws Exception
	{
		// Operator codes as used here: 1 less, 2 less or equal, 3 equal, 4 not equal, 5 greater,
		// and 6 holds for equal values. The second operand may be a string or another number type
		// and is compared by value.
		assertTrue(Utility.compareObject(Long.valueOf(5), Long.valueOf(7), LONG, 1));
		assertTrue(Utility.compareObject(Long.valueOf(7), "7", LONG, 3));
		assertTrue(Utility.compareObject(Long.valueOf(7), Integer.valueOf(6), LONG, 5));
		assertTrue(Utility.compareObject(Float.valueOf(1.5f), Float.valueOf(1.5f), FLOAT, 6));
		assertTrue(Utility.compareObject(Float.valueOf(1.5f), "2.5", FLOAT, 2));
		assertTrue(Utility.compareObject(Float.valueOf(3f), Long.valueOf(3), FLOAT, 3));
		assertTrue(Utility.compareObject(Integer.valueOf(3), Integer.valueOf(4), INT, 4));
		assertTrue(Utility.compareObject(Integer.valueOf(3), "3", INT, 2));
		assertTrue(Utility.compareObject(Integer.valueOf(3), Float.valueOf(2.5f), INT, 5));
		assertTrue(Utility.compareObject("abc", "ABC", STRING, 3));
		assertTrue(Utility.compareObject("abc", "abd", STRING, 1));
		assertTrue(Utility.compareObject(date("2024-01-05 00:00:00"), date("2024-01-06 00:00:00"), DATE, 1));
		assertTrue(Utility.compareObject(date("2024-01-05 00:00:00"), "2024-01-05", DATE, 3));
		assertTrue(Utility.compareObject(date("2024-01-05 10:00:00"), "2024-01-05 09:59:59", DATE, 5));
		assertTrue(Utility.compareObject(date("1900-01-01 10:30:00"), "10:30:00", TIME, 3));
		assertTrue(Utility.compareObject(Boolean.TRUE, "TRUE", BOOL, 3));
		assertTrue(Utility.compareObject(Boolean.TRUE, Boolean.FALSE, BOOL, 4));
		// For BOOL a null second operand counts as equal to true, whether the first is a string or
		// a Boolean.
		assertTrue(Utility.compareObject("true", null, BOOL, 3));
		assertTrue(Utility.compareObject(Boolean.TRUE, null, BOOL, 3));
		// Durations compare by length: one day is greater than one hour, so less-or-equal fails.
		assertTrue(Utility.compareObject("P1D", "PT1H", DUR, 5));
		assertFalse(Utility.compareObject("P1D", "PT1H", DUR, 2));
	}

	@Test
	public void comparesInvalidAndNulls() throws Exception
	{
		// A value that can't be read for its type raises no exception: the pair is only not equal,
		// failing both equal and less.
		for (Object[] bad : new Object[][] { { Integer.valueOf(3), "x", INT }, { Long.valueOf(3), "x", LONG },
				{ "abc", Integer.valueOf(1), STRING }, { date("2024-01-05 00:00:00"), "5/1/2024", DATE }, { "P1X", "P1D", DUR } })
		{
			assertTrue(Utility.compareObject(bad[0], bad[1], (Integer) bad[2], 4));
			assertFalse(Utility.compareObject(bad[0], bad[1], (Integer) bad[2], 3));
			assertFalse(Utility.compareObject(bad[0], bad[1], (Integer) bad[2], 1));
		}
		// Slot 0 stays false so that each index equals its operator. Two nulls satisfy 2, 3 and 6;
		// a value against null satisfies only 4.
		boolean[] bothNull = new boolean[7], oneNull = new boolean[7];
		for (int op = 1; op <= 6; op++)
		{
			bothNull[op] = Utility.compareObject(null, null, INT, op);
			oneNull[op] = Utility.compareObject(Integer.valueOf(1), null, INT, op);
		}
		assertArrayEquals(new boolean[] { false, false, true, true, false, false, true }, bothNull);
		assertArrayEquals(new boolean[] { false, false, false, false, true, false, false }, oneNull);
		// With a null second operand, 9 is true for the blank " " and false for x, while 10 is
		// true for x and false for a null first operand.
		assertTrue(Utility.compareObject(" ", null, STRING, 9));
		assertFalse(Utility.compareObject("x", null, STRING, 9));
		assertTrue(Utility.compareObject("x", null, STRING, 10));
		assertFalse(Utility.compareObject(null, "x", STRING, 10));
	}
}
