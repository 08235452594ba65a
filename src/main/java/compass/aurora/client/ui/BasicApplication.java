package compass.aurora.client.ui;

import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.ui.actions.ActionContainer;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuException;
import core.aurora.service.PrintManager;
import core.aurora.service.log.LoggerContainer;

import java.awt.Component;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * <p> Базовая реализация приложения. Содержит все механизмы обработки
 * свойств. </p>
 * 
 */
public class BasicApplication implements Application
{
	/**
	 * The map is synchronized because properties are shared between application components. Each
	 * single call locks the map, but containsProperty followed by getProperty is not one atomic
	 * step.
	 */
	private final Map propertiesMap =
		Collections.synchronizedMap( new HashMap(1) );

	private ObjectStorage storage;

	public BasicApplication()
	{}

	/**
	 * @see compass.aurora.client.ui.Application#getObjectStorage()
	 */
	public ObjectStorage getObjectStorage()
	{
		// This is null until a subclass calls setObjectStorage.
		return storage;
	}

	protected void setObjectStorage( ObjectStorage aStorage )
	{
		storage = aStorage;
	}

	/**
	 * @see compass.aurora.client.ui.Application#getUserTypeCode()
	 */
	public int getUserTypeCode()
	{
		// Application methods that throw here must be overridden by a subclass that supports them.
		throw new UnsupportedOperationException();
	}

	/**
	 * @see compass.aurora.client.ui.Application#authorize(boolean)
	 */
	public void authorize( boolean aRegistrationEnabled ) throws Exception
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see compass.aurora.client.ui.Application#startWork(boolean)
	 */
	public void startWork( boolean aExpirePasswordAlterEnabled )
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see compass.aurora.client.ui.Application#stopWork()
	 */
	public void stopWork()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see compass.aurora.client.ui.Application#logoff()
	 */
	public void logoff()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see compass.aurora.client.ui.Application#getPaneContainer()
	 */
	public PaneContainer getPaneContainer()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see compass.aurora.client.ui.Application#getActionContainer()
	 */
	public ActionContainer getActionContainer()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see compass.aurora.client.ui.Application#getComponent()
	 */
	public Component getComponent()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see compass.aurora.client.ui.Application#getVisualComponent()
	 */
	public Component getVisualComponent()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see compass.aurora.client.ui.Application#getPrintManager()
	 */
	public PrintManager getPrintManager()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see compass.aurora.client.ui.Application#getProgressWatcher()
	 */
	public AuProgressWatcher getProgressWatcher()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see compass.aurora.client.ui.Application#setStatus(Object)
	 */
	public void setStatus( Object aStatus )
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see compass.aurora.client.ui.Application#setActionStarted(boolean)
	 */
	public void setActionStarted( boolean aActionStarted )
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see compass.aurora.client.ui.Application#isActionStarted()
	 */
	public boolean isActionStarted()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see compass.aurora.client.ui.Application#setContinuedAction(boolean)
	 */
	public void setContinuedAction( boolean aContineudAction )
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see compass.aurora.client.ui.Application#isContinuedAction()
	 */
	public boolean isContinuedAction()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see compass.aurora.client.ui.Application#getModalDialogContainer()
	 */
	public ModalDialogContainer getModalDialogContainer()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see compass.aurora.client.ui.Application#getRelativeHeight(int)
	 */
	public int getRelativeHeight( int aValue )
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see compass.aurora.client.ui.Application#getRelativeWidth(int)
	 */
	public int getRelativeWidth( int aValue )
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see compass.aurora.client.ui.Application#isArchiveApplication()
	 */
	public boolean isArchiveApplication()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * <p> Получить значение дополнительного свойства приложения из кэша
	 * устойчивых значений. </p>
	 * @param aKey
	 *            Ключ искомого значения.
	 * @return Значение запрошенного свойства. Если устойчивое значение не
	 *         было ранее связанно с указанный ключем, возвращается
	 *          <code>null</code>.
	 */
	public Object getProperty( Object aKey )
	{
		// Returns null both when the key is absent and when null was stored under it. Use
		// containsProperty to tell the two apart.
		return propertiesMap.get( aKey );
	}

	/**
	 * <p> Проверерить наличие устойчиого значения для указаннного ключа в
	 * кэше свойств приложения. </p>
	 * 
	 * @param aKey
	 *            Ключ свойства, наличие значение которого проверяется.
	 * @return <code>true</code>, если в кэше свойств найдено устойчивое
	 *         значение для указаного ключа. Иначе <code>false</code>.
	 */
	public boolean containsProperty( Object aKey )
	{
		return propertiesMap.containsKey( aKey );
	}

	/**
	 * <p> Связать указанную пару ключ-значение дополнительного свойства
	 * приложения в кэщше. Дополнительные свойства приложения устойчивы на
	 * все время работы с приложением и потому позволяют хранить дополнительные
	 * данные и состояния между компонентами приложения. </p>
	 * 
	 * @param aKey
	 * @param aValue
	 * @see Map#put(Object, Object)
	 */
	public Object putProperty( Object aKey, Object aValue )
	{
		// Returns the value previously bound to the key, or null if there was none. A second put
		// with the same key replaces the first value.
		return propertiesMap.put( aKey, aValue );
	}

	/**
	 * <p> Очистить кэш свойств приложения. </p>
	 */
	public void clearProperties()
	{
		// Removes every property, including those put by other components sharing this
		// application.
		propertiesMap.clear();
	}

	/**
	 * @see compass.aurora.client.ui.Application#handle(java.lang.Exception)
	 */
	public void handle( Exception aException )
	{
		// An AuException logs itself. Any other exception, and null, goes to
		// LoggerContainer.error.
		if( aException instanceof AuException )
		{
			( ( AuException )aException ).log();
		}
		else
		{
			LoggerContainer.error( aException );
		}
	}

	/**
	 * <p> Удалить ключ из кэша свойств приложения и избавиться от соответсвую-
	 * щего значения. </p>
	 * 
	 * @param aKey
	 *            Ключ, спадения связи с которым требуется.
	 * @see Map#remove(Object)
	 */
	public void clearProperty( Object aKey )
	{
		// Removing a key that is not present has no effect.
		propertiesMap.remove( aKey );
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isFlavourMigration()
	{
		// This is unsupported here as well, like the other Application methods above.
		throw new UnsupportedOperationException();
	}
}
