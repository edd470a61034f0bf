/*
 * Tests whether the first occurrence of a word lies close enough to both the start and the end of
 * a string; runChecks logs a fixed set of sample cases.
 */
package com.solvetro.game;

import com.lib.with.util.Log2;

public class CheckerFactory
{
	private static CheckerFactory instance;

	public static SubstringChecker getChecker()
	{
		if (instance == null)
			instance = new CheckerFactory();

		return instance.createChecker();
	}

	private CheckerFactory()
	{
	}

	private SubstringChecker createChecker()
	{
		return new SubstringChecker();
	}

	public class SubstringChecker
	{
		private SubstringChecker()
		{
		}

		/**
		 * The boolean passed with each result equals what containsAt returns for that input under
		 * the rule it applies.
		 */
		public void runChecks()
		{
			// 가응나다라
			Log2.print(containsAt("응", 2, 4, "가응나다라"), true);
			// 가응나다라마
			Log2.print(containsAt("응", 2, 4, "가응나다라마"), false);
			// 가응나다라마바
			Log2.print(containsAt("응", 2, 4, "가응나다라마바"), false);
			// 가응나다
			Log2.print(containsAt("응", 2, 4, "가응나다"), true);
			// 응나다
			Log2.print(containsAt("응", 2, 4, "응나다"), true);
			// 가가응나다
			Log2.print(containsAt("응", 2, 4, "가가응나다"), false);
			// 가가가응나다
			Log2.print(containsAt("응", 2, 4, "가가가응나다"), false);
			// 가가가응
			Log2.print(containsAt("응", 2, 4, "가가가응"), false);
			// 가응나
			Log2.print(containsAt("응", 2, 4, "가응나"), true);
			// 가응
			Log2.print(containsAt("응", 2, 4, "가응"), true);
			// 숨바꼭질꼼
			Log2.print(containsAt("꼭", 4, 2, "숨바꼭질꼼"), false);
		}

		public boolean containsAt(String word, int leftLimit, int rightLimit, String full)
		{
			// Limits of 1 or less always fail. The match must start at most leftLimit-1 characters
			// in, and its start to the end of full may span at most rightLimit characters. At
			// position 1 in a 5-character string, 1 <= 1 and 5 - 1 = 4 <= 4 pass; a 6-character
			// string gives 5 and fails.
			if (leftLimit > 1 && rightLimit > 1)
			{
				// Only the first occurrence is checked; an empty word is found at 0.
				int location = full.indexOf(word);

				if (location >= 0)
					if (leftLimit-1 >= location && rightLimit >= full.length()-location)
						return true;
			}

			return false;
		}
	}
}
