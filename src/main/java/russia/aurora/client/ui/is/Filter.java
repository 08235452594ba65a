package russia.aurora.client.ui.is;

import core.aurora.business.BusinessObject;
import core.aurora.service.log.LoggerContainer;

/**
 *  Фильтр (ограничение видимости над списками ИС).
 */
public class Filter
	{
	private String attrName;
	private Object attrValue;
	/**
	 * Shared instance; its isUsed flag is mutable and seen by every user.
	 */
	public static final Filter NONE_FILTER = new Filter("Class", "none");
	
    private boolean isUsed = true;    
    
    /**
     * Создается фильтр, который позволяет отобрать объекты по значению атрибута attrName.
     * @param attrName имя атрибута
     * @param attrValue значение атрибута
     */
    public Filter(String attrName, Object attrValue)
		{
		this.attrName = attrName;
		this.attrValue = attrValue;
		}

    /**
     * @param o объект для фильтрации (проверки в фильтре)
     * @return true, если объект проходит тест
     */
    public boolean match(Object o)
    	{
		// Anything that is not a BusinessObject never matches. Two nulls match each other, while a
		// null and a value do not. An exception while reading the attribute counts as no match.
		if (o instanceof BusinessObject)
			try
				{
				BusinessObject bo = (BusinessObject)o;
				Object value = bo.getAttribute(attrName);
				if (value == null && attrValue == null) return true;
				if ((value == null) || (attrValue == null)) return false;
	    	return value.equals(attrValue);
				}
			catch(Exception e)
				{
				LoggerContainer.debug(e);
				return false;
				}
		else return false;			
		}
    
    /**
     * Возвращает имя атрибута объектов, на котором основан фильтр.
     */
    
    public String getAttrName() {return attrName;}
    
    /**
     * @return значение
     */
    public Object getAttrValue() {return attrValue;}

    /**
     * @return используется ли
     */
    public boolean isUsed()
        {
        return isUsed;
        }

    /**
     * Используется ли
     */
    public void setUsed(boolean isUsed)
        {
        this.isUsed = isUsed;
        }
    
    public String toString()
    	{
		return attrName+"="+attrValue;
		}
	}
