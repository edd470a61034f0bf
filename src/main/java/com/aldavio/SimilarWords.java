/*
 * Derives look-alike words by splitting each precomposed Hangul syllable into initial, vowel and
 * final indices and rebuilding it with one index shifted. Other characters are never varied.
 * Results come in step order (vowels, then initials, then finals), then word order, then position
 * order, so a small count yields only vowel variants.
 */
package com.aldavio;

import java.util.ArrayList;

/**
 * Makes words that look like given ones: each Hangul syllable in turn with another vowel, then
 * with another initial consonant, then with another final one; used as wrong choices beside an answer.
 */
public class SimilarWords
{
	private static final int BASE = 0xAC00, LAST = 0xD7A3;
	private static SimilarWords instance;

	private SimilarWords() {}

	public static SimilarWords getInstance()
	{
		if (instance == null)
			instance = new SimilarWords();
		return instance;
	}

	/** Up to count distinct words like the given ones, none of them a given word. */
	public ArrayList<String> find(ArrayList<String> words, int count)
	{
		ArrayList<String> found = new ArrayList<String>();
		int[][] steps = { {0, 1, 0}, {1, 0, 0}, {0, 0, 1} };
		for (int[] step : steps)
			for (String word : words)
				for (int pos=0; pos<word.length(); pos++)
				{
					char c = word.charAt(pos);
					if (c < BASE || c > LAST)
						continue;
					int code = c - BASE;
					// Unicode composition: code = (cho*21 + jung)*28 + jong. For example, code 28
					// gives cho 0, jung 1 and jong 0.
					int cho = code / 588, jung = code % 588 / 28, jong = code % 28;
					int size = step[0] == 1 ? 19 : step[1] == 1 ? 21 : 28;
					// k runs over every other value of the changed index; the count check stops
					// adding once enough words are found, and a count of 0 or less gives an empty
					// list.
					for (int k=1; k<size && found.size() < count; k++)
					{
						int nCho = step[0] == 1 ? (cho + k) % 19 : cho;
						int nJung = step[1] == 1 ? (jung + k) % 21 : jung;
						int nJong = step[2] == 1 ? (jong + k) % 28 : jong;
						char n = (char) (BASE + nCho * 588 + nJung * 28 + nJong);
						String similar = word.substring(0, pos) + n + word.substring(pos + 1);
						if (!words.contains(similar) && !found.contains(similar))
							found.add(similar);
					}
				}
		return found;
	}
}
