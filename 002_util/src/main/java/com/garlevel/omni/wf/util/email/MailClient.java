package com.garlevel.omni.wf.util.email;

import com.garlevel.omni.wf.util.log.WFServiceLogger;
import com.garlevel.omni.wf.util.misc.Utility;

import java.io.Serializable;
import java.util.Properties;

import javax.mail.BodyPart;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * <P>MailClient helps a user to send and receive email
 */
public class MailClient implements Serializable {

    private String Userid, userEMail, Password, Host;
    private Properties properties;
    private Session session;
    private String authFlag;
    private WFServiceLogger logger;

    /**
     * <P> Create an empty MailClient Object
     */
    public MailClient() {
        userEMail = null;
        Userid = null;
        Password = null;
        Host = null;
        // This constructor creates no session or properties, so send and newMail need one of the
        // other constructors.
        authFlag = "true";
        logger = null;
    }

    /**
     * <P> Create a MailClient Object
     * @param Userid the user's name
     * @param Password the password for the Userid
     * @param Host the host used to send mail
     */
    public MailClient(String userEMail, String Userid, String Password, String Host, String authFlag) {
        this(userEMail, Userid, Password, Host, authFlag, null);
    }

    /**
     * <P> Create a MailClient Object
     * @param Userid the user's name
     * @param Password the password for the Userid
     * @param Host the host used to send mail
     */
    public MailClient(String userEMail, String Userid, String Password, String Host) {
        this(userEMail, Userid, Password, Host, "true");
    }

    /**
     * <P> Create a MailClient Object
     * @param Userid the user's name
     * @param Password the password for the Userid
     */
    public MailClient(String userEMail, String Userid, String Password, String Host, String authFlag, WFServiceLogger logger) {
        this.userEMail = userEMail;
        this.Userid = Userid;
        this.Password = Password;
        this.Host = Host;
        this.authFlag = authFlag;
        this.logger = logger;
        // System properties serve as defaults rather than being copied. The puts below override
        // them for this client only.
        properties = new Properties(System.getProperties());

        Utility.printOut(logger, "User logged in with username : " + Userid);
        Utility.printOut(logger, "User logged in with email    : " + userEMail);
        Utility.printOut(logger, "[MailClient], Constructor , authFlag " + authFlag);
        // Properties rejects null values, so a null Host, userEMail or authFlag makes the
        // constructor throw NullPointerException.
        properties.put("mail.smtp.host", Host);
        // mail.smtp.from sets the SMTP envelope sender, independent of the From header.
        properties.put("mail.smtp.from", userEMail);
        properties.put("mail.smtp.auth", authFlag);
        properties.put("mail.transport.protocol", "smtp");
        // With sendpartial, valid recipients still receive the message when others are rejected.
        // The rejection is still reported as an exception.
        properties.put("mail.smtp.sendpartial" , "true");
        // The session captures these values now. Later setHost, setAuthFlag or setUserEMail calls
        // do not change it; only connect reads Host again.
        session = Session.getInstance(properties, null);
    }

    /**
     * <P> Send an EMail
     * @param email the email object to send
     * @exception EMailException if the email cannot be sent
     */
    public void send(EMail email) throws EMailException {
        try {
            Utility.printOut(logger, "Sending email to    : " + email.getTo() + " at : " + email.getMessage().getSentDate());
            Transport trans = session.getTransport("smtp");
            // saveChanges must run before sending so headers such as Message-ID and content types
            // are computed.
            email.getMessage().saveChanges();
            trans.connect(Host, Userid, Password);
            try {
                // TO, CC and BCC are sent in separate transactions over the same connection, each
                // carrying the same message.
                if (email.getTo() != null && !email.getTo().equals("")) {
                    trans.sendMessage(email.getMessage(), email.getTo());
                }

                if (email.getCC() != null && !email.getCC().equals("")) {
                    trans.sendMessage(email.getMessage(), email.getCC());
                }

                if (email.getBCC() != null && !email.getBCC().equals("")) {
                    // getBCC reports only the first address, but every BCC recipient is sent to
                    // here.
                    trans.sendMessage(email.getMessage(), email.getMessage().getRecipients(Message.RecipientType.BCC));
                }
            } finally {
                trans.close();
            }

        } catch (MessagingException me) {
            throw new EMailException(me.toString(), me);
        } catch (Exception ne) {
            throw new EMailException(ne.toString(), ne);
        }
    }

    /**
     * <P> Reply to an EMail
     * @param email the email object to reply to
     * @exception EMailException if the email cannot be replied
     */
    public synchronized void reply(EMail email, String content) throws EMailException {

        try {
            EMail reply = email.reply();
            reply.setFrom(getUserEMail());
            // The text is inserted before any parts the reply already has.
            reply.setTextContent(content);
            Utility.printOut(logger, "Replying to  : " + reply.getTo());
            send(reply);
        } catch (MessagingException me) {
            throw new EMailException(me.toString(), me);
        }
    }//end reply(EMail,String)

    /**
     * Returns the unsent reply so the caller can fill it in before calling send.
     */
    public synchronized EMail reply(EMail email) throws EMailException {
        EMail reply = email.reply();
        reply.setFrom(getUserEMail());
        return reply;
    }//end reply(EMail)

    /**
     * <P> Reply to an EMail
     * @param email the email object to reply to
     * @exception EMailException if the email cannot be replied
     */
    public synchronized void reply2(EMail email, String content) throws EMailException {

        EMail reply = null;
        try {
            Message message = email.getMessage().reply(false);
            message.setFrom(new InternetAddress(getUserEMail()));
            // setText makes the body a single text/plain part. The EMail wrapper then starts with
            // an empty container.
            message.setText(content);
            reply = new EMail(message);
            send(reply);
        } catch (MessagingException me) {
            throw new EMailException(me.toString(), me);
        }
    }//end reply2(EMail,String)

