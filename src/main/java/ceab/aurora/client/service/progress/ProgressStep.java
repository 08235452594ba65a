package ceab.aurora.client.service.progress;

import core.aurora.service.log.LoggerContainer;

/**
 * One step of a ProgressStepList; progress is either a percent 0..100 or a value between min and
 * max.
 */
public class ProgressStep 
{
	
	// Private fields
	private String name;
	private boolean isPercent = true;
	private int min = 0;
	private int max = 100;
	private int current = 0;
	private boolean refreshed = false;
	
	/**
	 * Шаг без имени; имя можно задать через setName().
	 */
	public ProgressStep() { }
	
	/**
	 * Конструктор с одним обязательным аргументом - name
	 * 
	 * @param name
	 */
	public ProgressStep(String name) {
		setName(name);
	}

	/**
	 * Установить имя шага
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Метод используется для установки формата исчесления прогресса. 
	 * По умолчанию он происходит в %.
	 * 
	 * @param isPercent
	 */
	public void setCountType(boolean isPercent) {
		this.isPercent = isPercent;
	}
	
	/**
	 * 
	 * @return isPercent
	 */
	public boolean isPercent() {
		return isPercent;
	}
	
	/**
	 * Метод для установки минимальных и максимальных значений.
	 * 
	 * @param min
	 * @param max
	 * @param isPercent
	 */
	public void setMinMax(int min, int max, boolean isPercent) throws InvalidMinMaxException {
		// The count type is changed even when the bounds are then rejected.
		setCountType(isPercent);
		
		// Сначала проверяем isPercent == true
		if(isPercent()) {
			// Percent steps must have exactly 0 and 100 as bounds.
			if(min != 0 || max != 100)
				throw new InvalidMinMaxException("Error: Несоответствие граничных значений " +
						"процентному исчислению. Необходимо, чтобы было 0 и 100");
		} else {
			if(min > max) {
				throw new InvalidMinMaxException("Error: Минимальное значение больше " +
					"максимального");
			}
		}
		this.min = min;
		this.max = max;
	}
	
	/**
	 * Проверить на то, обновлялось ли значение.
	 * 
	 * @return refreshed
	 */
	public boolean isRefreshed() {
		return refreshed;
	}
	
	/**
	 * Установить прогресс
	 * 
	 * @param value
	 */
	public synchronized void setProgress(int value)
	{
		if(value >= max) 
			current = max;
		else if(value < min) 
			current = min;
		else
			current = value;
		refreshed = true;
		LoggerContainer.debug("[progress] set "+current+"% of "+name);
	}
	
	/**
	 * Отдает значение прогресса в процентах; если шаг задан не в процентах,
	 * значение пересчитывается относительно min и max.
	 * 
	 * @return current
	 */
	public synchronized int getProgress() {
		LoggerContainer.debug("[progress] get "+current+"% of "+name);
		// Reading clears refreshed, which is what makes the progress thread wait again for the
		// next setProgress.
		refreshed = false;
		if(isPercent) {
			return current;
		} else {
			// Scales to percent, e.g. min 10, max 60, current 35 gives 50; min equal to max
			// gives 100 when done and 0 otherwise.
			if(max == min)
				return isDone() ? 100 : 0;
			return (int)(100D  * (current - min)) / (max - min);
		}
	}
	
	/**
	 * Завершился ли шаг
	 * 
	 * @return isDone
	 */
	public boolean isDone() {
		// Done only on exact equality with max.
		return current == max;
	}
}
