/*
 * Runs a Message command against Elasticsearch by reflection. The constructor opens a transport
 * client. execute() maps the command's class name to a HistoryObjectBroker subclass in this
 * package, builds that subclass with the client, and calls the method named by the command's
 * action, passing the message data as its only argument. The broker's return value is wrapped in a
 * reply Message; any failure instead yields a "status failed" reply that carries an exception. The
 * client is closed at the end of each execute() call, so one instance serves one command, and the
 * requestParams set from outside are handed to each object broker and supply the SID used in logs.
 */
package core.aurora.server.service.elastic;

import core.aurora.business.history.HistoryDocumentObject;
import core.aurora.server.service.EmptyQueueException;
import core.aurora.server.service.ExternalSystemBroker;
import core.aurora.server.service.RequestParams;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.Command;
import core.aurora.service.Message;
import core.aurora.service.log.LoggerContainer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;

import org.elasticsearch.client.transport.TransportClient;
import org.elasticsearch.common.settings.Settings;
import org.elasticsearch.common.transport.TransportAddress;
import org.elasticsearch.transport.client.PreBuiltTransportClient;

public class ElasticBroker implements ExternalSystemBroker
{
	/**
	 * Connection defaults: the local host on port 9300, the transport-protocol port, in the
	 * cluster named "elasticsearch", which must match the server's cluster.name.
	 */
	private final String ELASTIC_URL = "localhost";
	private final Integer ELASTIC_PORT = 9300;
	private final String ELASTIC_CLUSTER = "elasticsearch";

	private TransportClient client;

	private RequestParams requestParams;

	/**
	 * Any failure in init(), including unchecked ones thrown while building the client, is logged
	 * and rethrown as an AuErrorException whose text embeds the cause's toString(), so
	 * construction fails instead of leaving client unset.
	 */
	public ElasticBroker() throws AuErrorException
	{
		try
		{
			init();
		}
		catch (Exception e)
		{
			LoggerContainer.registerEvent(0,this,e);

			throw new AuErrorException("Problem in ElasticBroker init():" + e.toString());
		}
	}


	/**
	 * Only an unresolvable host name is caught here and becomes "Can't connect to ElasticSearch";
	 * any other exception goes to the caller.
	 */
	public void init() throws AuErrorException
	{
		try
		{
			LoggerContainer.registerEvent(20,this, "Create Elastic Client");

			InetAddress address = InetAddress.getByName(ELASTIC_URL);
			InetSocketAddress isAddress = new InetSocketAddress(address,ELASTIC_PORT);
			TransportAddress trAddress = new TransportAddress(isAddress);

			Settings settings = Settings.builder().put("cluster.name",ELASTIC_CLUSTER).build();
			client = new PreBuiltTransportClient(settings).addTransportAddress(trAddress);
		}
		catch (UnknownHostException ex)
		{
			LoggerContainer.error(ex.getMessage());
			throw new AuErrorException("Can't connect to ElasticSearch",ex);
		}
	}


	@Override
	public Message execute(Message m)
	{
		// result stays empty unless processException fills it, and goodResult stays null unless
		// the reflective call returns normally.
		Message result = new Message();
		// Counts one per caught exception plus one if closing fails; the count is only logged.
		int errorCount = 0;
		Message goodResult = null;

		try
		{
			// A missing client throws into the generic catch below, which produces a failed reply.
			if (client == null)
			{
				throw new AuErrorException("Elastic client not found");
			}
			else
			{
				Command command = m.getCommand();
			 	goodResult = callObjectBroker(command,m.getData(),client);
				LoggerContainer.registerEvent(30,this,"elastic object broker "+command.getClassName()+" called,",m.getSessionNumber(),null);
			}
		}
		catch (EmptyQueueException e)
		{
			// An EmptyQueueException is logged at level 20 with just its message, not at level 0
			// with the whole exception, but the reply is the same failed status as for any other
			// error.
			errorCount += 1 + processException(m,result ,e);
			LoggerContainer.registerEvent(20,this,e.getMessage(),m.getSessionNumber(),null);
		}
		catch (Exception e)
		{
			errorCount += 1 + processException(m,result,e);
			LoggerContainer.registerEvent(0,this,e,m.getSessionNumber(),null);
		}
		finally
		{
			try
			{
				// After this close a second execute() on the same instance finds a closed client;
				// a close failure adds one error and is logged, not thrown.
				client.close();
			}
			catch (Exception ex)
			{
				errorCount += logException(10,ex,m);
				LoggerContainer.error(ex);
			}
		}

		// Logged with the SID from requestParams, not with the message's session number used
		// above.
		LoggerContainer.registerEvent(30,this,"DbBroker finished with "+errorCount+" errors",getSID(),null);

		// A successful broker result wins; otherwise result holds the "status failed" message
		// filled by processException.
		if (goodResult != null) {
			return goodResult;
		}

		return result;
	}


