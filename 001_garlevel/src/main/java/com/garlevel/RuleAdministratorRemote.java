/*
 * Remote EJB view of rule administration. Clients can get local or general rule execution set
 * providers, register an execution set under a URI, and read a map.
 */
package com.garlevel;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.EJBObject;
import javax.rules.admin.LocalRuleExecutionSetProvider;
import javax.rules.admin.RuleExecutionSet;
import javax.rules.admin.RuleExecutionSetProvider;
import javax.rules.admin.RuleExecutionSetRegisterException;

public  interface RuleAdministratorRemote extends EJBObject
{

    /**
     * Each method on this interface declares RemoteException because every call crosses the EJB
     * remote boundary.
     */
    public javax.rules.admin.LocalRuleExecutionSetProvider getLocalRuleExecutionSetProvider(Map properties) throws RemoteException;

    public RuleExecutionSetProvider getRuleExecutionSetProvider(Map properties) throws RemoteException;

    /**
     * Registration can also fail with RuleExecutionSetRegisterException, which is declared apart
     * from remote failures.
     */
    public void registerRuleExecutionSet(String uri, RuleExecutionSet ruleExecutionSet, Map properties)
        throws RuleExecutionSetRegisterException, RemoteException;

    /**
     * Declares the concrete HashMap type rather than Map.
     */
    public HashMap getM_objMap()
    throws RemoteException;

}
