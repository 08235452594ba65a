package core.aurora.business;

import java.util.EventListener;

/**
 *	Интерфейс наблюдателя <code>BusinessObject</code>
 */
public interface BOListener extends EventListener {
	
/**
 *	Вызывается в ответ на событие изменения состояния <code>BusinessObject</code>
 */
	    public void boChanged(BOChangedEvent e);	
}
