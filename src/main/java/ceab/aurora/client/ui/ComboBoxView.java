package ceab.aurora.client.ui;

import core.aurora.business.BusinessObject;
import core.aurora.service.OID;

import java.awt.event.ActionListener;

/**
 * Интерфейс предоставляет стандарт поведения для выпадающих списков.
 */
public interface ComboBoxView 
{

    /**
     * Устанавливает фильтруемый бизнес объект.
     * @param bo фильтруемый бизнес объект.
     */
    public abstract void setSelectedObject(BusinessObject bo);

    /**
     * Устанавливает фильтруемый бизнес объект по числовому значению.
     * @param index числовое значение фильтруемого бизнес объекта.
     */
    public abstract void setSelectedObject(int index);

    /**
     * Устанавлиает идентификатор фильтруемого бизнес объекта.
     * @param id идентификатор фильтруемого бизнес объекта.
     */
    public abstract void setSelectedObject(OID id);

    /**
     * Устанавлиает индекс фильтруемого бизнес объекта.
     * @param index индекс фильтруемого бизнес объекта.
     */
    public abstract void setSelectedIndex(int index);
    
    /**
     * Возвращает фильтруемый бизнес объект.
     * @return фильтруемый бизнес объект.
     */
    public abstract Object getSelectedItem();
    
    /**
     * Устанавливает нового слушателя.
     * @param listener новый слушаталь.
     */
    public abstract void addActionListener(ActionListener listener);

}