    /**
     * <P> Forward an EMail
     * @param email the email object to forward
     * @exception EMailException if the email cannot be forwarded
     */
    public void forward(EMail email, String To, String Content) throws EMailException {
        EMail forward = email.forward();
        forward.setHost(getHost());
        forward.setFrom(getUserEMail());
        forward.setTo(To);
        // Text is inserted at index 0, so it precedes the forwarded original.
        forward.setTextContent(Content);
        Utility.printOut(logger, "Mail forwarded to     : " + To);
        Utility.printOut(logger, "Mail forwarded by     : " + userEMail);
        send(forward);
    }//end forward(EMail,String,String)

    /**
     * <P> Forward an EMail
     * @param email the email object to forward
     * @return the forwarding email, or null if it cannot be created
     */
    public EMail forward(EMail email) {
        try {
            EMail forward = email.forward();
            forward.setHost(getHost());
            forward.setFrom(getUserEMail());
            return forward;
        } catch (EMailException ex) {
            // Null instead of an exception when the forward cannot be built.
            return null;
        }
    }

    /**
     * <P> Forward an EMail
     * @param email the email object to forward
     * @exception EMailException if the email cannot be forwarded
     */
    public void forward2(EMail email, String To, String Content) throws EMailException {
        EMail forward = new EMail(session);
        try {
            forward.setHost(getHost());
            try {
                forward.setSubject("Fwd: " + email.getMessage().getSubject());
            } catch (MessagingException me) {
                throw new EMailException(me.toString(), me);
            }
            forward.setFrom(getUserEMail());
            forward.setTo(To);
        } catch (EMailException ee) {
            throw ee;
        }

        Multipart multipart = null;
        try {
            BodyPart messageBodyPart = new MimeBodyPart();
            // The text part is added first and the original second, giving the same order as
            // forward(EMail, String, String).
            messageBodyPart.setText(Content);
            multipart = new MimeMultipart();
            multipart.addBodyPart(messageBodyPart);
            messageBodyPart = new MimeBodyPart();
            messageBodyPart.setDataHandler(email.getMessage().getDataHandler());
            multipart.addBodyPart(messageBodyPart);
        } catch (MessagingException me) {
            throw new EMailException(me.toString(), me);
        }

        try {
            forward.setContent(multipart);
            Utility.printOut(logger, "Mail forwarded to     : " + To);
            Utility.printOut(logger, "Mail forwarded by     : " + userEMail);
            send(forward);
        } catch (EMailException ee) {
            throw ee;
        }
    }//end forward2(EMail,String,String)

    /**
     * <P> Receive all the EMails
     * @exception EMailException if the emails cannot be received
     */
    public EMail[] receive() throws EMailException {
        Utility.printOut(logger, "User logged in        : " + Userid);
        Utility.printOut(logger, "Receiving mail for    : " + userEMail);
        EMail[] email = null;

        Properties props = new Properties(System.getProperties());
        // Receiving uses a separate session without the SMTP settings. POP3 connects to the same
        // Host with the same credentials.
        Session session = Session.getInstance(props, null);
        try {
            Store store = session.getStore("pop3");
            store.connect(Host, Userid, Password);
            try {
                Folder folder = store.getFolder("INBOX");
                // READ_ONLY leaves the messages on the server unchanged.
                folder.open(Folder.READ_ONLY);

                Message message[] = folder.getMessages();

                email = new EMail[message.length];

                for (int i = 0, n = message.length; i < n; i++)
                    email[i] = new EMail(new MimeMessage((MimeMessage) message[i]));

                for (int i = 0, n = message.length; i < n; i++) {
                    Utility.printOut(logger, (i + 1) + ": " + email[i].getFrom() + "\t" + email[i].getSubject() + "\t" + email[i].getMessage().getSentDate());
                }

                // close(false) does not expunge. On an exception before this line, only the store
                // is closed.
                folder.close(false);
            } finally {
                store.close();
            }
        } catch (MessagingException me) {
            throw new EMailException(me.toString(), me);
        }
        // An empty INBOX gives an empty array, not null.
        return email;
    }

    /**
     * <P> Get the host used to send mail
     * @return the host used to send mail
     */
    public String getHost() {
        return Host;
    }

    /**
     * <P> Get the password used to send email
     * @return the password used to send email
     */
    public String getPassword() {
        return Password;
    }

    /**
     * <P> Set the User ID which will be used to send email
     * @param Userid the User ID which will be used to send email
     */
    public void setUserid(String Userid) {
        this.Userid = Userid;
    }

    /**
     * <P> Set the password which will be used to send email
     * @param Password the password which will be used to send email
     */
    public void setPassword(String Password) {
        this.Password = Password;
    }

    /**
     * <P> Set the host which will be used to send email
     * @param Host the host which will be used to send email
     */
    public void setHost(String Host) {
        this.Host = Host;
    }

    /**
     * <P> Create a new empty EMail object
     * @exception EMailException if a new mail cannot be created
     */
    public EMail newMail() throws EMailException {
        // Uses this client's session, so the mail is sent with its SMTP settings. The sent date is
        // set now.
        EMail mail = new EMail(session, logger);
        mail.setHost(Host);
        mail.setFrom(getUserEMail());
        return mail;
    }

    public void setUserEMail(String userEMail) {
        this.userEMail = userEMail;
    }

    public String getUserEMail() {
        return userEMail;
    }

    public String getUserid() {
        return Userid;
    }

    public String getAuthFlag() {
        return authFlag;
    }

    public void setAuthFlag(String authFlag) {
        this.authFlag = authFlag;
    }

}
