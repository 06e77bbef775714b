/*
 * Runs MailClient and EMail against one GreenMail server whose SMTP and POP3 services listen on
 * free ports of 127.0.0.1. The server lives for the whole class and has five mailboxes, all with
 * password "pw". The tests point MailClient at it through the mail.smtp.port and mail.pop3.port
 * system properties. The failure test shows that MailClient reads these, since changing them makes
 * it fail. Mailboxes are emptied before each test. Received attachments are saved in the working
 * directory under their file name, so tests read and delete them there.
 */
package com.garlevel.omni.wf.util.email;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import javax.mail.BodyPart;
import javax.mail.Multipart;
import javax.mail.Part;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * MailClient and EMail against a real mail server (GreenMail, SMTP and POP3 on 127.0.0.1).
 */
public class MailClientTest {

    /**
     * Every one of these properties is cleared when the class ends, so no mail setting carries
     * over to later test classes in the same JVM.
     */
    private static final String[] PROPS = {"mail.smtp.port", "mail.pop3.port", "mail.smtp.host",
            "mail.smtp.from", "mail.smtp.auth", "mail.transport.protocol", "mail.smtp.sendpartial"};
    private static GreenMail server;

    @BeforeClass
    public static void startServer() {
        // Port 0 lets each service pick a free port, which is read back after start().
        server = new GreenMail(new ServerSetup[]{new ServerSetup(0, "127.0.0.1", "smtp"),
                new ServerSetup(0, "127.0.0.1", "pop3")});
        server.start();
        for (String user : new String[]{"alice", "bob", "carol", "dave", "erin"}) {
            // The login is the user part of the address, matching what client() passes.
            server.setUser(user + "@test.local", user, "pw");
        }
        ports(server.getSmtp().getPort(), server.getPop3().getPort());
    }

    private static void ports(int smtp, int pop3) {
        System.setProperty("mail.smtp.port", "" + smtp);
        System.setProperty("mail.pop3.port", "" + pop3);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        for (String prop : PROPS) {
            System.clearProperty(prop);
        }
    }

    /**
     * Emptying every mailbox first lets inbox() assert exact counts.
     */
    @Before
    public void purge() throws Exception {
        server.purgeEmailFromAllMailboxes();
    }

    private static MailClient client(String user) {
        return new MailClient(user + "@test.local", user, "pw", "127.0.0.1");
    }

    /**
     * The user name is the assertion message, so a wrong count names the mailbox.
     */
    private static EMail[] inbox(String user, int count) throws Exception {
        EMail[] mails = client(user).receive();
        assertEquals(user, count, mails.length);
        return mails;
    }

    private static BodyPart part(EMail mail, int i) throws Exception {
        // Assumes multipart content; i selects the body part.
        return ((Multipart) mail.getMessage().getContent()).getBodyPart(i);
    }

