/*
 * Checks that the local database's stored login copy is returned only for the exact username and
 * password it was saved with.
 */
package com.valdanix.schooldatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import com.valdanix.SchoolTestRunner;

/**
 * SchoolTestRunner provides the Robolectric environment, so `getSingalton` gets a real Application
 * context.
 */
@RunWith(SchoolTestRunner.class)
public class RenbeFenDatabaseTest {

	@Test
	public void loginCopyIsFoundByUsernameAndPasswordOnly() {
		RenbeFenDatabase database = RenbeFenDatabase.getSingalton(RuntimeEnvironment.getApplication());
		database.insertData(new Databasedata("parent", "secret", "{\"data\":{}}"));

		assertEquals("{\"data\":{}}", database.getdata("parent", "secret").getDashboard());
		assertNull(database.getdata("parent", "wrong"));
	}
}
