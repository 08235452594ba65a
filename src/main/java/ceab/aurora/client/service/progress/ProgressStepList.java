package ceab.aurora.client.service.progress;

import core.aurora.service.log.LoggerContainer;

import java.util.Arrays;
import java.util.LinkedList;

/**
 * Содержит список шагов.
 * 
 *
 */
@SuppressWarnings("serial")
public final class ProgressStepList extends LinkedList<ProgressStep> 
{
	/**
	 * Направление передачи данных
	 */
	public static enum Direction 
	{
		/**
		 * Selects the dialog title and phrase shown by AuProgressWatcher.
		 */
		ToServer,
		FromServer,
		Check,
		Other;
	}

	public static final Direction TO_SERVER = Direction.ToServer;
	
	public static final Direction FROM_SERVER = Direction.FromServer;
	
	public static final Direction CHECK_ON_SERVER = Direction.Check;
	
	public static final Direction OTHER = Direction.Other;
	
	
	
	// Fields
	private Direction direction;
	// Current progress step number (CPSNumber)
	private int cpsNumber; 
	
	/**
	 * Конструктор с массивом String
	 * 
	 * @param steps
	 */
	public ProgressStepList(String... steps) 
	{
		this(FROM_SERVER, steps);
	}
	
	/**
	 * Конструктор с direction и массивом String, который добавляется 
	 * в список этапов по порядку.
	 * 
	 * @param direction
	 * @param steps
	 */
	public ProgressStepList(Direction direction, String... steps) 
	{
		this(direction, Arrays.asList(steps));
	}

	/**
	 * Конструктор с iterator-ом String
	 * 
	 * @param steps
	 */
	public ProgressStepList(Iterable<String> steps) 
	{
		this(FROM_SERVER, steps);
	}

	/**
	 * Конструктор с direction и iterator-ом String, новые шаги
	 * добавляются в конец
	 * 
	 * @param direction
	 * @param steps
	 */
	public ProgressStepList(Direction direction, Iterable<String> steps) 
	{
		super();
		this.direction = direction;
		cpsNumber = 0;
		addSteps(steps);
	}
	
	/**
	 * A null iterable adds nothing; null names inside it become steps with a null name.
	 */
	public ProgressStepList addSteps(Iterable<String> steps) {
		if (steps == null) return this;
		for (String step : steps) {
			add(new ProgressStep(step));
		}
		return this;
	}
	
	public ProgressStepList addSteps(String... steps) {
		if ((steps == null) || (steps.length == 0)) return this;
		if (steps.length > 0) {
			addSteps(Arrays.asList(steps));
		}
		return this;		
	}
	
	/* Методы доступа и запроса */
	/**
	 * Set direction. Values can be ToServer, FromServer, Check or Other.
	 * 
	 * @param direction
	 */
	public void setDirection(Direction direction) {
		this.direction = direction;
	}
	
	/**
	 * @return direction
	 */
	public Direction getDirection() {
		return direction;
	}
	

	/**
	 * 
	 * @return current progress step
	 */
	public ProgressStep getCurrentProgressStep() {
		// Throws IndexOutOfBoundsException on an empty list.
		return get(getCPSNumber());
	}
	
	
	/**
	 * 
	 * @return cpsNumber
	 */
	public int getCPSNumber() {
		return cpsNumber;
	}
	
	/**
	 * Возвращает следующий шаг. Но если такого нет,
	 * то выбрасывает исключение
	 * 
	 * @return nextStep
	 * @throws NextStepException 
	 */
	public ProgressStep getNextStep() throws NextStepException {
		LoggerContainer.debug("[progress] getting NextStep (number: "+getCPSNumber()+")");
		// The index never moves past the last step; at the end it throws instead of advancing.
		if(cpsNumber + 1 >= size()) {
			throw new NextStepException("Error: No next step");
		} 
		cpsNumber++;
		return getCurrentProgressStep();
	}
	
	
	/**
	 * (OVERRIDE) Если попытаться установить null, то этого не случится
	 * 
	 */
	public ProgressStep set(int index, ProgressStep element) 
	{ 
		// A null element leaves the list unchanged and returns the existing element, keeping the
		// list free of nulls.
		if (element == null) return get(index);
		return super.set(index, element);
	}
	
	/**
	 * (OVERRIDE) Если попытаться добавить null, то этого не случится
	 * 
	 */
	public boolean add(ProgressStep element) 
	{ 
		// Null elements are rejected with false so getCurrentProgressStep never returns null.
		return (element != null) && super.add(element);
	}
	
	/**
	 * (OVERRIDE) Если попытаться добавить null, то этого не случится
	 * 
	 */
	public void add(int index, ProgressStep element) 
	{
		if (element != null) {
			super.add(index, element);
		}
	}
}
