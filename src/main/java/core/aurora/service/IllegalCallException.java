package core.aurora.service;

/**
 *  исключения которые обозначают неправильное использование методов модуля aurora. например методы getValue или setValue недоступны
 */
public class IllegalCallException extends AuErrorException {

    /**
     * The message is passed to AuErrorException unchanged.
     */
    public IllegalCallException(String message){
        super(message);
    }
}
