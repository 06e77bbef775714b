/*
 * Remote interface of the workflow engine's call handler (belongs to the engine server, which cannot be had):
 * executes one API input XML and answers its output XML.
 */
package com.garlevel.wfs;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface WFCallHandlerRemote extends EJBObject
{

    public String execute(String inputXML) throws RemoteException;

}
