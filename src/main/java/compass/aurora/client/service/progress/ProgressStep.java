package compass.aurora.client.service.progress;

import core.aurora.service.log.LoggerContainer;

/**
 * From 0 to 100 percent or from min value to max value
 */
public class ProgressStep {
    private String name;
    private boolean isPercent = true;   /* default */
    private int min = 0;
    private int max = 100;
    private int current = 0;
    private boolean refreshed = false;

    public ProgressStep() { }

    public ProgressStep(String name) {
        setName(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setCountType(boolean isPercent) {
        this.isPercent = isPercent;
    }

    public boolean isPercent() {
        return isPercent;
    }

    /**
     * Percent mode requires exactly 0 and 100. Otherwise min may equal max, and then getProgress
     * gives 100 when done and 0 otherwise. The count type is changed even if the call throws.
     */
    public void setMinMax(int min, int max, boolean isPercent) throws InvalidMinMaxException {
        setCountType(isPercent);

        if (isPercent()) {
            if (min != 0 || max != 100) {
                /* Генерим исключение */
                throw new InvalidMinMaxException("Error: Несоответствие граничных значений процентному исчислению. " +
                        "Необходимо, чтобы было 0 и 100");
            }
        } else {
            if (min > max) {
                /* Генерим исключение */
                throw new InvalidMinMaxException("Error: Минимальное значение больше максимального");
            }
        }

        this.min = min;
        this.max = max;
    }

    public boolean isRefreshed() {
        return this.refreshed;
    }

    /**
     * The stored value is clamped to the range from min to max. Marks the step refreshed for
     * the watcher thread.
     */
    public synchronized void setProgress(int value) {
        if (value >= max) {
            current = max;
        } else if (value < min) {
            current = min;
        } else {
            current = value;
        }

        refreshed = true;

        LoggerContainer.debug("[progress] set " + current + "% of " + name);
    }

    /**
     * Clears the refreshed flag, so the watcher updates once per setProgress. Example: non-percent
     * min 10, max 30, current 20 gives 100 × 10 / 20 = 50.
     */
    public synchronized int getProgress() {
        LoggerContainer.debug("[progress] get " + current + "% of " + name);

        refreshed = false;

        if (isPercent) {
            return current;
        } else {
            if (max == min) {
                return isDone() ? 100 : 0;
            }
            return (int) (100.0 * (current - min)) / (max - min);
        }
    }

    /**
     * True only when the value equals max exactly. With the defaults max is 100, so a new step
     * is not done.
     */
    public boolean isDone() {
        return current == max;
    }
}
