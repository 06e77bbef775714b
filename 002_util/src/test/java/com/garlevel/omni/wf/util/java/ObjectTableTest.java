/*
 * Exercises ObjectTable as a keyed store that announces changes as bean events. Add and remove
 * fire a property change whose name is built from the constructor label. Vetoable listeners are
 * consulted first, and a veto leaves the contents as they were. A copy made by Java serialization
 * must keep accepting adds and removes.
 */
package com.garlevel.omni.wf.util.java;

import static org.junit.Assert.*;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ObjectTableTest {
	@Test
	public void keepsObjectsByKey() throws Exception {
		ObjectTable table = new ObjectTable("Session");
		table.add("s1", "one");
		assertEquals("one", table.get("s1"));
		assertEquals("one", table.remove("s1"));
		// Reading or removing a key that is gone, and adding a null value, must each throw; any
		// exception type passes.
		try {
			table.get("s1");
			fail();
		} catch (Exception expected) {
		}
		try {
			table.remove("s1");
			fail();
		} catch (Exception expected) {
		}
		try {
			table.add("s2", null);
			fail();
		} catch (Exception expected) {
		}
	}

	@Test
	public void listenersSeeAddAndRemove() throws Exception {
		ObjectTable table = new ObjectTable("Session");
		final List<String> seen = new ArrayList<String>();
		table.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				seen.add(e.getPropertyName() + ":" + e.getOldValue() + ">" + e.getNewValue());
			}
		});
		table.add("s1", "one");
		table.remove("s1");
		// Label Session yields AddSession with a null old value, then DeleteSession with the
		// removed value as old and null as new.
		assertEquals("[AddSession:null>one, DeleteSession:one>null]", seen.toString());
	}

	@Test
	public void vetoStopsAddAndRemove() throws Exception {
		ObjectTable table = new ObjectTable("Session");
		table.add("kept", "k");
		table.addVetoableChangeListener(new VetoableChangeListener() {
			public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
				throw new PropertyVetoException("no", e);
			}
		});
		try {
			table.add("s1", "one");
			fail();
		} catch (PropertyVetoException expected) {
		}
		try {
			table.remove("kept");
			fail();
		} catch (PropertyVetoException expected) {
		}
		// One entry and the unchanged kept value show that both vetoed calls left the table
		// untouched.
		assertEquals(1, table.size());
		assertEquals("k", table.get("kept"));
	}

	@Test
	public void deserializedTableStillAddsAndRemoves() throws Exception {
		ObjectTable table = new ObjectTable("Session");
		table.add("s1", "one");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(table);
		out.close();
		ObjectTable copy = (ObjectTable) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		// The copy must accept both calls, so what the table holds beside its entries has to come
		// back in working order.
		copy.add("s2", "two");
		assertEquals("one", copy.remove("s1"));
		assertEquals("two", copy.get("s2"));
	}
}
