package ceab.aurora.client.ui;

import core.aurora.business.BusinessObject;

import javax.swing.JComponent;

/**
 * Компонент для работы с полями фильтра. Хранит в себе непосредственно компонент ввода параметров
 * и подпись для него.
 */
public abstract class AuChangeableControl {
	/**
	 * Метка, для упрощения работы с надписью целиком
	 */
	private JComponent label;
	/**
	 * Элемент управления, для работы с компонентом ввода
	 */
	private JComponent control;
	
	/**
	 * Индекс контрола, по большей части нужен чтобы различать контролы с одинаковыми результирующими классами
	 * например Date и Time
	 */
	private int index;
	
	/**
	 * Поле описывающее данный контрол, для того чтоб мы могли его отличить от всех остальных
	 */
	private Object identifier;
	
	/**
	 * Флаг, показывающий является ли данное поле доступным для изменения или ручной проверки
	 */
	private boolean checkable;
	
    /**
     * canBeDisabled is stored as the checkable flag. Identifier and index together tell apart
     * controls with the same result class.
     */
    public AuChangeableControl(JComponent comp, int index, Object identifier, boolean canBeDisabled) {
        this.control = comp;
        this.index = index;
        this.identifier = identifier;
        this.checkable = canBeDisabled;
    }
    
    /**
     * Установка метки для текущего поля
     * @param label
     */
    public void setLabel(JComponent label) {
    	this.label = label;
    }
    
    /**
     * Получение метки для текущего поля
     * @return label
     */
    public JComponent getLabel() {
    	return label;
    }

    /**
     * Получение индекса поля
     * Для того чтобы отличить поля с одинаковыми результирующими классами
     * @return index
     */
     public int getIndex() {
         return index;
     }
    
     /**
     * Получение флага доступности поля для изменения или ручной проверки
     * @return checkable
     */
    public Boolean getCheckable() {
   	 return checkable;
    }
    
    public boolean isCheckable() {
    	return getCheckable();
    }
    
    public JComponent getControl() {
    	return control;
    }

	public Object getIdentifier() {
		return identifier;
	}

    /**
     * Установка тех данных, которые не получаются непосредственным опросом
     * контрола и не лежат в самом объекте
     * @param bo
     * @param value
     * @throws Exception 
     */
	public abstract void setBOExtraValue(BusinessObject bo, Object value) throws Exception;
}