	/**
	 * Creates the broker for the command's class, gives it requestParams, looks up the method
	 * named by the action whose single parameter type comes from getParameterTypes, and invokes
	 * it. The return value goes out under command "this_is" with the same class name.
	 */
	protected Message callObjectBroker(Command command, Object data, TransportClient client) throws Exception
	{
		Message result = new Message();
		HistoryObjectBroker objectBroker = instantiateObjectBroker(command.getClassName(),client);
		objectBroker.setRequestParams(getRequestParams());

		Method method;
		try
		{
			// getMethod finds public methods, inherited ones included, by exact parameter class,
			// so for select_history the data must be an AuCriteria itself, not a subclass; a
			// failed lookup becomes the "Operation is not supported" error naming broker, action
			// and data type.
			method = objectBroker.getClass().getMethod(command.getAction(),getParameterTypes(data));
		}
		catch (Exception e)
		{
			LoggerContainer.registerEvent(0,this,e,getSID(),null);
			throw new AuErrorException("Operation is not supported by object broker: [ "+objectBroker.getClass().getName()+"."+command.getAction()+"(" + data.getClass().getName() +" parm1) ]");
		}
		try
		{
			Object oResult = method.invoke(objectBroker,getArguments(data));
			Command cmd = new Command("this_is",command.getClassName());
			result.setCommand(cmd);
			result.setData(oResult);
		}
		catch (InvocationTargetException e)
		{
			// The target's own exception is rethrown so execute() sees the real cause; a target
			// Error is rethrown wrapped in the InvocationTargetException.
			Throwable throwable = e.getTargetException();
			LoggerContainer.registerEvent(0,this,e,getSID(),null);
			if (throwable instanceof Exception)
			{
				throw (Exception)throwable;
			}
			throw e;
		}
		return result;
	}


	/**
	 * Resolves the name through getBrokerClassName and calls that class's constructor taking a
	 * TransportClient. A failure to load the class, find that constructor or construct the
	 * instance is logged and rethrown as an AuErrorException, and so is a loaded class that is not
	 * a HistoryObjectBroker.
	 */
	public HistoryObjectBroker instantiateObjectBroker(String boClassName,TransportClient client) throws AuErrorException
	{
		String className = getBrokerClassName(boClassName);
		try
		{
			Class[] parameterTypes = {TransportClient.class};
			Object[] initargs = new Object[] {client};

			@SuppressWarnings("unchecked")
			Class<HistoryObjectBroker> cObjectBroker = (Class<HistoryObjectBroker>)Class.forName(className);
			Constructor<HistoryObjectBroker> constructor = cObjectBroker.getDeclaredConstructor(parameterTypes);

			return constructor.newInstance(initargs);
		}
		catch (Exception e)
		{
			LoggerContainer.error(e);
			throw new AuErrorException("History Object broker can not be instantiated: " + e.getMessage(),e);
		}
	}


	/**
	 * Логирование исключения
	 *
	 * @param iLoggerLevel - уровень логгирования
	 * @param exception - исключение
	 * @param message - сообщение
	 * @return  - 1, учитываемая как одна ошибка
	 */
	private int logException(int iLoggerLevel,Object exception,Message message)
	{
		LoggerContainer.registerEvent(iLoggerLevel,this,exception,message.getSessionNumber(),null);
		return 1;
	}


	/**
	 * Keeps the text from the last dot on, dot included, and prefixes this package:
	 * "core.aurora.business.history.HistoryDocumentObject" becomes
	 * "core.aurora.server.service.elastic.HistoryDocumentObjectBroker". A name without a dot gives
	 * index -1, and substring throws.
	 */
	private static String getBrokerClassName(String boClassName)
	{
		int start = boClassName.lastIndexOf(".");
		return "core.aurora.server.service.elastic" +boClassName.substring(start)+"Broker";
	}


	public RequestParams getRequestParams()
	{
		return requestParams;
	}


	@Override
	public void setRequestParams(RequestParams requestParams)
	{
		this.requestParams = requestParams;
	}


	/**
	 * Null when no RequestParams were set; otherwise the SID property.
	 */
	protected String getSID()
	{
		RequestParams params = getRequestParams();

		if ( params == null ) return null;

		return  params.getProperty("SID");
	}

	private static Class<?>[] getParameterTypes(Object messageData)
	{
		// A HistoryDocumentObject, subclass instances included, is looked up under
		// HistoryDocumentObject; any other data uses its runtime class.
		if (messageData instanceof HistoryDocumentObject)
		{
			return new Class[]{HistoryDocumentObject.class};
		}
		else
		{
			return new Class[]{messageData.getClass()};
		}
	}

	private static Object[] getArguments(Object data)
	{
		return new Object[] {data};
	}


	/**
	 * Обработка исключений, возникающих во время работы брокера в методе execute()
	 *
	 * @param message - сообщение команды и данные
	 * @param result - результат работы объекта - ошибочное сообщение или сообщении об исключении
	 * @param e - исключение, нуждающееся в обработке
	 * @return - поправка к счётчику ошибок (всегда 0)
	 */
	private int processException(Message message, Message result, Exception e)
	{
		Command command = message.getCommand();
		// The failed reply keeps the requested class name.
		result.setCommand(new Command("status failed", command.getClassName()));

		Exception resultException;

		// AuException instances reach the reply unchanged; anything else is logged and replaced by
		// a fixed service-unavailable AuErrorException, so its text does not reach the caller.
		if (e instanceof AuException)
		{
			resultException = e;
		}
		else
		{
			resultException = new AuErrorException("Сервис истории временно недоступен");
			LoggerContainer.registerEvent(0, this, e);
		}
		result.setData(resultException);
		return 0;
	}
}
