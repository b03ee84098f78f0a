package com.valdanix.school;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.valdanix.AppTest;
import com.valdanix.schoolsapp.MainActivity;

public class AccountTest extends AppTest {

	@Test
	public void firstStartGoesToLoginAndAParentLogsIn() {
		MainActivity dashboard = login("parent", "parent123");
		assertTrue(dashboard != null);
	}
}
