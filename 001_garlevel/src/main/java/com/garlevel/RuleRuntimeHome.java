/*
 * EJB home interface whose create call yields a remote rule runtime reference.
 */
package com.garlevel;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface RuleRuntimeHome extends EJBHome
{

    public RuleRuntimeRemote create()
    throws CreateException, RemoteException;

}
