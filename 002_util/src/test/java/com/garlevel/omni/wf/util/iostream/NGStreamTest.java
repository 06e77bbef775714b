/*
 * Checks NGOutputStream and NGInputStream framing. Each string is written as a four-byte
 * big-endian byte length followed by its bytes in the chosen charset, and read back the same way,
 * over a socket or a byte array.
 */
package com.garlevel.omni.wf.util.iostream;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import org.junit.Test;

public class NGStreamTest {
	@Test
	public void framesTravelOverASocket() throws Exception {
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		try {
			// Connecting before accept() works because the backlog of 1 queues the connection.
			Socket client = new Socket("127.0.0.1", server.getLocalPort());
			Socket peer = server.accept();
			NGOutputStream out = new NGOutputStream(client.getOutputStream(), "UTF-8");
			out.writeObject("Gr\u00fc\u00dfe \u20ac");
			// An empty string is a frame of length 0 and must read back as "".
			out.writeObject("");
			NGInputStream in = new NGInputStream(peer.getInputStream(), "UTF-8");
			assertEquals("Gr\u00fc\u00dfe \u20ac", in.readObject());
			assertEquals("", in.readObject());
			out.close();
			in.close();
		} finally {
			server.close();
		}
	}

	@Test
	public void frameIsByteLengthThenBytesInTheCharset() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new NGOutputStream(bytes).writeObject("caf\u00e9");
		// With no charset given, é is written as the single byte 0xE9, so the length is 4.
		assertArrayEquals(new byte[] {0, 0, 0, 4, 'c', 'a', 'f', (byte) 0xE9}, bytes.toByteArray());
		assertEquals("caf\u00e9", new NGInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject());

		char[] big = new char[5000];
		Arrays.fill(big, '\u00e4');
		bytes.reset();
		new NGOutputStream(bytes, "UTF-8").writeObject(new String(big));
		// Each ä takes two bytes in UTF-8, giving 5000 × 2 = 10000 bytes plus the four length
		// bytes.
		assertEquals(4 + 10000, bytes.size());
		assertEquals(new String(big), new NGInputStream(new ByteArrayInputStream(bytes.toByteArray()), "UTF-8").readObject());
	}

	@Test(expected = IOException.class)
	public void negativeLengthIsRefused() throws Exception {
		// Four 0xFF bytes read as length -1, which must be refused with an IOException.
		new NGInputStream(new ByteArrayInputStream(new byte[] {-1, -1, -1, -1})).readObject();
	}
}
