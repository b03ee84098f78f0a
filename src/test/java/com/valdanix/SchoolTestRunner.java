package com.valdanix;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with httpclient 4.5 and commons-logging taken from the class path, not from
 * android-all's old copies (which lack what httpmime 4.5 calls).
 */
public class SchoolTestRunner extends RobolectricTestRunner {

	public SchoolTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(org.junit.runners.model.FrameworkMethod method) {
		// Classes in these packages are loaded from the class path, not through Robolectric's
		// loader. The 4.5 versions therefore win over android-all's. The rule is rebuilt for each
		// test method.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http")
				.doNotAcquirePackage("org.apache.commons.logging")
				.build();
	}
}
