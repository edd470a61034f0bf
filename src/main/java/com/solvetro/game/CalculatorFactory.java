/*
 * Turns a stake and a margin into signed payout and bonus amounts, chosen by a game type and a
 * result code. calculate stores type and result in the calculator; getPayout and getBonus then
 * read those fields, so the fields must be set first. A type or result with no case gives 0.
 * Losses add base back and wins subtract it, so base shrinks both sides.
 */
package com.solvetro.game;

import com.lib.with.util.GeometryUtils;
import com.lib.with.util.GeometryUtils.Offset;

public class CalculatorFactory
{
	private static CalculatorFactory instance;

	public static ScoreCalculator getCalculator(int stake, int margin)
	{
		if (instance == null)
			instance = new CalculatorFactory();

		return instance.createCalculator(stake, margin);
	}

	private CalculatorFactory()
	{
	}

	private ScoreCalculator createCalculator(int stake, int margin)
	{
		return new ScoreCalculator(stake, margin);
	}

	public class ScoreCalculator
	{
		int stake;
		int margin;
		int base;
		int unit;
		int type;
		int result;

		private ScoreCalculator(int stake, int margin)
		{
			this.stake = stake;
			this.margin = margin;
			// Integer division: margin 20 gives base 20 and stake 5000 gives unit 50. A stake
			// under 100 gives unit 0, so every amount is then base, minus base, or 0.
			this.base = (100 - margin) / 4;
			this.unit = stake / 100;
		}

		public int getPayout()
		{
			int payout = 0;

			// With unit 50 and base 20, type 1 result 0 pays -900 + 20 = -880 and result 1 pays
			// 1000 - 20 = 980. Types 1 and 4 share these factors, as do 6 and 7; types 2 and 5 pay
			// 0.
			switch (type)
			{
				case 1:
				{
					// 18배 패배 20배 승리
					switch (result)
					{
						case 0:
						{
							payout = (-unit*18) + base;

							break;
						}

						case 1:
						{
							payout = (unit*20) - base;

							break;
						}
					}

					break;
				}

				case 3:
				{
					// 9배 패배 9배 승리
					switch (result)
					{
						case 0:
						{
							payout = (-unit*9) + base;

							break;
						}

						case 1:
						{
							payout = (unit*9) - base;

							break;
						}
					}

					break;
				}

				case 4:
				{
					// 18배 패배 20배 승리
					switch (result)
					{
						case 0:
						{
							payout = (-unit*18) + base;

							break;
						}

						case 1:
						{
							payout = (unit*20) - base;

							break;
						}
					}

					break;
				}

				case 6:
				{
					// 4배 패배 12배 승리
					switch (result)
					{
						case 0:
						{
							payout = (-unit*4) + base;

							break;
						}

						case 1:
						{
							payout = (unit*12) - base;

							break;
						}
					}

					break;
				}

				case 7:
				{
					// 4배 패배 12배 승리
					switch (result)
					{
						case 0:
						{
							payout = (-unit*4) + base;

							break;
						}

						case 1:
						{
							payout = (unit*12) - base;

							break;
						}
					}

					break;
				}
			}

			return payout;
		}

		public int getBonus()
		{
			int bonus = 0;

			// Only types 4 to 7 handle result 2. Type 1, and result 2 for types 2 and 3, give 0.
			// Result 1 gives 0 for types 5 and 6, and a flat loss without base for 4 and 7, e.g.
			// -500 for type 4 when unit is 50.
			switch (type)
			{
				case 6:
				{
					switch (result)
					{
						case 0:
						{
							bonus = (-unit*25) + base;

							break;
						}

						case 1:
						{
							bonus = 0;

							break;
						}

						case 2:
						{
							bonus = (unit*31) - base;

							break;
						}
					}

					break;
				}

				case 5:
				{
					switch (result)
					{
						case 0:
						{
							bonus = (-unit*31) + base;

							break;
						}

						case 1:
						{
							bonus = 0;

							break;
						}

						case 2:
						{
							bonus = (unit*31) - base;

							break;
						}
					}

					break;
				}

				case 7:
				{
					switch (result)
					{
						case 0:
						{
							bonus = (-unit*26) + base;

							break;
						}

						case 1:
						{
							bonus = (-unit*5);

							break;
						}

						case 2:
						{
							bonus = (unit*31) - base;

							break;
						}
					}

					break;
				}

				case 4:
				{
					switch (result)
					{
						case 0:
						{
							bonus = (-unit*14) + base;

							break;
						}

						case 1:
						{
							bonus = (-unit*10);

							break;
						}

						case 2:
						{
							bonus = (unit*30) - base;

							break;
						}
					}

					break;
				}

				case 2:
				{
					switch (result)
					{
						case 0:
						{
							bonus = (-unit*22) + base;

							break;
						}

						case 1:
						{
							bonus = (unit*22) - base;

							break;
						}
					}

					break;
				}

				case 3:
				{
					switch (result)
					{
						case 0:
						{
							bonus = (-unit*18) + base;

							break;
						}

						case 1:
						{
							bonus = (unit*14) - base;

							break;
						}
					}

					break;
				}
			}

			return bonus;
		}

		/** The offset of cell (col, row) on a grid of stake x margin cells. */
		public Offset getOffset(int col, int row)
		{
			// Column 2, row 3 with stake 5000 and margin 20 gives (10000, 60); the last type and
			// result play no part here.
			return new Offset(col * stake, row * margin);
		}

		public Offset calculate(int type, int result)
		{
			this.type = type;
			this.result = result;

			// Payout goes in the first coordinate and bonus in the second.
			return GeometryUtils.point(getPayout(), getBonus()).toOffset();
		}
	}
}
