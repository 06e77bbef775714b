/*
 * Remote EJB view of a rule service provider that gives access to a rule administrator and a rule
 * runtime.
 */
package com.garlevel;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.rules.RuleRuntime;
import javax.rules.admin.RuleAdministrator;

public  interface RuleServiceProviderRemote extends EJBObject
{

    /**
     * Returns the javax.rules interfaces, not the remote interfaces declared in this package.
     */
    public RuleAdministrator getRuleAdministrator() throws RemoteException;

    public RuleRuntime getRuleRuntime() throws RemoteException;

}
