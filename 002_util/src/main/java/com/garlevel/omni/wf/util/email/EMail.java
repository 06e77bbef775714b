package com.garlevel.omni.wf.util.email;

import com.garlevel.omni.wf.util.log.WFServiceLogger;
import com.garlevel.omni.wf.util.misc.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.ContentType;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

/**
 * <P>EMail encapsulates the functionality provided by MimeMessage and its contents
 */
public class EMail implements Serializable {

    /**
     * From, To, CC, BCC, Subject and Content hold only the last string passed to their setters.
     * The matching getters read the message itself, except getHost and getReplyTo, which return
     * these fields.
     */
    private String From, To, replyTo, CC, BCC, Subject, Content, Host;
    private MimeMessage mssg;
    private Properties properties;
    private Session session;
    private Multipart mpMessage;
    private WFServiceLogger logger;


    /**
     * <P> Create an empty EMail Object
     */
    public EMail() {
        session = null;
        mssg = null;
        // This constructor leaves mssg null, so setMessage must be called before any setter or
        // getter that touches the message. The body container here is "related" rather than
        // "mixed".
        mpMessage = new MimeMultipart("related");
        logger = null;
    }

    public EMail(Session session)
            throws EMailException {
        this(session, null);
    }

    /**
     * <P> Create an EMail Object
     * @param session a session object used to create mime messages
     */
    public EMail(Session session, WFServiceLogger logger)
            throws EMailException {
        this.session = session;
        mssg = new MimeMessage(this.session);
        try {
            // The sent date is the moment of construction, not of sending. If setting it fails,
            // the date stays unset and construction still succeeds.
            mssg.setSentDate(new Date());
        } catch (MessagingException e) {
        }
        // The multipart is attached to the message only when set*Content, setAttachment or
        // setContent is called.
        mpMessage = new MimeMultipart("mixed");
        this.logger = logger;
    }

    /**
     * <P> Create an EMail Object from an existing Message
     * @param mssg a Message object
     * @exception EMailException if a MessagingException is encountered while creating the new object
     */
    public EMail(Message mssg)
            throws EMailException {
        this(mssg, null);
    }

    /**
     * <P> Create an EMail Object from an existing Message
     * @param mssg a Message object
     * @exception EMailException if a MessagingException is encountered while creating the new object
     */
    public EMail(Message mssg, WFServiceLogger logger)
            throws EMailException {
        try {
            this.logger = logger;
            // A Message that is not a MimeMessage fails here with ClassCastException, which is not
            // wrapped.
            this.mssg = (MimeMessage) mssg;
            mpMessage = new MimeMultipart("mixed");
            ContentType ct = new ContentType(mssg.getContentType());
            // An existing multipart body is reused, so later additions append to its parts. Any
            // other body is kept until the first set*Content call replaces it with the new "mixed"
            // container.
            if (mssg.getContent() instanceof MimeMultipart)
                mpMessage = (MimeMultipart) mssg.getContent();
        } catch (MessagingException me) {
            throw new EMailException(me.toString(), me);
        } catch (IOException ie) {
            // A body that cannot be read is only logged. The object is still built, with an empty
            // container.
            Utility.printOut(logger, ie.toString());
        }
    }

    /**
     * <P> Get the BCC recipients from the message
     * @return the first BCC recipient
     */
    public synchronized String getBCC() {
        try {
            if (Message.RecipientType.BCC == null)
                return null;
            else
                return mssg.getRecipients(Message.RecipientType.BCC)[0].toString();
        } catch (MessagingException me) {
            return null;
        } catch (Exception ne) {
            return null;
        }
    }

    /**
     * <P> Get the content of the message as a string
     * @return a string representation of the messages content
     */
    public synchronized String getContent() {
        try {
            // For a plain-text body this is the text. For a multipart body it is the Multipart
            // object's toString, not its text.
            return mssg.getContent().toString();
        } catch (IOException ie) {
            return null;
        } catch (MessagingException me) {
            return null;
        }
    }

    /**
     * <P> Get the CC recipients from the message
     * @return a array of CC recipients
     */
    public synchronized Address[] getCC() {
        try {
            // Null when the message has no CC header.
            return mssg.getRecipients(Message.RecipientType.CC);
        } catch (MessagingException me) {
            return null;
        }
    }

    /**
     * <P> Get the sender of the message
     * @return the sender of the message
     */
    public synchronized String getFrom() {
        try {
            // Only the first From address is returned.
            return mssg.getFrom()[0].toString();
        } catch (MessagingException me) {
            return null;
        }
    }

