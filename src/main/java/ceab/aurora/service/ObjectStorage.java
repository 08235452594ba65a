package ceab.aurora.service;

import ceab.aurora.business.Password;
import ceab.aurora.business.Period;
import ceab.aurora.business.User;
import ceab.aurora.business.UserAccount;
import ceab.aurora.client.service.progress.ProgressStep;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.util.Date;

/**
 * Интерфейс, описывающий слой доступа к объектам, их хранению и т.п. 
 *    
 */
public interface ObjectStorage {

  /**
   * Обновить пароль на сервере
   * @param password пароль
   */
  public OID updatePassword(Password password) throws AuException;
  
  /**
   * обновить пароль на сервере с индикацией прогресса
   * @param password пароль
   * @param progressStep индикатор прогресса
   * @return
   * @throws AuException
   */
  public OID updatePassword(Password password, ProgressStep progressStep) throws AuException;
  
  /**
   * получить первый попавшийся объект объект
   * @param name имя объекта, которые требуется вытащить
   */
  public BusinessObject get(String name) throws AuException;

  /**
   * получить первый попавшийся список объект объектов
   * @param name имя объекта, которые требуется вытащить
   */  
  public BusinessObjectList getList(String name) throws AuException;

  /**
   * Получить бизнебс-объект по oid
   * @param name имя объекта, которые требуется вытащить
   * @param oid идентификатор объекта
   *
   * @return бизнес-объект
   * @throws AuException
   */
  public BusinessObject get(String name, OID oid) throws AuException;

  /**
   * Получить бизнебс-объект по oid по oid с информацией о прогрессе
   * @param oid идентификатор объекта
   * @param objectName имя объекта, которые требуется вытащить
   * @param progressStep информация о прогрессе
   * @return бизнес-объект
   * @throws AuException
   */
  public BusinessObject get(String objectName, final OID oid, ProgressStep progressStep) throws AuException;

  /**
   * Вытаскивает с сервера объект бизнес-логики соответствующий условию
   * <code>criteria</code> (произвольная выборка).
   *
   * @param objectName имя объекта, которые требуется вытащить
   * @param criteria условие отбора
   *
   * @return бизнес-объект
   * @throws AuException
   */
  public BusinessObject get(String objectName, AuCriteria criteria) throws AuException;
  
  /**
   * Вытаскивает с сервера список объектов бизнес-логики соответствующий условию
   * <code>criteria</code> (произвольная выборка).
   *
   * @param objectName имя объекта, которые требуется вытащить
   * @param criteria условие отбора
   *
   * @return бизнес-объект
   * @throws AuException
   */
  public BusinessObjectList getList(String objectName, AuCriteria criteria) throws AuException;
  
  /**
   * Вытаскивает с сервера объект бизнес-логики соответствующий условию
   * <code>criteria</code> (произвольная выборка) с информацией об обработке
   *
   * @param objectName имя объекта, которые требуется вытащить
   * @param criteria условие отбора
   * @param progressStep информация о прогрессе
   *
   * @return бизнес-объект
   * @throws AuException
   */
  public BusinessObject get(String objectName, AuCriteria criteria, ProgressStep progressStep) throws AuException;

  /**
   * Вытаскивает с сервера список объектов бизнес-логики соответствующий условию
   * <code>criteria</code> (произвольная выборка) с информацией об обработке
   *
   * @param objectName имя объекта, которые требуется вытащить
   * @param criteria условие отбора
   * @param progressStep информация о прогрессе
   *
   * @return бизнес-объект
   * @throws AuException
   */
  public BusinessObjectList getList(String objectName, AuCriteria criteria, ProgressStep progressStep) throws AuException;

   /**
    * Получить очередной Oid. Если возможно, делает это без обращения к серверу.
    *
    * @return
    */
   public OID getNextOid();
   
   /**
    * Добавить объект на сервер
    * @param bo
    */
   public void add(BusinessObject bo) throws AuException;

