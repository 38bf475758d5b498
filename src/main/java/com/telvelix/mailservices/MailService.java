/*
 * Emails the POS log file as a single attachment to the address given in a JSON request.
 */
package com.telvelix.mailservices;

import com.telvelix.PosLog;
import com.telvelix.versioning.VersionInfo;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.json.JSONObject;

public class MailService {
    public static void doSendEmailPosLogFile(String jsonStr) throws Exception {
        // Mail settings such as the SMTP port come from system properties; the no-argument setFrom
        // below takes the sender from mail.from or a local default.
        MimeMessage message = new MimeMessage(Session.getInstance(System.getProperties()));
        message.setFrom();
        // Throws if the JSON lacks an "email" string.
        message.setRecipients(Message.RecipientType.TO, new JSONObject(jsonStr).getString("email"));
        message.setSubject(VersionInfo.getAppName() + " log file");
        MimeBodyPart attachment = new MimeBodyPart();
        // Reads pos.log relative to the working directory.
        attachment.attachFile(PosLog.LOG_FILE);
        message.setContent(new MimeMultipart(attachment));
        Transport.send(message);
    }
}
