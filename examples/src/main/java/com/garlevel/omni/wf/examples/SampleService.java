package com.garlevel.omni.wf.examples;

import com.garlevel.omni.wf.util.app.AbstractApplication;
import com.garlevel.omni.wf.util.app.data.RegistrationInfo;
import com.garlevel.omni.wf.util.constant.WFConstants;
import com.garlevel.omni.wf.util.workitem.WFWorkitem;
import com.garlevel.omni.wf.util.xml.XMLParser;
import com.garlevel.omni.wf.util.xml.api.CreateXML;
import com.garlevel.omni.wf.util.xml.api.WFCallBroker;

/**
 * Example workflow service: fetches the workitems of its process one by one,
 * logs their attributes and completes them.
 * <p>
 * Usage: SampleService &lt;core XML file&gt;
 */
public class SampleService extends AbstractApplication {

	private RegistrationInfo regInfo = new RegistrationInfo();

	public SampleService(String[] args) {
		super(args);
	}

	@Override
	public RegistrationInfo getRegInfo() {
		return regInfo;
	}

	@Override
	protected boolean load() {
		return true;
	}

	/**
	 * Asks the engine for the next workitem; its answer is left in the parser.
	 *
	 * @return the MainCode of the answer
	 */
	@Override
	protected int getNextWorkItem() throws Exception {
		// The answer stays in the shared parser because executeAfter reads the workitem from it.
		String inputXml = CreateXML.WMGetNextWorkItem(regInfo.cabName, regInfo.getSessionId(),
				String.valueOf(regInfo.processDefId), regInfo.csName).toString();
		parser.setInput(WFCallBroker.makeCall(regInfo, inputXml));
		// A MainCode that is not a number makes parseInt throw.
		return Integer.parseInt(parser.getStringValueOf("MainCode", 0, Integer.MAX_VALUE, true, null));
	}

	/**
	 * Reads the workitem fetched by getNextWorkItem and completes it.
	 *
	 * @return the number of workitems processed
	 */
	@Override
	protected int executeAfter() throws Exception {
		// This relies on the parser still holding the answer of getNextWorkItem.
		WFWorkitem workitem = new WFWorkitem(parser.toString());
		workitem.populateAttributeMap(parser);
		regInfo.getServiceLogger().printOut("Processing " + workitem.getProcessInstanceId() + " : "
				+ workitem.searchAndReplaceTags("customer &<CustomerName>&, amount &<Amount>&", "", regInfo.characterSet));

		String outputXml = WFCallBroker.makeCall(regInfo, CreateXML.WMCompleteWorkItem(regInfo.cabName,
				regInfo.getSessionId(), workitem.getProcessInstanceId(), workitem.getWorkitemId()).toString());
		// A separate parser reads the completion answer and leaves the shared one untouched.
		int status = Integer.parseInt(new XMLParser(outputXml).getStringValueOf("MainCode", 0, Integer.MAX_VALUE, true, null));
		// Only a successful completion counts as a processed workitem.
		return (status == WFConstants.WM_SUCCESS) ? 1 : 0;
	}

	public static void main(String[] args) {
		final SampleService service = new SampleService(args);
		final Thread mainThread = Thread.currentThread();
		// The hook runs on JVM shutdown. It stops the service, then joins the main thread, where
		// startme runs, so the JVM waits until startme has returned.
		Runtime.getRuntime().addShutdownHook(new Thread() {
			@Override
			public void run() {
				service.stopme();
				try {
					mainThread.join();
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			}
		});
		service.startme();
	}
}
