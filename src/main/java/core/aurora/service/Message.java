/*
 * Holds a session number, a command and a payload exchanged between clients and server, plus route
 * metadata such as version, timing and timeout. It turns itself into bytes and back through
 * MessageUtil. getBytes and restore are the two ends of that round trip.
 */
package core.aurora.service;

import core.aurora.service.log.LoggerContainer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * Сообщение, которым обмениваются клиенты и сервер системы
 */
public class Message implements Serializable {
    private String sessionNumber;
    private Command command;
    private Object data;

	// Поле версии сообщение, для поддержки совместимости
    private int version;
    // Круговая скорость прохождения сообщения по маршруту
    private int roundTripSpeed;
    // Время, в миллисекундах,  в течение которого данное сообщение было обработано в рамках пути следования.
    private long processingTime;
    // время, в миллисекундах по истечении которого это сообщение должно считаться протухшим
    private Integer timeout;


    public final String getSessionNumber() {
        return sessionNumber;
    }

    public final void setSessionNumber(String sessionNumber) {
        this.sessionNumber = sessionNumber;
    }

    public final Command getCommand() {
        return command;
    }

    public final void setCommand(Command command) {
        this.command = command;
    }

    public final Object getData() {
        return data;
    }

    /**
     * Both setData overloads store into the same Object field, so getData returns the byte array
     * or object as given and callers must cast.
     */
    public final void setData(byte[] data) {
        this.data = data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public byte[] getBytes() {
        // The buffer starts at 1024 bytes and grows as needed. An IOException from writing is
        // logged at debug level and rethrown as an unchecked RuntimeException, so callers handle
        // no checked exception.
        ByteArrayOutputStream buf = new ByteArrayOutputStream(1024);

        try {
            MessageUtil.writeMessage(this, buf);
        } catch (IOException e) {
            LoggerContainer.debug(e);
            throw new RuntimeException("Message can not be serialized");
        }

		return buf.toByteArray();
	}

	public static Message restore(byte[] bytes) throws LopsidedMessageException {
        // Malformed bytes are reported through the declared LopsidedMessageException.
        return MessageUtil.readMessage(new ByteArrayInputStream(bytes));
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getRoundTripSpeed() {
        return roundTripSpeed;
    }

    public void setRoundTripSpeed(int roundTripSpeed) {
        this.roundTripSpeed = roundTripSpeed;
    }

    public long getProcessingTime() {
        return processingTime;
    }

    public void setProcessingTime(long processingTime) {
        this.processingTime = processingTime;
    }

    public Integer getTimeout() {
        // Stays null until set, unlike the primitive fields, which default to zero.
        return timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }
}
