/*
 * Keyed store of objects in a Hashtable that announces additions and removals through JavaBeans
 * listeners. Each add or remove first fires a vetoable change, where a listener can block it by
 * throwing PropertyVetoException, then changes the table, then fires a property change. Event
 * names derive from the table name as "Add<name>" and "Delete<name>". Listener lists are transient
 * and are rebuilt after deserialization.
 */
package com.garlevel.omni.wf.util.java;

import com.garlevel.omni.wf.util.xml.WFXmlList;
import com.garlevel.omni.wf.util.xml.XMLParser;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class ObjectTable implements Serializable
{
	protected Hashtable objectList; 
    protected XMLParser xmlResponse;
    protected WFXmlList xmlList;
	
    private String tableName;
    private String deletePropertyName;
    private String addPropertyName;

    /**
     * These are transient, so a serialized table carries no listeners; readObject creates empty
     * ones.
     */
    private transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
    private transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);
    
    /**
	 * Create object table
	 */
	public ObjectTable(String tableName)
	{
		objectList = new Hashtable();
		setTableName( tableName);
	}
	
	/**
	 * check whether it's empty or not.
	 */
	public boolean isEmpty()
	{
		return objectList.isEmpty();
	}
	
	/**
	 * returns number of entries objectList
	 */
	public int size()
	{
		return objectList.size();
	}
	
	/**
	 * removes all entries from the table.
	 */
	public void clear()
	{
		objectList.clear();
	}
	/**
	 * Adds the object into the object table.
	 * exception on null 
	 * @throws Exception
	 */
	public void add(String key, Object object) throws Exception
	{
		if(key==null || object==null) 
			throw new Exception("Neither of the parameters can be null");
		// A veto throws here before the put, so the table is left unchanged. The old value is
		// passed as null even when the key already exists.
		vetoableChangeListeners.fireVetoableChange( addPropertyName, null , object );
		// An existing entry for the same key is replaced without any separate notice.
		objectList.put(key, object);
		propertyChangeListeners.firePropertyChange(addPropertyName, null, object);
	}
	/**
	 * Retrieves the object from the table for a given key.
	 * exception on null 
	 * @throws Exception
	 */
	public Object get(String key) throws Exception
	{
		if(key==null) throw new Exception("Key value cannot be null");
		Object object = objectList.get(key);
		// A missing key is reported as an exception rather than a null return.
		if(object==null) 
			throw new Exception("Object corresponding to Key not found");
		return object;
	}
	
	/**
	 * Removes an object from the table
	 * @throws Exception
	 */
	public Object remove(String key) throws Exception
	{
		if(key==null) throw new Exception("Key value cannot be null");
		Object object = objectList.get(key);
		// For a missing key the vetoable and property events still fire with both values null. The
		// "not found" exception is thrown only after them.
		vetoableChangeListeners.fireVetoableChange( deletePropertyName, object, null );
		object = objectList.remove(key);
		propertyChangeListeners.firePropertyChange(deletePropertyName, object, null);
		if(object==null) throw new Exception("Object corresponding to Key not found");
		return object;
	}
	/**
	 * lists elements in the table.
	 */
	public Enumeration list()
	{
		// The enumeration is over the live values, not a copy of them.
		return objectList.elements();
	}

	/**
	 * Changes made through the returned table bypass the add and remove events.
	 */
	public Hashtable getObjectList() 
    {
		return objectList;
	}

    /**
     * Swapping the table fires no events.
     */
    public void setObjectList(Hashtable objectList) 
    {
        this.objectList = objectList;
    }
    /**
     * Uses default serialization of the non-transient fields, including the table, the name and
     * the event names.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException
    {
        oos.defaultWriteObject();
    }
    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException
    {
        ois.defaultReadObject();
        // The listener supports must be recreated here, since add and remove would otherwise hit
        // null transient fields.
        propertyChangeListeners = new PropertyChangeSupport(this);
        vetoableChangeListeners = new VetoableChangeSupport(this);
    }
    public void setXmlResponse(String xml)
    {
        xmlResponse = new XMLParser(xml);
    }
	public synchronized void removePropertyChangeListener(PropertyChangeListener l) 
	{
		propertyChangeListeners.removePropertyChangeListener(l);
	}
	public synchronized void addPropertyChangeListener(PropertyChangeListener l) 
	{
		propertyChangeListeners.addPropertyChangeListener(l);
		
	}
	
	public synchronized void removeVetoableChangeListener(VetoableChangeListener l) 
	{
		vetoableChangeListeners.removeVetoableChangeListener(l);
	}
	
	public synchronized void addVetoableChangeListener(VetoableChangeListener l) 
	{
		vetoableChangeListeners.addVetoableChangeListener(l);
	}

	public String getAddPropertyName() 
	{
		return addPropertyName;
	}

	public String getDeletePropertyName() 
	{
		return deletePropertyName;
	}

	public String getTableName()
	{
		return tableName;
	}
	/**
	 * For example, "Users" gives the event names "AddUsers" and "DeleteUsers". The setters below
	 * can override them afterwards.
	 */
	public void setTableName(String tableName)
	{
		this.tableName = tableName;
		setAddPropertyName( "Add"+this.tableName);
		setDeletePropertyName( "Delete"+this.tableName);
	}
	public void setAddPropertyName(String addPropertyName) 
	{
		this.addPropertyName = addPropertyName;
	}

	public void setDeletePropertyName(String deletePropertyName) 
	{
		this.deletePropertyName = deletePropertyName;
	}
    
    
}
