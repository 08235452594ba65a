/*
 * Dispatches a command message to a local broker found by reflection and returns the outcome as a
 * reply message instead of throwing. The command's class name selects a class named after its
 * simple name with LocalBroker appended. The action names a public one-argument method, and the
 * message data becomes that argument. Any failure, including the store not being allowed, comes
 * back as a "status failed" reply whose data is the exception; file errors get extra hints from
 * checks on the path.
 */
package ceab.aurora.client.service.localstore;

import ceab.aurora.client.service.DataBroker;
import ceab.aurora.client.ui.Application;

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

public class LocalStoreBroker {
    /**
     * Built once at class load: the configured folder in the user's home, joined with the
     * platform's separator.
     */
    public final static String FOLDER = System.getProperty("user.home") + File.separator
            + ParamStorage.getParam("aurora.client.localstore.path") + File.separator + "localstore" + File.separator;
    /**
     * Static and replaced by every constructor call, so getApplication returns the application of
     * the most recently created broker.
     */
    private static Application application = null;

    public LocalStoreBroker(Application application) {
        setApplication(application);
    }

    /**
     * The caught exception is printed and returned as reply data rather than thrown, so callers
     * must test the reply data for an Exception.
     */
    public Message execute(Message message) {
        Message result = new Message();
        try {
            if (DataBroker.isAllowed()) {
                Command command = message.getCommand();
                LoggerContainer.debug("LocalStoreBroker.execute: Команда = " + command.getAction());
                result = callObjectBroker(command, message.getData());
            } else {
                throw new AuErrorException("Локальное сохранение не настроено");
            }
        }
        catch (Exception e) {
            result.setCommand(new Command("status failed", message.getCommand().getClassName()));
            result.setData(e);
            e.printStackTrace();
        }
        return result;
    }

    private Message callObjectBroker(Command command, Object data) throws Exception {
        //Call the object broker method via reflection.
        //Create object broker object
        LocalObjectBroker objectBroker = instantiateObjectBroker(command.getClassName());
        LoggerContainer.debug("LocalStoreBroker.callObjectBroker: создаем брокер = " + command.getClassName());
        Method method;
        try {
            // getMethod finds only public methods whose parameter type matches exactly;
            // BusinessObject data is matched against BusinessObject, other data against its own
            // runtime class.
            method = objectBroker.getClass().getMethod(command.getAction(), getParameterTypes(data));
        }
        catch (Exception e) {
            throw new AuErrorException("Operation is not supported by object broker: [ "
                    + objectBroker.getClass().getName() + "." + command.getAction() + "("
                    + data.getClass().getName() + " parm1) ]", e);
        }
        try {
            Object oResult = method.invoke(objectBroker, getArguments(data));
            Command cmd = new Command("this_is", command.getClassName());
            Message result = new Message();
            result.setCommand(cmd);
            result.setData(oResult);
            return result;
        }
        //Если тип вознкающей ошибки не определен,
        //то вызывается соответствующая исключительная ситуация.
        catch (InvocationTargetException e) {
            // Exceptions thrown inside the broker method arrive wrapped; the target is unwrapped
            // and always rethrown as AuErrorException, with the hints built below.
            Throwable throwable = e.getTargetException();
            String strerr = "Ошибка при выполнении операции локального сохранения/чтениия.";

            if (throwable instanceof FileNotFoundException) {
                String msg = throwable.getMessage();
                String path = msg.substring(0, msg.indexOf("(") - 1);
                strerr += "\nФайл " + path + " не существует. И не может быть создан.";
                strerr += "\nПроверьте наличие папки localstore";
            } else
            if (throwable.getMessage() != null && throwable.getMessage().indexOf("Access is denied") > 0) {
                String msg = throwable.getMessage();
                String path = msg.substring(0, msg.indexOf("(") - 1);
                // File.canRead and canWrite also return false for a missing file, so a missing
                // path collects all three hints.
                if (!isFileExist(path)) {
                    strerr += "\nФайл " + path + " не существует. И не может быть создан.";
                    strerr += "\nПроверьте настройки папки localstore.";
                }
                if (!isFileRead(path)) {
                    strerr += "\nФайл " + path + " существует, но не может быть прочитан.";
                    strerr += "\nПроверте права на файл.\nЗакройте другие приложения использующие файл.";
                }
                if (!isFileWrite(path)) {
                    strerr += "\nФайл " + path + " существует, читается, но не может быть записан.";
                    strerr += "\nПроверьте права на файл.\nЗакройте другие приложения использующие файл.";
                }
            }
            throw new AuErrorException(strerr, throwable);
        }
    }

    /**
     * The substring keeps the dot: x.y.Order gives
     * ceab.aurora.client.service.localstore.OrderLocalBroker.
     */
    public static String getBrokerClassName(String boClassName) {
        int start = boClassName.lastIndexOf(".");
        return "ceab.aurora.client.service.localstore" + boClassName.substring(start, boClassName.length()) + "LocalBroker";
    }

    public LocalObjectBroker instantiateObjectBroker(String boClassName) throws AuErrorException {
        String className = getBrokerClassName(boClassName);
        try {
            // The class needs a public no-argument constructor and must extend LocalObjectBroker;
            // any failure, a wrong type included, becomes AuErrorException.
            return (LocalObjectBroker) Class.forName(className).newInstance();
        }
        catch (Exception e) {
            throw new AuErrorException("Не удается инициализировать объект для операции локального сохранения/чтения. ", e);
        }
    }

    private Class[] getParameterTypes(Object messageData) {
        Class[] parameterTypes = new Class[1];
        if (messageData instanceof BusinessObject) {
            parameterTypes[0] = BusinessObject.class;
        } else {
            parameterTypes[0] = messageData.getClass();
        }

        return parameterTypes;
    }

    private Object[] getArguments(Object data) {
        Object[] args = new Object[1];
        args[0] = data;
        return args;
    }

    /**
     * Проверяет существование файла по полному пути.
     *
     * @param path полный путь к файлу.
     * @return true если файл существует.
     */
    public static boolean isFileExist(String path) {
        // Any exception from the check is logged and printed and yields false.
        boolean result = false;
        try {
            File file = new File(path);
            return file.exists();
        }
        catch (Exception e) {
            LoggerContainer.debug(e.getMessage());
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Проверяет существует ли файл и доступен ли для чтения.
     *
     * @param path  полный путь к файлу.
     * @return true если файл существует и доступен для чтения.
     */
    public static boolean isFileRead(String path) {
        boolean result = false;
        try {
            File file = new File(path);
            return file.canRead();
        }
        catch (Exception e) {
            LoggerContainer.debug(e.getMessage());
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Проверяет существует ли файл и доступен ли для записи/перезаписи.
     *
     * @param path  полный путь к файлу.
     * @return true если файл существует и доступен для записи/перезаписи.
     */
    public static boolean isFileWrite(String path) {
        boolean result = false;
        try {
            File file = new File(path);
            return file.canWrite();
        }
        catch (Exception e) {
            LoggerContainer.debug(e.getMessage());
            e.printStackTrace();
        }
        return result;
    }

    public static Application getApplication() {
        return application;
    }

    private static void setApplication(Application app) {
        LocalStoreBroker.application = app;
    }
}
