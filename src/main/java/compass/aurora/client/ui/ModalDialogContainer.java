/*
 * Stack of open modal dialogs: add pushes, remove pops the most recent one, and get peeks at it,
 * returning null when empty.
 */
package compass.aurora.client.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Контейнер для модальных диалоговых окон
 */
public class ModalDialogContainer {
    
    private final List<AuModalDialog> dialogList = new ArrayList<AuModalDialog>();
    
    public boolean add(final AuModalDialog element) {
        return dialogList.add(element);
    }  
    
    public AuModalDialog remove() {
        // Throws IndexOutOfBoundsException when empty, unlike get.
        return dialogList.remove(dialogList.size() - 1);
    }
    
    public AuModalDialog get() {
        return !dialogList.isEmpty() ? dialogList.get(dialogList.size() - 1) : null;
    }
    
}
