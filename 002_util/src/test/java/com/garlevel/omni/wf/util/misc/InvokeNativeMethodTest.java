/*
 * Checks InvokeNativeMethod through its shared instance. invokeGenerateResponce fills the &<tag>&
 * placeholders of a file from a string of &<tag>&value@n entries and returns 0. Any tag the string
 * lacks is written as **Not known**.
 */
package com.garlevel.omni.wf.util.misc;

import com.garlevel.omni.wf.util.app.data.RegistrationInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/* runs against the native WDGC replacement that stubs builds into stubs/target/native */
public class InvokeNativeMethodTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void fillsTextTemplate() throws Exception {
		File file = tmp.newFile("t.txt");
		Files.write(file.toPath(), "To &<name>&, &<name>&. Due &<due>&. Ref &<ref>&.\n".getBytes("UTF-8"));
		InvokeNativeMethod nativeMethod = InvokeNativeMethod.getSharedInstance(new RegistrationInfo());
		// Both copies of the name tag are filled from its single entry.
		assertEquals(0, nativeMethod.invokeGenerateResponce(file.getPath(), "&<name>&Ann Lee@1&<due>&2024-03-05@8"));
		assertEquals("To Ann Lee, Ann Lee. Due 2024-03-05. Ref **Not known**.\n", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
	}

	@Test
	public void timerServiceWithoutLibraryInConfiguredFolderLoadsItFromLibraryPath() throws Exception {
		Field shared = InvokeNativeMethod.class.getDeclaredField("sharedInstance");
		shared.setAccessible(true);
		// Clearing the private static sharedInstance makes getSharedInstance build a new object
		// with the timer-service setting instead of returning the cached one.
		shared.set(null, null);
		RegistrationInfo regInfo = new RegistrationInfo();
		regInfo.setRunAsTimerService(true);
		assertNotNull(InvokeNativeMethod.getSharedInstance(regInfo));
	}
}
