package core.aurora.service.log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Класс - логгер.
 * Хранит все полученные события (сообщения и исключения),
 * их можно получить через getEvents().
 * Советую подчистить иногда, при хранении ссылок на разные объекты много событий
 * может занимать много памяти - все зависит от того что хранить.
 *
 * По умолчанию хранение не ограничено по длине.
 */
public class StorageLogger extends DefaultLogger {

    /**
     * The list grows without limit and is not synchronized.
     */
    List<Object> eventsList = new ArrayList<Object>();

    public StorageLogger(int logLevel) {
        super(logLevel);
    }

    @Override
    public void outputEvent(int eventType, Object sender, String message, String SID, Map extraParams) {
        // Only the message is kept; type, sender, SID and extra parameters are dropped.
        eventsList.add(message);
    }

    @Override
    public void outputEvent(int eventType, Object sender, Throwable t, String SID, Map extraParams) {
        eventsList.add(t);
    }

    public List<Object> getEvents(){
        // A copy is returned, so callers cannot change the stored events.
        return new ArrayList<Object>(eventsList);
    }

}
