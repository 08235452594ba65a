/*
 * Dispatches a local save or read Message to a per-class broker by reflection. execute first
 * checks that local saving is allowed. It then builds the broker from the command's class name and
 * invokes the public method named by the action on the message data, wrapping the return value in
 * a reply. Every failure comes back as a reply whose command is "status failed" and whose data is
 * the exception, instead of being thrown.
 */
package ceab.aurora.client.service.localstore;

import ceab.aurora.client.service.DataBroker;
import ceab.aurora.client.ui.Application;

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

	    if (DataBroker.isAllowed()) {
		Command command = message.getCommand();

		LoggerContainer.debug("LocalSavingBroker.execute: Команда = " + command.getAction());
		result = callLocalSavingObjectBroker(command, message.getData());
	    } else {
		throw new AuErrorException("Локальное сохранение не настроено");
	    }

	} catch (Exception e) {
	    // Exceptions from broker creation, method lookup or invocation all end up here, so callers
	    // must check the reply command.
	    result.setCommand(new Command("status failed", message.getCommand().getClassName()));
	    result.setData(e);
	    e.printStackTrace();
	}

	return result;
    }

    private Message callLocalSavingObjectBroker(Command command, Object o) throws Exception {

	Message result = new Message();

	// delegate Message to ObjectBroker
	LoggerContainer
		.debug("CallLocalSavingObjectBroker: Создаем брокер для объекта = " + command.getClassName());
	LocalSavingObjectBroker objectBroker = instantiateLocalSavingObjectBroker(
		command.getClassName());
	// Each new broker gets this instance's application, which is fixed at construction.
	objectBroker.setApplication(application);

	Method method;
	try {
	    LoggerContainer
		    .debug("CallLocalSavingObjectBroker: Теперь типа ищем методы");
	    // getMethod matches exactly one public method with the given parameter type. A lookup
	    // failure is reported as an unsupported operation.
	    method = objectBroker.getClass().getMethod(command.getAction(), getParameterTypes(o));
	} catch (Exception e) {
	    throw new AuErrorException(
		    "Operation is not supported by object broker: [ " + objectBroker.getClass().getName() + "."
			    + command.getAction() + "(" + o.getClass().getName() + " parm1) ]");
	}

	try {
	    // invoke the method
	    Object oResult = method.invoke(objectBroker, getArguments(o));

	    // A successful call is answered with a "this_is" command for the same class and the
	    // method's return value as data.
	    Command cmd = new Command("this_is", command.getClassName());

	    result.setCommand(cmd);
	    result.setData(oResult);

	    return result;

	} catch (InvocationTargetException e) {

	    Throwable throwable = e.getTargetException();

	    // An AuErrorException thrown by the broker passes through unchanged. Any other exception
	    // is wrapped with the import/export error message.
	    if (throwable instanceof AuErrorException) {
		throw ((AuErrorException) throwable);
	    } else {
		throw new AuErrorException("Ошибка при выполнении операции импорт/экспорт", throwable);
	    }

	}

    }

    private LocalSavingObjectBroker instantiateLocalSavingObjectBroker(String boClassName)
	    throws AuErrorException {
	String className = getBrokerClassName(boClassName);
	try {
	    return (LocalSavingObjectBroker) Class.forName(className).newInstance();
	} catch (Exception e) {
	    throw new AuErrorException(
		    "Не удается инициализировать объект для операции локального сохранения/чтения. ", e);
	}

    }

    private String getBrokerClassName(String boClassName) {
	// ceab.aurora.business.Inquiry maps to
	// ceab.aurora.client.service.localstore.InquiryLocalSavingBroker, which needs a public
	// no-argument constructor. A name without a dot makes substring(-1) throw, which execute
	// reports as a failed status.
	int start = boClassName.lastIndexOf("."); // ceab.aurora.business.Inquiry
						  // -> .Inquiry
	return "ceab.aurora.client.service.localstore" + boClassName.substring(start)
		+ "LocalSavingBroker";
    }

    private Class[] getParameterTypes(Object messageData) {
	Class[] parameterTypes = new Class[1];
	// Any BusinessObject is looked up as BusinessObject, so broker methods can declare that base
	// type. Other data must match the method's parameter class exactly.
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
