/*
 * Declares an operation that refreshes a business object's version, a shared default error code,
 * and an exception for concurrent changes. ConcurrencyException can carry an integer status, and
 * its no-argument constructor supplies a fixed message asking the user to reload the form and
 * retry.
 */
package core.aurora.client.newui.data.impl;

import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;

/**
 * Интерфейс перехода от конкурентной модели к модели работы в одном времени 
 *
 */
public interface ConcurrentTransformer {
    static final int DEFAULT_ERROR_CODE = 20999;

    public void refreshBOVersion() throws AuException;

    public static class ConcurrencyException extends AuErrorException {
        /**
         * Stays 0 unless the two-argument constructor is used.
         */
        private int status;

        public ConcurrencyException(String message) {
            super(message);
        }

        public ConcurrencyException(String message, int status) {
            super(message);
            this.status = status;
        }

        public ConcurrencyException() {
            super("Другой пользователь уже изменил бизнес-объект!\n" +
                    "Пожалуйста, обновите форму с бизнес-объектом и попробуйте еще раз.");
        }
        public int getStatus() {
            return this.status;
        }
    }
}
