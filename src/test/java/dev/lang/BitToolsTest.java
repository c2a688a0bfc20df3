/*
 * Checks the BitTools mask helpers on int flag values.
 */
package dev.lang;

import static org.junit.Assert.*;

import org.junit.Test;

public class BitToolsTest {

	@Test
	public void setClearToggleAndCheck() {
		assertEquals(0x5, BitTools.setBit(0x1, 0x4));
		assertEquals(0x1, BitTools.clearBit(0x5, 0x4));
		// The boolean argument chooses between setting and clearing the mask.
		assertEquals(0x7, BitTools.toggleBit(0x3, 0x4, true));
		assertEquals(0x3, BitTools.toggleBit(0x7, 0x4, false));
		assertTrue(BitTools.checkBit(0x7, 0x5));
		// A multi-bit mask needs all of its bits: 0x3 has 0x1 but lacks 0x4 from mask 0x5.
		assertFalse(BitTools.checkBit(0x3, 0x5));
		// The array form holds if any one mask is fully set; 0x2 is, while 0x4 and 0x6 are not,
		// and an empty array gives false.
		assertTrue(BitTools.checkBit(0x3, new int[] { 0x4, 0x2 }));
		assertFalse(BitTools.checkBit(0x3, new int[] { 0x4, 0x6 }));
		assertFalse(BitTools.checkBit(0x3, new int[0]));
	}
}