    /**
     * <p> Get the host used to send the message
     * @return the host used to send the message
     */
    public synchronized String getHost() {
        return Host;
    }

    /**
     * <P> get the subject of the message
     * @return a string representation of the messages subject
     */
    public synchronized String getSubject() {
        try {
            return mssg.getSubject();
        } catch (MessagingException me) {
            return null;
        }
    }

    /**
     * <P> get the recipients of the message
     * @return a array of recipients
     */
    public synchronized Address[] getTo() {
        try {
            return mssg.getRecipients(Message.RecipientType.TO);
        } catch (MessagingException me) {
            return null;
        }
    }

    /**
     * <P> Set the primary recipient(s) of the message.
     * To is a comma-separated list of RFC 822 email addresses
     * @param To a string of comma-separated RFC 822 email addresses
     */
    public synchronized void setTo(String To)
            throws EMailException {

        this.To = To;
        try {
            // addRecipients appends, so calling setTo twice sends to both lists. Non-strict
            // parsing also accepts space-separated addresses.
            mssg.addRecipients(Message.RecipientType.TO, InternetAddress.parse(this.To, false));
        } catch (MessagingException me) {
            throw new EMailException(me.toString(), me);
        }
    }

    /**
     * <P> Set the subject of the message, actually the SMTP subject header
     * @param Subject the subject text
     */
    public synchronized void setSubject(String Subject)
            throws EMailException {
        this.Subject = Subject;
        try {
            // A non-ASCII subject is encoded as UTF-8 in the header.
            mssg.setSubject(this.Subject,"UTF-8");
        } catch (MessagingException me) {
            throw new EMailException(me.toString(), me);
        }
    }

    /**
     * <P> Set the host used to send the message
     * @param Host the host used to send the message
     */
    public synchronized void setHost(String Host) {
        this.Host = Host;
    }

    /**
     * <P> Set the sender of the message
     * @param From the sender's email address
     */
    public synchronized void setFrom(String From)
            throws EMailException {

        this.From = From;
        try {
            // The single-argument InternetAddress parses strictly. A malformed address surfaces as
            // EMailException through the MessagingException branch.
            mssg.setFrom(new InternetAddress(this.From));
        } catch (MessagingException me) {
            throw new EMailException(me.toString(), me);
        } catch (Exception ne) {
            throw new EMailException(ne.toString(), ne);
        }
    }

    /**
     * <P> Set the sender of the message
     * @param email the sender's email address
     * @param name the sender's name
     */
    public synchronized void setFrom(String email, String name)
            throws EMailException {
        this.From = email;
        try {
            mssg.setFrom(new InternetAddress(this.From, name));
        } catch (UnsupportedEncodingException ue) {
            throw new EMailException(ue.toString(), ue);
        } catch (MessagingException me) {
            throw new EMailException(me.toString(), me);
        }
    }

    /**
     * <P> Set the content of the message
     * @param Content the content of the message
     * @exception EMailException if the content cannot be set
     */
    public synchronized void setTextContent(String Content)
            throws EMailException {

        this.Content = Content;
        MimeBodyPart messageBodyPart = new MimeBodyPart();

        try {
            // Inserted at index 0 so the text stays the first part even when attachments or a
            // forwarded part were added earlier. Each call adds another text part.
            messageBodyPart.setContent(Content, "text/plain;charset=UTF-8");
            mpMessage.addBodyPart(messageBodyPart, 0);
            // The container is re-set on the message so the message content reflects the added
            // part.
            setContent(mpMessage);
        } catch (MessagingException me) {
            throw new EMailException(me.toString(), me);
        }
    }

    /**
     * <P> Set the content of the message
     * @param Content the content of the message
     * @exception EMailException if the content cannot be set
     */
    public synchronized void setHTMLContent(String Content)
            throws EMailException {

        this.Content = Content;
        MimeBodyPart messageBodyPart = new MimeBodyPart();
        try {
            messageBodyPart.setContent(Content, "text/html;charset=UTF-8");
            // Unlike setTextContent, the HTML part is appended after any existing parts.
            mpMessage.addBodyPart(messageBodyPart);
            setContent(mpMessage);
        } catch (MessagingException me) {
            throw new EMailException(me.toString(), me);
        }
    }


