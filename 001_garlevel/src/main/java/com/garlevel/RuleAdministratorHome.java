/*
 * EJB home interface whose create call gives clients a remote rule administrator reference.
 */
package com.garlevel;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface RuleAdministratorHome extends EJBHome
{
    public RuleAdministratorRemote create() throws CreateException, RemoteException;

}
