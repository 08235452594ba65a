package compass.aurora.client.service.localstore;

import compass.aurora.client.service.DataBroker;
import compass.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.Command;
import core.aurora.service.Message;
import core.aurora.service.ParamStorage;
import core.aurora.service.log.LoggerContainer;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The local store broker.<br>
 * Маршрутизирует сообщение на локальный брокер объекта: действие команды
 * используется как имя метода брокера, вызываемого по рефлексии
 * (например, "save" или "get").
 */
public class LocalStoreBroker {

  /** Папка для хранения локальных файлов (настройка - папка в домашней папке пользователя) */
  public static final String FOLDER = System.getProperty("user.home") + File.separator
      + ParamStorage.getParam("aurora.client.localstore.path") + File.separator + "localstore" + File.separator;

  /**
   * Static, so every LocalStoreBroker instance overwrites the one application shared by all of
   * them.
   */
  private static Application application = null;

  /** Конструктор; запоминает приложение */
  public LocalStoreBroker(Application app) {
    setApplication(app);
  }

  /**
   * Выполняет команду сообщения на локальном брокере объекта.
   * При ошибке ответ содержит команду "status failed", а в данных - исключение.
   *
   * @param message entry message with data
   */
  public Message execute(Message message) {
    Message result = new Message();

    try {
      if (!DataBroker.isAllowed())
        throw new AuErrorException("Локальное сохранение не настроено");
      Command command = message.getCommand();

      LoggerContainer.debug("LocalStoreBroker.execute: Команда = " + command.getAction());

      result = callObjectBroker(command, message.getData());

    } catch (Exception e) {
      // Any failure, including a disallowed local save, is returned as a "status failed" reply
      // carrying the exception rather than thrown.
      result.setCommand(new Command("status failed", message.getCommand().getClassName()));
      result.setData(e);
      e.printStackTrace();
    }

    return result;
  }

  /**
   * Вызывает метод локального брокера объекта, соответствующий действию команды.
   *
   * @param command user command
   * @param o object with values
   * @return resulting message
   * @throws Exception
   */
  private Message callObjectBroker(Command command, Object o) throws Exception {

    LocalObjectBroker objectBroker = instantiateObjectBroker(command.getClassName());
    LoggerContainer.debug("LocalStoreBroker.callObjectBroker: создаем брокер = " + command.getClassName());

    Method method;
    try {
      // The broker method is found by the command action name with one parameter; business objects
      // are looked up by the BusinessObject type, so broker methods must declare that type, not a
      // subclass.
      method = objectBroker.getClass().getMethod(command.getAction(), getParameterTypes(o));
    } catch (Exception e) {
      throw new AuErrorException(
          "Operation is not supported by object broker: [ "
              + objectBroker.getClass().getName()
              + "." + command.getAction()
              + "(" + o.getClass().getName() + " parm1)"
          + " ]", e);
    }

    try {
      Object oResult = method.invoke(objectBroker, getArguments(o));

      Command cmd = new Command("this_is", command.getClassName());
      Message result = new Message();
      result.setCommand(cmd);
      result.setData(oResult);
      return result;
    } catch (InvocationTargetException e) {
      Throwable throwable = e.getTargetException();
      String strerr = "Ошибка при выполнении операции локального сохранения/чтениия.";
      if (throwable instanceof FileNotFoundException) {
        String msg = throwable.getMessage();
        // The path is taken as the text before " (" in the exception message; a message without
        // "(" makes indexOf return -1 and substring throw.
        String path = msg.substring(0, msg.indexOf("(")-1);
        strerr = strerr + "\nФайл " + path + " не существует. И не может быть создан.";
        strerr = strerr + "\nПроверьте наличие папки localstore";
      } else if (throwable.getMessage() != null && throwable.getMessage().indexOf("Access is denied")>0) {
        String msg = throwable.getMessage();
        String path = msg.substring(0, msg.indexOf("(")-1);

        if(!isFileExist(path)) {
          strerr = strerr + "\nФайл " + path + " не существует. И не может быть создан.";
          strerr = strerr + "\nПроверьте настройки папки localstore.";
        }

        if (!isFileRead(path)) {
          strerr = strerr + "\nФайл " + path + " существует, но не может быть прочитан.";
          strerr = strerr + "\nПроверте права на файл.\n";
          strerr = strerr + "Закройте другие приложения использующие файл.";
        }

        if (!isFileWrite(path)) {
          strerr = strerr + "\nФайл " + path + " существует, читается, но не может быть записан.";
          strerr = strerr + "\nПроверьте права на файл.\n";
          strerr = strerr + "Закройте другие приложения использующие файл.";
        }
      }

      throw new AuErrorException(strerr, throwable);
    }
  }

  public static String getBrokerClassName(String boClassName) {
    int start = boClassName.lastIndexOf(".");
    // The substring keeps the leading dot, so "compass.aurora.business.stock.SocratReport" becomes
    // "compass.aurora.client.service.localstore.SocratReportLocalBroker".
    return "compass.aurora.client.service.localstore" + boClassName.substring(start, boClassName.length()) + "LocalBroker";
  }

  /**
   * Create new instance of the local broker for the given BO class.
   * The broker class is expected in the "compass.aurora.client.service.localstore" package
   * with the simple name of the BO class and postfix "LocalBroker".
   * For example,
   * <ul><li>BO class "compass.aurora.business.stock.SocratReport"
   *   <li>has its broker class "{@code compass.aurora.client.service.localstore.SocratReportLocalBroker}";
   * </ul>
   *
   * @param boClassName
   * @return instance for "local save"
   * @throws AuErrorException if no broker can be instantiated
   */
  public LocalObjectBroker instantiateObjectBroker(String boClassName) throws AuErrorException {
    String className = getBrokerClassName(boClassName);
    try {
      return (LocalObjectBroker) Class.forName(className).newInstance();
    } catch (Exception e) {
      throw new AuErrorException("Не удается инициализировать объект для операции локального сохранения/чтения. ", e);
    }
  }

  // методу брокера передается единственный аргумент - данные сообщения

  private Class[] getParameterTypes(Object messageData) {
    Class[] parameterTypes = new Class[1];
    if (messageData instanceof BusinessObject) {
      parameterTypes[0] = BusinessObject.class;
    } else {
      parameterTypes[0] = messageData.getClass();
    }
    return parameterTypes;
  }

  private Object[] getArguments(Object o) {
    Object[] args = new Object[1];
    args[0] = o;
    return args;
  }

  public static boolean isFileExist(String path)
  {
    try{
      File file = new File(path);
      return file.exists();
    } catch(Exception e) {
      LoggerContainer.debug(e.getMessage());
      e.printStackTrace();
    }
    return false;
  }

  public static boolean isFileRead(String path)
  {
    try{
      File file = new File(path);
      return file.canRead();
    } catch(Exception e) {
      LoggerContainer.debug(e.getMessage());
      e.printStackTrace();
    }
    return false;
  }

  public static boolean isFileWrite(String path)
  {
    try{
      File file = new File(path);
      return file.canWrite();
    } catch(Exception e) {
      LoggerContainer.debug(e.getMessage());
      e.printStackTrace();
    }
    return false;
  }

  public static Application getApplication() {
    return application;
  }
  private static void setApplication(Application app) {
    application = app;
  }
}