   /**
    * сохранить объект на сервере
    * @param bo
    */
   public OID saveBO(BusinessObject bo) throws AuException;
   
   /**
    * сохранить объект на сервере с информацией о прогрессе
    * @param bo
    * @param progressStep
    */
   public OID saveBO(BusinessObject bo, ProgressStep progressStep) throws AuException;
   
   /**
    * послать запрос на сохранение объекта на сервере, сам метод не ждёт ответа от серввера 
    * @param bo
    */
   public OID sendBO(BusinessObject bo) throws AuException;
   
   /**
    * послать запрос на сохранение объекта на сервере с информацией о прогрессе, сам метод не ждёт ответа от серввера 
    * @param bo
    * @param progressStep
    */
   public OID sendBO(BusinessObject bo, ProgressStep progressStep) throws AuException;

   
   /**
    * Создать новый бизнес-объект
    * @param name - имя бизнес-объекта, который будет созадавт
    * @param afterCreationCriteria
    * @throws AuException
    */
   public OID create(String name, AuCriteria afterCreationCriteria) throws AuException;
   
   /**
    * Создать новый бизнес-объект с начальным набором данных
    * @param name - имя бизнес-объекта, который будет создавать
    * @param data - начальный набор данных
    * @return созданный бизнес-объекта
    * @throws AuException
    */
   public BusinessObject create(String name, BusinessObject data) throws AuException;
   

   /**
    * Создать новый бизнес-объект с информацией о прогрессе
    * @param name - имя бизнес-объекта, который будет созадавт
    * @param afterCreationCriteria
    * @param progressStep
    * @throws AuException
    */
   public OID create(String name, AuCriteria afterCreationCriteria, ProgressStep progressStep) throws AuException;
   
   /**
    * Создать новый бизнес-объект с начальным набором данных с информацией о прогрессе
    * @param name - имя бизнес-объекта, который будет создавать
    * @param data - начальный набор данных
    * @param progressStep
    * @return созданный бизнес-объекта
    * @throws AuException
    */
   public BusinessObject create(String name, BusinessObject data, ProgressStep progressStep) throws AuException;

   /**
    * Авторизовать пользователя
    * @param login - логин пользователя
    * @param afterAutorizationCriteria
    * @throws AuException
    */
   public UserAccount authorize(String login, AuCriteria afterAutorizationCriteria) throws AuException;
   
   /**
    * Авторизовать пользователя с информацией о прогрессе
    * @param login - логин пользователя
    * @param afterAutorizationCriteria
    * @throws AuException
    */
   public UserAccount authorize(String login, AuCriteria afterAutorizationCriteria, ProgressStep progressStep) throws AuException;
   
   /**
    * Удалить бизнес-объект 
    * @param boName - абстрактное наименование объекта
    * @param oid - все объекты с данным Oid/
    * @return - количество удаленных записей.
    * @throws AuException
    */
   public int delete(String boName, OID oid) throws AuException;
   
   /**
    * Удалить бизнес-объект с информацией о прогрессе
    * @param boName - абстрактное наименование объекта
    * @param oid - все объекты с данным Oid
    * @param progressStep - информация о прогрессе 
    * @return - количество удаленных записей.
    * @throws AuException
    */
   public int delete(String boName, OID oid, ProgressStep progressStep) throws AuException;
   
   /**
    * Удалить бизнес-объект 
    * @param boName - абстрактное наименование объекта
    * @param criteria - условие удаления
    * @return - количество удаленных записей.
    * @throws AuException
    */
   public int delete(String boName, AuCriteria criteria) throws AuException;
   
   /**
    * Удалить бизнес-объект с информацией о прогрессе
    * @param boName - абстрактное наименование объекта
    * @param criteria - условие удаления
    * @return - количество удаленных записей.
    * @throws AuException
    */
   public int delete(String boName, AuCriteria criteria, ProgressStep progressStep) throws AuException;
   
