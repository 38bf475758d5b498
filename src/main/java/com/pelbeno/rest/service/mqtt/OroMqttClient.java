/*
 * Connects one MQTT client to the broker named by the mqtt.url system property, or localhost port
 * 1883 by default, and subscribes a receiver to the notification topic.
 */
package com.pelbeno.rest.service.mqtt;

import com.telvelix.main.Application;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class OroMqttClient {
    public static final String TOPIC = "pos/notification";

    public static void connect() throws Exception {
        MqttClient client = new MqttClient(System.getProperty("mqtt.url", "tcp://localhost:1883"),
                Application.getInstance().getMqttDeviceId(), new MemoryPersistence());
        client.connect();
        client.subscribe(TOPIC, new OroMqttMessageReceiver());
    }
}