    /**
     * <P> Set the content of the message
     * @param multipart the content of the message
     * @exception EMailException if the content cannot be set
     */
    public synchronized void setContent(Multipart multipart)
            throws EMailException {
        try {
            // Later set*Content and setAttachment calls add into this multipart, not into the
            // previous one.
            mpMessage = multipart;
            mssg.setContent(multipart);
        } catch (MessagingException me) {
            throw new EMailException(me.toString(), me);
        }
    }

    /**
     * <P> Set the CC recipients of the message.
     * CC is a comma-separated list of RFC 822 email addresses
     * @param CC a comma-separated list of RFC 822 email addresses
     */
    public synchronized void setCC(String CC)
            throws EMailException {
        this.CC = CC;

        try {
            mssg.addRecipients(Message.RecipientType.CC, InternetAddress.parse(this.CC, false));
        } catch (MessagingException me) {
            throw new EMailException(me.toString(), me);
        }
    }

    /**
     * <P> Set the BCC recipients of the message.
     * BCC is a comma-separated list of RFC 822 email addresses
     * @param BCC a comma-separated list of RFC 822 email addresses
     */
    public synchronized void setBCC(String BCC)
            throws EMailException {
        this.BCC = BCC;
        try {
            mssg.addRecipients(Message.RecipientType.BCC, InternetAddress.parse(this.BCC, false));
        } catch (MessagingException me) {
            throw new EMailException(me.toString(), me);
        }
    }

    /**
     * <P> Get the message object for this email object
     * @return the message object for this email object
     */
    public MimeMessage getMessage() {
        return mssg;
    }

    /**
     * <p> Set the message object for this email object
     * @param mssg a MimeMessage object
     */
    public synchronized void setMessage(MimeMessage mssg) {
        // mpMessage is not replaced here. The next content call adds to the old container and then
        // installs it on this message.
        this.mssg = mssg;
    }

    /**
     * <p> Get the address used for replying/sending replies to the message
     * @return the reply-to address
     */
    public String getReplyTo() {
        return replyTo;
    }

    /**
     * <p> Get and set the address to which you want to send replies to the message
     * @param replyTo the sender's email address
     * @exception EMailException if the address cannot be set
     */
    public synchronized void setReplyTo(String replyTo)
            throws EMailException {
        this.replyTo = replyTo;
        try {
            // Replaces any existing Reply-To header rather than appending to it.
            mssg.setReplyTo(new InternetAddress[]{new InternetAddress(this.replyTo)});
        } catch (MessagingException me) {
            throw new EMailException(me.toString(), me);
        }
    }

    /**
     * <p> Get and set the address and name to which you want to send replies to the message
     * @param email the sender's email address
     * @param name the sender's name
     * @exception EMailException if the address cannot be set
     */
    public synchronized void setReplyTo(String email, String name)
            throws EMailException {
        this.replyTo = email;
        try {
            mssg.setReplyTo(new InternetAddress[]{new InternetAddress(this.replyTo, name)});
        } catch (UnsupportedEncodingException ue) {
            throw new EMailException(ue.toString(), ue);
        } catch (MessagingException me) {
            throw new EMailException(me.toString(), me);
        }
    }//end setReplyTo(String,String)

    /**
     * <P> Get the session object of the email
     * @return the session object of the email
     */
    public Session getSession() {
        return session;
    }

    /**
     * <P> Set the session object for the email
     * @param session the session object for the email
     */
    public void setSession(Session session) {
        this.session = session;
    }

    /**
     * <P> Set an attachment for the email
     * @param filename the name of the file to attach
     * @exception EMailException if the attachment cannot be set
     */
    public void setAttachment(String filename)
            throws EMailException {

        MimeBodyPart messageBodyPart = new MimeBodyPart();
        // The file is opened only when the message is written, so a missing file fails at send
        // time rather than here.
        DataSource source = new FileDataSource(filename);

        try {
            messageBodyPart.setDataHandler(new DataHandler(source));
            // The Content-ID is the bare file name, without the directory.
            messageBodyPart.setHeader("Content-ID", source.getName());
			String encodedFileName = null;
			try {
				// A non-ASCII name becomes an encoded word; an ASCII name is unchanged. If
				// encoding fails, the file name is set to null.
				encodedFileName = MimeUtility.encodeWord(source.getName());
			}
			catch (UnsupportedEncodingException ex1) {
				Utility.printErr(logger,ex1);
			}
            messageBodyPart.setFileName(encodedFileName);
            Utility.printOut(logger, "Attaching file : " + source.getName());
            mpMessage.addBodyPart(messageBodyPart);
        } catch (MessagingException me) {
            throw new EMailException(me.toString(), me);
        }
        // This call sits outside the try, so its EMailException propagates as thrown.
        setContent(mpMessage);
    }