   /**
    * Возвращает авторизованного пользователя 
    * 
    * @return User авторизированный пользователь 
    * @throws AuException
    */
   public User getAuthorizedUser() throws AuException;

   /**
    * Устанавливает авторизируемого пользователя
    * 
    * @param u авторизированный пользователь
    * @throws AuException
    */
   public void setAuthorizedUser(User u) throws AuException;

   /**
    * Устанавливает текущий период работы с системой (открытый)
    * 
    * @param period
    * @throws AuException
    */
   public void setCurrentPeriod(Period period) throws AuException;
   
   /**
    * Возвращает текущий период 
    * 
    * @return Period период
    * @throws AuException
    */
   public Period getCurrentPeriod() throws AuException;
   
   /**
    * Разблокировать объект
    * 
    * @param oid идентификатор объекта
    * @throws AuException
    */
   public void unlock(String boName, OID oid) throws AuException;

   /**
    * Разблокировать объект с отображением прогресса
    * 
    * @param oid идентификатор объекта
    * @throws AuException
    */
   public void unlock(String boName, OID oid, ProgressStep progressStep) throws AuException;
   
   /**
    * провести документ
    * @param boName
    * @param oid
    * @return
    * @throws AuException
    */
   public Integer post(String boName, OID oid) throws AuException;
   
   /**
    * Провести документ с информацией о прогрессе
    * @param boName
    * @param oid
    * @return
    * @throws AuException
    */
   public Integer post(String boName, OID oid, ProgressStep progressStep) throws AuException;
   
   /**
    * Проверить условие на дочернем
    * @param obj
    * @throws AuException
    */
   public Boolean check(BusinessObject obj, AuCriteria afterCheckCrit) throws AuException;
   
   
   /**
    * Проверить условие на дочернем с информацией о прогрессе
    * @param obj
    * @throws AuException
    */
   public Boolean check(BusinessObject obj, AuCriteria afterCheckCrit, ProgressStep progressStep) throws AuException;
   
   /**
    * удаляет строку из хранилища по имени бизнес объектов и oid.
    * Из хранилища на клиенте - сразу после запроса ( и если операция прошла успехом 
    *    на сервере), с сервера - во время коммита 
    */
   public void remove(String objectName, OID oid) throws AuException; 

   /**
    * (работа с хранилищем на клиенте)
    * очищает хранилище на клиенте(на сервере очистка также 
    * приводит к уничтожению сессии клиента, в клиенте высобождаются слушатели).
    * если хранилище еще не полуупчено, как только произойдет это, оно будет в чистом
    * виде
    */
   public void clear() throws AuException;
   
   
   /**
    * задан номер сессии на клиенте
    * @param sessionNumber задаваемый номер сессии (не JVM!)
    */
   public void setSessionNumber(String sessionNumber);
   
   
   /**
    * вернуть номер сессии
    * @return номер сессии
    */
   public String getSessionNumber();

   
   /**
    * Получить корректную дату
    * @return
    */
   public Date getTrustedDate() throws AuException;
   
   /**
    * 
    * @param commandName - наименование команды
    * @param boName - имя бизнес объекта
    * @param criteria - критерий над входным объектом
    * @return
    */
   public Object executeCommand(String commandName, String boName, AuCriteria criteria) throws AuException;
   
   /**
    * 
    * @param commandName - наименование команды
    * @param boName - имя бизнес объекта
    * @param criteria - критерий над входным объектом
    * @param progressStep - детальное описание процесса продвижения работы
    * @return
    */
   public Object executeCommand(String commandName, String boName, AuCriteria criteria, ProgressStep progressStep) throws AuException;
   
   /**
    * 
    * @param commandName - наименование команды
    * @param bo - входной объект
    * @param progressStep - детальное описание процесса продвижения работы
    * @return
    */
   public Object executeCommand(String commandName, BusinessObject bo, ProgressStep progressStep) throws AuException;

   /**
    * установить таймаут
    * @param timeout
    */
   public void setTimeout(Integer timeout);
}
