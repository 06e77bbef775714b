/*
 * Runs SampleService end to end against a StandInFixture whose engine holds two workitems, WI-1
 * and WI-2. Each run calls startme on its own thread and waits until the service meets an empty
 * queue. It then calls stopme, as the main method's shutdown hook does, and checks that startme
 * returns. The status frames the service reports are compared with the expected order of codes and
 * processed counts.
 */
package com.garlevel.omni.wf.examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlevel.omni.wf.util.misc.WFConfigLocator;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ServiceRunTest {

	private StandInFixture fixture;

	@Before
	public void startStandIn() throws Exception {
		fixture = new StandInFixture();
		// These CustomerName values reach the service log through the &<CustomerName>& template in
		// executeAfter.
		fixture.engine.addWorkitem("WI-1", "<CustomerName variableId=\"1\" varFieldId=\"0\" Type=\"WF10\" Length=\"50\">Ann</CustomerName>");
		fixture.engine.addWorkitem("WI-2", "<CustomerName variableId=\"1\" varFieldId=\"0\" Type=\"WF10\" Length=\"50\">Bob</CustomerName>");
	}

	@After
	public void stopStandIn() throws Exception {
		fixture.close();
		// The service logs under Log_SampleService_1 in the working directory, so that folder is
		// removed after each test.
		StandInFixture.delete(new File("Log_SampleService_1").toPath());
	}

	/** Runs the service until it finds the queue empty, then stops it as the shutdown hook does. */
	private void runUntilProcessed(String coreXml) throws Exception {
		final CountDownLatch queueEmpty = new CountDownLatch(1);
		// The subclass wraps getNextWorkItem so that an answer of 18 counts down the latch, which
		// is what this test takes as the empty queue. Later answers of 18 change nothing because
		// the count is already zero.
		final SampleService service = new SampleService(new String[] { fixture.write("core.xml", coreXml).getPath() }) {
			@Override
			protected int getNextWorkItem() throws Exception {
				int status = super.getNextWorkItem();
				if (status == 18)
					queueEmpty.countDown();
				return status;
			}
		};
		Thread run = new Thread(service::startme);
		run.start();
		// Waits up to 30 seconds; a timeout fails the test before stopme is ever called.
		assertTrue("queue processed", queueEmpty.await(30, TimeUnit.SECONDS));
		service.stopme();
		run.join(30000);
		assertFalse("startme ended", run.isAlive());
		// Stopping only after the empty answer means both workitems should have been completed by
		// then.
		assertEquals(2, fixture.engine.getCompletedCount());
	}

	@Test
	public void serviceProcessesWorkitemsReportsToCSAndStops() throws Exception {
		runUntilProcessed(fixture.coreXml("SampleService.xml", false));

		// The stop frame carries a count of 2. Earlier frames show 0 before the first item, 1
		// after it and 2 at the empty queue.
		assertTrue(fixture.standIn.awaitCSFrame("SampleService -25033(Stopped) 2", 30000));
		String frames = fixture.standIn.getCSFrames().toString();
		assertTrue(frames, frames.startsWith("[SampleService 14011(Started) 0, SampleService 14012(GetNextWorkitem) 0, SampleService 14017(Processing Workitem) 0"));
		assertTrue(frames, frames.contains("SampleService 14012(GetNextWorkitem) 1"));
		assertTrue(frames, frames.contains("SampleService -14007(No more Workitems available) 2"));
		String log = new String(Files.readAllBytes(new File("Log_SampleService_1/Out.log").toPath()), "UTF-8");
		assertTrue(log, log.contains("Processing WI-2 : customer Bob"));
	}

	@Test
	public void stopEndsTheWaitToReconnect() throws Exception {
		// Renaming the engine makes the engine refuse WMConnect, which keeps the service in its
		// wait to reconnect.
		String coreXml = fixture.coreXml("SampleService.xml", false).replace("<EngineName>wfcab<", "<EngineName>othercab<");
		SampleService service = new SampleService(new String[] { fixture.write("core.xml", coreXml).getPath() });
		Thread run = new Thread(service::startme);
		run.start();
		// the engine refuses the connection; the service holds its monitor until it waits to reconnect
		assertTrue(fixture.standIn.awaitCSFrame("SampleService -14003(Error:Operation WMConnect Failed) 0", 30000));
		// stopme runs on its own thread, so a stopme that blocks shows up as a live thread after
		// the join timeout instead of hanging the test.
		Thread stop = new Thread(service::stopme);
		stop.start();
		stop.join(30000);
		assertFalse("stopme ended", stop.isAlive());
		run.join(30000);
		assertFalse("startme ended", run.isAlive());
		// The stop frame carries a count of 0 because nothing was processed.
		assertTrue(fixture.standIn.awaitCSFrame("SampleService -25033(Stopped) 0", 30000));
	}

	@Test
	public void timerServiceReadsItsConfigurationAndReportsByCall() throws Exception {
		// Omniflow_Configurations.xml is written beside WFConfigLocator's class location and
		// points the log location at the fixture folder. The finally block deletes it even when
		// the run fails.
		File configFile = new File(new WFConfigLocator(null).getClassLocation(
				WFConfigLocator.class.getProtectionDomain().getCodeSource().getLocation()), "Omniflow_Configurations.xml");
		String appContext = new String(Files.readAllBytes(new File("config/timer/WFSConfig/WFAppContext.xml").toPath()), "UTF-8");
		// The timer configuration's JNDI port is rewritten to the fixture's RMI port.
		fixture.write("WFSConfig/WFAppContext.xml", appContext.replaceAll("<jndiServerPort>\\d+<", "<jndiServerPort>" + fixture.rmiPort + "<"));
		Files.write(configFile.toPath(), ("<Locations><Location><Name>Omniflow_Logs_Config_Location</Name><Path>" + fixture.dir.getPath()
				+ "</Path></Location></Locations>").getBytes("UTF-8"));
		try {
			runUntilProcessed(fixture.coreXml("TimerService.xml", false));
		} finally {
			configFile.delete();
		}

		String statuses = fixture.engine.getServiceStatuses().toString();
		// With TimerService.xml the statuses reach the engine instead of CS frames. The engine
		// sees 14011, 14012 and 14017 first and ends with -25033 and a count of 2, the log goes
		// under the fixture folder, and no CS frame arrives at all.
		assertTrue(statuses, statuses.startsWith("[1 14011 0, 1 14012 0, 1 14017 0"));
		assertTrue(statuses, statuses.endsWith("1 -25033 2]"));
		assertTrue(new File(fixture.dir, "WFService_Logs/Log_SampleService_1/Out.log").exists());
		assertFalse(fixture.standIn.getCSFrames().toString(), fixture.standIn.getCSFrames().size() > 0);
	}
}
