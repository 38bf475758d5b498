/*
 * Handles incoming MQTT messages: the payload is decompressed, parsed as JSON, filtered by
 * acceptMessage, then dispatched on its "request" string. Only "Log File Request" triggers an
 * action, which passes the whole JSON text to the mail service's log-file sender. Exceptions from
 * dispatch are logged, while a payload that is not valid JSON throws out of messageArrived.
 */
package com.pelbeno.rest.service.mqtt;

import com.telvelix.PosLog;
import com.telvelix.mailservices.MailService;
import com.telvelix.main.Application;
import com.telvelix.model.Terminal;
import com.telvelix.util.POSUtil;

import org.apache.commons.lang.StringUtils;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONObject;

public class OroMqttMessageReceiver implements IMqttMessageListener {

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {

        String messageText = POSUtil.decompress(message.getPayload());

        if (StringUtils.isEmpty(messageText))
            return;

        debug("Notification received: ");
        // Parsing sits outside the try block, so malformed JSON propagates to the MQTT client
        // instead of being logged here.
        JSONObject jsonObject = new JSONObject(messageText);
        if (!acceptMessage(jsonObject))
            return;

        try {
            messageReceived(jsonObject);
        } catch (Exception e) {
            PosLog.error(getClass(), e);
        }
    }

    private void debug(String message) {
        PosLog.debug(OroMqttClient.class, message);

    }

    private boolean acceptMessage(JSONObject json) {
        String deviceId = json.optString("deviceId", null);

        // Drops messages carrying this application's own MQTT device id.
        if (deviceId != null && deviceId.equals(Application.getInstance().getMqttDeviceId()))
            return false;
        if (!json.has("request")) {
            debug("Empty request");
            return false;
        }

        Terminal terminal = Application.getInstance().getTerminal();
        if (terminal == null) {
            return false;
        }

        boolean isMasterTerminal = terminal.isMasterTerminal();
        // A non-master terminal is only logged here and still runs the outlet checks, but it is
        // rejected by the final return.
        if (!isMasterTerminal) {
            debug("Notification skipped. This is not master terminal.");
        }
        String outletId = Application.getInstance().getCurrentTerminalOutletId();

        if (StringUtils.isEmpty(outletId)) {
            debug("Notification skipped. No outlet is defined for this terminal.");
            return false;
        }

        String jsonOutletId = json.has("outletId") ? json.getString("outletId") : null;

        // A missing or empty outletId in the message matches any outlet.
        if (StringUtils.isNotEmpty(jsonOutletId) && !jsonOutletId.equals(outletId)) {
            debug("Notification skipped. Outlet not match.");
            return false;
        }

        if (isMasterTerminal) {
            Integer terminalId = json.has("blockTerminalId") ? json.getInt("blockTerminalId") : null;

            // Only a positive blockTerminalId equal to this terminal's id excludes it. A zero,
            // negative or absent value blocks no terminal.
            if (terminalId != null && terminalId > 0) {
                if (terminal.getId() == terminalId)
                    return false;
            }
        }

        return isMasterTerminal;
    }

    private void messageReceived(JSONObject data) throws Exception {
        String request = data.getString("request");
        // Unknown request names match no case and are ignored.
        switch (request) {
            case "Log File Request":
                MailService.doSendEmailPosLogFile(data.toString());
                break;
        }
    }
}
