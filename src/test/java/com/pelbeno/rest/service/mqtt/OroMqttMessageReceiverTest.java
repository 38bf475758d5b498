/*
 * Tests the MQTT message receiver by calling it directly with gzipped JSON payloads, with no
 * broker, and counting mails caught by an in-memory GreenMail SMTP server.
 */
package com.pelbeno.rest.service.mqtt;

import static org.junit.Assert.assertEquals;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.Rule;
import org.junit.Test;

public class OroMqttMessageReceiverTest {
    @Rule
    public GreenMailRule mail = new GreenMailRule(ServerSetupTest.SMTP);

    /**
     * Makes this JVM the master terminal of outlet o1 and points mail at GreenMail's test SMTP
     * port 3025, then returns how many mails the address has received.
     */
    private int mailsAfter(String fields) throws Exception {
        System.setProperty("mail.smtp.port", "3025");
        System.setProperty("terminal.master", "true");
        System.setProperty("outlet.id", "o1");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            // org.json accepts these single-quoted values and unquoted keys.
            gzip.write(("{email:'me@example.com'," + fields + "}").getBytes());
        }
        // The gzip stream is already closed here, so its trailer is in the bytes.
        new OroMqttMessageReceiver().messageArrived(OroMqttClient.TOPIC, new MqttMessage(bytes.toByteArray()));
        return mail.getReceivedMessagesForDomain("me@example.com").length;
    }

    @Test
    public void mailsLogFileOnRequest() throws Exception {
        assertEquals(1, mailsAfter("request:'Log File Request',outletId:'o1'"));
    }

    @Test
    public void dropsRejectedMessages() throws Exception {
        // Counts are cumulative within a test, so each zero also shows that the earlier calls sent
        // nothing.
        assertEquals(0, mailsAfter("deviceId:'d1',request:'Log File Request',outletId:'o2'"));
        assertEquals(0, mailsAfter("request:'Log File Request',blockTerminalId:1"));
        assertEquals(0, mailsAfter("outletId:'o1'"));
    }
}
