/*
 * Tracks the progress of one named step, either as a percentage with the fixed range 0 to 100 or
 * as a count in a custom range. setProgress clamps and stores a value and flags the step
 * refreshed. getProgress clears the flag and returns the value scaled to 0 to 100, and the
 * watcher's thread uses that flag to decide when to redraw.
 */
package russia.aurora.client.service.progress;

import core.aurora.service.log.LoggerContainer;

public class ProgressStep {
    private String name;
    private boolean isPercent = true;       // процентное шкалирование или нет
    private int min = 0;
    private int max = 100;
    private int current = 0;
    private boolean refreshed = false;

    public ProgressStep() { }

    public ProgressStep(String str) {
        this.setName(str);
    }

    public void setName(String s) {
        this.name = s;
    }
    public String getName() {
        return name;
    }


    /**
     * Changes only the mode, not the range. Percent mode set this way keeps whatever min and max
     * were set before.
     */
    public void setCountType(boolean isPercent) {
        this.isPercent = isPercent;
    }

    public boolean isPercent() {
        return this.isPercent;
    }

    /**
     * The mode is stored before validation, so a rejected call leaves the new mode with the old
     * range. In count mode min equal to max is accepted.
     */
    public void setMinMax(int min, int max, boolean isPercent) throws InvalidMinMaxException {
        setCountType(isPercent);
        if (isPercent()) {
            // проверки на соответствие 0..100
            if (min != 0 || max != 100) {
                throw new InvalidMinMaxException("Error: Несоответствие граничных значений процентному исчислению. Необходимо, чтобы было 0 и 100");
            }
        } else {
            if (min > max) {
                throw new InvalidMinMaxException("Error: Минимальное значение больше максимального");
            }
        }
        this.min = min;
        this.max = max;
    }

    /**
     * True after setProgress and until the next getProgress.
     */
    public boolean isRefreshed() {
        return this.refreshed;
    }

    /**
     * The stored value is clamped to the range from min to max.
     */
    public synchronized void setProgress(int value) {
        // Values at or above max are stored as max, which makes isDone true.
        if (value >= this.max) {
            this.current = this.max;
        } else if (value < this.min) {
            this.current = this.min;
        } else {
            this.current = value;
        }
        this.refreshed = true;

        LoggerContainer.debug("[progress] set " + current + "% of " + name);
    }

    public synchronized int getProgress() {
        LoggerContainer.debug("[progress] get " + current + "% of " + name);
        // After this read, the step counts as refreshed again only once the next setProgress runs.
        this.refreshed = false;
        if (isPercent) {
            return current;
        } else {
            // Scales the value into 0..100. Example: min 10, max 30, current 20 gives 50. When min
            // equals max, the step reports 100 when done and 0 otherwise.
            if (max == min) {
                return isDone() ? 100 : 0;
            }
            // The cast applies before the division, so the division is integer and truncates.
            // Example: min 0, max 3, current 2 gives 200 / 3 = 66.
            return (int)(100.0*(current-min))/(max-min);
        }
    }

    /**
     * Only max is compared, so a percent step is done at exactly 100.
     */
    public boolean isDone() {
        return current == max;
    }

}