    @Test
    public void sendsHtmlAndAttachmentToToCcBccAndReceivesOverPop3() throws Exception {
        // The byte cast wraps, so the values cover the whole byte range, e.g. i = 37 gives 259,
        // stored as 3.
        byte[] data = new byte[3000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 7);
        }
        File dir = Files.createTempDirectory("mail").toFile();
        File sent = new File(dir, "mailtest-data.bin");
        // getAttachment writes into the working directory under the sent file's name, so the copy
        // is expected here.
        File saved = new File("mailtest-data.bin");
        Files.write(sent.toPath(), data);
        try {
            // This sender has no user or password, and sending must still succeed.
            MailClient sender = new MailClient("alice@test.local", null, null, "127.0.0.1", "false");
            EMail mail = sender.newMail();
            mail.setTo("bob@test.local");
            mail.setCC("carol@test.local");
            // One comma-separated string carries two BCC addresses; each must receive the mail.
            mail.setBCC("dave@test.local, erin@test.local");
            mail.setSubject("Report");
            mail.setHTMLContent("<b>see attached</b>");
            mail.setAttachment(sent.getPath());
            sender.send(mail);

            // The CC and both BCC mailboxes each receive exactly one copy.
            for (String user : new String[]{"carol", "dave", "erin"}) {
                assertEquals("Report", inbox(user, 1)[0].getSubject());
            }
            EMail got = inbox("bob", 1)[0];
            assertEquals("alice@test.local", got.getFrom());
            assertTrue(part(got, 0).isMimeType("text/html"));
            assertEquals("<b>see attached</b>", part(got, 0).getContent());
            got.getAttachment();
            assertArrayEquals(data, Files.readAllBytes(saved.toPath()));
        } finally {
            saved.delete();
            sent.delete();
            dir.delete();
        }
    }

    @Test
    public void repliesAndForwardsReachTheRightMailbox() throws Exception {
        MailClient alice = client("alice");
        EMail mail = alice.newMail();
        mail.setTo("bob@test.local");
        mail.setSubject("Hello");
        mail.setTextContent("first text");
        alice.send(mail);

        MailClient bob = client("bob");
        EMail got = bob.receive()[0];
        assertTrue(part(got, 0).isMimeType("text/plain"));
        assertEquals("first text", part(got, 0).getContent());
        // Both reply forms reach alice, but only reply keeps multipart content; reply2's content
        // is read as a plain string.
        bob.reply(got, "reply one");
        bob.reply2(got, "reply two");
        bob.forward(got, "carol@test.local", "forward one");
        bob.forward2(got, "carol@test.local", "forward two");

        // The replies arrive in the order they were sent.
        EMail[] replies = inbox("alice", 2);
        assertEquals("Re: Hello", replies[0].getSubject());
        assertEquals("reply one", part(replies[0], 0).getContent());
        assertEquals("Re: Hello", replies[1].getSubject());
        assertEquals("reply two", replies[1].getContent().trim());
        EMail[] forwards = inbox("carol", 2);
        for (EMail forward : forwards) {
            assertEquals("Fwd: Hello", forward.getSubject());
            assertEquals("bob@test.local", forward.getFrom());
            // A forward carries the original message as a nested multipart in its second part.
            Multipart original = (Multipart) part(forward, 1).getContent();
            assertEquals("first text", original.getBodyPart(0).getContent());
        }
        assertEquals("forward one", part(forwards[0], 0).getContent());
        assertEquals("forward two", part(forwards[1], 0).getContent());
    }

    @Test
    public void eachClientSendsWithItsOwnEnvelopeSender() throws Exception {
        MailClient alice = client("alice");
        // Creating bob's client after alice's must not change the envelope sender of alice's mail,
        // as the Return-Path shows.
        client("bob");
        EMail mail = alice.newMail();
        mail.setTo("carol@test.local");
        mail.setTextContent("from alice");
        alice.send(mail);
        assertArrayEquals(new String[]{"<alice@test.local>"}, inbox("carol", 1)[0].getMessage().getHeader("Return-Path"));
    }

    @Test
    public void forward2FailsOnMalformedRecipient() throws Exception {
        EMail mail = client("alice").newMail();
        mail.setSubject("Hello");
        mail.setTextContent("first text");
        try {
            // "<carol" cannot be parsed as an address, so forward2 must throw EMailException.
            client("bob").forward2(mail, "<carol", "forward");
            fail("forwarded without a recipient");
        } catch (EMailException expected) {
        }
    }

    @Test
    public void plainTextMailHasNoAttachments() throws Exception {
        MailClient bob = client("bob");
        // getAttachment on a plain-text mail must return without error and save nothing.
        bob.reply2(client("alice").newMail(), "plain text");
        inbox("alice", 1)[0].getAttachment();
    }

    @Test
    public void savesAttachmentBesideNamelessInlinePart() throws Exception {
        File dir = Files.createTempDirectory("mail").toFile();
        File sent = new File(dir, "mailtest-inline.txt");
        File saved = new File("mailtest-inline.txt");
        Files.write(sent.toPath(), "attached".getBytes("UTF-8"));
        try {
            MailClient alice = client("alice");
            EMail mail = alice.newMail();
            mail.setTo("bob@test.local");
            mail.setTextContent("inline text");
            // The text part is marked inline with no file name; getAttachment must still save the
            // real attachment.
            part(mail, 0).setDisposition(Part.INLINE);
            mail.setAttachment(sent.getPath());
            alice.send(mail);

            inbox("bob", 1)[0].getAttachment();
            assertEquals("attached", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
        } finally {
            saved.delete();
            sent.delete();
            dir.delete();
        }
    }

    @Test
    public void failsWithEMailExceptionWhenServerAbsentOrRefusing() throws Exception {
        try {
            // A wrong password must surface as EMailException, not as a lower-level exception.
            new MailClient("alice@test.local", "alice", "wrong", "127.0.0.1").receive();
            fail("wrong password accepted");
        } catch (EMailException expected) {
        }
        MailClient alice = client("alice");
        EMail mail = alice.newMail();
        mail.setTo("bob@test.local");
        // The port is closed straight away, so nothing listens on it and both send and receive
        // must fail.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int port = socket.getLocalPort();
        socket.close();
        ports(port, port);
        try {
            try {
                alice.send(mail);
                fail("sent without a server");
            } catch (EMailException expected) {
            }
            try {
                alice.receive();
                fail("received without a server");
            } catch (EMailException expected) {
            }
        } finally {
            // The real ports are restored even on failure, so later tests still reach the server.
            ports(server.getSmtp().getPort(), server.getPop3().getPort());
        }
    }
}