    /**
     * <P> Get all the attachments for the email
     * @exception EMailException if the attachment cannot be retrieved
     */
    public void getAttachment()
            throws EMailException {
        try {
            Object content = mssg.getContent();
            // A single-part message has no attachments; nothing is saved.
            if (!(content instanceof Multipart))
                return;
            Multipart mp = (Multipart) content;
            int n = mp.getCount();
            for (int i = 0; i < n; i++) {
                Part part = mp.getBodyPart(i);
                String disposition = part.getDisposition();
                // Both attachment and inline parts are saved, but only when they carry a file
                // name. Parts without a disposition are skipped.
                if ((disposition != null) && (part.getFileName() != null) &&
                        ((disposition.equals(Part.ATTACHMENT) ||
                                (disposition.equals(Part.INLINE))))) {
                    saveFile(part.getFileName(), part.getInputStream());
                }
            }
        } catch (IOException ie) {
            throw new EMailException(ie.toString(), ie);
        } catch (MessagingException me) {
            throw new EMailException(me.toString(), me);
        }
    }

    /**
     * <P> Save the file to disk
     * @exception EMailException if the file cannot be saved
     */
    private void saveFile(String filename, InputStream is)
            throws EMailException {
        try {
            // Dropping the directory part writes every file into the working directory. For
            // example, "../x/report.pdf" becomes "report.pdf".
            filename = new File(filename).getName();
            File file = new File(filename);
            int i = 1;
            // The suffix is always built from the original name, so it does not stack. For
            // example, report.pdf, then report_1.pdf, then report_2.pdf; "data" becomes "data_1",
            // and ".profile" becomes "_1.profile".
            while (file.exists() == true) {
                Utility.printOut(logger, "File " + file.getName() + " already exist");
                int dot = filename.lastIndexOf(".");
                if (dot < 0) {
                    file = new File(filename + "_" + i);
                } else {
                    file = new File(filename.substring(0, dot) + "_" + i + filename.substring(dot));
                }
                Utility.printOut(logger, " Saving file as " + file.getName());
                i++;
            }
            // The given stream is closed together with the output file, even when copying fails.
            try (InputStream in = is; FileOutputStream attachment = new FileOutputStream(file)) {
                int byteRead;
                Utility.printOut(logger, file.getName());
                while ((byteRead = in.read()) != -1) {
                    attachment.write(byteRead);
                }
            }
        } catch (IOException ie) {
            throw new EMailException(ie.toString(), ie);
        }
    }

    /**
     * <P> Create a reply to the current message
     * @return an EMail object which is a reply to the current message
     */
    public EMail reply() {
        EMail mail;
        try {
            // reply(false) addresses only the sender, not all recipients. Any failure, including
            // from the EMail constructor, yields null.
            Message msg = mssg.reply(false);
            mail = new EMail((MimeMessage) msg);
        } catch (MessagingException me) {
            return null;
        }
        return mail;
    }//end reply()


    /**
     * <P> Create a forward of the current message
     * @return an EMail object which is a forwarding of the current message
     */
    public EMail forward()
            throws EMailException {
        // The original is carried as one part built from its DataHandler, so only its content is
        // forwarded, not its headers. Because setContent installs this multipart, a later
        // setTextContent puts its text before the forwarded part.
        EMail forward = new EMail(session);
        Multipart multipart = null;
        try {
            forward.setSubject("Fwd: " + mssg.getSubject());
            multipart = new MimeMultipart();
            MimeBodyPart messageBodyPart = new MimeBodyPart();
            messageBodyPart.setDataHandler(mssg.getDataHandler());
            multipart.addBodyPart(messageBodyPart);
            forward.setContent(multipart);
        } catch (MessagingException me) {
            throw new EMailException(me.toString(), me);
        }
        return forward;
    }

    /**
     * <P> Print the message to standard output.
     */
    public void Message()
            throws EMailException {

        try {
            // Write errors to standard output are ignored.
            mssg.writeTo(System.out);
        } catch (IOException ie) {
        } catch (MessagingException me) {
            throw new EMailException(me.toString(), me);
        }
    }
}
