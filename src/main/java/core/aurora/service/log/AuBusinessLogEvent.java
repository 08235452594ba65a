package core.aurora.service.log;

public class AuBusinessLogEvent extends AuLogEvent {

    public AuBusinessLogEvent(String message){
        super();
        // A null or empty message is dropped rather than thrown, so callers never see
        // AuLoggingException.
        try {
            setMessage(message);
        } catch (AuLoggingException e) {
            /* null or empty message: the event keeps an empty message */
        }
    }

    public String toString(){
        return "[" + getTime() + "] " + getMessage();
    }
}
