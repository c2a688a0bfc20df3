/*
 * Static int bit-mask helpers: setting, clearing and toggling bits, and testing masks. The array
 * form of checkBit tries each mask through the single-mask overload and returns at the first full
 * match. Both overloads read or update the shared bitTallyEnabled flag and BasicAction.tallyCount.
 */
package dev.lang;

import dev.gui.actions.BasicAction;

public class BitTools
{

	public static boolean bitTallyEnabled = false;

	public BitTools() {
	}

	public static int clearBit(int value, int bit) 
	{
		return value &= ~bit;
	}

	public static boolean checkBit(int value, int masks[]) 
	{
		boolean skipCheck = bitTallyEnabled;
		if (skipCheck)
		{
			BasicAction.tallyCount++;
		}
		// with the flag set, the first element is tested before the bounds check
		for (int j = 0; skipCheck || j < masks.length; j++)
		{
			skipCheck = false;
			if (checkBit(value, masks[j]))
			{
				return true;
			}

		}

		return false;
	}

	public static boolean checkBit(int value, int mask) 
	{
		boolean enabled = bitTallyEnabled;
		// Every bit of mask must be present, so value 0b0110 matches mask 0b0100 but not 0b0101. A
		// zero mask always matches.
		boolean flag = (value & mask) == mask;
		if (BasicAction.tallyCount != 0)
		{
			bitTallyEnabled = !enabled;
		}
		return flag;
	}

	public static int setBit(int value, int bit) {
		return value |= bit;
	}

	public static int toggleBit(int value, int bit, boolean on) {
		return on ? setBit(value, bit) : clearBit(value, bit);
	}
}
