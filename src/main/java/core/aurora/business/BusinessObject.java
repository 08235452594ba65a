package core.aurora.business;

import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.PropertyAccessor;
import core.aurora.service.datatypes.AuInteger;

import java.io.Serializable;
import java.util.Comparator;

/**
 *	Интерфейс сущности используемой в качестве значения поля или переменной,
 *	а так же интерфейс базового uuObject
 */
public interface BusinessObject
extends Serializable {

/**
 *	Указатель значения в виде пустой сущности
 */
	public static final BusinessObject NULL = new SingleBusinessObject();

/**
 *	Генерировать события изменения состояния BusinessObject
 */
	public static final boolean FIRE_ON = true;

/**
 *	Не генерировать события изменения состояния BusinessObject
 */
	public static final boolean FIRE_OFF = false;

/**
 *	Стандартный компаратор, использующий ID для сравнения объектов
 */
	public static final Comparator<BusinessObject> OIDComparator = new Comparator<BusinessObject> () {
		// Throws NullPointerException if either object or its OID is null.
		public int compare(BusinessObject o1, BusinessObject o2){
			return o1.getOid().compareTo(o2.getOid());
		}
	};

/**
 *	Аксессаор поля ID объекта
 */
	public static final ObjectAccessor oidAccessor = PropertyAccessor.createAccessor("oid", BusinessObject.class);

/**
 *	Аксессор поля ID целочисленного значения
 */
	public static final ObjectAccessor oidAsIntAccessor = PropertyAccessor.createAccessor("oidAsInt", BusinessObject.class);

/**
 *	Получить значение ID
 *
 *  @return значение ID
 */
	public OID getOid();

/**
 *	Установить значение ID
 */
	public void setOid(OID oid);

/**
 *  Возвратить OID в виде int
 */
	public int getOidAsInt();

/**
 *  Установить OID int-овым значением
 */
	public void setOidAsInt(int id);


	/**
	 *	Получить имя класса
	 *	
	 *	@return имя класса
	 */
	public String getClassName();

/**
 *	Получить свойство по имени
 */
	public Object getAttribute(String name)
	throws NoSuchMethodException, java.lang.reflect.InvocationTargetException, IllegalAccessException;

/**
 *	Установить свойство по имени
 */
	public void setAttribute(String name, Object value)
	throws NoSuchMethodException, java.lang.reflect.InvocationTargetException, IllegalAccessException;

/**
 *	Добавить слушателя событий изменения состояния
 */
	public void addBOListener(BOListener boListener);

/**
 *	Установить признак включения события изменения состояния <code>BusinessObject</code>
 */

	public void setFireOnChange(boolean fireOnChange);

/**
 *	Отправить событие изменения состояния <code>BusinessObject</code>, если это разрешено
 */
	public void fireBOChanged();

/**
 *  Проверка, указывает на то, что состяние геттеров пользватель его изменил
 */
	public boolean isChanged();

/**
 *	Установка/сброс флага изменений бизнес объекта
 */
	public void setChanged(boolean changed);

/**
 *	Установить <code>BusinessObject</code> как псевдо- <code>BusinessObject</code>, т.е. неимеющий статуса
 */
	public void setPseudoBO(boolean pseudoBO);

/**
 *	Проверить на наличие статуса псевдо- <code>BusinessObject</code>
 */
	public boolean isPseudoBO();
	
/**
 *	Получить номер позиции (порядок следования)
 */
	public AuInteger getPositionNumber();
	
/**
 *	Установить номер позиции (порядок следования)
 */
	public void setPositionNumber(AuInteger orderId);
 
/**
 *	Добавить слушателя изменения ассоциативной связи (изменение ID)
 */
	public void addOidListener(OidListener oidListener);

/**
 *	Удалить слушателя изменения ассоциативной связи (изменение ID)
 */
	public void removeOIDListener(OidListener oidListener);
}
