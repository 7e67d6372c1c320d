package com.example.czc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class MainActivityTest extends AppCase {
	@Test
	public void startShowsTitleAndLeavesUnregisteredCopyInTrial() {
		assertEquals("出租车资格证考题(2015.7)", text(main, R.id.bartitle));
		assertFalse(qj.regVersion);
		assertEquals("860123456789012", qj.deviceId);
	}
}
