/*
 * Holds process-wide state: one eager instance with an MQTT client id generated once per run, and
 * terminal and outlet details read from system properties on every call.
 */
package com.telvelix.main;

import com.pelbeno.rest.service.mqtt.OroMqttClient;
import com.telvelix.model.Terminal;

import java.util.UUID;

public class Application {
    private static final Application instance = new Application();
    private final String mqttDeviceId = UUID.randomUUID().toString();

    public static Application getInstance() {
        return instance;
    }

    public String getMqttDeviceId() {
        return mqttDeviceId;
    }

    public Terminal getTerminal() {
        // Unset properties give terminal id 1 and a non-master terminal.
        return new Terminal(Integer.getInteger("terminal.id", 1), Boolean.getBoolean("terminal.master"));
    }

    public String getCurrentTerminalOutletId() {
        return System.getProperty("outlet.id");
    }

    public static void main(String[] args) throws Exception {
        OroMqttClient.connect();
        // Joining its own thread never returns, keeping main alive while MQTT callbacks run
        // elsewhere.
        Thread.currentThread().join();
    }
}
