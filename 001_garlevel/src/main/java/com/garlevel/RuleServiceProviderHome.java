/*
 * EJB home interface whose create call returns a remote rule service provider reference.
 */
package com.garlevel;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface RuleServiceProviderHome extends EJBHome
{

    public RuleServiceProviderRemote create()
    throws CreateException, RemoteException;

}
