/*
 * Dispatches a Message to a per-class broker that is found by naming convention and invoked by
 * reflection. execute first checks that local saving is allowed. callLocalSavingObjectBroker then
 * derives the broker class from the command's class name, creates the broker and hands it the
 * application. It calls the method named by the command's action, with the message data as its
 * single argument. Success returns a "this_is" command with the method's result, while a failure
 * returns a "status failed" command that carries the exception.
 */
package compass.aurora.client.service.localstore;

import compass.aurora.client.service.DataBroker;
import compass.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.Command;
import core.aurora.service.Message;
import core.aurora.service.log.LoggerContainer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LocalSavingBroker {

    private final Application application;

    public LocalSavingBroker(Application application) {
        this.application = application;
    }

    public Message execute(Message message) {
        Message result = new Message();
        try {
            if (!DataBroker.isAllowed()) {
                throw new AuErrorException("Локальное сохранение не настроено");
            }

            Command command = message.getCommand();
            LoggerContainer.debug("LocalSavingBroker.execute: Команда = " + command.getAction());
            result = callLocalSavingObjectBroker(command, message.getData());

        } catch (Exception e) {
            result.setCommand(new Command("status failed", message.getCommand().getClassName()));
            result.setData(e);
            e.printStackTrace();
        }
        return result;
    }

    private Message callLocalSavingObjectBroker(Command command, Object o) throws java.lang.Exception {
        Message result = new Message();
        LoggerContainer.debug("CallLocalSavingObjectBroker: Создаем брокер для объекта = "
                + command.getClassName());
        LocalSavingObjectBroker objectBroker = this.instantiateLocalSavingObjectBroker(command
                .getClassName());
        // The broker's application is set before the method is invoked, because broker methods
        // such as readBOFromDocument read it through getApplication.
        objectBroker.setApplication(application);
        Method method;
        try {
            LoggerContainer.debug("CallLocalSavingObjectBroker: Теперь типа ищем методы");
            // Business objects are matched as BusinessObject, so broker methods must declare that
            // parameter type; other data is matched by its exact runtime class.
            method = objectBroker.getClass().getMethod(command.getAction(),
                    this.getParameterTypes(o));
        } catch (Exception e) {
            throw new AuErrorException("Operation is not supported by object broker: [ "
                    + objectBroker.getClass().getName() + "." + command.getAction() + "("
                    + o.getClass().getName() + " parm1) ]");
        }

        try {
            Object oResult = method.invoke(objectBroker, this.getArguments(o));
            Command cmd = new Command("this_is", command.getClassName());
            result.setCommand(cmd);
            result.setData(oResult);
        } catch (InvocationTargetException e) {
            // An AuErrorException from the broker method is rethrown unchanged, and anything else
            // is wrapped with a generic import/export message.
            Throwable throwable = e.getTargetException();
            if (throwable instanceof AuErrorException) {
                throw (AuErrorException) throwable;
            } else {
                throw new AuErrorException("Ошибка при выполнении операции импорт/экспорт", throwable);
            }
        }
        return result;
    }

    private LocalSavingObjectBroker instantiateLocalSavingObjectBroker(String boClassName)
            throws AuErrorException {
        String className = this.getBrokerClassName(boClassName);
        try {
            // Class.newInstance needs an accessible no-argument constructor, and any instantiation
            // failure becomes an AuErrorException.
            LocalSavingObjectBroker broker = (LocalSavingObjectBroker) Class.forName(className)
                    .newInstance();
            return broker;
        } catch (Exception e) {
            throw new AuErrorException(
                    "Не удается инициализировать объект для операции локального сохранения/чтения. ", e);
        }
    }

    /**
     * For example, "compass.aurora.business.Inquiry" becomes
     * "compass.aurora.client.service.localstore.InquiryLocalSavingBroker". A name with no dot
     * makes substring(-1) throw, and execute reports that as a failed status.
     */
    private String getBrokerClassName(String boClassName) {
        int start = boClassName.lastIndexOf(".");
        // The simple class name keeps its leading dot from substring(start)
        return "compass.aurora.client.service.localstore" + boClassName.substring(start)
                + "LocalSavingBroker";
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

    private Object[] getArguments(Object o) {
        Object[] args = new Object[1];
        args[0] = o;
        return args;
    }
}
