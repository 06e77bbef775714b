/*
 * Home interface of the workflow engine's call handler (belongs to the engine server, which cannot be had).
 * NGEjbClient looks it up under JNDI_NAME; the engine stand-in (stubs/engine) serves it.
 */
package com.garlevel.wfs;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface WFCallHandlerHome extends EJBHome
{
    String JNDI_NAME = "WFCallHandler";

    public WFCallHandlerRemote create() throws CreateException, RemoteException;

}
