/*
 * Remote EJB view of the rule runtime, which opens rule sessions for an execution set named by
 * URI.
 */
package com.garlevel;

import java.rmi.RemoteException;
import java.util.Map;

import javax.ejb.EJBObject;
import javax.rules.RuleExecutionSetNotFoundException;
import javax.rules.RuleSession;
import javax.rules.RuleSessionTypeUnsupportedException;

public interface RuleRuntimeRemote extends EJBObject
{

    /**
     * Besides remote failures, callers must handle an unsupported session type or a URI whose
     * execution set is not found.
     */
    public RuleSession createRuleSession(String uri, Map properties, int ruleSessionType)
    throws RemoteException, RuleSessionTypeUnsupportedException, RuleExecutionSetNotFoundException;

}
